/*
 * Shows the options of one question as rows with a head label and a rich-text body, drawn blue
 * when the option's bean is checked and grey otherwise. Selection state lives only in the beans of
 * the list passed to the constructor. A row click updates those beans, redraws every row with
 * notifyDataSetChanged, and then tells the OnItemClickListener. Clicks change nothing while no
 * listener is set, because the whole update sits inside the listener check.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.abslistview.CommonAblistViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.utils.UtilString;
import cn.obnolor.widgets.CheckableLinearLayout;

import com.zzhoujay.richtext.RichText;

import java.util.List;

public class AdapterWanxingQuestionOption extends
        CommonAblistViewAdapter<QuestionOptionBean> {
    /**
     * The same list the base adapter displays, so changing a bean here changes what the next
     * redraw shows.
     */
    private List<QuestionOptionBean> mDatas;
    private OnItemClickListener listener;
    private Context mContext;

    public AdapterWanxingQuestionOption(Context ctx, int layoutId,
                                        List<QuestionOptionBean> datas) {
        super(ctx, layoutId, datas);

        mDatas = datas;
        mContext = ctx;
    }

    @Override
    public void convert(ViewHolderHelper vh, final QuestionOptionBean bean,
                        final int position) {
        final CheckableLinearLayout linearLayout = (CheckableLinearLayout) vh
                .getConvertView().findViewById(R.id.ll_wanxing_root);
        final TextView tvOptionHeadWanxing = (TextView) vh.getConvertView()
                .findViewById(R.id.tv_option_head_wanxing);
        tvOptionHeadWanxing.setText(bean.getHead());
        final TextView tvOptionBodyWanxing = (TextView) vh.getConvertView()
                .findViewById(R.id.tv_option_body_wanxing);
        // The extracted body is written back into the bean, so each later bind of this option
        // starts from the already-extracted text rather than the original.
        String body = UtilString.getContentInQuestionBody(bean.getBody());
        bean.setBody(body);
        RichText.from(bean.getBody()).autoFix(false).into(tvOptionBodyWanxing);

        // Row state and text colour are reset from the bean on every bind, so recycled rows never
        // carry over another option's selection.
        if (bean.isCheck()) {
            linearLayout.setChecked(true);
            setCheck(true, tvOptionBodyWanxing, tvOptionHeadWanxing);
        } else {
            linearLayout.setChecked(false);
            setCheck(false, tvOptionBodyWanxing, tvOptionHeadWanxing);
        }

        vh.setOnClickListener(R.id.ll_wanxing_root, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Which branch runs follows the layout's checked state as read at click time:
                    // checked makes this option the only selected one and reports onOptionCheck,
                    // while unchecked clears just this option and reports onOptionUncheck.
                    if (linearLayout.isChecked()) {
                        clearCheck(position);
                        listener.onOptionCheck(position, bean);
                    } else {
                        unCheck(position);
                        listener.onOptionUncheck(position, bean);
                    }

                }
            }
        });

    }

    /**
     * Clears only the option at pos and leaves the others as they are. An out-of-range pos changes
     * nothing, but the rows are still redrawn.
     */
    private void unCheck(int pos) {
        for (int i = 0; i < mDatas.size(); i++) {
            QuestionOptionBean bean = mDatas.get(i);
            if (pos == i) {
                bean.setCheck(false);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Single-choice selection: with four options and pos 2 the flags become false, false, true,
     * false. An out-of-range pos clears every option.
     */
    private void clearCheck(int pos) {
        for (int i = 0; i < mDatas.size(); i++) {
            QuestionOptionBean bean = mDatas.get(i);
            if (pos == i) {
                bean.setCheck(true);
            } else {
                bean.setCheck(false);
            }
        }
        this.notifyDataSetChanged();
    }

    /**
     * Colours the head and body together, blue when flag is true and grey when it is false.
     */
    private void setCheck(boolean flag, final TextView tvOptionBodyWanxing,
                          final TextView tvOptionHeadWanxing) {
        if (flag) {
            tvOptionBodyWanxing.setTextColor(mContext.getResources().getColor(
                    R.color.jx_common_blue));
            tvOptionHeadWanxing.setTextColor(mContext.getResources().getColor(
                    R.color.jx_common_blue));
        } else {
            tvOptionBodyWanxing.setTextColor(mContext.getResources().getColor(
                    R.color.jx_common_666666));
            tvOptionHeadWanxing.setTextColor(mContext.getResources().getColor(
                    R.color.jx_common_666666));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    /**
     * 监听选项的点击事件
     */
    public interface OnItemClickListener {
        void onOptionCheck(int position, QuestionOptionBean bean);

        void onOptionUncheck(int position, QuestionOptionBean bean);
    }
}
