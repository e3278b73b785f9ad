/*
 * Shows one forum's topics as a paged list with pull-to-refresh, load-more and a like toggle per
 * topic. initView calls initData, which reads the forum id, wires the adapter and listeners and
 * requests page mCurrent through the presenter. The presenter answers through returnTopicList,
 * returnZanTopicResult or showErrorTip. mCurrent is the page cursor that refresh resets and
 * load-more advances, and returnTopicList reads it to choose between replacing and appending rows.
 * A like click stores its row's bean and view so the later result callback knows which row to
 * update.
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
 * 论坛全部Fragment
 */

public class FragmentForumAll extends BaseFragment<ForumDetailPresenter, ForumDetailModel>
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
     * Page size and 1-based page cursor: the first request asks for page 1 with 10 rows, and each
     * load-more raises the page by one.
     */
    private int mPageSize = 10;
    private int mCurrent = 1;
    /**
     * The total the server reports for the latest page; stopLoading reads it so that it never
     * replaces the empty-state tip.
     */
    private int mTotalSize;
    /**
     * The view and bean of the last like click, kept until returnZanTopicResult runs. A second
     * click before the first result arrives overwrites both, so that result updates the second
     * row.
     */
    private AppCompatCheckedTextView mTvDianZan;
    private TopicBean currentTopicBean;

    @Override
    protected int getLayoutResource() {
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
        // The fragment must be created with an arguments bundle; when the key is absent, bbsId
        // becomes -1 and is sent to the presenter unchanged.
        bbsId = getArguments().getInt("BBS_ID", -1);
        //绑定布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //绑定适配器
        mAdapterTopic = new AdapterTopic(R.layout.item_topic, mTopicList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext, R.drawable.item_devider_03));
        recyclerView.setAdapter(mAdapterTopic);
        //如果集合中没有数据，我们就向服务器请求数据
        if (mTopicList.size() <= 0) {
            // Fields outlive a rebuilt view, so if returnTopicList has already filled mTopicList,
            // the new adapter starts with those rows and no request is made.
            sendRequestGetTopic();
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        //没有更多标题
        footView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_more, null);
        footView.setText("哥，已经到底了！");

        //设置点赞点击事件
        mAdapterTopic.setOnZanClickListener(new AdapterTopic.OnZanClickListener() {
            @Override
            public void onZan(TopicBean bean, AppCompatCheckedTextView tvDianZan) {
                mTvDianZan = tvDianZan;
                currentTopicBean = bean;

                // Only sends the request; the count and the checked state change in
                // returnZanTopicResult once the server replies.
                mPresenter.zanTopic(bbsId, bean.getId());
            }
        });

    }

    /**
     * 给主题点赞成功
     */
    @Override
    public void returnZanTopicResult(BaseResponse response) {
        //修改数值显示
        if (!currentTopicBean.getIsPraise()) {
            // Flips the stored state and moves the count by one: not liked with 5 becomes liked
            // with 6, and liked with 6 becomes not liked with 5.
            currentTopicBean.setIsPraise(true);
            currentTopicBean.setUpsCount(currentTopicBean.getUpsCount() + 1);
        } else {
            currentTopicBean.setIsPraise(false);
            currentTopicBean.setUpsCount(currentTopicBean.getUpsCount() - 1);
        }
        // Concatenating with a string passes a CharSequence, because TextView.setText(int) would
        // treat the count as a resource id.
        mTvDianZan.setText("" + currentTopicBean.getUpsCount());
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    /**
     * 返回主题列表
     * @param pageBean
     */
    @Override
    public void returnTopicList(PageBean pageBean) {
        // The field is replaced by this page's rows; the adapter's own list is updated separately
        // below.
        mTopicList = UtilJson.getListData(pageBean, TopicBean.class);
        mTotalSize = pageBean.getTotal();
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
            // Page 1, whether from the first load or a refresh, replaces the rows and scrolls to
            // the top. Any later page, for example mCurrent 3 after two load-mores, is appended.
            if (mCurrent == 1) {
                recyclerView.smoothScrollToPosition(0);
                mAdapterTopic.setNewData(mTopicList);
            } else {
                mAdapterTopic.addData(mTopicList);
            }
            // The old footer is removed before adding it again so it never appears twice.
            // Load-more stays off until a later response reports more pages.
            if (MyUtils.isAnyMore(pageBean) == false) {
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
        if (mTotalSize != 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        // The reload button repeats the request for the current mCurrent, so a failed load-more
        // retries the same page number.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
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
        // Only the type differs from FragmentForumMyPublish and FragmentForumMyJoin.
        mPresenter.getTopicList(bbsId, AppConstant.TOPIC_ALL, mCurrent, mPageSize);
    }

    /**
     * 下拉刷新，将第一页的数据给刷新
     * @param refreshlayout
     */
    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // After 2000 ms the page resets to 1 and the request is sent. finishRefresh runs right
        // after sending, so the indicator stops before returnTopicList arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent = 1;
                //给服务器发送请求
                sendRequestGetTopic();
                refreshLayout.finishRefresh();
                //如果之前调用了禁止上拉加载，那么下拉刷新之后就需要恢复
                refreshLayout.setLoadmoreFinished(false);
            }
        }, 2000);
    }

    /**
     * 上拉加载，获取下一页的数据
     * @param refreshlayout
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // After 1000 ms the page number is raised before the request goes out and stays raised
        // whatever the reply. finishLoadmore runs as soon as the request is sent.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                //页码+1
                mCurrent = mCurrent + 1;
                //给服务器发送请求获取下一页数据
                sendRequestGetTopic();
                refreshLayout.finishLoadmore();
            }
        }, 1000);

    }
}
