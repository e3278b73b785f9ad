/*
 * RecyclerView that wraps the caller's adapter in WrapAdapter so fixed rows surround the data, and
 * that handles pull-to-refresh and load-more itself. Pulling down at the top grows the zero-height
 * refresh header through onTouchEvent. Releasing past refreshHeight calls setRefreshing(true) and
 * then the refresh listener. onScrolled starts load-more once the last data row is laid out, and
 * keeps the footer LOADING until the caller changes its status. Changes in the inner adapter reach
 * the list through an observer that shifts positions by HEAD_COUNT.
 */
package cn.jxrecycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.jxrecycleview.widget.LoadMoreFooterView;

/**
 * 带下拉刷新和加载更多的 RecyclerView。setAdapter 传入的适配器被包装为：
 * 位置 0 刷新头、位置 1 列表头占位（本应用不放头部视图，高度为 0），数据第 i 项在位置 i + 2，
 * 其后是 addFooterView 添加的底部视图，最后是加载更多视图。
 * 刷新和加载更多默认开启，设置了监听才会触发。
 */
public class JXRecyclerView extends RecyclerView {

    /**
     * Fixed row types sit at the bottom of the int range; inner view types must differ from these
     * four, or their rows would be treated as fixed rows.
     */
    private static final int TYPE_REFRESH_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER = Integer.MIN_VALUE + 1;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 2;
    private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE + 3;
    /** 数据之前的固定行数 */
    private static final int HEAD_COUNT = 2;

    private final FrameLayout refreshHeader;
    private final View headerHolder;
    private final LinearLayout footerContainer;
    private final LoadMoreFooterView loadMoreFooterView;
    /** 松手时刷新头达到此高度即开始刷新，刷新中保持此高度 */
    private final int refreshHeight;

    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private WrapAdapter wrapAdapter;
    /**
     * -1 means there is no previous touch position in the current gesture.
     */
    private float lastY = -1;

    public JXRecyclerView(Context context) {
        this(context, null);
    }

    public JXRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JXRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 60dp in pixels, for example 180px at density 3.
        refreshHeight = (int) (60 * getResources().getDisplayMetrics().density);
        refreshHeader = new FrameLayout(context);
        refreshHeader.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts at height 0, so the header takes no space until pulled.
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        headerHolder = new View(context);
        headerHolder.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        footerContainer = new LinearLayout(context);
        footerContainer.setOrientation(LinearLayout.VERTICAL);
        footerContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        loadMoreFooterView = new LoadMoreFooterView(context);
        loadMoreFooterView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            // Detaches from the previous inner adapter, so its changes no longer reach the new
            // wrapper.
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = new WrapAdapter(adapter);
        // The adapter must not be null, since the observer is registered on it directly.
        adapter.registerAdapterDataObserver(wrapAdapter.observer);
        super.setAdapter(wrapAdapter);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
    }

    /** true：显示刷新头（不会回调 onRefresh，可在 onRefresh 中调用）；false：结束刷新 */
    public void setRefreshing(boolean refreshing) {
        // Repeated calls with the same value do nothing, so calling setRefreshing(true) inside
        // onRefresh is harmless.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        // Starting a refresh snaps the header to exactly refreshHeight, even after a longer pull;
        // ending it collapses the header to 0.
        setRefreshHeaderHeight(refreshing ? refreshHeight : 0);
        if (refreshing) {
            // Hides the load-more footer so a refresh and a load-more are not shown at once.
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.GONE);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setLoadMoreStatus(LoadMoreFooterView.Status status) {
        loadMoreFooterView.setStatus(status);
    }

    /** 添加到数据之后的底部视图，默认显示 */
    public void addFooterView(View view) {
        footerContainer.addView(view);
    }

    public void showFooterView() {
        footerContainer.setVisibility(VISIBLE);
    }

    public void hideFooterView() {
        footerContainer.setVisibility(GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    // A move without a preceding down seen here starts from the current position,
                    // giving dy 0.
                    lastY = e.getRawY();
                }
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                // Pulling down grows the header; once it is open, moving up shrinks it as well.
                if (canPullRefresh() && (dy > 0 || refreshHeaderHeight() > 0)) {
                    // 手指移动距离的一半作为刷新头的高度变化
                    setRefreshHeaderHeight(Math.max(0, refreshHeaderHeight() + (int) (dy / 2)));
                    // Example: a 40px finger move adds 20px, so reaching 180px at density 3 takes
                    // 360px of travel.
                    if (refreshHeaderHeight() > 0) {
                        // Consuming the move stops the list from scrolling while the header is
                        // open.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canPullRefresh() && refreshHeaderHeight() > 0) {
                    if (refreshHeaderHeight() >= refreshHeight) {
                        // Refreshing is set before the callback, so the listener sees the list
                        // already refreshing.
                        setRefreshing(true);
                        onRefreshListener.onRefresh();
                    } else {
                        // A pull short of refreshHeight springs back to closed.
                        setRefreshHeaderHeight(0);
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    /** 可以下拉：刷新已开启、有监听、未在刷新，且列表在顶部（刷新头在屏幕上） */
    private boolean canPullRefresh() {
        return refreshEnabled && onRefreshListener != null && !refreshing
                && refreshHeader.getParent() == this && refreshHeader.getTop() >= 0;
    }

    private int refreshHeaderHeight() {
        return refreshHeader.getLayoutParams().height;
    }

    private void setRefreshHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = refreshHeader.getLayoutParams();
        lp.height = height;
        // Reassigning the params requests a new layout, so the height change is drawn.
        refreshHeader.setLayoutParams(lp);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // 最后一条数据出现在屏幕上时加载更多（布局完成后也会以 (0, 0) 回调此方法）
        if (!loadMoreEnabled || onLoadMoreListener == null || refreshing || wrapAdapter == null
                || wrapAdapter.inner.getItemCount() == 0
                || loadMoreFooterView.getStatus() == LoadMoreFooterView.Status.LOADING
                || getChildCount() == 0) {
            // Skips an empty list, a list that is refreshing, and a repeat while the footer is
            // already LOADING.
            return;
        }
        int lastLaidOut = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        // The last data row sits at position count + 1. With 10 items, rows 2 to 11 hold data, 12
        // is the footer container and 13 is load-more, so a last child at 11, 12 or 13 triggers
        // loading.
        if (lastLaidOut >= wrapAdapter.inner.getItemCount() + HEAD_COUNT - 1) {
            loadMoreFooterView.setStatus(LoadMoreFooterView.Status.LOADING);
            // The footer stays LOADING until the caller sets another status, which blocks further
            // triggers.
            onLoadMoreListener.onLoadMore(loadMoreFooterView);
        }
    }

    /** 包装适配器：固定行由 JXRecyclerView 提供，数据行交给内部适配器 */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter<ViewHolder> inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Inner positions shift by HEAD_COUNT; for example, three items inserted at inner
                // position 5 become positions 7 to 9.
                notifyItemRangeChanged(positionStart + HEAD_COUNT, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + HEAD_COUNT, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + HEAD_COUNT, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + HEAD_COUNT, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for (int i = 0; i < itemCount; i++) {
                    // Each moved item is reported as its own move.
                    notifyItemMoved(fromPosition + HEAD_COUNT + i, toPosition + HEAD_COUNT + i);
                }
            }
        };

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter adapter) {
            this.inner = adapter;
        }

        @Override
        public int getItemCount() {
            // The extra 2 are the footer container and the load-more view, so 10 data items give
            // 14 rows.
            return inner.getItemCount() + HEAD_COUNT + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int count = inner.getItemCount();
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position == 1) {
                return TYPE_HEADER;
            } else if (position == count + HEAD_COUNT) {
                return TYPE_FOOTER;
            } else if (position == count + HEAD_COUNT + 1) {
                return TYPE_LOAD_MORE;
            }
            // Data rows map back to inner positions by subtracting HEAD_COUNT.
            return inner.getItemViewType(position - HEAD_COUNT);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_REFRESH_HEADER:
                    // Fixed rows reuse the single view built in the constructor.
                    view = refreshHeader;
                    break;
                case TYPE_HEADER:
                    view = headerHolder;
                    break;
                case TYPE_FOOTER:
                    view = footerContainer;
                    break;
                case TYPE_LOAD_MORE:
                    view = loadMoreFooterView;
                    break;
                default:
                    return inner.onCreateViewHolder(parent, viewType);
            }
            // 瀑布流中固定行占满整行
            if (getLayoutManager() instanceof StaggeredGridLayoutManager
                    && !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
                // The params are wrapped only once; afterwards they are already staggered and the
                // check skips them.
                StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(view.getLayoutParams());
                lp.setFullSpan(true);
                view.setLayoutParams(lp);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fixed rows have nothing to bind; only data positions reach the inner adapter,
            // shifted back by HEAD_COUNT.
            if (position >= HEAD_COUNT && position < inner.getItemCount() + HEAD_COUNT) {
                inner.onBindViewHolder(holder, position - HEAD_COUNT);
            }
        }
    }
}
