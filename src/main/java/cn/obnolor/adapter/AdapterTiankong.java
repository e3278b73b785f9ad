/*
 * ViewPager adapter for fill-in-the-blank answers, with one page per inner list of mDatas. Each
 * page's EditText starts with the first string of its list. Every edit writes the text back as
 * that first element, then reports the position and the text to the listener. The lists belong to
 * the caller, so answers survive pages being destroyed and recreated.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.obnolor.R;

import java.util.List;

/**
 * 填空题的作答页：每个空一页，输入框里的内容写回该空的答案列表（调用方的列表），并通知监听。
 */
public class AdapterTiankong extends PagerAdapter {
    private Context mContext;
    private List<List<String>> mDatas;
    private OnSaveTiankongAnswerListener listener;

    public AdapterTiankong(Context context, List<List<String>> datas) {
        mContext = context;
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
        // No parent is passed, so layout params declared on the item root are not applied; the
        // page is attached by the addView call below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tiankong_answer, null);
        EditText etAnswer = view.findViewById(R.id.et_tiankong_answer);
        final List<String> strings = mDatas.get(position);
        if (!strings.isEmpty()) {
            // The text is set before the watcher is added, so restoring a saved answer neither
            // writes it back nor notifies the listener. An empty list leaves the field blank.
            etAnswer.setText(strings.get(0));
        }
        etAnswer.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty list gets its first element added; otherwise only index 0 is replaced
                // and any later entries stay. This requires the inner list to be mutable.
                if (strings.isEmpty()) {
                    strings.add(s.toString());
                } else {
                    strings.set(0, s.toString());
                }
                if (listener != null) {
                    listener.onSaveTiankongAnswer(position, s.toString());
                }
            }
        });
        container.addView(view);
        return view;
    }

    public void setOnSaveTiankongAnswerListener(OnSaveTiankongAnswerListener listener) {
        this.listener = listener;
    }

    public interface OnSaveTiankongAnswerListener {
        void onSaveTiankongAnswer(int pos, String answer);
    }
}
