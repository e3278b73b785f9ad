/*
 * Shows the signed-in user's courses for one status as a paged list, fetched through the presenter
 * and drawn when the presenter calls returnCourseListData. The shared page counter mCurrent
 * decides what happens to each reply: page 1 replaces the adapter data and scrolls to the top,
 * while a later page is appended. Pull-to-refresh sets the counter back to 1 and turns load-more
 * on again; load-more raises the counter by one; both send their request after a short delay.
 * Long-pressing a course asks for confirmation and then asks the presenter to quit that course.
 * With no user token, no request is made and the empty tip is shown instead.
 */
package cn.obnolor.ui.fragment.mine;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonwidget.LoadingTip;
import cn.common.dialog.AlertDialog;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCourse;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.MineCourseContract;
import cn.obnolor.model.MineCourseModel;
import cn.obnolor.presenter.MineCoursePresenter;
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
 * 我的课程
 */

public class MineCourseFragment extends BaseFragment<MineCoursePresenter, MineCourseModel> implements MineCourseContract.View,
        OnRefreshListener, OnLoadmoreListener {

    /**
     * Filled in by MineCourseFragment_ViewBinding from the layout ids, and set back to null when
     * it unbinds.
     */
    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    //访问接口参数
    private List<CourseBean> mCourseList = new ArrayList<>();
    /**
     * Sent unchanged with every list request, together with mCurrent and status.
     */
    private int mPageSize = 10;
    /**
     * Counts from 1; a reply while this is 1 replaces the adapter data, and a reply while it is
     * larger is appended to it.
     */
    private int mCurrent = 1;//页数
    private AdapterCourse mCourseAdapter;
    private TextView footView;

    /**
     * Total taken from the latest reply; stopLoading clears the loading tip only when this is
     * non-zero.
     */
    private int mTotalSize;
    /**
     * Read once from the COURSE_STATUS argument (0 if absent) and passed with every request.
     */
    private int status;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine_course;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model; this must happen before any request
        // is sent.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // getArguments() is dereferenced directly, so the fragment must be created with an
        // arguments bundle.
        status = getArguments().getInt("COURSE_STATUS", 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCourseAdapter = new AdapterCourse(R.layout.item_course, mCourseList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext, R.drawable.item_devider_01));
        recyclerView.setAdapter(mCourseAdapter);
        mCourseAdapter.setEnter(true);
        // An empty or missing token skips the first request, hides the refresh layout and shows
        // the empty tip instead.
        if (!TextUtils.isEmpty(UserConfigManager.getInstance(mContext).getUserToken())) {
            sendRequestGetCourse();
        } else {
            refreshLayout.setVisibility(View.GONE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
            loadedTip.setTips("快去学习吧");
        }
        // Registered after the first request, so the refresh and load-more gestures work in both
        // the token and the no-token case.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // Inflated once with no parent and reused as the end-of-list footer each time
        // returnCourseListData reaches the last page.
        footView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_more, null);
        footView.setText("哥，已经到底了！");
        // 长按退出课程
        mCourseAdapter.setOnCourseLongClickListener(new AdapterCourse.OnCourseLongClickListener() {
            @Override
            public void onCourseLongClick(final int courseId) {
                // The dialog is shown first, and its texts are filled in afterwards through
                // findViewById on the shown dialog.
                final AlertDialog dialog = new AlertDialog.Builder(mContext)
                        .setContentView(R.layout.dialog_tips).addDefaultAnimation()
                        .show();
                ((TextView) dialog.findViewById(R.id.dialog_title)).setText("温馨提示");
                ((TextView) dialog.findViewById(R.id.tv_login_tip)).setText("确认退出该课程？");
                ((TextView) dialog.findViewById(R.id.tv_cancel)).setText("取消");
                ((TextView) dialog.findViewById(R.id.tv_ensure)).setText("确定");
                dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnClickListener(R.id.tv_ensure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On success, returnQuitCourseResult reloads the list from page 1.
                        mPresenter.quitCourse(courseId);
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    @Override
    public void returnCourseListData(PageBean pageBean) {
        // Replaces the field with this page's items only; the adapter then receives them either as
        // its whole data set or as an addition.
        mCourseList = UtilJson.getListData(pageBean, CourseBean.class);
        mTotalSize = pageBean.getTotal();
        // An empty page, whichever page it is, hides the refresh layout and shows the empty tip.
        if (mCourseList.size() == 0) {
            refreshLayout.setVisibility(View.GONE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
        } else {
            if (mTotalSize > 0) {
                stopLoading();
            }
            // For example, after a refresh mCurrent is 1, so the adapter data is replaced; after
            // one load-more it is 2, so the items are appended.
            if (mCurrent == 1) {
                recyclerView.smoothScrollToPosition(0);
                mCourseAdapter.setNewData(mCourseList);
            } else {
                mCourseAdapter.addData(mCourseList);
            }
            // On the last page, existing footers are removed before the footer is added, so only
            // one copy shows. Load-more stays off until onRefresh turns it back on; a page with more
            // after it removes the footer.
            if (!MyUtils.isAnyMore(pageBean)) {
                mCourseAdapter.removeAllFooterView();
                mCourseAdapter.addFooterView(footView);
                refreshLayout.setEnableLoadmore(false);
            } else {
                mCourseAdapter.removeAllFooterView();
            }
        }
    }

    @Override
    public void returnQuitCourseResult(BaseResponse response) {
        // Any other response code leaves the list as it is.
        if (response.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            // The reload starts again at page 1, so its reply replaces the list.
            mCurrent = 1;
            sendRequestGetCourse();
        }
    }

    private void sendRequestGetCourse() {
        // Always sends the current values of mCurrent, mPageSize and status, so callers set
        // mCurrent first.
        mPresenter.getMineCourseList(mCurrent, mPageSize, status);
    }

    @Override
    public void showLoading(String title) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        // While the total is 0, the tip keeps whatever state it had.
        if (mTotalSize != 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
        // The reload button re-sends the same page, because mCurrent is unchanged, and puts the
        // tip back into the loading state.
        loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
            @Override
            public void reload() {
                loadedTip.setOperateButtonVisible(false);
                sendRequestGetCourse();
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        });
        loadedTip.setTips(msg);
    }

    @Override
    public void onRefresh(final RefreshLayout refreshlayout) {
        // After 2000 ms, resets to page 1, ends the refresh animation, sends the request and
        // re-enables load-more, which may have been turned off at the last page.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent = 1;
                refreshLayout.finishRefresh();
                sendRequestGetCourse();
                refreshLayout.setEnableLoadmore(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(final RefreshLayout refreshlayout) {
        // After 1000 ms, raises the page before sending, so page 1 becomes a request for page 2;
        // the load-more animation ends without waiting for the reply.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent++;
                sendRequestGetCourse();
                refreshLayout.finishLoadmore();
            }
        }, 1000);
    }

}
