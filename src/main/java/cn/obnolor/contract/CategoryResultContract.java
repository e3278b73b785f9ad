/*
 * MVP contract for a paged course list requested with aCode, type, current and pageSize. The Model
 * returns an Observable of PageBean, which the View receives through returnCourseListData.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.PageBean;

import rx.Observable;

public interface CategoryResultContract {

    interface View extends BaseView{
        void returnCourseListData(PageBean mPageList);
    }

    interface Model extends BaseModel{
        // 课程列表
        Observable<PageBean> getCourseListData(String aCode, int type, int current, int pageSize);
    }

    abstract class Presenter extends BasePresenter<CategoryResultContract.View, CategoryResultContract.Model> {
        public abstract void getCourseListDataRequest(String aCode, int type, int current, int pageSize);
    }
}
