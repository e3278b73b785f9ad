/*
 * Shows a finished exam's questions one at a time, each in its own FragmentLookExamResult.
 * initView reads the TestDetailBean under "EXAM_LIST_BEAN", sorts its questions by type, copies
 * the bean's view-answer flag into each question and builds one fragment per question, but commits
 * only the first to the container. Fragments move through the DoQuestionCallback methods, which
 * hide the fragment in curFragment and add or show the neighbour. startAction stores the bean
 * under the same key that initView reads.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.base.BaseFragment;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.ui.fragment.course.FragmentLookExamResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 已完成考试结果主页面
 */
public class ActivityLookExamResult extends BaseActivity implements FragmentLookExamResult.DoQuestionCallback {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    private List<TestQuestionBean> mListQuestion;
    private List<FragmentLookExamResult> mFragmentList;
    private TestDetailBean testDetailBean;
    private FragmentLookExamResult fragmentLookExamResult;
    private BaseFragment curFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_exam_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        testDetailBean = (TestDetailBean) getIntent().getSerializableExtra("EXAM_LIST_BEAN");
        mListQuestion = testDetailBean.getQuestions();
        // Sorts the list returned by getQuestions in place, ascending by type. Collections.sort is
        // stable, so questions of equal type keep their order.
        Collections.sort(mListQuestion, new Comparator<TestQuestionBean>() {
            public int compare(TestQuestionBean o1, TestQuestionBean o2) {
                return o1.getType() > o2.getType() ? 1 : o1.getType() == o2.getType() ? 0 : -1;
            }
        });
        mFragmentList = new ArrayList<>();

        //设置NormalTitleBar
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The index after sorting becomes both the fragment's POSITION argument and its index in
        // mFragmentList, so positions sent back by the fragments address the same list.
        for (int i = 0; i < mListQuestion.size(); i++) {
            TestQuestionBean testQuestionBean = mListQuestion.get(i);
            //设置是否需要显示答案
            testQuestionBean.setViewAnswer(testDetailBean.isViewAnswer());
            initFragment(testQuestionBean, i);
        }
    }

    private void initFragment(final TestQuestionBean question, int pos) {
        // Runs once per question with the same text, because only the first question is on screen
        // after setup.
        ntb.setTitleText("题目1/" + testDetailBean.getQuestionNum());
        // Only position 0 is committed here. Later fragments are just stored, and changeFragment
        // adds each one on its first visit.
        if (pos == 0) {
            FragmentTransaction fragmentTransaction = getTransaction();
            curFragment = createFragmentLookExamResult(question, pos);
            fragmentTransaction.replace(R.id.container, curFragment);
            // onBackPressed finishes without calling super, so the back key never pops this entry.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();

        } else {
            createFragmentLookExamResult(question, pos);
        }
    }

    /**
     * Stores the question and its position as arguments and appends the fragment to mFragmentList,
     * so list order follows the calls from initView's loop.
     */
    private BaseFragment createFragmentLookExamResult(final TestQuestionBean question, final int pos) {
        fragmentLookExamResult = new FragmentLookExamResult();
        Bundle bundle = new Bundle();
        bundle.putSerializable("QUESTION_BEAN", question);
        bundle.putInt("POSITION", pos);
        fragmentLookExamResult.setArguments(bundle);
        mFragmentList.add(fragmentLookExamResult);
        return fragmentLookExamResult;
    }

    /**
     * 获取题目数量
     *
     * @return 题目数量
     */
    public int getQuestionSize() {
        return mListQuestion.size();
    }

    /**
     * 获取FragmentTransaction
     *
     * @return FragmentTransaction
     */
    private FragmentTransaction getTransaction() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        return fragmentManager.beginTransaction();
    }

    public static void startAction(Context context, TestDetailBean testDetailBean) {
        Intent intent = new Intent(context, ActivityLookExamResult.class);
        intent.putExtra("EXAM_LIST_BEAN", testDetailBean);
        context.startActivity(intent);
    }

    @Override
    public void nextQuestion(int pos) {
        // Expects pos + 1 to be a valid index into mFragmentList. For example, nextQuestion(2)
        // shows fragment 3 and sets the title to 题目4/N.
        changeQuestion(pos + 1);
    }

    private void changeQuestion(int pos) {
        FragmentLookExamResult toFragment = mFragmentList.get(pos);
        changeFragment(curFragment, toFragment, pos);
    }

    private void changeFragment(BaseFragment from, BaseFragment to, int pos) {
        // pos is zero-based, so 1 is added to give the number shown. The total comes from
        // getQuestionNum.
        ntb.setTitleText("题目" + (pos + 1) + "/" + testDetailBean.getQuestionNum());
        FragmentTransaction fragmentTransaction = getTransaction();
        // Earlier fragments are hidden rather than removed, so going back to one shows the same
        // instance with its view intact.
        if (!to.isAdded()) {
            //隐藏当前的fragment，add下一个到Activity中
            fragmentTransaction.hide(from).add(R.id.container, to).commit();
        } else {
            //隐藏当前的fragment，显示下一个
            fragmentTransaction.hide(from).show(to).commit();
        }
        // Must track the visible fragment, because the next change hides whatever is stored here.
        curFragment = to;
    }

    @Override
    public void preQuestion(int pos) {
        changeQuestion(pos - 1);
    }

    /**
     * 回退键事件
     */
    @Override
    public void onBackPressed() {
        // Skips super, so the whole screen closes instead of popping the fragment back stack.
        finish();
    }
}
