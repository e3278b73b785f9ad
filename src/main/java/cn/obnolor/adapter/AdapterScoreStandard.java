/*
 * Fills the rows of a scoring-standard table with three columns, an item label, a per-item score
 * and a remark, all taken from an ExamineItemBean.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.Test.ExamineItemBean;

public class AdapterScoreStandard extends CommonRecycleViewAdapter<ExamineItemBean> {

    public AdapterScoreStandard(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, ExamineItemBean examineItemBean) {
        TextView tvKhx = helper.getConvertView().findViewById(R.id.tv_khx);
        TextView tvDxmf = helper.getConvertView().findViewById(R.id.tv_dxmf);
        TextView tvCjsm = helper.getConvertView().findViewById(R.id.tv_cjsm);
        // All three columns get the darker grey only when the layout position equals -2; every
        // other row uses the lighter grey.
        if (helper.getLayoutPosition() == -2) {
            tvKhx.setTextColor(mContext.getResources().getColor(R.color.jx_common_333333));
            tvDxmf.setTextColor(mContext.getResources().getColor(R.color.jx_common_333333));
            tvCjsm.setTextColor(mContext.getResources().getColor(R.color.jx_common_333333));
        } else {
            tvKhx.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
            tvDxmf.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
            tvCjsm.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
        }

        tvKhx.setText(examineItemBean.getLabel());
        // The row at layout position 2 shows the item's type in the score column instead of a
        // score.
        if (helper.getLayoutPosition() == 2) {
            tvDxmf.setText(examineItemBean.getType());
        } else {
            // Plain text is set first because tvDxmf.length() below reads the view's current text.
            // The span from 0 to length - 1 then colours the number blue and leaves the trailing
            // unit character grey. For example, score 5 gives "5分" with length 2, and the span 0
            // to 1 covers only "5".
            tvDxmf.setText(examineItemBean.getScore() + "分");
            SpannableString spannableString = new SpannableString(examineItemBean.getScore() + "分");
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.jx_common_blue));
            spannableString.setSpan(colorSpan, 0, tvDxmf.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDxmf.setText(spannableString);
        }
        tvCjsm.setText(examineItemBean.getRemark());
    }
}
