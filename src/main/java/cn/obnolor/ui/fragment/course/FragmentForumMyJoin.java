/*
 * Lists the topics the user joined in one forum, with refresh, paging and like toggling. initView
 * leads to initData, which reads the forum id, attaches the adapter and listeners and asks for
 * page mCurrent. The presenter replies through returnTopicList, returnZanTopicResult or
 * showErrorTip. Refresh and load-more move mCurrent, which returnTopicList reads to replace or
 * append rows. A like click parks its bean and view in fields until the result arrives.
 */
package cn.obnolor.ui.fragment.course;

import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.baserx.RxBus;
import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterTopic;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.bean.TopicBean;
import cn.obnolor.bean.event.NoteChangeEvent;
import cn.obnolor.contract.ForumDetailContract;
import cn.obnolor.model.ForumDetailModel;
import cn.obnolor.presenter.ForumDetailPresenter;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilJson;
import cn.obnolor.widgets.LinearLayoutItemDevider;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我参与的主题Fragment
 */
public class FragmentForumMyJoin extends BaseFragment<ForumDetailPresenter, ForumDetailModel>
        implements ForumDetailContract.View, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private AdapterTopic mAdapterTopic;

    private List<TopicBean> mTopicList = new ArrayList<>();
    private int bbsId;
    private TextView footView;
    /**
     * Requests ask for 10 rows per page, starting from page 1.
     */
    private int mPageSize = 10;
    private int mCurrent = 1;
    private int mTotalSize;
    /**
     * Set by each like click and read by returnZanTopicResult, so only the most recent click's row
     * is updated.
     */
    private AppCompatCheckedTextView mTvDianZan;
    private TopicBean currentTopicBean;

    @Override
    protected int getLayoutResource() {
        // Reuses the same layout as the all-topics list, which holds the three bound ids.
        return R.layout.fragment_forum_all;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        initData();
    }

    private void initData() {
        // An arguments bundle is required; a missing key yields -1 as the forum id.
        bbsId = getArguments().getInt("BBS_ID", -1);
        //绑定布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //绑定适配器
        mAdapterTopic = new AdapterTopic(R.layout.item_topic, mTopicList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext, R.drawable.item_devider_03));
        recyclerView.setAdapter(mAdapterTopic);
        // Skipped when rows survive from an earlier view of this fragment instance, because the
        // adapter was just given them.
        if (mTopicList.size() <= 0) {
            sendRequestGetTopic();
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // A single footer view with no parent, added when the server reports no further pages.
        footView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_more, null);
        footView.setText("哥，已经到底了！");
        //设置点赞点击事件
        mAdapterTopic.setOnZanClickListener(new AdapterTopic.OnZanClickListener() {
            @Override
            public void onZan(TopicBean bean, AppCompatCheckedTextView tvDianZan) {
                mTvDianZan = tvDianZan;
                currentTopicBean = bean;

                // Nothing in the row changes until the presenter reports success.
                mPresenter.zanTopic(bbsId, bean.getId());
            }
        });

    }

    /**
     * 回报点赞结果
     * @param response
     */
    @Override
    public void returnZanTopicResult(BaseResponse response) {
        //数据修改
        if (!currentTopicBean.getIsPraise()) {
            // An unliked topic with 3 likes becomes liked with 4, and a liked one with 4 drops to
            // 3.
            currentTopicBean.setIsPraise(true);
            currentTopicBean.setUpsCount(currentTopicBean.getUpsCount() + 1);
        } else {
            currentTopicBean.setIsPraise(false);
            currentTopicBean.setUpsCount(currentTopicBean.getUpsCount() - 1);
        }
        //界面修改
        mTvDianZan.setText("" + currentTopicBean.getUpsCount());
        //数据发生变化时
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    /**
     * 返回主题列表
     * @param pageBean
     */
    @Override
    public void returnTopicList(PageBean pageBean) {
        mTopicList = UtilJson.getListData(pageBean, TopicBean.class);
        mTotalSize = pageBean.getTotal();
        // The refresh indicator stops here when the reply arrives, as well as in onRefresh right
        // after sending.
        refreshLayout.finishRefresh();
        //没有数据时显示空页面
        if (mTotalSize == 0) {
            refreshLayout.setVisibility(View.GONE);
            loadedTip.setVisibility(View.VISIBLE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            if (mTotalSize > 0) {
                stopLoading();
            }
            // With mCurrent 1 the adapter data is swapped and the list scrolls up; with any higher
            // page the rows are appended.
            if (mCurrent == 1) {
                recyclerView.smoothScrollToPosition(0);
                mAdapterTopic.setNewData(mTopicList);
            } else {
                mAdapterTopic.addData(mTopicList);
            }
            //判断是最后一页就关闭自动加载
            if (MyUtils.isAnyMore(pageBean) == false) {
                // Clearing footers first keeps at most one footer in the adapter.
                mAdapterTopic.removeAllFooterView();
                mAdapterTopic.addFooterView(footView);
                refreshLayout.setEnableLoadmore(false);//禁止上拉加载
            } else {
                mAdapterTopic.removeAllFooterView();
                refreshLayout.setEnableLoadmore(true);
            }
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // Leaves the empty-state tip alone when the total is 0.
        if (mTotalSize != 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
        // Retry re-sends the request for the unchanged mCurrent, then shows the loading state.
        loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
            @Override
            public void reload() {
                loadedTip.setOperateButtonVisible(false);
                sendRequestGetTopic();
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        });
        loadedTip.setTips(msg);
    }

    /**
     * 向服务器请求主题列表的方法
     */
    public void sendRequestGetTopic() {
        // Only the type differs from FragmentForumAll.
        mPresenter.getTopicList(bbsId, AppConstant.TOPIC_MY_JOIN, mCurrent, mPageSize);

    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // Waits 2000 ms, then resets to page 1 so the reply replaces the rows instead of appending
        // to them.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent = 1;
                //刷新直接给服务器发送请求
                sendRequestGetTopic();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);//如果你调用了禁止上拉加载，那么下拉刷新之后仍然可以加载了
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Waits 1000 ms, then requests the next page. mCurrent is raised before the reply and is
        // not lowered if the request fails.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //页码增加
                mCurrent = mCurrent + 1;
                sendRequestGetTopic();
                refreshLayout.finishLoadmore();
            }
        }, 1000);

    }
}
