package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;

import rx.Observable;

/**
 * The interface Mine course contract.
 *
 */
public interface MineCourseContract {

    /**
     * The interface Model.
     */
    interface Model extends BaseModel {
        /**
         * 我的课程的请求接口
         *
         * @param current  the page
         * @param pageSize the page size
         * @param status   the study status
         * @return the course list
         */
        Observable<PageBean> getMineCourseList(int current, int pageSize, int status);

        /**
         * Returns only a BaseResponse, not an updated list. The only way a list reaches the View
         * is returnCourseListData, so getMineCourseList must be called again to show the change.
         */
        Observable<BaseResponse> quitCourse(int courseId);
    }

    /**
     * The interface View.
     */
    interface View extends BaseView {
        /**
         * Return mine course list.
         *
         * @param courseList the course list
         */
        void returnCourseListData(PageBean  courseList);

        /**
         * Quitting reports on its own callback, kept apart from list results.
         */
        void returnQuitCourseResult(BaseResponse response);
    }

    /**
     * The type Presenter.
     */
    abstract class Presenter extends BasePresenter<MineCourseContract.View, MineCourseContract.Model> {
        /**
         * Gets mine course list.
         *
         * @param current  the page
         * @param pageSize the page size
         * @param status   the study status
         */
        public abstract void getMineCourseList(int current, int pageSize, int status);

        /**
         * Passes courseId straight through to Model.quitCourse.
         */
        public abstract void quitCourse(int courseId);
    }
}
