/*
 * All formatting happens in afterTextChanged, which runs the whole text through format and writes
 * back only when the result differs. The watcher does nothing until setPattern is called, and
 * setPattern or setSeparator alone leave the current text as it is until the next edit. format
 * rebuilds the groups from scratch on each edit, so inserts and deletions anywhere come out
 * grouped the same way.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 验证码输入框：输入时按 setPattern 给出的每组长度分组，组间插入 setSeparator 的分隔符；
 * 超出各组长度之和的字符丢弃。例如 {1,1,1,1,1,1} 与 "-" 得到 "1-2-3-4-5-6"（11 个字符）。
 */
public class VeryCodeEditext extends AppCompatEditText {

    private int[] mPattern;

    private String mSeparator = "";

    public VeryCodeEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a pattern the text stays as typed.
                if (mPattern == null) {
                    return;
                }
                String formatted = format(s.toString());
                // Replacing calls this watcher again, which then finds the text already formatted.
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
            }
        });
    }

    public void setPattern(int[] pattern) {
        mPattern = pattern;
    }

    public void setSeparator(String separator) {
        mSeparator = separator;
    }

    private String format(String text) {
        // Strips separators first so the groups are rebuilt from the bare code, e.g. "12-34" with
        // pattern {2,2,2} and "-" gives "1234", then "12-34" again.
        String code = text.replace(mSeparator, "");
        StringBuilder sb = new StringBuilder();
        int index = 0;
        // Stops when the pattern or the code runs out; each separator is written before a group,
        // never after, so no trailing separator appears.
        for (int i = 0; i < mPattern.length && index < code.length(); i++) {
            if (i > 0) {
                sb.append(mSeparator);
            }
            // The last group may be short, e.g. "12345" with {2,2,2} gives "12-34-5".
            int end = Math.min(index + mPattern[i], code.length());
            sb.append(code, index, end);
            index = end;
        }
        return sb.toString();
    }
}
