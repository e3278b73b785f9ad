/*
 * Declares the contract for searching courses by keyword. The Presenter's getCourseListDataRequest
 * pairs with the Model's getCourseListData, whose PageBean reaches the View through
 * returnCourseListData.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.PageBean;

import rx.Observable;

public interface SearchContract {

    interface Model extends BaseModel {
        Observable<PageBean> getCourseListData(String keyword);
    }

    interface View extends BaseView {
        void returnCourseListData(PageBean dataBean);

        /**
         * This is the only View method that has no argument and no matching Model call.
         */
        void removeFooter();
    }

    abstract class Presenter extends BasePresenter<SearchContract.View, SearchContract.Model> {
        public abstract void getCourseListDataRequest(String keyword);
    }
}
