/*
 * Custom view that draws a ring, a progress arc over it starting at 12 o'clock, and, in Starting
 * status, a filled triangle in the middle. Callers push state through setProgress and setStatus,
 * and each setter invalidates so onDraw repaints. Paints, bounds and the icon path are created
 * once and reused on every frame.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import cn.obnolor.R;

/**
 * 下载按钮式圆环进度条：圆环上画出 0–100 的下载进度。
 * Starting：已暂停，环中显示开始（三角）图标；End：等待或下载中，只显示进度。
 */
public class ButtonCircleProgressBar extends View {

    public enum Status {
        Starting, End
    }

    /**
     * Defaults to End, so a new bar shows only the ring and the arc.
     */
    private Status mStatus = Status.End;

    /**
     * setProgress does not clamp this value, so the caller must keep it within 0–100 for the arc
     * to stay within one turn.
     */
    private int mProgress;

    private Paint mRingPaint = new Paint();

    private Paint mArcPaint = new Paint();

    private RectF mRect = new RectF();

    private Path mStartIcon = new Path();

    public ButtonCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both paints share one stroke width so the progress arc covers the ring exactly.
        float lineWidth = dip2px(2);
        mRingPaint.setAntiAlias(true);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(lineWidth);
        mRingPaint.setColor(getResources().getColor(R.color.widget_progress_ring));
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(lineWidth);
        mArcPaint.setColor(getResources().getColor(R.color.widget_progress_arc));
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setStatus(Status status) {
        mStatus = status;
        invalidate();
    }

    /**
     * @param progress 0–100
     */
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * 30x30dp unless the parent gives an exact size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) dip2px(30);
        // resolveSize takes 30dp when unconstrained or when it fits an AT_MOST limit, takes the
        // limit when it is smaller, and takes the given size under EXACTLY.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // A stroke is centred on its path, so half its width is subtracted to keep the ring inside
        // the view; a 60px view with a 4px stroke gives cx 30 and radius 28.
        float radius = Math.min(cx, cy) - mRingPaint.getStrokeWidth() / 2;
        canvas.drawCircle(cx, cy, radius, mRingPaint);
        // The arc bounds are the ring's own circle; the sweep below is 360 * progress / 100, so a
        // progress of 25 sweeps 90 degrees, to 3 o'clock.
        mRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // 从 12 点钟方向顺时针画进度
        canvas.drawArc(mRect, 270, 360 * mProgress / 100f, false, mArcPaint);
        if (mStatus == Status.Starting) {
            // side is 80% of the radius. The vertical edge sits side/3 left of centre and the tip
            // 2·side/3 right of it, so the triangle's centroid falls exactly on the centre.
            float side = radius * 0.8f;
            mStartIcon.reset();
            mStartIcon.moveTo(cx - side / 3, cy - side / 2);
            mStartIcon.lineTo(cx - side / 3, cy + side / 2);
            mStartIcon.lineTo(cx + side * 2 / 3, cy);
            mStartIcon.close();
            // The arc paint is switched to fill for the icon and set back right after, because the
            // next frame's arc needs a stroke.
            mArcPaint.setStyle(Paint.Style.FILL);
            canvas.drawPath(mStartIcon, mArcPaint);
            mArcPaint.setStyle(Paint.Style.STROKE);
        }
    }

    private float dip2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
