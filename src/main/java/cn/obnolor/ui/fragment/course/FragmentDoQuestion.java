/*
 * Shows one exam question and collects the user's answer for it. initView reads the question bean
 * and its position in the exam from the arguments, renders the stem as HTML in a WebView, and sets
 * up the answer input by question type. Single choice, multiple choice, true/false and indefinite
 * choice use a recycler list of selectable options. Fill-in-the-blank and cloze use a paged answer
 * panel. Option taps change isCheck flags on the shared option list, fill-in values are read from
 * outLists, and cloze choices are read from the sub-question beans. When the previous or next
 * button is pressed, or saveAnswer is called, these are gathered into QuestionAnswer objects and
 * passed to the host through DoQuestionCallback, which onAttach requires the host to implement.
 */
package cn.obnolor.ui.fragment.course;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonutils.ToastUitl;
import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterQuestionOption;
import cn.obnolor.adapter.AdapterTiankong;
import cn.obnolor.adapter.AdapterWanxingAnswer;
import cn.obnolor.bean.QuestionAnswer;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.ui.activity.course.ActivityDoExam;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilString;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习题的fragment
 */

public class FragmentDoQuestion extends BaseFragment implements View.OnClickListener,
        AdapterWanxingAnswer.OnSaveWanxingAnswerListener, AdapterTiankong.OnSaveTiankongAnswerListener {
    @BindView(R.id.btn_pre)
    Button btnPre;
    @BindView(R.id.btn_later)
    Button btnLater;
    /**
     * Despite its name this is a WebView, and the stem is rendered into it as HTML.
     */
    @BindView(R.id.tv_question_stem)
    WebView tvQuestionStem;
    @BindView(R.id.tv_fen)
    TextView tvFen;
    @BindView(R.id.tv_blue_rec)
    TextView tvQuestionType;
    @BindView(R.id.irc)
    JXRecyclerView recyclerView;
    @BindView(R.id.pull_choose_item)
    ImageView pullChooseItem;
    @BindView(R.id.tv_question_count)
    TextView tvQuestionCount;
    @BindView(R.id.ll_bottom_choose_item)
    LinearLayout llBottomChooseItem;//选项。。
    @BindView(R.id.fr_answer_content)
    FrameLayout frAnswerContent;//答案选择界面
    @BindView(R.id.iv_close_answer)
    ImageView ivCloseAnswer;
    @BindView(R.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R.id.viewpager_answer)
    ViewPager viewpagerAnswer;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Options shown in the recycler. Their isCheck flags are the selection state that getAnswers
     * reads. This list stays empty for fill-in and cloze questions.
     */
    private List<QuestionOptionBean> list;
    private AdapterQuestionOption mAdapterOption;
    private TestQuestionBean questionBean;
    /**
     * The host activity, set in onAttach and cleared in onDetach.
     */
    private DoQuestionCallback mCallbacks;
    /**
     * Index of this question in the exam, taken from the POSITION argument, or -1 if that argument
     * is absent.
     */
    private int position;

    /**
     * Rebuilt on every getQuestionAnswer call and then filled by getQuestionAnswers.
     */
    private List<QuestionAnswer> questionAnswers;
    private List<TestQuestionBean> questionList;//完型填空的小题的列表
    private List<List<String>> answersTiankong;//填空的答案，与答案里面的answers不一样，
    private List<List<String>> outLists;//填空的输出的答案，需要保持与填空的答案数量一致，分批次，还不足的则用“”填充
    private AdapterTiankong adapterTiankong;
    private AdapterWanxingAnswer adapterWanxingAnswer;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_doone_question;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        list = new ArrayList<>();
        // QUESTION_BEAN must be present, because questionBean is dereferenced just below without a
        // null check.
        questionBean = (TestQuestionBean) getArguments().getSerializable("QUESTION_BEAN");
        position = getArguments().getInt("POSITION", -1);

        btnPre.setOnClickListener(this);
        btnLater.setOnClickListener(this);
        llBottomChooseItem.setOnClickListener(this);
        tvAnswerNumber.setOnClickListener(this);
        ivCloseAnswer.setOnClickListener(this);


        tvFen.setText("(" + questionBean.getScore() + "分)");

        // The type code decides the input UI. Types 1, 2 and 7 list the bean's own options and
        // type 3 uses the fixed list from MyUtils. Types 4 and 8 leave list empty and set up the
        // paged answer panel behind the collapsed entry bar.
        switch (questionBean.getType()) {
            case 1://单选
                tvQuestionType.setText("单选");
                list = questionBean.getOptions();
                break;
            case 2://多选
                tvQuestionType.setText("多选");
                list = questionBean.getOptions();
                break;
            case 3://判断
                tvQuestionType.setText("判断");
                list = MyUtils.getPanDuanOption();
                break;

            case 4://填空
                tvQuestionType.setText("填空");
                // The panel starts collapsed, and tapping the entry bar opens it at the first
                // page.
                llBottomChooseItem.setVisibility(View.VISIBLE);
                frAnswerContent.setVisibility(View.GONE);
                //设置填空选项的条数order，然后创建存储的answer
                answersTiankong = questionBean.getAnswers();
                //创建存储用户输入答案
                outLists = new ArrayList<>();
                // outLists takes the same shape as answersTiankong but holds empty strings, e.g.
                // answers [[a,b],[c]] give [["",""],[""]].
                for (int i = 0; i < answersTiankong.size(); i++) {
                    List<String> strings = answersTiankong.get(i);
                    List<String> inerStrings = new ArrayList<>();
                    for (int j = 0; j < strings.size(); j++) {
                        inerStrings.add("");
                    }
                    outLists.add(inerStrings);
                }
                tvQuestionCount.setText("填空选项1/" + answersTiankong.size());
                tvAnswerNumber.setText("填空选项1/" + answersTiankong.size());
                adapterTiankong = new AdapterTiankong(mContext, outLists);
                viewpagerAnswer.setAdapter(adapterTiankong);
                // Keeps every blank's page alive while the user swipes. With N blanks the limit is
                // N-1, and ViewPager raises values below 1 to its default of 1.
                viewpagerAnswer.setOffscreenPageLimit(answersTiankong.size() - 1);
                viewpagerAnswer.addOnPageChangeListener(mOnTiankongPagerChangeListener);

                adapterTiankong.setOnSaveTiankongAnswerListener(this);

                break;
            case 7://不定项
                tvQuestionType.setText("不定项选择");
                list = questionBean.getOptions();
                break;
            case 8://完型填空
                llBottomChooseItem.setVisibility(View.VISIBLE);
                frAnswerContent.setVisibility(View.GONE);
                tvQuestionType.setText("完型填空");
                // Each cloze sub-question becomes one page in the pager, and the counter starts at
                // 1 of their total.
                questionList = questionBean.getQuestionList();
                tvQuestionCount.setText("完形填空选项1/" + questionList.size());
                tvAnswerNumber.setText("完形填空选项1/" + questionList.size());
                adapterWanxingAnswer = new AdapterWanxingAnswer(mContext, questionList);
                viewpagerAnswer.setAdapter(adapterWanxingAnswer);
                viewpagerAnswer.setOffscreenPageLimit(questionList.size() - 1);
                adapterWanxingAnswer.setOnSaveWanxingAnswerListener(this);
                viewpagerAnswer.addOnPageChangeListener(mOnWanxingPagerChangeListener);
                break;
            default:
                // Unknown types still get an empty option list and a rendered stem, so the
                // fragment stays usable.
                ToastUitl.showShort("这种题型还未处理未处理：" + questionBean.getType());
                break;
        }

        // Only fill-in questions go through getTiankongContentInPTag2 first, because their stem
        // needs the blank numbering built from answersTiankong.
        if (questionBean.getType() != 4) {

            String questionBody = UtilString.getContentInQuestionBodyforNew(questionBean.getStem());


            // Removes whole img tags with an empty alt whose src is a file: path, but only in
            // exactly this attribute order and spacing.
            String exp1 = "<img alt=\"\" src=\"file:([^\"]*)\" />";
            questionBody = questionBody.replaceAll(exp1, "");

            String exp = "src=\"file:([^\"]*)\" ";
            // Any file: src left over, followed by a space, is pointed at a fixed remote image and
            // hidden with display:none. This pass must come after the one above, because once the
            // src is rewritten the whole-tag pattern can no longer match.
            questionBody = questionBody.replaceAll(exp, "src=\\\"http://img.example/v2_editor/image/5gH3uFuZzEjwhm5g3FWR9dsGaXbQ-tLQtokd-pv41re8ZAp-LfxDPoCm0T09X35i_1538830228300.png\\\" style=\"display:none;\"");
            tvQuestionStem.loadDataWithBaseURL(null, questionBody, "text/html", "UTF-8", null);
        } else {
            //处理代码中p标签前面的编号
            String content = UtilString.getTiankongContentInPTag2(questionBean.getStem(), answersTiankong);//处理填空的编号等
            String questionBody = UtilString.getContentInQuestionBodyforNew(content);


            // Same two-pass image rewrite as the non-fill-in branch, applied to the numbered
            // fill-in stem.
            String exp1 = "<img alt=\"\" src=\"file:([^\"]*)\" />";
            questionBody = questionBody.replaceAll(exp1, "");

            String exp = "src=\"file:([^\"]*)\" ";
            questionBody = questionBody.replaceAll(exp, "src=\\\"http://img.example/v2_editor/image/5gH3uFuZzEjwhm5g3FWR9dsGaXbQ-tLQtokd-pv41re8ZAp-LfxDPoCm0T09X35i_1538830228300.png\\\" style=\"display:none;\"");
            tvQuestionStem.loadDataWithBaseURL(null, questionBody, "text/html", "UTF-8", null);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterOption = new AdapterQuestionOption(mContext, R.layout.item_question_option, list);
        recyclerView.setAdapter(mAdapterOption);

        // Option callbacks only change check flags in list. Nothing is sent to the host until
        // navigation or saveAnswer.
        mAdapterOption.setOnOptionClickListener(new AdapterQuestionOption.OnOptionClickListener() {
            @Override
            public void onOptionCheck(int pos) {
                switch (questionBean.getType()) {

                    case 1://单选
                    case 3://判断
                        // The adapter reports click positions two above the index in list, so pos
                        // 2 means list index 0. Single choice and true/false leave only that
                        // option checked.
                        clearCheck(pos - 2);
                        break;
                    case 2://多选
                    case 7://不定项
                        // Multiple and indefinite choice add the tapped option without touching
                        // the others.
                        check(pos - 2);
                        break;
                    default:
                        ToastUitl.showShort("这种题型还未处理：" + questionBean.getType());
                        break;
                }


            }

            @Override
            public void onOptionUncheck(int pos) {
                // Unchecking uses the same offset of 2 for every question type.
                unCheck(pos - 2);
            }
        });

        // The first question has no previous one.
        if (position == 0) {
            btnPre.setVisibility(View.GONE);
        }

        // Hides the next button on the last question. This cast needs the host to be
        // ActivityDoExam, a narrower type than the DoQuestionCallback that onAttach checks.
        if (position == ((ActivityDoExam) (getActivity())).getQuestionSize() - 1) {
            btnLater.setVisibility(View.GONE);
        }

    }

    //填空等的viewPager的滑动监听，因为涉及到页码数放在底部，所以填空、完型填空等需要viewpager滑动监听页码数加1
    private ViewPager.OnPageChangeListener mOnWanxingPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // ViewPager passes the leftmost visible page during a drag, so the counter follows the
            // swipe, e.g. page index 2 of 12 sub-questions shows 完形填空选项3/12.
            int anserCount = position + 1;
            tvAnswerNumber.setText("完形填空选项" + anserCount + "/" + questionList.size());
            SpannableString spannableString = new SpannableString(tvAnswerNumber.getText().toString());
            // 需要改变的文字颜色，使用color.xml中预定义的色值
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.jx_common_blue));
            // The prefix 完形填空选项 is six characters, so the number starts at index 6. One digit
            // spans [6,7) and two digits span [6,8), e.g. 完形填空选项12/15 colors 12.
            if (anserCount < 10) {//1位数的填空选项数
                spannableString.setSpan(span, 6, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (anserCount >= 10) {//2位数填空选项数
                spannableString.setSpan(span, 6, 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvAnswerNumber.setText(spannableString);//内容数目


        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    private ViewPager.OnPageChangeListener mOnTiankongPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            // Same counter as the cloze listener, sized by the number of blank groups in
            // answersTiankong.
            int anserCount = position + 1;
            tvAnswerNumber.setText("填空选项" + anserCount + "/" + answersTiankong.size());

            SpannableString spannableString = new SpannableString(tvAnswerNumber.getText().toString());
            // 需要改变的文字颜色，使用color.xml中预定义的色值
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.jx_common_blue));
            // The prefix 填空选项 is four characters, so the page number starts at index 4.
            spannableString.setSpan(span, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


            // Setting the same span object again moves it instead of adding a second one. The
            // final range is [4,5) for one digit or [4,6) for two, e.g. 填空选项10/12 colors 10.
            if (anserCount < 10) {//1位数的填空选项数
                spannableString.setSpan(span, 4, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else if (anserCount >= 10) {//2位数填空选项数
                spannableString.setSpan(span, 4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvAnswerNumber.setText(spannableString);//内容数目
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * 监听点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both the counter text and the close icon collapse the answer panel back to the entry
            // bar.
            case R.id.tv_answer_number://收起作答界面
            case R.id.iv_close_answer://填空题作答界面的关闭按钮
                llBottomChooseItem.setVisibility(View.VISIBLE);
                frAnswerContent.setVisibility(View.GONE);
                break;
            case R.id.ll_bottom_choose_item://定位到完形或填空的数字，即第一题
                llBottomChooseItem.setVisibility(View.GONE);
                frAnswerContent.setVisibility(View.VISIBLE);
                viewpagerAnswer.setCurrentItem(0);//展开完形填空和填空的作答界面
                break;
            case R.id.btn_pre:
                // mCallbacks is null after onDetach, so a click at that point collects nothing and
                // reports nothing.
                if (mCallbacks != null) {
                    mCallbacks.preQuestion(position, getQuestionAnswer());
                }

                break;
            case R.id.btn_later:
                if (mCallbacks != null) {
                    mCallbacks.nextQuestion(position, getQuestionAnswer());
                }
                break;
        }
    }

    /**
     * Starts a fresh list before getQuestionAnswers appends to the questionAnswers field, so
     * answers from an earlier press never carry over.
     */
    private List<QuestionAnswer> getQuestionAnswer() {
        questionAnswers = new ArrayList<>();

        getQuestionAnswers();
        return questionAnswers;
    }

    private void getQuestionAnswers() {
        // Every type except cloze produces one QuestionAnswer under the question's own id. Its
        // values come from getAnswers and may be null.
        if (questionBean.getType() != 8) {//非完形填空只需要一个小题
            QuestionAnswer answer = new QuestionAnswer();
            answer.setQuestionId(questionBean.getId());
            answer.setAnswer(getAnswers());
            questionAnswers.add(answer);
        } else {//完形填空，有多个小题
            // Cloze produces one QuestionAnswer per sub-question, listing the head of each checked
            // option. A sub-question with nothing checked gets an empty list rather than null,
            // unlike getAnswers.
            for (int i = 0; i < questionList.size(); i++) {
                QuestionAnswer answer = new QuestionAnswer();

                // These are the same TestQuestionBean objects that initView handed to
                // AdapterWanxingAnswer.
                TestQuestionBean testQuestionBean = questionList.get(i);
                List<QuestionOptionBean> options = testQuestionBean.getOptions();//小题的选项
                answer.setQuestionId(testQuestionBean.getId());

                List<String> answers = new ArrayList<>();
                for (int j = 0; j < options.size(); j++) {
                    QuestionOptionBean questionOptionBean = options.get(j);
                    if (questionOptionBean.isCheck()) {
                        answers.add(questionOptionBean.getHead());
                    }
                }
                answer.setAnswer(answers);
                questionAnswers.add(answer);
            }
        }
    }

    /**
     * 保存答案
     */
    public void saveAnswer() {
        // Lets the host store this question's current answer without navigating. It does nothing
        // once the fragment is detached.
        if (mCallbacks != null) {
            mCallbacks.saveAnswer(position, getQuestionAnswer());
        }
    }

    /**
     * Builds answer values for non-cloze types from the check flags in list and, for fill-in, from
     * outLists. For fill-in the loop over list adds nothing, because initView leaves list empty
     * for type 4.
     */
    private List<String> getAnswers() {
        List<String> answers = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            QuestionOptionBean bean = list.get(i);

            if (questionBean.getType() == 1) {
                if (bean.isCheck()) {
                    answers.add(bean.getHead());
                }
            } else if (questionBean.getType() == 3) {//判断题选第一项记为1，否则记为0
                if (bean.isCheck()) {
                    // Index 0 is the first option from MyUtils.getPanDuanOption, so checking the
                    // second option gives ["0"].
                    if (i == 0) {
                        answers.add("1");
                    } else {
                        answers.add("0");
                    }
                }
            } else if (questionBean.getType() == 2 || questionBean.getType() == 7) {
                if (bean.isCheck()) {
                    answers.add(bean.getHead());
                }
            }
        }

        if (questionBean.getType() == 4) {//填空题依次加入每个空的作答
            // Blanks are flattened in group order, so [["x",""],["y"]] becomes ["x","","y"].
            // Unanswered blanks still add "" entries, so this result is never null while a group
            // holds any blank.
            for (int i = 0; i < outLists.size(); i++) {
                List<String> strings = outLists.get(i);
                for (int j = 0; j < strings.size(); j++) {
                    String singleAnswer = strings.get(j);
                    answers.add(singleAnswer);
                }
            }
        }

        // An empty result is reported as null, e.g. a single-choice question with nothing checked.
        if (answers.size() == 0) {
            answers = null;
        }
        return answers;
    }

    /**
     * Radio-style selection: only index pos ends up checked, and a pos outside the list clears
     * every option.
     */
    private void clearCheck(int pos) {
        for (int i = 0; i < list.size(); i++) {
            QuestionOptionBean bean = list.get(i);
            if (pos == i) {
                bean.setCheck(true);
            } else {
                bean.setCheck(false);
            }
        }
        mAdapterOption.notifyDataSetChanged();
    }

    /**
     * Adds pos to the selection and leaves the other options unchanged.
     */
    private void check(int pos) {
        for (int i = 0; i < list.size(); i++) {
            QuestionOptionBean bean = list.get(i);
            if (pos == i) {
                bean.setCheck(true);
            }
        }
        mAdapterOption.notifyDataSetChanged();
    }

    /**
     * Clears only index pos, and the other options keep their state.
     */
    private void unCheck(int pos) {
        for (int i = 0; i < list.size(); i++) {
            QuestionOptionBean bean = list.get(i);
            if (pos == i) {
                bean.setCheck(false);
            }
        }
        mAdapterOption.notifyDataSetChanged();
    }

    /**
     * Implemented by the host activity. Each method receives this fragment's position and a newly
     * built answer list.
     */
    public interface DoQuestionCallback {
        void preQuestion(int pos, List<QuestionAnswer> answers);

        void nextQuestion(int pos, List<QuestionAnswer> answers);

        void saveAnswer(int pos, List<QuestionAnswer> answers);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast is checked at attach time, so a host that does not implement the callback fails
        // with a clear message.
        try {
            mCallbacks = (DoQuestionCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement DoQuestionCallback.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that clicks and saveAnswer calls after detaching do not reach the old
        // activity.
        mCallbacks = null;
    }

    @Override
    public void onSaveWanxingAnswer(int pos, QuestionOptionBean bean) {

    }

    @Override
    public void onCancelSaveWanxingAnswer(int pos, QuestionOptionBean bean) {

    }

    @Override
    public void onSaveTiankongAnswer(int pos, String answer) {

    }

    /**
     * Hides llBottom only when questionNum is 1. Any other value leaves it unchanged.
     */
    public void setLlbottomGone(int questionNum) {
        if (questionNum == 1) {
            llBottom.setVisibility(View.GONE);
        }
    }
}
