package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;

import rx.Observable;

/**
 * The type Forum detail contract.
 *
 */

public interface ForumDetailContract {
    /**
     * The interface Model.
     */
    interface Model extends BaseModel {
        /**
         * Gets topic list.
         *
         * @param forumId the forum id
         * @param orderBy
         * @param page
         * @param rows    the rows
         * @return the topic list
         */
        Observable<PageBean> getTopicList(int forumId, int orderBy, int page, int rows);

        /**
         * Takes topicId and userId. TopicDetailContract.Model.zanTopic takes forumId and topicId
         * instead, so the two calls are not interchangeable.
         */
        Observable<BaseResponse> zanTopic(int topicId, int userId);
    }

    /**
     * The interface View.
     */
    interface View extends BaseView {
        /**
         * Return topic lsit.
         *
         * @param lists the lists
         */
        void returnTopicList(PageBean lists);

        /**
         * The BaseResponse is passed through as is, so the view reads the outcome itself.
         */
        void returnZanTopicResult(BaseResponse res);
    }

    /**
     * The type Presenter.
     */
    abstract class Presenter extends BasePresenter<ForumDetailContract.View, ForumDetailContract.Model> {
        /**
         * Gets topic list.
         *
         * @param forumId   the forum id
         * @param orderBy
         * @param pageIndex
         * @param rows      the rows
         */
        public abstract void getTopicList(final int forumId, int orderBy, int pageIndex, int rows);

        /**
         * Matches Model.zanTopic argument for argument.
         */
        public abstract void zanTopic(int topicId, int userId);
    }
}
