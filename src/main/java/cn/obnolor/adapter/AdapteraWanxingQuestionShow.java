/*
 * Shows a question's options read-only, with no click handling. When the question's isViewAnswer()
 * is set, each correct option is drawn green and the others grey. The option whose head equals the
 * student's answer also gets a highlighted background and a correct or error flag. Outside answer
 * review, every option is grey.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.abslistview.CommonAblistViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.utils.UtilString;

import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AdapteraWanxingQuestionShow extends
        CommonAblistViewAdapter<QuestionOptionBean> {

    private List<QuestionOptionBean> mDatas;
    private Context mContext;
    /**
     * Shared by all rows; its isViewAnswer() decides for every option whether answer marking is
     * shown.
     */
    private TestQuestionBean questionBean;

    public AdapteraWanxingQuestionShow(Context ctx, int layoutId,
                                       List<QuestionOptionBean> datas, final TestQuestionBean questionBean) {
        super(ctx, layoutId, datas);

        mDatas = datas;
        mContext = ctx;
        this.questionBean = questionBean;
    }

    @Override
    public void convert(ViewHolderHelper vh, QuestionOptionBean bean,
                        final int position) {
        final RelativeLayout relativeLayout = (RelativeLayout) vh
                .getConvertView().findViewById(R.id.check_linearlayout_wanxing);
        final TextView tvOptionHead = (TextView) vh.getConvertView()
                .findViewById(R.id.tv_option_head);
        tvOptionHead.setText(bean.getHead());
        // A recycled row drops the highlight and flag of the option it showed before.
        relativeLayout.setBackground(null);
        vh.setVisible(R.id.iv_answer_flag, false);

        // The raw body is set first, then replaced with the rich rendering of the text extracted
        // from the p tag, which is also stored back into the bean for later binds.
        vh.setText(R.id.tv_option_body, bean.getBody());
        final TextView tvOptionBody = (TextView) vh.getConvertView()
                .findViewById(R.id.tv_option_body);
        String body = UtilString.getContentInPTag(bean.getBody());
        bean.setBody(body);
        RichText.from(bean.getBody()).autoFix(false).into(tvOptionBody);

        // The head is matched against the student's answer by exact string equality, so head "B"
        // with student answer "B" counts as chosen. A null head would throw here in review mode.
        String head = bean.getHead();

        if (questionBean.isViewAnswer()) {
            // A correct option is green whether or not it was chosen; if the student also chose
            // it, the row is highlighted and shows the correct flag.
            if (bean.isAnswer()) {
                tvOptionHead.setTextColor(mContext.getResources().getColor(
                        R.color.jx_green));
                tvOptionBody.setTextColor(mContext.getResources().getColor(
                        R.color.jx_green));

                if (head.equals(bean.getStudentAnswer())) {
                    relativeLayout.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.option_blue));
                    vh.setImageDrawable(R.id.iv_answer_flag, mContext
                            .getResources().getDrawable(R.drawable.iv_correct));
                    vh.setVisible(R.id.iv_answer_flag, true);
                }
            } else {
                // A wrong option stays grey; if the student chose it, the row is highlighted and
                // shows the error flag.
                tvOptionHead.setTextColor(mContext.getResources().getColor(
                        R.color.jx_common_666666));
                tvOptionBody.setTextColor(mContext.getResources().getColor(
                        R.color.jx_common_666666));

                if (head.equals(bean.getStudentAnswer())) {
                    relativeLayout.setBackgroundColor(mContext.getResources()
                            .getColor(R.color.option_blue));
                    vh.setImageDrawable(R.id.iv_answer_flag, mContext
                            .getResources().getDrawable(R.drawable.iv_error));
                    vh.setVisible(R.id.iv_answer_flag, true);
                }
            }
        } else {
            // Outside answer review only the text colour is set; the background and flag were
            // already cleared at the start of the bind.
            tvOptionHead.setTextColor(mContext.getResources().getColor(
                    R.color.jx_common_666666));
            tvOptionBody.setTextColor(mContext.getResources().getColor(
                    R.color.jx_common_666666));
        }
    }
}
