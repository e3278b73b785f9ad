/*
 * Pages through the sub-questions of a cloze question, with one ViewPager page per sub-question
 * bean in mDatas. The parent question decides whether answers and analysis are visible. Each page
 * shows the student's choice or an unanswered notice, the correct option's head, this
 * sub-question's analysis, and a list of its options through AdapteraWanxingQuestionShow. The view
 * fields are reassigned on every instantiateItem call, so after several pages are built they refer
 * to the most recently built page.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnolor.R;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.utils.UtilString;
import cn.obnolor.widgets.MyListView;

import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AdapterShowWanxingAnswer extends PagerAdapter {

    private MyListView mListView;
    private List<QuestionOptionBean> options;
    private Context mContext;
    private List<TestQuestionBean> mDatas;
    private TestQuestionBean questionBean;
    private AdapteraWanxingQuestionShow mAdapterOption;
    private TextView wanxingYourAnswer;
    private TextView wanxingCorrectAnswer;
    private TextView analysis;
    private TextView jiexiFlag;

    public AdapterShowWanxingAnswer(Context context, List<TestQuestionBean> datas, TestQuestionBean bean) {
        mContext = context;
        mDatas = datas;
        questionBean = bean;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_wanxing_answer, null);

        TestQuestionBean bean = mDatas.get(position);
        // Like the view fields, options is overwritten for each page built, and the list adapter
        // below receives this page's list.
        options = bean.getOptions();


        mListView = view.findViewById(R.id.lv_wanxing_answer);
        wanxingYourAnswer = view.findViewById(R.id.tv_your_answer);
        wanxingCorrectAnswer = view.findViewById(R.id.tv_correct_answer);
        analysis = view.findViewById(R.id.tv_analysis);
        jiexiFlag = view.findViewById(R.id.jiexi_flag);

        //学生对该小题的作答
        Object studentAnswer = bean.getStudentAnswer();

        if (studentAnswer != null) {
            // A non-null answer is cast to String, so each sub-question holds a single choice
            // here, not a list of strings as with blanks.
            String yourAnswerWanxing = (String) bean.getStudentAnswer();
            wanxingYourAnswer.setText("你的答案：" + yourAnswerWanxing);
        } else {
            wanxingYourAnswer.setText("该题你未作答");
            wanxingYourAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        // If several options are marked as answers, the last one's head wins. With answers visible
        // but no answer option, the label keeps the visibility its layout gives it.
        for (QuestionOptionBean option : options) {
            if (questionBean.isViewAnswer()) {
                //只有在展示答案的情况下才不隐藏，否则就隐藏
                if (option.isAnswer()) {
                    //完形填空中的问题答案
                    wanxingCorrectAnswer.setVisibility(View.VISIBLE);
                    wanxingCorrectAnswer.setText("正确答案：" + option.getHead());
                }
            } else {
                wanxingCorrectAnswer.setVisibility(View.GONE);
            }
        }
        if (questionBean.isViewAnswer()) {
            jiexiFlag.setVisibility(View.VISIBLE);
            // Visibility follows the parent question, but the analysis text comes from this
            // sub-question's bean.
            RichText.from(UtilString.getContentInPTag(bean.getAnalysis())).autoFix(false).into(analysis);
            analysis.setVisibility(View.VISIBLE);
        } else {
            jiexiFlag.setVisibility(View.GONE);
            analysis.setVisibility(View.GONE);
        }

        mAdapterOption = new AdapteraWanxingQuestionShow(mContext, R.layout.item_wanxing_question_option_show, options, questionBean);
        mListView.setAdapter(mAdapterOption);

        container.addView(view);
        return view;
    }
}
