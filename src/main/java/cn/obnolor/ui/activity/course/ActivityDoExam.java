/*
 * Runs a timed exam. The exam bean arrives as a serializable intent extra, its questions are
 * sorted by type, and one question fragment is built per question, with only the first put into
 * the container at start. The DoQuestionCallback methods store non-empty answers in mMapAnswers,
 * keyed by position, and step between questions. While a question is showing, both the submit
 * button and the end of the timer save its answer and swap to one shared check-answer fragment,
 * and the timer also posts the bean as commit_answer_bean. From the check-answer page,
 * CheckAnswerCallback jumps back to a chosen question, and curFragment and preFragment track what
 * is visible so the title bar knows where to return.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.base.BaseFragment;
import cn.common.commonutils.KeyBordUtil;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.NormalTitleBar;
import cn.common.dialog.AlertDialog;
import cn.obnolor.R;
import cn.obnolor.bean.QuestionAnswer;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.ui.fragment.course.FragmentCheckAnswer;
import cn.obnolor.ui.fragment.course.FragmentDoQuestion;
import cn.obnolor.widgets.countdown.ExamCountDownUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityDoExam extends BaseActivity implements FragmentDoQuestion.DoQuestionCallback, FragmentCheckAnswer.CheckAnswerCallback {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.divider_top)
    View dividerTop;

    private ExamCountDownUtils countdownUtils;
    private TestDetailBean testDetailBean;
    private List<TestQuestionBean> mListQuestion;
    /**
     * Answers keyed by the question's index in the sorted mListQuestion; only non-empty lists are
     * stored, so an unanswered question has no key.
     */
    private Map<Integer, List<QuestionAnswer>> mMapAnswers;
    /**
     * Indexed the same as mListQuestion because fragments are appended in order 0..n-1;
     * changeQuestion and switchQuestion rely on that to look a fragment up by position.
     */
    private List<FragmentDoQuestion> mFragmentList;
    /**
     * curFragment is the fragment now visible; preFragment is the one hidden by the last
     * changeFragment call, which the check-answer close button returns to.
     */
    private BaseFragment curFragment, preFragment;
    private FragmentCheckAnswer fragmentCheckAnswer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_do_exam;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mFragmentList = new ArrayList<>();
        mMapAnswers = new HashMap<>();
        // The key must match the one written by startAction.
        testDetailBean = (TestDetailBean) getIntent().getSerializableExtra("EXAM_LIST_BEAN");

        mListQuestion = testDetailBean.getQuestions();
        // Sorts in place by ascending type; Collections.sort is stable, so questions of equal type
        // keep their delivered order, e.g. types 3,1,3,2 become 1,2,3,3. Every position used below
        // refers to this sorted order.
        Collections.sort(mListQuestion, new Comparator<TestQuestionBean>() {
            @Override
            public int compare(TestQuestionBean o1, TestQuestionBean o2) {
                return o1.getType() > o2.getType() ? 1 : o1.getType() == o2.getType() ? 0 : -1;
            }
        });
        if (mListQuestion.size() == 1 && curFragment instanceof FragmentDoQuestion){
            ((FragmentDoQuestion) curFragment).setLlbottomGone(1);
        }
        // Surplus time is multiplied by 1000 to give milliseconds, with one tick per second; a
        // value of 600 gives 600000 ms, ten minutes.
        countdownUtils = new ExamCountDownUtils(tvCountDown, testDetailBean.getSurplusTime() * 1000, 1000L);
        countdownUtils.start();
        countdownUtils.setOnTimeFinishListener(new ExamCountDownUtils.OnTimeFinishListener() {
            @Override
            public void onTimeFinish() {
                // Bound views are set to null on unbind; onDestroy cancels the timer before that,
                // and each UI step is still guarded.
                if (tvCountDown != null) {
                    tvCountDown.setText("测验时间用完");
                    countdownUtils.cancel();
                }
                if (ntb != null) {
                    // The commit event is delayed 200 ms, so it is posted only after the rest of
                    // this callback, including the save of the current answer, has run.
                    ntb.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRxManager.post("commit_answer_bean", getTestDetailBean());
                        }
                    }, 200L);
                }
                // Only when a question is on screen; if the check-answer page is already showing,
                // no save or page switch is done.
                if (curFragment instanceof FragmentDoQuestion){
                    ((FragmentDoQuestion) curFragment).saveAnswer();
                    changeFragment(curFragment, fragmentCheckAnswer);
                    switchCheckAnswerNtb();
                    KeyBordUtil.hideSoftKeyboard(tvCountDown);
                    ToastUitl.showLong("测验时间已到，系统将自动提交");
                }
            }
        });
        // Builds every question fragment up front; only position 0 is committed now, and the rest
        // are added to the container the first time changeFragment shows them.
        for (int i = 0; i < mListQuestion.size(); i++) {
            initFragment(mListQuestion.get(i), i);
        }

        // Created once and reused, so after its first display it is only hidden and shown.
        if (fragmentCheckAnswer == null) {
            fragmentCheckAnswer = new FragmentCheckAnswer();
        }
        // The denominator comes from getQuestionNum on the bean, not from the list size.
        ntb.setTitleText("题目1/" + testDetailBean.getQuestionNum());
        switchDoQuestionNtb();
    }

    public static void startAction(Context context, TestDetailBean bean) {
        Intent intent = new Intent(context, ActivityDoExam.class);
        intent.putExtra("EXAM_LIST_BEAN", bean);
        context.startActivity(intent);
    }

    /**
     * Position 0 replaces whatever is in the container and is pushed on the back stack;
     * commitAllowingStateLoss lets the commit go through even after the activity state has been
     * saved.
     */
    private void initFragment(TestQuestionBean bean, int pos) {
        if (pos == 0) {
            FragmentTransaction fragmentTransaction = getTransaction();
            curFragment = createFragmentDoOneQuestion(bean, pos);
            fragmentTransaction.replace(R.id.container, curFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } else {
            createFragmentDoOneQuestion(bean, pos);
        }
    }

    private void changeFragmentWithPos(BaseFragment fromFragment, BaseFragment toFragment, int pos) {
        ntb.setTitleText("题目" + (pos + 1) + "/" + testDetailBean.getQuestionNum());
        changeFragment(fromFragment, toFragment);
    }

    /**
     * Hides the outgoing fragment rather than removing it, so each fragment keeps its view and
     * entered input; a fragment is added only on its first visit and shown on later ones.
     */
    private void changeFragment(BaseFragment fromFragment, BaseFragment toFragment) {
        FragmentTransaction fragmentTransaction = getTransaction();
        if (!toFragment.isAdded()) {
            fragmentTransaction.hide(fromFragment).add(R.id.container, toFragment).commitAllowingStateLoss();
        } else {
            fragmentTransaction.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
        }
        preFragment = fromFragment;
        curFragment = toFragment;
    }

    private FragmentTransaction getTransaction() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        return fragmentManager.beginTransaction();
    }

    /**
     * Arguments carry the question and its position, and the fragment is appended to
     * mFragmentList, so calls must come in position order for list index to equal pos.
     */
    private FragmentDoQuestion createFragmentDoOneQuestion(TestQuestionBean bean, int pos) {
        FragmentDoQuestion fragmentDoexam = new FragmentDoQuestion();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QUESTION_BEAN", bean);
        bundle.putInt("POSITION", pos);
        fragmentDoexam.setArguments(bundle);
        mFragmentList.add(fragmentDoexam);
        return fragmentDoexam;
    }

    /**
     * Sets up the title bar for the check-answer page; its close button rebuilds the title from
     * preFragment's index (index 2 shows 题目3/N) and swaps back to that question.
     */
    private void switchCheckAnswerNtb() {
        ntb.setBackGroundColor(mContext.getResources().getColor(R.color.white));
        ntb.setTitleText("答题情况");
        ntb.setTitleColor(mContext.getResources().getColor(R.color.text_common_color_666666));
        ntb.setLeftImagSrc(R.drawable.iv_close);
        ntb.setRightTitleVisibility(false);
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ntb.setTitleText("题目" + (mFragmentList.indexOf(preFragment) + 1) + "/" + testDetailBean.getQuestionNum());
                changeFragment(curFragment, preFragment);
                switchDoQuestionNtb();
            }
        });

        tvCountDown.setVisibility(View.GONE);
    }

    /**
     * Restores the question-page controls: the back arrow asks before leaving, the right text
     * submits via mRightTextListener, and the countdown shows again.
     */
    private void switchDoQuestionNtb() {
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitExam();
            }
        });
        ntb.setRightTitle("交卷");
        ntb.setRightTitleVisibility(true);
        ntb.setOnRightTextListener(mRightTextListener);


        tvCountDown.setVisibility(View.VISIBLE);
    }


    public int getQuestionSize() {
        return mListQuestion.size();
    }

    /**
     * Returns the live map, not a copy, so callers see later saves.
     */
    public Map<Integer, List<QuestionAnswer>> getAnswerMap() {
        return mMapAnswers;
    }

    public TestDetailBean getTestDetailBean() {
        return testDetailBean;
    }

    /**
     * Saves the answer for question pos, then shows pos + 1; mFragmentList.get throws
     * IndexOutOfBoundsException if pos is the last index, so the caller must not ask for a
     * question past the end.
     */
    @Override
    public void nextQuestion(int pos, List<QuestionAnswer> answer) {
        KeyBordUtil.hideSoftKeyboard(tvCountDown);
        checkAndSaveAnswer(pos, answer);
        changeQuestion(pos + 1);
    }

    /**
     * Mirror of nextQuestion going to pos - 1; from pos 0 the lookup would throw.
     */
    @Override
    public void preQuestion(int pos, List<QuestionAnswer> answer) {
        KeyBordUtil.hideSoftKeyboard(tvCountDown);
        checkAndSaveAnswer(pos, answer);
        changeQuestion(pos - 1);
    }

    private void changeQuestion(int pos) {
        FragmentDoQuestion toFragment = mFragmentList.get(pos);
        changeFragmentWithPos(curFragment, toFragment, pos);
    }

    /**
     * An empty list is ignored rather than removing the key, so an answer saved earlier for that
     * position stays in the map.
     */
    private void checkAndSaveAnswer(int pos, List<QuestionAnswer> answer) {
        if (answer.size() > 0) {
            mMapAnswers.put(pos, answer);
        }
    }

    @Override
    public void saveAnswer(int pos, List<QuestionAnswer> answer) {
        checkAndSaveAnswer(pos, answer);
    }

    /**
     * Back goes through the same confirmation as the title bar arrow instead of popping the
     * fragment back stack.
     */
    @Override
    public void onBackPressed() {
        exitExam();
    }

    @Override
    protected void onDestroy() {
        countdownUtils.cancel();
        super.onDestroy();
    }

    /**
     * Called from the check-answer page: hides it, shows question pos with its title, and restores
     * the question-page title bar.
     */
    @Override
    public void switchQuestion(int pos) {
        FragmentDoQuestion toFragment = mFragmentList.get(pos);
        changeFragmentWithPos(fragmentCheckAnswer, toFragment, pos);
        switchDoQuestionNtb();
    }

    /**
     * Submit button: saves the visible question's answer and opens the check-answer page; on the
     * check-answer page itself the click does nothing.
     */
    private View.OnClickListener mRightTextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (curFragment instanceof FragmentDoQuestion) {
                ((FragmentDoQuestion) curFragment).saveAnswer();
                changeFragment(curFragment, fragmentCheckAnswer);
                switchCheckAnswerNtb();
                KeyBordUtil.hideSoftKeyboard(tvCountDown);
            }
        }
    };

    /**
     * 离开考试界面，提示交卷
     */
    private void exitExam() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setContentView(R.layout.dialog_tips)
                .addDefaultAnimation()
                .show();
        ((TextView) dialog.findViewById(R.id.dialog_title)).setText("温馨提示");
        ((TextView) dialog.findViewById(R.id.tv_login_tip)).setText("还未交卷，确认退出这次测试？");
        ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("取消");
        ((TextView) dialog.findViewById(R.id.tv_ensure)).setText("确定");
        dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Confirming finishes the activity without posting the commit event, so the saved answers
        // are not submitted.
        dialog.setOnClickListener(R.id.tv_ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

    }

}
