/*
 * A password field with a checkbox that switches between masked and plain text. The view inflates
 * its own layout, starts in masked mode, and forwards every text change to an optional listener.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;

import cn.obnolor.R;

/**
 * 可切换明文显示的密码输入框
 */

public class JxEditTextShowPsd extends RelativeLayout {
    private EditText etSingleLine;
    private final CheckBox checkBox;
    private RelativeLayout.LayoutParams editParams;
    private RelativeLayout.LayoutParams ivClearParams;
    private EditextLengthListener mListener;

    /**
     * The listener is optional; it may be set or replaced at any time and is read on each text
     * change.
     */
    public void setmListener(EditextLengthListener mListener) {
        this.mListener = mListener;
    }

    public JxEditTextShowPsd(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.jx_edittext_show_psd,
                this);
        etSingleLine = findViewById(R.id.jx_edit_single);
        etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        checkBox = findViewById(R.id.ch_showpsd);
        // Field initialisers run before this constructor body, so both listener fields are already
        // set when they are attached here.
        checkBox.setOnClickListener(mOnCheckBoxClickListener);
        etSingleLine.addTextChangedListener(mTextWatcherListener);
    }

    public void setEditHint(String string) {
        etSingleLine.setHint(string);
    }

    public String getText() {
        // Leading and trailing spaces are removed from the returned text; the listener receives
        // the text untrimmed.
        return etSingleLine.getText().toString().trim();
    }

    public void setText(String string) {
        etSingleLine.setText(string);
    }

    public EditText getEt() {
        return etSingleLine;
    }


    private View.OnClickListener mOnCheckBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // checkBox是否选中并对控件做相应改变
            boolean allChecked = ((CheckBox) view).isChecked();
            if (allChecked) {
                // The input class stays TEXT; only the variation changes, between visible and
                // hidden password.
                etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etSingleLine.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
        }
    };

    /**
     * 将输入内容的变化回调给监听者
     */
    private final TextWatcher mTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            if (mListener != null) {
                // Called on every edit with the whole current text, not just the changed part.
                mListener.onTextChange(charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };


    public interface EditextLengthListener {

        void onTextChange(String editable);
    }

}
