/*
 * Shows a learner's course score: it fetches the score breakdown once, writes each part into its
 * own text view with a points suffix, and shows the rounded total on a progress ring. The standard
 * link is wired only after a score arrives, and it asks the presenter for the grading items, which
 * open in ActivityScoreStandard.
 */
package cn.obnolor.ui.fragment.course;

import android.view.View;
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
import cn.obnolor.ui.activity.course.ActivityScoreStandard;
import cn.obnolor.widgets.RingProgressBar;

import java.util.List;

public class FragmentCourseScore extends BaseFragment<CourseScorePresenter, CourseScoreModel> implements CourseScoreContract.View {


    @BindView(R.id.tv_shipin)
    TextView tvShipin;
    @BindView(R.id.tv_zuoye)
    TextView tvZuoye;
    @BindView(R.id.tv_ceyan)
    TextView tvCeyan;
    @BindView(R.id.tv_kaoshi)
    TextView tvKaoshi;
    @BindView(R.id.tv_taolun)
    TextView tvTaolun;
    @BindView(R.id.tv_biji)
    TextView tvBiji;
    @BindView(R.id.ring_progress)
    RingProgressBar ringProgress;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    /**
     * Cached score; initView fetches only while it is null, and the standard link reads its
     * classId.
     */
    private CourseScoreBean courseScoreBean;
    private int courseId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_score;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        courseId = getArguments().getInt("COURSE_ID");
        if (courseScoreBean == null) {
            mPresenter.getCourseScore(courseId);
        }
    }


    public void returnCourseScore(CourseScoreBean bean) {
        courseScoreBean = bean;
        // Each part gets the 分 suffix appended, so a value of 12 shows as 12分.
        tvBiji.setText(courseScoreBean.getNote() + "分");
        tvCeyan.setText(courseScoreBean.getTest() + "分");
        tvKaoshi.setText(courseScoreBean.getExam() + "分");
        tvShipin.setText(courseScoreBean.getVideo() + "分");
        tvTaolun.setText(courseScoreBean.getDiscuss() + "分");
        tvZuoye.setText(courseScoreBean.getHomework() + "分");
        // The listener is set again on every score result, replacing the earlier one.
        tvStandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getExamineList(courseId, courseScoreBean.getClassId());
            }
        });
        // Rounded to hundredths: for example, 87.456 becomes 8746 and then 87.46.
        ringProgress.setCurrentProgress(Math.round(courseScoreBean.getTotal() * 100.0F) / 100.0F);
    }

    /**
     * Part of the view contract; nothing is done with the record.
     */
    public void returnLearningRecord(LearningRecordBean learningRecordBean) {
    }

    /**
     * The grading items are passed straight to the standard screen.
     */
    public void returnExamineList(List<ExamineItemBean> list) {
        ActivityScoreStandard.startAction(mContext, list);
    }

    /**
     * Loading and error callbacks are left empty.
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
