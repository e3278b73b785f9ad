/*
 * State lives in the single boolean toggleOn; every path that changes it calls invalidate, so
 * onDraw repaints the track colour and knob position. Only performClick notifies the listener; the
 * view is made clickable in the constructor, so a tap reaches performClick through the standard
 * click handling.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.obnolor.R;

/**
 * 开关按钮：开时滑块在右、底色为绿，关时滑块在左、底色为灰。
 * 用户点击切换状态并回调 OnToggleChanged；setToggleOn/Off 只设状态，不回调。
 */
public class ToggleButton extends View {

    private boolean toggleOn;

    private OnToggleChanged listener;

    private Paint paint = new Paint();

    private RectF rect = new RectF();

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        // Without this, a tap would not lead to performClick.
        setClickable(true);
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
        listener = onToggleChanged;
    }

    @Override
    public boolean performClick() {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
        // The state flips and the listener runs before the superclass, so any OnClickListener
        // already sees the new state.
        return super.performClick();
    }

    /**
     * 50x30dp unless the parent gives an exact size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this is 100 by 60 px; resolveSize keeps it unless the spec is EXACTLY or an
        // AT_MOST bound is smaller.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the height makes both ends of the track full semicircles and the knob's diameter
        // match the height.
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(getResources().getColor(toggleOn ? R.color.widget_toggle_on : R.color.widget_toggle_off));
        canvas.drawRoundRect(rect, radius, radius, paint);
        // 滑块比底条四周各小 2px
        float cx = toggleOn ? getWidth() - radius : radius;
        paint.setColor(getResources().getColor(R.color.widget_toggle_knob));
        canvas.drawCircle(cx, radius, radius - 2, paint);
    }

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }
}
