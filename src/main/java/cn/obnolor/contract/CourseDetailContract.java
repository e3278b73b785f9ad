/*
 * MVP contract for a course detail screen built from four separate requests, each keyed by
 * courseId: teachers, basic detail, settings and teach plan. Each Model method returns a typed
 * Observable whose item type matches one View callback, so each result reaches the View through
 * its own callback. The Presenter declares one request per Model call.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.CourseDetailBean;
import cn.obnolor.bean.CourseSettingBean;
import cn.obnolor.bean.CourseTeacherBean;
import cn.obnolor.bean.chapter.ChapterShowZhang;

import java.util.List;

import rx.Observable;

/**
 * Description 课程详情MVP
 */

public interface CourseDetailContract {
    interface View extends BaseView {
        /**
         * 老师讲师
         * @param response  课程老师列表
         */
        void returnTeacherList(List<CourseTeacherBean> response);

        /**
         * 课程基本
         * @param response  课程基本信息
         */
        void returnCourseDetailData(CourseDetailBean response);

        /**
         * 课程设置
         * @param response  课程设置
         */
        void returnCourseSetting(CourseSettingBean response);

        /**
         * 课程章节
         * @param response  课程章节
         */
        void returnTeachPlan(List<ChapterShowZhang> response);
    }

    // 接口
    interface Model extends BaseModel {

        Observable<List<CourseTeacherBean>> getTeacherList(int courseId);
        Observable<CourseDetailBean> getCourseDetail(int courseId);
        Observable<CourseSettingBean> getCourseSetting(int courseId);
        /**
         * The teach plan comes back as ChapterShowZhang, not the ChapterZhang used by
         * CourseChapterContract.
         */
        Observable<List<ChapterShowZhang>> getTeachPlan(int courseId);
    }

    //P,关联的V、M层
    abstract class Presenter extends BasePresenter<CourseDetailContract.View, CourseDetailContract.Model> {
        /**
         * Two of the four requests carry a Request suffix and two don't; each still pairs with the
         * Model method of the same stem.
         */
        public abstract void getTeacherListRequest(int courseId);
        public abstract void getCourseDetailRequest(int courseId);
        public abstract void getCourseSetting(int courseId);
        public abstract void getTeachPlan(int courseId);
    }
}
