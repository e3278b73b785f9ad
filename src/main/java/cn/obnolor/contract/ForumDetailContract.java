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
         * @param bbsId    the forum id
         * @param type     99 all topics, 0 my topics, 1 my replies
         * @param current  the page
         * @param pageSize the page size
         * @return the topic list
         */
        Observable<PageBean> getTopicList(int bbsId, int type, int current, int pageSize);

        Observable<BaseResponse> zanTopic(int bbsId, int topicId);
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
         * @param bbsId    the forum id
         * @param type     99 all topics, 0 my topics, 1 my replies
         * @param current  the page
         * @param pageSize the page size
         */
        public abstract void getTopicList(final int bbsId, int type, int current, int pageSize);

        /**
         * Matches Model.zanTopic argument for argument.
         */
        public abstract void zanTopic(int bbsId, int topicId);
    }
}
