package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.ForumListBean;
import cn.obnolor.bean.PageBean;

import java.util.List;

import rx.Observable;

public interface ForumContract {
    interface Model extends BaseModel {
        /**
         * Class forums come back wrapped in a PageBean.
         */
        Observable<PageBean> getMyClassForum(int courseId);

        /**
         * Open forums come back as a plain List with no paging wrapper.
         */
        Observable<List<ForumListBean>> getOpenForum(int courseId);
    }

    interface View extends BaseView {
        void returnMyClassForum(PageBean page);

        void returnOpenForum(List<ForumListBean> forumList);
    }

    abstract class Presenter extends BasePresenter<ForumContract.View, ForumContract.Model> {
        public abstract void getMyClassForum(int courseId);

        public abstract void getOpenForum(int courseId);
    }
}
