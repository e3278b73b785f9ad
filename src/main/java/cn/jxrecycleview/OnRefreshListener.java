/*
 * Callback that takes no arguments and runs when a pull-to-refresh is triggered.
 */
package cn.jxrecycleview;

/**
 * 下拉刷新回调。
 */
public interface OnRefreshListener {
    void onRefresh();
}
