/*
 * Splits its height into equal cells, one per entry of LETTERS, and uses the same split in onDraw
 * and onTouchEvent, so a touch maps to the letter drawn under it. The field choose links the two:
 * onTouchEvent sets it and calls invalidate, and onDraw paints that cell in the chosen colour. The
 * listener and the floating TextView are both optional.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import cn.obnolor.R;

/**
 * 右侧字母索引条：A–Z 与 #，手指按下或滑过时回调所触字母，并在 setTextView 给出的浮层里显示它；
 * 抬起时隐藏浮层。
 */
public class SideBar extends View {

    /**
     * The touched cell index is used directly into this array, so the order here is the order on
     * screen.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;

    private TextView mTextDialog;

    /**
     * 当前触到的字母下标，-1 表示未触摸
     */
    private int choose = -1;

    private Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public void setTextView(TextView textDialog) {
        mTextDialog = textDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Float division keeps cells even, e.g. height 540 gives 20 per cell and height 500 about
        // 18.5.
        float singleHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(getResources().getColor(i == choose ? R.color.widget_sidebar_chosen : R.color.widget_sidebar_letter));
            // Half the view width minus half the text width centres each letter horizontally.
            float x = width / 2 - paint.measureText(LETTERS[i]) / 2;
            // 文字基线放在每格的下沿附近
            float y = singleHeight * (i + 1) - paint.descent();
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a cell, e.g. height 540 and y 45 give 45 / 540 * 27 = 2.25, so index 2, letter
        // C. A touch dragged below the bottom edge gives 27 or more, which the range check below
        // ignores.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Resetting to -1 lets the next press report a letter again, even the same one.
            choose = -1;
            if (mTextDialog != null) {
                mTextDialog.setVisibility(View.INVISIBLE);
            }
        } else if (index != choose && index >= 0 && index < LETTERS.length) {
            // Moving within the same letter reports nothing new.
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[index]);
            }
            if (mTextDialog != null) {
                mTextDialog.setText(LETTERS[index]);
                mTextDialog.setVisibility(View.VISIBLE);
            }
            choose = index;
        }
        // Redraws on every event, even ignored ones, so the highlight always follows choose.
        invalidate();
        // Consumes every event so the move and up events of the same gesture keep arriving here.
        return true;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
