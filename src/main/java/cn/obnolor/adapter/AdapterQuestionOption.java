/*
 * Binds the answer options of a test question: a head label and a rich-text body, inside a
 * checkable container whose checked state and text colours follow the option's check flag. Before
 * rendering, the body goes through UtilString and is stripped of image references to local files,
 * and the cleaned body is written back into the bean. Clicks on the container are reported to an
 * optional OnOptionClickListener as a check or an uncheck of the row's position.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.utils.UtilString;
import cn.obnolor.widgets.CheckableLinearLayout;

import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AdapterQuestionOption extends CommonRecycleViewAdapter<QuestionOptionBean> {

    private OnOptionClickListener listener;

    public AdapterQuestionOption(Context context, int layoutId, List mDatas) {
        super(context, layoutId, mDatas);
    }

    @Override
    public void convert(final ViewHolderHelper helper, final QuestionOptionBean bean) {
        final CheckableLinearLayout linearLayout = helper.getConvertView().findViewById(R.id.check_linearlayout);

        TextView tvOptionHead = helper.getConvertView().findViewById(R.id.tv_option_head);
        tvOptionHead.setText(bean.getHead());
        // This plain text is overwritten by the RichText render below, so the body view ends up
        // showing the cleaned HTML.
        helper.setText(R.id.tv_option_body, bean.getBody());

        TextView tvOptionBody = helper.getConvertView().findViewById(R.id.tv_option_body);
        String body = UtilString.getContentInQuestionBodyforNew(bean.getBody());
        // 去掉指向本地文件的完整图片标签
        String pattern = "<img alt=\"\" src=\"file:([^\"]*)\" />";
        body = body.replaceAll(pattern, "");

        // 其余指向本地文件的图片地址换成隐藏的占位图
        pattern = "src=\"file:([^\"]*)\" ";
        body = body.replaceAll(pattern, "src=\\\"http://images.example/v2_editor/image/placeholder.png\\\" style=\"display:none;\"");

        // Writing the cleaned body back means later binds start from text with no file: sources
        // left, so both replacements then find nothing more to change.
        bean.setBody(body);
        RichText.from(bean.getBody()).autoFix(false).into(tvOptionBody);

        if (bean.isCheck()) {
            linearLayout.setChecked(true);
            setCheck(true, tvOptionBody, tvOptionHead);
        } else {
            linearLayout.setChecked(false);
            setCheck(false, tvOptionBody, tvOptionHead);
        }

        // Which callback runs depends on the layout's checked state when the click is handled. The
        // position is read from the holder at click time rather than captured at bind.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    if (linearLayout.isChecked()) {
                        listener.onOptionCheck(getPosition(helper));
                    } else {
                        listener.onOptionUncheck(getPosition(helper));
                    }
                }
            }
        });
    }

    /**
     * Both text views get blue when checked and grey when not, so a recycled row never keeps the
     * colours of another option.
     */
    private void setCheck(boolean flag, TextView tv, TextView tv2) {
        if (flag) {

            tv.setTextColor(mContext.getResources().getColor(R.color.jx_common_blue));
            tv2.setTextColor(mContext.getResources().getColor(R.color.jx_common_blue));

        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
            tv2.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
        }
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionClickListener {
        void onOptionCheck(int position);
        void onOptionUncheck(int position);
    }
}
