/*
 * Callback that runs when a list should load more, and it receives the footer view.
 */
package cn.jxrecycleview;

import android.view.View;

/**
 * 加载更多回调，参数为加载更多的底部视图。
 */
public interface OnLoadMoreListener {
    void onLoadMore(View loadMoreView);
}
