/*
 * Shows one graded exam question for review. initView reads a serialized question and its index
 * from the fragment arguments, then fills the type label, score, HTML stem, option list, and
 * answer and analysis texts according to the question's type code. Choice and judgment types feed
 * their options to an option adapter in the RecyclerView. Fill-in (4) and cloze (8) types instead
 * put their reference answers or sub-questions into a ViewPager that the user opens from a bottom
 * bar, and a page listener keeps a colored counter current. The hosting activity must implement
 * DoQuestionCallback, captured in onAttach, and the previous/next buttons pass the current index
 * to it.
 */
package cn.obnolor.ui.fragment.course;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonutils.ToastUitl;
import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterLookExamResultOption;
import cn.obnolor.adapter.AdapterShowTiankongDaan;
import cn.obnolor.adapter.AdapterShowWanxingAnswer;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.ui.activity.course.ActivityLookExamResult;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilString;

import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the single click listener for the navigation buttons and the answer-panel toggles,
 * all routed through onClick by view id.
 */
public class FragmentLookExamResult extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.tv_blue_rec)
    TextView tvQuestionType;//题型
    @BindView(R.id.tv_question_stem)
    WebView tvQuestionStem;//题干
    @BindView(R.id.tv_fen)
    TextView tvFen;//分数
    @BindView(R.id.irc)
    JXRecyclerView recyclerView;//显示选项列表
    @BindView(R.id.scrollview_question)
    ScrollView scrollviewQuestion;//显示题目列表
    @BindView(R.id.iv_close_answer)
    ImageView ivCloseAnswer;
    @BindView(R.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R.id.viewpager_answer)
    ViewPager viewpagerAnswer;
    @BindView(R.id.fr_answer_content)
    FrameLayout frAnswerContent;//查看答案的viewpager的父布局
    @BindView(R.id.pull_choose_item)
    ImageView pullChooseItem;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.ll_bottom_choose_item)
    LinearLayout llBottomChooseItem;
    @BindView(R.id.btn_pre)
    Button btnPre;
    @BindView(R.id.btn_later)
    Button btnLater;
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;//学生答案
    @BindView(R.id.tv_correct_answer)
    TextView tvCorrectAnswer;//正确答案
    @BindView(R.id.tv_analysis)
    TextView tvAnalysis;//答案解析
    @BindView(R.id.tv_analysis_flag)
    TextView tvAnalysisFlag;

    /**
     * Built at the end of initView for every type, including types that leave the option list
     * empty.
     */
    private AdapterLookExamResultOption adapterLookExamResultOption;
    private AdapterShowTiankongDaan adapterShowTiankongDaan;//查看填空答案的ViewPagerAdapter
    private AdapterShowWanxingAnswer adapterWanxingAnswer;//查看完形填空答案的ViewPagerAdapter
    /**
     * Set only for type 8; the cloze page listener reads its size for the counter.
     */
    private List<TestQuestionBean> questionListWanxings;//完型填空的所有小题
    /**
     * Set only for type 4; the size of the outer list drives the fill-in page counter.
     */
    private List<List<String>> answersTiankong;//所有参考答案
    private List<String> studentTiankongAnswers;//学生的回答填空题答案

    /**
     * Read from the arguments with -1 as the fallback; -1 matches neither the first-index check
     * nor the last-index check unless the activity reports no questions.
     */
    private int position;//显示的是第几个问题

    /**
     * Deserialized from the QUESTION_BEAN argument; every branch of initView dereferences it.
     */
    private TestQuestionBean questionBean;
    /**
     * Starts as an empty list in initView and is replaced only for types 1, 2, 3 and 7, so other
     * types bind an empty option list.
     */
    private List<QuestionOptionBean> list;

    /**
     * Rewrites the counter on every scroll callback rather than only on page selection, so the
     * number follows the drag; the page index is zero-based, hence the +1.
     */
    private ViewPager.OnPageChangeListener mOnTiankongPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int anserCount = position + 1;
            tvAnswerNumber.setText("填空选项" + anserCount + "/" + answersTiankong.size());
            // Span indices count characters of the plain text. The four-character prefix occupies
            // 0–3, so the page number starts at index 4; for example, page 12 of 15 colors 4..6,
            // the two digits "12".
            SpannableString spannableString = new SpannableString(tvAnswerNumber.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.jx_common_blue));
            // Only one- and two-digit page numbers are distinguished; the else branch colors
            // exactly two characters.
            if (anserCount < 10) {
                spannableString.setSpan(foregroundColorSpan, 4, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (anserCount >= 10) {
                spannableString.setSpan(foregroundColorSpan, 4, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvAnswerNumber.setText(spannableString);
        }

        // Left empty; all counter updates happen in onPageScrolled.
        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Same scheme as the fill-in listener, but the prefix is six characters, so the number starts
     * at index 6; for example, page index 0 colors 6..7, the digit "1".
     */
    private ViewPager.OnPageChangeListener mOnWanxingPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int anserCount = position + 1;
            tvAnswerNumber.setText("完形填空选项" + anserCount + "/" + questionListWanxings.size());
            SpannableString spannableString = new SpannableString(tvAnswerNumber.getText().toString());
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.jx_common_blue));
            if (anserCount < 10) {
                spannableString.setSpan(foregroundColorSpan, 6, 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (anserCount >= 10) {
                spannableString.setSpan(foregroundColorSpan, 6, 8, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvAnswerNumber.setText(spannableString);
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * BaseFragment inflates this layout, and the bound view fields depend on its ids.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_look_exam_result;
    }

    /**
     * No presenter is used; the fragment works only from its arguments.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        // Both values come from the arguments bundle, so the fragment must be created with
        // QUESTION_BEAN set, since the bean is dereferenced right below.
        questionBean = (TestQuestionBean) getArguments().getSerializable("QUESTION_BEAN");
        position = getArguments().getInt("POSITION", -1);

        btnPre.setOnClickListener(this);
        btnLater.setOnClickListener(this);
        llBottomChooseItem.setOnClickListener(this);
        tvAnswerNumber.setOnClickListener(this);
        ivCloseAnswer.setOnClickListener(this);

        // For example, a score of 5 shows "(5分)".
        tvFen.setText("(" + questionBean.getScore() + "分)");
        //设置选项
        switch (questionBean.getType()) {
            // Each option is given the student's answer cast to String, the question's right/wrong
            // flag and type 1, so the option adapter can mark it. The correct-answer text comes
            // from the option flagged isAnswer; if several options are flagged, the last one wins.
            case 1://单选题----------------------------------------------------------------------------------------------------
                tvQuestionType.setText("单选");
                list = questionBean.getOptions();
                for (QuestionOptionBean optionBean : list) {
                    optionBean.setStudentAnswer((String) questionBean.getStudentAnswer());
                    optionBean.setIsRight(questionBean.getIsRight());
                    optionBean.setType(1);
                    if (optionBean.isAnswer()) {
                        tvCorrectAnswer.setText("正确答案：" + optionBean.getHead());
                    }
                }
                // Visibility pattern shared by the choice and judgment types. The student's answer
                // is shown in both branches, while the correct answer, the analysis flag and the
                // analysis appear only when viewing answers is allowed.
                if (questionBean.isViewAnswer()) {//查看答案
                    tvAnalysisFlag.setVisibility(View.VISIBLE);
                    tvCorrectAnswer.setVisibility(View.VISIBLE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    tvAnalysis.setVisibility(View.VISIBLE);
                } else {//不查看答案
                    tvCorrectAnswer.setVisibility(View.GONE);
                    tvAnalysisFlag.setVisibility(View.GONE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    tvAnalysis.setVisibility(View.GONE);
                }
                // A null answer means the question was not answered, and the label turns red
                // instead.
                Object studentAnswerDanxuan = questionBean.getStudentAnswer();
                if (studentAnswerDanxuan != null) {
                    String yourDanxuanAnswer = (String) questionBean.getStudentAnswer();
                    tvYourAnswer.setText("你的答案：" + yourDanxuanAnswer);
                } else {
                    tvYourAnswer.setText("该题你未作答");
                    tvYourAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                // The analysis is extracted from its paragraph tag and rendered as rich text
                // whether or not it is visible.
                RichText.from(UtilString.getContentInPTag(questionBean.getAnalysis())).autoFix(false).into(tvAnalysis);
                break;
            // Correct heads are collected in option order and formatted by List.toString; for
            // example, heads A and C give "正确答案：[A, C]".
            case 2://多选题----------------------------------------------------------------------------------------------------
                tvQuestionType.setText("多选");
                list = questionBean.getOptions();
                List<String> correctAnswerDuoxuan = new ArrayList<>();
                for (QuestionOptionBean optionBean : list) {
                    optionBean.setStudentAnswer(questionBean.getStudentAnswer());
                    optionBean.setIsRight(questionBean.getIsRight());
                    optionBean.setType(2);
                    if (optionBean.isAnswer()) {
                        String head = optionBean.getHead();
                        correctAnswerDuoxuan.add(head);
                    }
                }
                if (questionBean.isViewAnswer()) {//查看答案
                    tvAnalysisFlag.setVisibility(View.VISIBLE);
                    tvCorrectAnswer.setVisibility(View.VISIBLE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    tvAnalysis.setVisibility(View.VISIBLE);
                    tvCorrectAnswer.setText("正确答案：" + correctAnswerDuoxuan.toString());
                } else {//不查看答案
                    tvAnalysisFlag.setVisibility(View.GONE);
                    tvCorrectAnswer.setVisibility(View.GONE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    tvAnalysis.setVisibility(View.GONE);
                }
                Object studentAnswer = questionBean.getStudentAnswer();
                if (studentAnswer != null) {
                    // For this type the student answer object is cast to a list of strings, unlike
                    // the String cast used for type 1.
                    List<String> yourAnswerDuoxuan = (List<String>) questionBean.getStudentAnswer();
                    tvYourAnswer.setText("你的答案：" + yourAnswerDuoxuan.toString());
                } else {
                    tvYourAnswer.setText("该题你未作答");
                    tvYourAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                RichText.from(UtilString.getContentInPTag(questionBean.getAnalysis())).autoFix(false).into(tvAnalysis);
                break;
            // Options come from a fixed helper list rather than from the question, and only their
            // type is set; the student answer and correctness are not copied onto them.
            case 3://判断题----------------------------------------------------------------------------------------------------
                tvQuestionType.setText("判断");
                list = MyUtils.getPanDuanOption();
                for (QuestionOptionBean bean : list) {
                    bean.setType(3);
                }
                if (questionBean.isViewAnswer()) {//查看答案
                    tvAnalysisFlag.setVisibility(View.VISIBLE);
                    tvCorrectAnswer.setVisibility(View.VISIBLE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    tvAnalysis.setVisibility(View.VISIBLE);
                } else {//不查看答案
                    tvAnalysisFlag.setVisibility(View.GONE);
                    tvCorrectAnswer.setVisibility(View.GONE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    tvAnalysis.setVisibility(View.GONE);
                }
                Object studentAnswerPanduan = questionBean.getStudentAnswer();
                if (studentAnswerPanduan != null) {
                    // The answer object's string form is compared with "1.0"; a match shows 对, and
                    // any other non-null value shows 错.
                    if (questionBean.getStudentAnswer().toString().equals("1.0")) {
                        tvYourAnswer.setText("你的答案：对");
                    } else {
                        tvYourAnswer.setText("你的答案：错");
                    }
                } else {
                    tvYourAnswer.setText("该题你未作答");
                    tvYourAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                // Set after the visibility choice, so the correct-answer text is filled even when
                // it is hidden.
                if (questionBean.isJudgeAnswer()) {
                    tvCorrectAnswer.setText("正确答案：对");
                } else {
                    tvCorrectAnswer.setText("正确答案：错");
                }
                // Only this type falls back to a placeholder when the analysis is empty.
                if (TextUtils.isEmpty(questionBean.getAnalysis())) {
                    tvAnalysis.setText("暂无解析");
                } else {
                    RichText.from(UtilString.getContentInPTag(questionBean.getAnalysis())).autoFix(false).into(tvAnalysis);
                }
                break;
            // Fill-in questions get no option list. The bottom bar shows the answer count, and the
            // answer pager stays hidden until the bar is tapped.
            case 4://填空题----------------------------------------------------------------------------------------------------
                tvQuestionType.setText("填空");
                llBottomChooseItem.setVisibility(View.VISIBLE);
                frAnswerContent.setVisibility(View.GONE);
                answersTiankong = questionBean.getAnswers();
                adapterShowTiankongDaan = new AdapterShowTiankongDaan(mContext, answersTiankong, questionBean);
                tvQuestionCount.setText("参考答案选项1/" + answersTiankong.size());
                tvAnswerNumber.setText("参考答案选项1/" + answersTiankong.size());
                viewpagerAnswer.setAdapter(adapterShowTiankongDaan);
                // A limit of size minus one keeps every answer page built; for example, 3 answers
                // keep all three pages.
                viewpagerAnswer.setOffscreenPageLimit(answersTiankong.size() - 1);
                viewpagerAnswer.addOnPageChangeListener(mOnTiankongPagerChangeListener);
                break;
            // Same handling as type 2, except the analysis is rendered before the student-answer
            // text is chosen.
            case 7://不定项----------------------------------------------------------------------------------------------------
                tvQuestionType.setText("不定项选择");
                list = questionBean.getOptions();
                List<String> correctAnswerBudingxiang = new ArrayList<>();
                for (QuestionOptionBean optionBean : list) {
                    optionBean.setStudentAnswer(questionBean.getStudentAnswer());
                    optionBean.setIsRight(questionBean.getIsRight());
                    optionBean.setType(7);
                    if (optionBean.isAnswer()) {
                        correctAnswerBudingxiang.add(optionBean.getHead());
                    }
                }
                Object yourAnswerBudingxiang = questionBean.getStudentAnswer();
                if (questionBean.isViewAnswer()) {//查看答案
                    tvAnalysisFlag.setVisibility(View.VISIBLE);
                    tvCorrectAnswer.setVisibility(View.VISIBLE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    tvAnalysis.setVisibility(View.VISIBLE);
                    tvCorrectAnswer.setText("正确答案：" + correctAnswerBudingxiang.toString());
                } else {//不查看答案
                    tvAnalysisFlag.setVisibility(View.GONE);
                    tvCorrectAnswer.setVisibility(View.GONE);
                    tvYourAnswer.setVisibility(View.VISIBLE);
                    tvAnalysis.setVisibility(View.GONE);
                }
                RichText.from(UtilString.getContentInPTag(questionBean.getAnalysis())).autoFix(false).into(tvAnalysis);
                if (yourAnswerBudingxiang != null) {
                    List<String> yourAnswerBudingxiangs = (List<String>) questionBean.getStudentAnswer();
                    tvYourAnswer.setText("你的答案：" + yourAnswerBudingxiangs.toString());
                } else {
                    tvYourAnswer.setText("该题你未作答");
                    tvYourAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
                }
                break;
            // Cloze uses the sub-question list as pager pages instead of answer lists, with its
            // own page listener.
            case 8://完形填空----------------------------------------------------------------------------------------------------
                llBottomChooseItem.setVisibility(View.VISIBLE);
                frAnswerContent.setVisibility(View.GONE);
                tvQuestionType.setText("完型填空");
                questionListWanxings = questionBean.getQuestionList();
                tvQuestionCount.setText("参考答案选项1/" + questionListWanxings.size());
                tvAnswerNumber.setText("参考答案选项1/" + questionListWanxings.size());
                adapterWanxingAnswer = new AdapterShowWanxingAnswer(mContext, questionListWanxings, questionBean);
                viewpagerAnswer.setAdapter(adapterWanxingAnswer);
                viewpagerAnswer.setOffscreenPageLimit(questionListWanxings.size() - 1);
                viewpagerAnswer.addOnPageChangeListener(mOnWanxingPagerChangeListener);
                break;
            // Unknown types only show a toast; the option list stays empty and the stem is still
            // loaded below.
            default:
                ToastUitl.showShort("这种题型还未处理未处理：" + questionBean.getType());
                break;
        }

        // The stem HTML is loaded with a null base URL.
        tvQuestionStem.loadDataWithBaseURL(null, questionBean.getStem(), "text/html", "UTF-8", null);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter receives the whole question as well as the option list for every type.
        adapterLookExamResultOption = new AdapterLookExamResultOption(mContext, R.layout.item_question_result, list, questionBean);
        recyclerView.setAdapter(adapterLookExamResultOption);

        // Navigation buttons are hidden at the ends: index 0 hides previous, and the activity's
        // question count minus one hides next. getActivity is cast to ActivityLookExamResult, so
        // the host must be that activity as well as a DoQuestionCallback.
        if (position == 0) {
            btnPre.setVisibility(View.GONE);
        }
        if (position == ((ActivityLookExamResult) getActivity()).getQuestionSize() - 1) {
            btnLater.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closing the panel from either the close icon or the counter restores the bottom bar.
            case R.id.iv_close_answer:
            case R.id.tv_answer_number:
                llBottomChooseItem.setVisibility(View.VISIBLE);
                frAnswerContent.setVisibility(View.GONE);
                break;
            // Opening the panel always returns the pager to the first page; for example, after
            // viewing page 3 and closing, reopening shows page 1.
            case R.id.ll_bottom_choose_item:
                llBottomChooseItem.setVisibility(View.GONE);
                frAnswerContent.setVisibility(View.VISIBLE);
                viewpagerAnswer.setCurrentItem(0);
                break;
            // The callback is null after onDetach, so taps arriving then are ignored.
            case R.id.btn_pre:
                if (mCallbacks != null) {
                    mCallbacks.preQuestion(position);
                }
                break;
            case R.id.btn_later:
                if (mCallbacks != null) {
                    mCallbacks.nextQuestion(position);
                }
                break;
        }
    }

    /**
     * Implemented by the host activity; both methods receive this fragment's own index, and the
     * activity works out the neighboring question.
     */
    public interface DoQuestionCallback {
        void nextQuestion(int position);

        void preQuestion(int position);
    }

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private DoQuestionCallback mCallbacks;

    /**
     * Uses the Activity overload of onAttach. A host that does not implement the callback fails
     * here with a ClassCastException carrying a clearer message.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mCallbacks = (DoQuestionCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement DoQuestionCallback.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }
}
