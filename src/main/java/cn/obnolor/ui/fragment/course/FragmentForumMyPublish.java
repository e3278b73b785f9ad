/*
 * Every list request goes through the presenter with four values: the board ID from the arguments,
 * the TOPIC_MY_PUBLISH filter, the page in mCurrent and a page size of 10. Refresh resets mCurrent
 * to 1 and load-more increments it, and both then send that same request. returnTopicList replaces
 * the adapter rows when mCurrent is 1 and appends them otherwise. A like tap saves the tapped
 * topic and its counter view, and the presenter's reply flips that topic's state. LoadingTip shows
 * the empty state and errors, and its reload button resends the page in mCurrent.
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
 * Shows the topics the user published in one board, loaded 10 per page through pull-to-refresh and
 * load-more, and lets the user toggle a like on a topic.
 */
public class FragmentForumMyPublish extends BaseFragment<ForumDetailPresenter, ForumDetailModel> implements ForumDetailContract.View, OnRefreshListener, OnLoadmoreListener {

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;




    /**
     * Starts as the adapter's backing list, but returnTopicList reassigns it on every response, so
     * afterwards it holds only the last received page, not all rows shown.
     */
    private List<TopicBean> mTopicList = new ArrayList<>();
    private int mPageSize = 10;//每页条数
    /**
     * 1-based page number sent with each request; 1 means the response replaces the list, any
     * larger value means it is appended.
     */
    private int mCurrent = 1;
    private AdapterTopic mAdapterTopic;

    /**
     * Total reported by the server for the last response; 0 selects the empty-state view and also
     * stops stopLoading from marking the tip finished.
     */
    private int mTotalSize;
    private TextView footView;
    /**
     * Set on each like tap and read by returnZanTopicResult, so a second tap before the first
     * reply replaces the topic and counter view that get updated.
     */
    private TopicBean currentTopicBean;
    private AppCompatCheckedTextView mTvDianZan;
    private int bbsId;//板块ID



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
        // Falls back to -1 when the arguments carry no BBS_ID.
        bbsId = getArguments().getInt("BBS_ID", -1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterTopic = new AdapterTopic(R.layout.item_topic, mTopicList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext, R.drawable.item_devider_03));
        recyclerView.setAdapter(mAdapterTopic);
        // Requests only while no topics are held, so a rebuilt view whose fragment still holds a
        // page skips the first load.
        if (mTopicList.size() <= 0) {
            sendRequestGetTopic();
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        // Inflated once here; returnTopicList attaches it only when the server reports no further
        // pages.
        footView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_more, null);
        footView.setText("哥，已经到底了！");
        mAdapterTopic.setOnZanClickListener(new AdapterTopic.OnZanClickListener() {//帖子点赞
            @Override
            public void onZan(TopicBean bean, AppCompatCheckedTextView tvDianZan) {
                mTvDianZan = tvDianZan;
                currentTopicBean = bean;
                // Only the request goes out here; the like flag and count change in
                // returnZanTopicResult after the presenter reports the result.
                mPresenter.zanTopic(bbsId, bean.getId());
            }
        });
    }



    @Override
    public void returnTopicList(PageBean pageBean) {
        mTopicList = UtilJson.getListData(pageBean, TopicBean.class);
        mTotalSize = pageBean.getTotal();
        refreshLayout.finishRefresh();
        // A zero total hides the whole refresh layout and shows the empty tip with its image
        // instead of an empty list.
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
            // E.g. a response for page 3 with 10 topics is appended below the 20 already shown,
            // while a page-1 response replaces all rows and scrolls back to the top.
            if (mCurrent == 1) {
                recyclerView.smoothScrollToPosition(0);
                mAdapterTopic.setNewData(mTopicList);
            } else {
                mAdapterTopic.addData(mTopicList);
            }
            // Footers are removed in both branches so at most one no-more footer exists; load-more
            // stays enabled only while isAnyMore says further pages exist.
            if (!MyUtils.isAnyMore(pageBean)) {
                mAdapterTopic.removeAllFooterView();
                mAdapterTopic.addFooterView(footView);
                refreshLayout.setEnableLoadmore(false);
            } else {
                mAdapterTopic.removeAllFooterView();
                refreshLayout.setEnableLoadmore(true);
            }
        }
    }

    @Override
    public void returnZanTopicResult(BaseResponse response) {

        // Toggles from the local flag: a topic with 5 likes and isPraise false becomes true with
        // 6, and the next success returns it to false with 5.
        if (!currentTopicBean.getIsPraise()) {
            currentTopicBean.setIsPraise(true);
            currentTopicBean.setUpsCount(currentTopicBean.getUpsCount() + 1);
        } else {
            currentTopicBean.setIsPraise(false);
            currentTopicBean.setUpsCount(currentTopicBean.getUpsCount() - 1);
        }
        mTvDianZan.setText("" + currentTopicBean.getUpsCount());
        // Posts a NoteChangeEvent under the NOTEBEAN_CHANGE tag so RxBus subscribers elsewhere can
        // react to the changed like.
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

        // Skipped for a zero total so the empty state set by returnTopicList is not overwritten.
        if (mTotalSize != 0)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
        loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
            @Override
            public void reload() {
                loadedTip.setOperateButtonVisible(false);//设置重新加载按钮不可见
                // Retries the page held in mCurrent, so a failed load-more retries that later page
                // rather than page 1.
                sendRequestGetTopic();
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        });
        loadedTip.setTips(msg);
    }

    public void sendRequestGetTopic() {

        mPresenter.getTopicList(bbsId, AppConstant.TOPIC_MY_PUBLISH, mCurrent, mPageSize);
    }


    /**
     * 刷新数据
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay the page is reset and the request sent; the spinner is closed
        // right after sending, and setLoadmoreFinished(false) re-arms load-more that an earlier
        // last page switched off.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent = 1;
                sendRequestGetTopic();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
            }
        }, 2000);

    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advanced before the request, e.g. from 2 to 3, so returnTopicList sees a value
                // other than 1 and appends.
                mCurrent = mCurrent + 1;
                sendRequestGetTopic();
                refreshLayout.finishLoadmore();
            }
        }, 1000);
    }


}
