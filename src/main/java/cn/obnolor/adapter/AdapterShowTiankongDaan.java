/*
 * Pages through the blanks of a fill-in-the-blank question, with one ViewPager page per blank.
 * Each page is inflated fresh, filled and added to the container; destroyItem removes it, and
 * isViewFromObject matches pages by identity. The correct answer and the analysis appear only when
 * the question allows viewing answers. The student's answer for that blank is shown, or the blank
 * is marked as unanswered in red.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.obnolor.R;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.utils.UtilString;

import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AdapterShowTiankongDaan extends PagerAdapter {
    private Context mContext;
    private List<List<String>> mDatas;
    private TestQuestionBean questionBean;
    public AdapterShowTiankongDaan(Context context, List<List<String>> datas, TestQuestionBean bean) {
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_show_tiankong_answer, null);
        TextView studentAnswer = view.findViewById(R.id.show_your_answer);
        TextView answer = view.findViewById(R.id.show_answer);
        TextView tvAnalysisFlag = view.findViewById(R.id.tv_analysis_flag);
        TextView tvAnalysis = view.findViewById(R.id.tv_analysis);
        // Each entry in mDatas holds the answers for one blank, and only the first is shown as the
        // correct answer.
        List<String> strings = mDatas.get(position);

        if (questionBean.isViewAnswer()) {
            answer.setText("正确答案：" + strings.get(0));
            tvAnalysisFlag.setVisibility(View.VISIBLE);
            tvAnalysis.setVisibility(View.VISIBLE);
            try {
                // Every page renders the same question-level analysis. An exception while
                // rendering it is printed, and the page is still built.
                RichText.from(UtilString.getContentInPTag(questionBean.getAnalysis())).autoFix(false).into(tvAnalysis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            answer.setVisibility(View.GONE);
            tvAnalysisFlag.setVisibility(View.GONE);
            tvAnalysis.setVisibility(View.GONE);
        }
        Object answers = questionBean.getStudentAnswer();
        if (answers != null) {
            // Student answers are read as a list of strings indexed like the pages, so the third
            // page reads entry 2. An empty or null entry counts as unanswered.
            List<String> studentTiankongAnswers = (List<String>) questionBean.getStudentAnswer();
            if (TextUtils.isEmpty(studentTiankongAnswers.get(position))) {
                studentAnswer.setText("该题你未作答");
                // The red colour needs no reset, because each page's view is newly inflated.
                studentAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
            } else {
                studentAnswer.setText("你的答案：" + studentTiankongAnswers.get(position));
            }
        } else {
            studentAnswer.setText("该题你未作答");
            studentAnswer.setTextColor(mContext.getResources().getColor(R.color.red));
        }

        container.addView(view);
        return view;
    }
}
