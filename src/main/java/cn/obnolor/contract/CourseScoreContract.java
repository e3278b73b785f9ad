/*
 * Declares the model-view-presenter contract for a course's score screen. The Model exposes three
 * RxJava Observables keyed by course id: the score, the exam list and the learning record. The
 * View has one callback per result type. The Presenter is bound to both through BasePresenter's
 * generic parameters and declares matching request methods with the same arguments.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.CourseScoreBean;
import cn.obnolor.bean.LearningRecordBean;
import cn.obnolor.bean.Test.ExamineItemBean;

import java.util.List;

import rx.Observable;

public interface CourseScoreContract {
    interface Model extends BaseModel {
        Observable<CourseScoreBean> getCourseScore(int courseId);

        /**
         * Only the exam list also needs a class id; the other two queries take the course id
         * alone.
         */
        Observable<List<ExamineItemBean>> getExamineList(int courseId, int classId);

        Observable<LearningRecordBean> getLearningRecord(int courseId);
    }

    interface View extends BaseView {
        void returnCourseScore(CourseScoreBean scoreBean);

        void returnExamineList(List<ExamineItemBean> examineList);

        void returnLearningRecord(LearningRecordBean learningRecord);
    }

    abstract class Presenter extends BasePresenter<CourseScoreContract.View, CourseScoreContract.Model> {
        public abstract void getCourseScore(int courseId);

        public abstract void getExamineList(int courseId, int classId);

        public abstract void getLearningRecord(int courseId);
    }
}
