/*
 * Shows the paged announcement list of one course, with pull-to-refresh, load-more and a tap that
 * opens an announcement's detail. The page number lives in current: onRefresh sets it to 1,
 * onLoadMore raises it, and showErrorTip lowers it again after a later page fails.
 * returnAnnouncementList reads current to decide whether to replace the adapter's items or append
 * to them. It then sets the no-more footer and the load-more switch from the reply. A tap asks the
 * presenter for the detail, and the reply opens the detail screen.
 */
package cn.obnolor.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonwidget.LoadingTip;
import cn.jxrecycleview.JXRecyclerView;
import cn.jxrecycleview.OnLoadMoreListener;
import cn.jxrecycleview.OnRefreshListener;
import cn.jxrecycleview.widget.LoadMoreFooterView;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCourseAnnounce;
import cn.obnolor.bean.AnnouncementBean;
import cn.obnolor.bean.CourseAnnounceBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.AnnounceContract;
import cn.obnolor.model.AnnounceModel;
import cn.obnolor.presenter.AnnouncePresenter;
import cn.obnolor.ui.activity.course.ActivityAnnouncementDetail;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilJson;

import java.util.ArrayList;
import java.util.List;

public class FragmentCourseAnnounce extends BaseFragment<AnnouncePresenter, AnnounceModel>
        implements AnnounceContract.View, OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.irc)
    JXRecyclerView recyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private AdapterCourseAnnounce mAdapter;
    private List<CourseAnnounceBean> list = new ArrayList<>();

    private int courseId;//课程id
    private int pageSize = 10;//每页行数
    private int current = 1;//当前页

    private PageBean pageBean;


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_announce;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // Needs an Integer COURSE_ID argument: with no arguments, or no value under that key, this
        // line throws.
        courseId = (Integer) getArguments().get("COURSE_ID");
        // The first page is requested only while list is empty; once a reply has filled it,
        // building the view again sends no request.
        if (list.size() == 0) {
            sendRequestGetAnnounce();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //添加footer view
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_more, null);
        recyclerView.addFooterView(footerView);
        //刷新、加载更多
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);


        // The adapter is built without the list; items reach it only through replaceAll and addAll
        // in returnAnnouncementList.
        mAdapter = new AdapterCourseAnnounce(mContext, R.layout.item_announcement);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnAnnounceClickListener(new AdapterCourseAnnounce.OnAnnounceClickListener() {
            @Override
            public void onItemClick(int noticeId) {
                // Only the id goes to the presenter; the screen opens later, in
                // returnAnnouncementDetail, once the detail arrives.
                mPresenter.getAnnouncementDetail(noticeId);
            }
        });
    }

    private void sendRequestGetAnnounce() {
        mPresenter.getAnnouncementList(courseId, current, pageSize);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // The list request failed (the presenter has shown msg): the spinners stop, and the next
        // pull asks for the failed page again.
        recyclerView.setRefreshing(false);
        recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
        if (current > 1) {
            current--;
        }
    }

    @Override
    public void returnAnnouncementList(PageBean pageBean) {
        if (current == 1) {
            list.clear();
        }
        // list is pointed at the items parsed from this reply alone, so it holds the latest page,
        // never everything shown.
        list = UtilJson.getListData(pageBean, CourseAnnounceBean.class);
        // An empty page hides the list and shows the empty-data tip, whichever page was asked for.
        if (list.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);

        } else {
            loadedTip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Page 1 ends a refresh and replaces the items; a later page ends the load-more
            // spinner and appends, e.g. current 3 adds up to 10 items below the first 20.
            if (current == 1) {
                recyclerView.setRefreshing(false);
                mAdapter.replaceAll(list);
            } else {
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                mAdapter.addAll(list);
            }
            // When MyUtils.isAnyMore returns false, the no-more footer shows and load-more stays
            // off until a later reply makes it return true.
            if (!MyUtils.isAnyMore(pageBean)) {
                recyclerView.showFooterView();
                recyclerView.setLoadMoreEnabled(false);
            } else {
                recyclerView.hideFooterView();
                recyclerView.setLoadMoreEnabled(true);
            }
        }

    }

    @Override
    public void returnAnnouncementDetail(AnnouncementBean bean) {
        ActivityAnnouncementDetail.startAction(mContext, bean);
    }

    @Override
    public void onRefresh() {//刷新
        recyclerView.setRefreshing(true);
        current = 1;
        sendRequestGetAnnounce();
        // The no-more footer is hidden while page 1 reloads; the reply shows it again if isAnyMore
        // returns false.
        recyclerView.hideFooterView();
    }

    @Override
    public void onLoadMore(View loadMoreView) {//加载更多
        // current moves before the request is sent; if that page fails, showErrorTip moves it
        // back, e.g. 2 becomes 3 and then 2 again.
        current++;
        sendRequestGetAnnounce();
    }

}
