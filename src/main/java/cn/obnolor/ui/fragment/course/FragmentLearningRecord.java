/*
 * Loads and displays a course's learning record. initView reads COURSE_ID and asks the presenter
 * for the record unless one is already held. The presenter's reply arrives in
 * returnLearningRecord, which fills three text views and three progress bars with matching
 * percentage labels. The other contract callbacks have empty bodies here.
 */
package cn.obnolor.ui.fragment.course;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.obnolor.R;
import cn.obnolor.bean.CourseScoreBean;
import cn.obnolor.bean.LearningRecordBean;
import cn.obnolor.bean.Test.ExamineItemBean;
import cn.obnolor.contract.CourseScoreContract;
import cn.obnolor.model.CourseScoreModel;
import cn.obnolor.presenter.CourseScorePresenter;

import java.util.List;

public class FragmentLearningRecord extends BaseFragment<CourseScorePresenter, CourseScoreModel> implements CourseScoreContract.View {

    @BindView(R.id.tv_shipin)
    TextView tvShipin;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_topic)
    TextView tvTopic;
    @BindView(R.id.progress_exam)
    ProgressBar progressExam;
    @BindView(R.id.progress_homework)
    ProgressBar progressHomework;
    @BindView(R.id.progress_test)
    ProgressBar progressTest;
    @BindView(R.id.tv_exam)
    TextView tvExam;
    @BindView(R.id.tv_homework)
    TextView tvHomework;
    @BindView(R.id.tv_test)
    TextView tvTest;
    /**
     * Null until the first reply; once set, initView skips the request when the view is rebuilt on
     * the same fragment instance.
     */
    private LearningRecordBean learningRecordBean;
    private int courseId;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_learning_record;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {

        // Bundle.getInt without a default yields 0 when COURSE_ID is absent.
        courseId = getArguments().getInt("COURSE_ID");
        if (learningRecordBean==null){
            mPresenter.getLearningRecord(courseId);
        }



    }


    /**
     * 返回课程成绩模块数据
     */
    @Override
    public void returnCourseScore(CourseScoreBean courseScoreBean) {

    }

    /**
     * 返回学习记录模块数据
     */
    @Override
    public void returnLearningRecord(LearningRecordBean bean) {
        learningRecordBean = bean;
        //学习记录模块
        tvShipin.setText(learningRecordBean.getVideoDegree());
        // Note and forum counts get the 条 suffix; the video degree is shown as received.
        tvNote.setText(learningRecordBean.getNoteDegree() + "条");
        tvTopic.setText(learningRecordBean.getBbsDegree() + "条");
        // Each completion degree feeds both a bar and its label, e.g. an exam degree of 75 sets
        // the exam bar to 75 and the text to "75%".
        progressExam.setProgress(learningRecordBean.getExamDegree().getComplateDegree());
        progressHomework.setProgress(learningRecordBean.getHwDegree().getComplateDegree());
        progressTest.setProgress(learningRecordBean.getTestDegree().getComplateDegree());
        tvExam.setText(learningRecordBean.getExamDegree().getComplateDegree() + "%");
        tvTest.setText(learningRecordBean.getTestDegree().getComplateDegree() + "%");
        tvHomework.setText(learningRecordBean.getHwDegree().getComplateDegree() + "%");

    }

    @Override
    public void returnExamineList(List<ExamineItemBean> list) {

    }


    /**
     * 底下三个方法,目前没有用处
     */
    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

}
