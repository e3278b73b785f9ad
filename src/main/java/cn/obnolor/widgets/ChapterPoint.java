/*
 * A small view that draws one node of a vertical timeline: a line in the shared line colour, plus,
 * for chapters and sections, a filled circle at the centre. setType picks both the circle colour
 * and which part of the line to draw. Start types draw from the centre down, middle types draw the
 * full height, and end types draw from the top to the centre, so stacked rows join into one
 * continuous line. A view whose type was never set draws nothing.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.obnolor.R;

/**
 * 节点绘制
 * Android进行绘图时，是依照View树状图由父View到子View的顺序执行，
 * 最先被layout的会被先绘制，后被layout的会被后绘制，同级View的绘制
 * 顺序可参考调用addView()函数的顺序（前提是同级view没有elevation属性）
 */

public class ChapterPoint extends View {
    public static final String TAG = "ChapterPoint";
    public static final int TYPE_ZHANG_START = 1;
    public static final int TYPE_ZHANG_MIDDLE = 2;
    public static final int TYPE_JIE_MIDDLE = 3;
    public static final int TYPE_DANYUAN_MIDDLE = 4;
    public static final int TYPE_ZHANG_END = 5;
    public static final int TYPE_JIE_END = 6;
    public static final int TYPE_DANYUAN_END = 7;

    /**
     * Set only by initType, so it stays 0 until setType is called.
     */
    private int circleColor;
    private int lineColor;
    private Paint paint;
    private int type;

    public ChapterPoint(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        lineColor = getResources().getColor(R.color.jx_common_line_bg);
        paint = new Paint();
        paint.setAntiAlias(true);

    }

    /**
     * Chapter types use the app colour and section and unit types use grey. The unit and section
     * cases fall through into default, which only breaks; an unknown type leaves the colour
     * unchanged.
     */
    private void initType() {
        switch (type) {
            case TYPE_ZHANG_START:
            case TYPE_ZHANG_MIDDLE:
            case TYPE_ZHANG_END:
                circleColor = getResources().getColor(R.color.app_color);
                break;
            case TYPE_DANYUAN_MIDDLE:
            case TYPE_JIE_MIDDLE:
            case TYPE_DANYUAN_END:
            case TYPE_JIE_END:
                circleColor = getResources().getColor(R.color.background_color_E0E0E0);
            default:
                break;
        }
    }

    /**
     * Must be called before display; it recomputes the circle colour and redraws.
     */
    public void setType(int type) {
        this.type = type;
        initType();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //获得控件的总长度
        int w = getWidth();
        //获得控件的总高度
        int h = getHeight();
        //获取控件左内边距
        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        int pb = getPaddingBottom();
        int usableWidth = w - (pl + pr);
        int usableHeight = h - (pt + pb);
        //容许用于绘图的 中心点位置X
        int cx = pl + (usableWidth / 2);
        int cy = pt + (usableHeight / 2);
        int radius = 0;
        switch (type) {
            case TYPE_ZHANG_START:
                radius = 10;
                paint.setColor(lineColor);
                // The line runs to the raw bottom edge (h), not to the padded area, so it meets
                // the line of the row below.
                canvas.drawLine(cx, cy, cx, h, paint);
                paint.setColor(circleColor);
                canvas.drawCircle(cx, cy, radius, paint);
                break;
            case TYPE_ZHANG_MIDDLE:
                radius = 10;
                paint.setColor(lineColor);
                canvas.drawLine(cx, 0, cx, h, paint);
                paint.setColor(circleColor);
                canvas.drawCircle(cx, cy, radius, paint);
                break;
            case TYPE_JIE_MIDDLE:
                // Sections use a smaller circle than chapters (7 vs 10 px); units draw no circle
                // at all.
                radius = 7;
                paint.setColor(lineColor);
                canvas.drawLine(cx, 0, cx, h, paint);
                paint.setColor(circleColor);
                canvas.drawCircle(cx, cy, radius, paint);
                break;
            case TYPE_DANYUAN_MIDDLE:
                paint.setColor(lineColor);
                canvas.drawLine(cx, 0, cx, h, paint);
                break;
            case TYPE_ZHANG_END:
                radius = 10;
                paint.setColor(lineColor);
                canvas.drawLine(cx, 0, cx, cy, paint);
                paint.setColor(circleColor);
                canvas.drawCircle(cx, cy, radius, paint);
                break;
            case TYPE_JIE_END:
                radius = 7;
                paint.setColor(lineColor);
                canvas.drawLine(cx, 0, cx, cy, paint);
                paint.setColor(circleColor);
                canvas.drawCircle(cx, cy, radius, paint);
                break;
            case TYPE_DANYUAN_END:
                paint.setColor(lineColor);
                canvas.drawLine(cx, 0, cx, cy, paint);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Preferred size is 32×80 px. EXACTLY uses the parent size, AT_MOST uses the smaller of
        // preferred and limit (e.g. limit 20 wide gives 20), and UNSPECIFIED uses the preferred
        // size.
        int desiredWidth = 32;
        int desiredHeight = 80;
        int width;
        int height;
        //Measure Width
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode == MeasureSpec.EXACTLY) {
            //Must be this size
            width = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            width = Math.min(desiredWidth, widthSize);
        } else {
            //Be whatever you want
            width = desiredWidth;
        }
        //Measure Height
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            //Must be this size
            height = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            //Can't be bigger than...
            height = Math.min(desiredHeight, heightSize);
        } else {
            //Be whatever you want
            height = desiredHeight;
        }
        //MUST CALL THIS
        setMeasuredDimension(width, height);

    }
}
