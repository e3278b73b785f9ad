/*
 * ViewPager adapter for cloze questions, with one page per TestQuestionBean. Each page builds an
 * AdapterWanxingQuestionOption over that question's options inside a MyListView. It turns the
 * option adapter's check and uncheck callbacks into the page listener's save and cancel calls,
 * tagged with the page position rather than the option index.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.obnolor.R;
import cn.obnolor.bean.Test.QuestionOptionBean;
import cn.obnolor.bean.Test.TestQuestionBean;
import cn.obnolor.widgets.MyListView;

import java.util.List;

/**
 * 完形填空的作答页：每个小题一页，列出小题的选项（单选）；选中状态记在小题的选项上，并通知监听。
 */
public class AdapterWanxingAnswer extends PagerAdapter {
    private Context mContext;
    private List<TestQuestionBean> mDatas;
    private OnSaveWanxingAnswerListener listener;

    public AdapterWanxingAnswer(Context context, List<TestQuestionBean> datas) {
        mContext = context;
        // Kept by reference, so getCount follows the size of the caller's list.
        mDatas = datas;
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
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent; the addView call below attaches the page.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_wanxing_answer, null);
        MyListView listView = view.findViewById(R.id.lv_wanxing_option);
        // A new option adapter is built each time a page is created.
        AdapterWanxingQuestionOption adapter = new AdapterWanxingQuestionOption(mContext,
                R.layout.item_wanxing_question_option, mDatas.get(position).getOptions());
        adapter.setOnItemClickListener(new AdapterWanxingQuestionOption.OnItemClickListener() {
            @Override
            public void onOptionCheck(int pos, QuestionOptionBean bean) {
                if (listener != null) {
                    // The option adapter's pos is dropped. The listener gets this page's position
                    // together with the chosen option bean.
                    listener.onSaveWanxingAnswer(position, bean);
                }
            }

            @Override
            public void onOptionUncheck(int pos, QuestionOptionBean bean) {
                if (listener != null) {
                    listener.onCancelSaveWanxingAnswer(position, bean);
                }
            }
        });
        listView.setAdapter(adapter);
        container.addView(view);
        return view;
    }

    public void setOnSaveWanxingAnswerListener(OnSaveWanxingAnswerListener listener) {
        this.listener = listener;
    }

    public interface OnSaveWanxingAnswerListener {
        void onSaveWanxingAnswer(int pos, QuestionOptionBean bean);

        void onCancelSaveWanxingAnswer(int pos, QuestionOptionBean bean);
    }
}
