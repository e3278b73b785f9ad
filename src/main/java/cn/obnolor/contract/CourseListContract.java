/*
 * MVP contract for the course home screen. The Model returns a List of CourseBean requested with a
 * count, plus a banner list, and the View gets each through its own callback.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BannerInfo;
import cn.obnolor.bean.CourseBean;

import java.util.List;

import rx.Observable;

public interface CourseListContract {

    interface View extends BaseView{
        //课程列表返回
        void returnCourseListData(List<CourseBean> mCData);
        //banner列表返回
        void returnBannerListData(List<BannerInfo> mCData);
    }

    /**
     * getBannerList is a raw Observable, so its items arrive as Object and need a cast to
     * List<BannerInfo> before returnBannerListData.
     */
    interface Model extends BaseModel{
        // Banner列表
        Observable getBannerList();
        // 课程列表
        Observable<List<CourseBean>> getCourseListData(int count);
    }

    abstract class Presenter extends BasePresenter<CourseListContract.View, CourseListContract.Model> {
        public abstract void getCourseListDataRequest(int count);
        public abstract void getBannerList();
    }
}
