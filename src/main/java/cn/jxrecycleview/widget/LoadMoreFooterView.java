/*
 * Footer that holds a centered progress spinner whose visibility follows a two-value status; it
 * starts as GONE.
 */
package cn.jxrecycleview.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * JXRecyclerView 末尾的加载更多视图：LOADING 时显示进度，GONE 时不占高度。
 */
public class LoadMoreFooterView extends FrameLayout {

    public enum Status {
        GONE, LOADING
    }

    private final ProgressBar progressBar;
    private Status mStatus;

    public LoadMoreFooterView(Context context) {
        super(context);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Goes through setStatus, so mStatus is never null after construction.
        setStatus(Status.GONE);
    }

    public void setStatus(Status status) {
        mStatus = status;
        // Hides or shows only the spinner; the frame's own visibility is left as it is.
        progressBar.setVisibility(status == Status.LOADING ? VISIBLE : GONE);
    }

    public Status getStatus() {
        return mStatus;
    }
}
