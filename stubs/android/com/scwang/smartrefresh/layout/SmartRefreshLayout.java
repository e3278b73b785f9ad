/*
 * Stand-in for SmartRefreshLayout 1.0 (not served here). Written from its callers: a layout around
 * a list (its first child). A drag of more than 80dp down while the list is at its top calls
 * onRefresh; a drag of more than 80dp up while the list is at its end, or a RecyclerView scrolled
 * to its end, calls onLoadmore. Neither fires while a refresh or load-more is running (until
 * finishRefresh / finishLoadmore). Load-more has one switch: setEnableLoadmore(false) and
 * setLoadmoreFinished(true) turn it off, setEnableLoadmore(true) and setLoadmoreFinished(false)
 * turn it back on, as the callers that restore it after a refresh expect.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    private final float mTriggerDistance;
    private View mContent;
    private OnRefreshListener mOnRefreshListener;
    private OnLoadmoreListener mOnLoadmoreListener;
    private boolean mEnableLoadmore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mDragging;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 80 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadmore()) {
                        loadmore();
                    }
                }
            });
        }
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mOnLoadmoreListener = listener;
    }

    public void setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
    }

    public void setLoadmoreFinished(boolean finished) {
        mEnableLoadmore = !finished;
    }

    public void finishRefresh() {
        mRefreshing = false;
    }

    public void finishLoadmore() {
        mLoading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mDragging = canPull(ev.getY() - mDownY);
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    mDragging = canPull(dy);
                }
                if (mDragging && mContent != null) {
                    mContent.setTranslationY(dy / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mContent != null) {
                    mContent.setTranslationY(0);
                }
                if (mDragging && ev.getActionMasked() == MotionEvent.ACTION_UP && canPull(dy)) {
                    if (dy >= mTriggerDistance) {
                        mRefreshing = true;
                        mOnRefreshListener.onRefresh(this);
                    } else if (dy <= -mTriggerDistance) {
                        loadmore();
                    }
                }
                mDragging = false;
                break;
        }
        return true;
    }

    /**
     * Whether a drag of dy (down positive) past the touch slop starts a pull: down at the top of
     * the list for a refresh, up at its end for a load-more.
     */
    private boolean canPull(float dy) {
        if (mRefreshing || mLoading) {
            return false;
        }
        if (dy > mTouchSlop) {
            return mOnRefreshListener != null && (mContent == null || !mContent.canScrollVertically(-1));
        }
        if (dy < -mTouchSlop) {
            return canLoadmore() && (mContent == null || !mContent.canScrollVertically(1));
        }
        return false;
    }

    private boolean canLoadmore() {
        return mOnLoadmoreListener != null && mEnableLoadmore && !mRefreshing && !mLoading;
    }

    private void loadmore() {
        mLoading = true;
        mOnLoadmoreListener.onLoadmore(this);
    }
}
