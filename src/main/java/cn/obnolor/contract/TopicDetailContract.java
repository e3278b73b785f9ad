/*
 * Declares the contract for a forum topic's detail screen. The Model loads the topic and its
 * replies, posts a reply, zans and deletes the topic, and deletes and zans single replies, each as
 * an Observable. The Presenter declares the same seven calls with the same parameters, and the
 * View has one callback per call. Topic-level calls take a forumId and topicId, reply-level calls
 * take a forumId and replyId, and getTopicReplys needs only the topicId.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.TopicDetailBean;
import cn.obnolor.bean.TopicReplyBean;

import java.util.List;

import rx.Observable;

/**
 * The interface Topic detail contract.
 *
 */
public interface TopicDetailContract {
    interface Model extends BaseModel {
        Observable<TopicDetailBean> getTopicDetail(int forumId, int topicId);

        Observable<BaseResponse> deleteTopic(int forumId, int topicId);

        Observable<List<TopicReplyBean>> getTopicReplys(int topicId);

        /**
         * Besides the content and topicId, a reply carries floor, floorLevel, parentId and
         * parentUserName. The Presenter's replyComments takes the same seven arguments in the same
         * order, so callers must keep content second and topicId last.
         */
        Observable<BaseResponse> replyComments(int forumId, String content,
                                               int floor, int floorLevel, int parentId,
                                               String parentUserName, int topicId);

        Observable<BaseResponse> zanTopic(int forumId, int topicId);

        Observable<BaseResponse> deleteReply(int forumId, int replyId);

        Observable<BaseResponse> zanReply(int forumId, int replyId);
    }

    interface View extends BaseView {

        void returnTopicDetail(TopicDetailBean response);

        void returnReplyComments(BaseResponse responseBean);

        void returnTopicReplys(List<TopicReplyBean> response);

        void returnZanTopicResult(BaseResponse response);

        void returnDeleteTopicResult(BaseResponse response);

        void returnDeleteReplyResult(BaseResponse response);

        void returnZanReplyResult(BaseResponse response);
    }

    abstract class Presenter extends BasePresenter<TopicDetailContract.View, TopicDetailContract.Model> {
        public abstract void getTopicDetail(int forumId, int topicId);

        public abstract void replyComments(int forumId, String content, int floor, int floorLevel,
                                           int parentId, String parentUserName, int topicId);

        public abstract void getTopicReplys(int topicId);

        public abstract void zanTopic(int forumId, int topicId);

        public abstract void deleteTopic(int forumId, int topicId);

        public abstract void deleteReply(int forumId, int replyId);

        public abstract void zanReply(int forumId, int replyId);
    }

}
