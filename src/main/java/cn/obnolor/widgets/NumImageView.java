/*
 * Draws a numeric badge over the image: a filled circle near the top-right corner with the count
 * written on it. Radius, text size and colours come from styled attributes, with dp and sp
 * defaults. setNum stores the count and invalidates the view. onDraw paints the badge only when
 * the count is positive, and it shows 99 for any count of 99 or more.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.TypedValue;

import cn.obnolor.R;

public class NumImageView extends AppCompatImageView {
    private Paint mRoundPaint;
    /**
     * Starts as a dp value; the constructor replaces it with pixels, taken either from niv_radius
     * or from the 2dp default converted by dip2px.
     */
    private int mRoundRadius = 2;
    private int mRoundBackgroundColor = Color.RED;
    /**
     * An sp default until the constructor replaces it with a pixel size for mTextPaint; after
     * that, onDraw reuses the field as a position offset.
     */
    private int mTipTextSize = 5;
    private int mTipTextColor = Color.WHITE;
    private Paint mTextPaint;
    private int num = 0;
    private int paddingRight;
    private int paddingTop;

    public NumImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NumImageView);
        // Field initializers have already run here, so the defaults passed in are the declared 2
        // and 5, converted to pixels.
        mRoundRadius = (int) typedArray.getDimension(R.styleable.NumImageView_niv_radius, dip2px(mRoundRadius));
        mTipTextSize = typedArray.getDimensionPixelSize(R.styleable.NumImageView_niv_num_size, sp2px(mTipTextSize));
        mRoundBackgroundColor = typedArray.getColor(R.styleable.NumImageView_niv_round_color, mRoundBackgroundColor);
        mTipTextColor = typedArray.getColor(R.styleable.NumImageView_niv_num_text_color, mTipTextColor);
        typedArray.recycle();

        mRoundPaint = new Paint();
        mRoundPaint.setAntiAlias(true);
        mRoundPaint.setStyle(Paint.Style.FILL);
        mRoundPaint.setColor(mRoundBackgroundColor);

        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setColor(mTipTextColor);
        mTextPaint.setTextSize(mTipTextSize);
    }

    /**
     * A count of zero or less hides the badge on the next draw.
     */
    public void setNum(int num) {
        this.num = num;
        invalidate();
    }

    public NumImageView(Context context) {
        this(context,null);
    }

    public NumImageView(Context context, @Nullable  AttributeSet attrs) {
        this(context,attrs,0);
    }

    private int dip2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private int sp2px(int sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Worked numbers with width 100, radius 10 and no padding: num 5 gives offset 15, text x =
        // 100 - 10 - 3 = 87 and baseline 10 + 5 = 15; num 42 gives offset 10, x = 100 - 10 - 5 =
        // 85 and baseline 10 + 3 = 13.
        if (num > 0) {
            // This overwrites the field on every draw. It only offsets the text position, because
            // mTextPaint keeps the styled size set in the constructor. One-digit counts get radius+5.
            mTipTextSize = num<10 ? mRoundRadius+5 : mRoundRadius;

            // Half of the right and top padding moves the circle and text inward from the view's
            // corner.
            paddingRight = getPaddingRight();
            paddingTop = getPaddingTop();
            //绘制圆
            canvas.drawCircle(getWidth() - mRoundRadius - paddingRight/2, mRoundRadius + paddingTop/2, mRoundRadius, mRoundPaint);
            //绘制文字
            canvas.drawText(""+ (num<99 ? num : 99), num<10 ?
                    getWidth() - mRoundRadius - mTipTextSize/4 - paddingRight/2 :
                    getWidth() - mRoundRadius - mTipTextSize/2 - paddingRight/2,
                    mRoundRadius + mTipTextSize/3 + paddingTop/2, mTextPaint);
        }
    }
}
