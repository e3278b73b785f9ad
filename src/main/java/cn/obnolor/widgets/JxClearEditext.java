/*
 * Keeps the right compound drawable slot in step with focus and text length: the text watcher and
 * onFocusChanged both pass their condition to setClearIconVisible, and onTouchEvent acts only
 * while that slot holds a drawable. Clearing goes through setText, which fires the watcher with
 * empty text, so the icon hides itself after a tap.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.obnolor.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除图标，点它清空内容。
 */
public class JxClearEditext extends AppCompatEditText {

    /**
     * One drawable is reused for every show, so its bounds are set once in the constructor;
     * setCompoundDrawables draws with the bounds the drawable already has.
     */
    private Drawable mClearDrawable;

    public JxClearEditext(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.widget_clear);
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Starts hidden whatever the initial text is, since the view has no focus yet.
        setClearIconVisible(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && length() > 0);
    }

    /**
     * A tap released on the icon (between the text area and the right padding) clears the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; null means the icon is hidden, so taps in that area do
        // nothing.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The icon area runs from width minus total right padding (drawable plus padding) to
            // width minus plain right padding, e.g. width 300, total right padding 60, right
            // padding 10: x between 240 and 290 counts.
            boolean onIcon = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (onIcon) {
                setText("");
            }
        }
        // The event still goes to the superclass, so focus and cursor handling carry on after a
        // clear.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables as they are and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
