/*
 * MVP contract for course exams: listing a course's tests, starting one, listing a user's results
 * for a test, and viewing one result. The Model methods are raw Observables, so their items are
 * Object and need a cast to the types the View callbacks take. The Presenter also builds a list
 * header view from a TestResultListBean, and it is the only method here that touches Android
 * views.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.PageBean;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.bean.Test.TestResultListBean;
import cn.obnolor.bean.Test.TestViewBean;

import rx.Observable;

/**
 * Description 课程考试MVP
 */

public interface CourseExamContract {
    interface View extends BaseView {
        /**
         * 获取考试列表返回
         * @param response  考试列表
         */
        void returnCourseExam(PageBean response);

        /**
         * 开始考试返回
         * @param response  考试详情
         */
        void returnStartDoTest(TestDetailBean response);

        /**
         * 获取考试结果列表返回
         * @param response  考试结果列表
         */
        void returnTestResultList(TestViewBean response);

        /**
         * Receives a TestDetailBean, the same type that returnStartDoTest takes.
         */
        void returnlookExamerResult(TestDetailBean response);

        void returnTestResultListNull();

    }

    // 接口
    interface Model extends BaseModel {
        //获取考试列表
        Observable getCourseExam(int courseId, int chapterId, int current, int pageSize);
        //开始考试
        Observable startDoTest(int testId);
        //获取考试结果列表
        Observable getTestResultList(int testId, int userId);
        //查看考试结果
        Observable lookExamerResult(int testId, int timesResultId);
    }

    //P,关联的V、M层
    abstract class Presenter extends BasePresenter<CourseExamContract.View, CourseExamContract.Model> {
        public abstract void getCourseExam(int courseId, int chapterId, int current, int pageSize);
        public abstract void startDoTest(int testId);
        public abstract void getTestResultList(int testId, int userId);
        public abstract void lookExamerResult(int testId, int timesResultId);
        /**
         * Uses the fully qualified android.view.View because plain View here means the contract's
         * nested interface.
         */
        public abstract android.view.View getListHeader(android.view.View mHeaderView, TestResultListBean testResultListBean);
    }
}
