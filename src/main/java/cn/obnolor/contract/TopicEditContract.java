/*
 * Declares the contract for writing a forum topic. addTopic takes a forum id, title and content,
 * and updateTopic also takes the topic id. getOssInfo supplies the info the View receives as an
 * OssBean. The Presenter repeats all three Model calls with the same arguments.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.local.OssBean;

import rx.Observable;

/**
 * The interface Topic edit contract.
 *
 */
public interface TopicEditContract {
    interface Model extends BaseModel {
        /**
         * Both topic writes return raw Observables, while the View's callbacks for them take a
         * BaseResponse.
         */
        Observable updateTopic(int forumId, int topicId, String title, String content);

        Observable<BaseResponse> getOssInfo();

        Observable addTopic(int forumId, String title, String content);
    }

    interface View extends BaseView {
        void returnUpdateTopicResult(BaseResponse bean);

        void returnAddTopicResult(BaseResponse bean);

        void returnOssInfoSuccess(OssBean ossBean);
    }

    abstract class Presenter extends BasePresenter<TopicEditContract.View, TopicEditContract.Model> {
        public abstract void updateTopic(int forumId, int topicId, String title, String content);

        public abstract void getOssInfo();

        public abstract void addTopic(int forumId, String title, String content);
    }
}
