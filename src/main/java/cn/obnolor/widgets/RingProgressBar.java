/*
 * Draws a square ring progress gauge with a full background ring and a round-capped arc that
 * starts at the top for progress over max. Two centred lines of text sit inside it: the
 * percentage, then a fixed caption. Colours, stroke width and text sizes come from styled
 * attributes, with dp and sp defaults converted in initAttribute. onMeasure forces the view to be
 * square, and onDraw takes the centre and radius from its width. setCurrentProgress redraws at
 * once, while setMax takes effect on the next draw.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.obnolor.R;

public class RingProgressBar extends View{

    // 外环颜色
    // default:蓝色
    private int mProgressBarBackground = Color.BLUE;

    //当前进度颜色
    //default:红色
    private int mCurrentProgressColor = Color.RED;
    private Paint mBackgroundPaint;

    //画笔宽度
    // default:10dp
    private int mLineWidth = 10;
    private Paint mCurentProPaint;
    /**
     * An sp default that initAttribute replaces with a pixel text size.
     */
    private int mProgressTextSize = 15;

    //内环字体颜色
    private int mProgressTextColor = Color.BLACK;

    //固定字体颜色
    // default gray
    private int mFixTextColor = Color.GRAY;
    private int mFixTextSize = 13;
    private Paint mFixTextPaint;
    private Paint mProgressTextPaint;

    /**
     * Progress is divided by this to get the fraction the arc sweeps and the percentage the text
     * shows.
     */
    private int mMax = 100;

    private float mCurrentProgress = 0;

    public RingProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttribute(context, attrs);
    }

    public RingProgressBar(Context context) {
        this(context, null);
    }

    public RingProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化属性
     * @param context 上下文环境
     * @param attrs 属性集
     */
    private void initAttribute(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RingProgressBar);
        mProgressBarBackground = typedArray.getColor(R.styleable.RingProgressBar_rpb_bg_color, mProgressBarBackground);
        mCurrentProgressColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_current_color, mCurrentProgressColor);
        mProgressTextColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_progress_text_color, mProgressTextColor);
        mFixTextColor = typedArray.getColor(R.styleable.RingProgressBar_rpb_tip_color, mFixTextColor);
        // Defaults are the declared dp and sp values, converted here because field initializers
        // have already run before the constructor body.
        mLineWidth = (int) typedArray.getDimension(R.styleable.RingProgressBar_rpb_line_width, dip2px(mLineWidth));
        mProgressTextSize = typedArray.getDimensionPixelSize(R.styleable.RingProgressBar_rpb_progress_size, sp2px(mProgressTextSize));
        mFixTextSize = typedArray.getDimensionPixelSize(R.styleable.RingProgressBar_rpb_tip_size, sp2px(mFixTextSize));
        typedArray.recycle();

        // 初始化画笔
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);   // 设置抗锯齿
        mBackgroundPaint.setDither(true);
        mBackgroundPaint.setColor(mProgressBarBackground); // 设置颜色
        mBackgroundPaint.setStrokeWidth(mLineWidth);   //设置画笔宽度
        mBackgroundPaint.setStyle(Paint.Style.STROKE);  //设置画笔空心

        mCurentProPaint = new Paint();
        mCurentProPaint.setAntiAlias(true);
        mCurentProPaint.setDither(true);
        mCurentProPaint.setColor(mCurrentProgressColor);
        mCurentProPaint.setStrokeWidth(mLineWidth);
        mCurentProPaint.setStyle(Paint.Style.STROKE);
        // Only the progress arc gets round ends; the background ring keeps the default butt cap.
        mCurentProPaint.setStrokeCap(Paint.Cap.ROUND);

        mProgressTextPaint = new Paint();
        mProgressTextPaint.setAntiAlias(true);
        mProgressTextPaint.setColor(mProgressTextColor);
        mProgressTextPaint.setTextSize(mProgressTextSize);

        mFixTextPaint = new Paint();
        mFixTextPaint.setAntiAlias(true);
        mFixTextPaint.setColor(mFixTextColor);
        mFixTextPaint.setTextSize(mFixTextSize);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);   //得到测量的宽
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);  //得到测量的高

        // 宽高都取较小的一边，保持正方形
        int measureLength = widthSize > heightSize ? heightSize : widthSize;
        // A 300 by 200 size becomes 200 by 200; the spec sizes are used whatever their mode.
        setMeasuredDimension(measureLength, measureLength);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centerPoint = getWidth() / 2;  //得到圆心
        // Subtracting half the stroke keeps the stroke inside the view: width 200 and line width
        // 20 give centre 100 and radius 90, so the stroke spans 80 to 100 from the centre.
        int radius = centerPoint - mLineWidth/2;  //得到半径

        // 绘制背景圆环
        canvas.drawCircle(centerPoint, centerPoint, radius, mBackgroundPaint);

        RectF rectF = new RectF(centerPoint - radius, centerPoint - radius, centerPoint + radius, centerPoint + radius);

        String text;

        // With no progress, only the background ring is drawn and the text is fixed at 0.0 points.
        if (mCurrentProgress == 0) {
            text = 0.0 + "分";
        }else {
            // Float division; progress 50 of 100 gives 0.5, so the arc sweeps 180 degrees and the
            // text shows 50.0 points.
            float percentage = mCurrentProgress / mMax;  // 百分比
            // In drawArc, start angle 270 is twelve o'clock and a positive sweep runs clockwise.
            float extendLength = 360 * percentage;

            // 绘制进度
            canvas.drawArc(rectF, 270, extendLength, false, mCurentProPaint);

            text = percentage * 100 + "分";
        }

        // 绘制文字
        Rect mTextBound = new Rect();
        mProgressTextPaint.getTextBounds(text, 0, text.length(), mTextBound);

        //设置text居中
        int x = getWidth() / 2 - mTextBound.width() / 2;
        Paint.FontMetricsInt fontMetricsInt = mProgressTextPaint.getFontMetricsInt();
        // Shifts the baseline so the font box is centred on the view's middle: top -40 and bottom
        // 10 give dy = 25 - 10 = 15, so the box spans height/2 - 25 to height/2 + 25.
        int dy = (fontMetricsInt.bottom - fontMetricsInt.top) / 2 - fontMetricsInt.bottom;
        int baseLine = getHeight() / 2 + dy;

        // program text paint
        canvas.drawText(text, x, baseLine, mProgressTextPaint);

        String fixText = "当前成绩";
        Rect fixTextBound = new Rect();
        mFixTextPaint.getTextBounds(fixText, 0, fixText.length(), fixTextBound);

        int fixX = getWidth()/2 - fixTextBound.width()/2;
        Paint.FontMetricsInt fixTextmetrics = mFixTextPaint.getFontMetricsInt();
        int fxDy = (fixTextmetrics.bottom - fixTextmetrics.top) / 2 - fixTextmetrics.bottom;
        // The caption is centred the same way, then moved down by the measured height of the
        // progress text so that it sits below the percentage.
        int baseLineFix = getHeight() / 2 + fxDy + mTextBound.height();

        // fix text paint
        canvas.drawText(fixText, fixX, baseLineFix, mFixTextPaint);
    }


    private int sp2px(int spValue){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,getResources().getDisplayMetrics());
    }

    private int dip2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Negative values are ignored; any other value, including one above the max, is stored and
     * redrawn.
     */
    public void setCurrentProgress(float mCurrentProgress) {
        if (mCurrentProgress < 0) {
            return;
        }

        this.mCurrentProgress = mCurrentProgress;
        invalidate();
    }

    /**
     * Negative values are ignored; no invalidate happens here, so a new max shows on the next
     * draw.
     */
    public synchronized void setMax(int mMax) {
        if (mMax >= 0) {
            this.mMax = mMax;
        }
    }
}
