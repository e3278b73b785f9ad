/*
 * Loads three read-only views of a course for the score screen: the score, the assessment items
 * for a course and class, and the learning record. Each request is added to mRxManage, shows the
 * loading indicator in onStart, passes its result to its own view callback and then stops loading.
 * The error path toasts the message and also calls stopLoading, so the indicator is cleared
 * whether the request succeeds or fails.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.CourseScoreBean;
import cn.obnolor.bean.Test.ExamineItemBean;
import cn.obnolor.bean.LearningRecordBean;
import cn.obnolor.contract.CourseScoreContract;

import java.util.List;

/**
 * 描述: 课程成绩、学习记录和考核标准的present层 <br>
 */
public class CourseScorePresenter extends CourseScoreContract.Presenter {

    @Override
    public void getCourseScore(int courseId) {
        mRxManage.add(mModel.getCourseScore(courseId)
                .subscribe(new RxSubscriber<CourseScoreBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(CourseScoreBean courseScoreBean) {
                        // The result goes to the view before stopLoading, so the data is in place
                        // when the indicator is hidden.
                        mView.returnCourseScore(courseScoreBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                        // Clearing the indicator here keeps a failed request from leaving the
                        // screen in the loading state.
                        mView.stopLoading();
                    }
                }));
    }

    /**
     * 考核标准：按课程和班级查询
     */
    @Override
    public void getExamineList(int courseId, int classId) {
        mRxManage.add(mModel.getExamineList(courseId, classId)
                .subscribe(new RxSubscriber<List<ExamineItemBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(List<ExamineItemBean> list) {
                        // The list is passed on as received. An empty list still reaches
                        // returnExamineList and still stops loading.
                        mView.returnExamineList(list);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                        mView.stopLoading();
                    }
                }));
    }

    @Override
    public void getLearningRecord(int courseId) {
        mRxManage.add(mModel.getLearningRecord(courseId)
                .subscribe(new RxSubscriber<LearningRecordBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Same loading flow as getCourseScore, with a LearningRecordBean as the
                        // result.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(LearningRecordBean learningRecordBean) {
                        mView.returnLearningRecord(learningRecordBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A toast plus stopLoading, matching the other two requests in this class.
                        ToastUitl.showShort(message);
                        mView.stopLoading();
                    }
                }));
    }
}
