/*
 * Answer-sheet grid bound from AnswerConditionBean items with a single layout. Each cell shows the
 * question's one-based number and switches its background and text color on isDoing. A tap passes
 * the bound bean to the listener set through setOnAnswerClickListener.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.AnswerConditionBean;

import java.util.List;

/**
 * 答题卡：每道题一格，显示题号，已作答与未作答底色不同；点一格跳到该题。
 */
public class AdapterCheckAnswer extends CommonRecycleViewAdapter<AnswerConditionBean> {
    private OnAnswerClickListener listener;

    public AdapterCheckAnswer(Context context, int layoutId, List<AnswerConditionBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolderHelper helper, final AnswerConditionBean bean) {
        // Looked up directly instead of through the helper's cache. The click listener below uses
        // the cached lookup for the same id.
        TextView tvNum = helper.getConvertView().findViewById(R.id.tv_answer_num);
        // getNumber is zero-based, so number 0 is shown as "1".
        tvNum.setText(String.valueOf(bean.getNumber() + 1));
        if (bean.isDoing()) {
            tvNum.setBackgroundResource(R.drawable.exam_answer_done);
            tvNum.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            tvNum.setBackgroundResource(R.drawable.exam_answer_undone);
            tvNum.setTextColor(mContext.getResources().getColor(R.color.jx_common_666666));
        }
        helper.setOnClickListener(R.id.tv_answer_num, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after binding still receives
                // taps.
                if (listener != null) {
                    listener.onAnswerClick(bean);
                }
            }
        });
    }

    public void setOnAnswerClickListener(OnAnswerClickListener listener) {
        this.listener = listener;
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(AnswerConditionBean bean);
    }
}
