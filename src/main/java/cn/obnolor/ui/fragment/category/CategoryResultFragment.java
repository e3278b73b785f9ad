/*
 * Lists the courses of one category page by page, with pull-to-refresh and load-more. initView
 * reads the category code, type and name from the arguments, sets up the title bar and list, and
 * requests the page numbered mCurrent. CategoryResultPresenter returns each page to
 * returnCourseListData. Refresh resets mCurrent to 1 and load-more increments it, both after a
 * short delay, and that counter decides whether a response replaces or extends the list. Errors
 * show a reload button that asks again for the current page.
 */
package cn.obnolor.ui.fragment.category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCourse;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.CategoryResultContract;
import cn.obnolor.model.CategoryResultModel;
import cn.obnolor.presenter.CategoryResultPresenter;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilJson;
import cn.obnolor.widgets.LinearLayoutItemDevider;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CategoryResultFragment extends BaseFragment<CategoryResultPresenter, CategoryResultModel> implements
        CategoryResultContract.View, OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private int catId;
    private String catName;
    private AdapterCourse mCourseAdapter;
    private List<CourseBean> mCourseList = new ArrayList<>();
    /**
     * One-based page number sent with each request; it also tells returnCourseListData whether to
     * replace the list (page 1) or append to it.
     */
    private int mCurrent = 1;
    private int mPageSize = 10;
    /**
     * Total count from the latest page; zero switches to the empty view and keeps stopLoading from
     * marking finish.
     */
    private int mTotalSize;
    private String aCode;
    private int type;


    private TextView footView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_category_result;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Missing int arguments default to -1; the request sends only aCode and type.
        catId = getArguments().getInt("COURSE_CATEGORY_ID",-1);
        aCode = getArguments().getString("COURSE_ACODE");
        type = getArguments().getInt("COURSE_CATEGORY_TYPE",-1);
        catName = getArguments().getString("COURSE_CATEGORY_NAME");
        ntb.setTitleText(catName);
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setBackgroundColor(getResources().getColor(R.color.white_color));
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCourseAdapter = new AdapterCourse(R.layout.item_course, mCourseList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext,R.drawable.item_devider_01));
        recyclerView.setAdapter(mCourseAdapter);
        loadData();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // The "no more" footer is inflated once and reused each time the last page is reached.
        footView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_more, null);
        footView.setText("哥，这次真的没有了！");
    }

    private void loadData(){
        sendRequestGetCourseInType();
    }

    @Override
    public void returnCourseListData(PageBean pageBean) {
        // The field is rebound to this page's items alone, so it holds one page rather than
        // everything shown.
        mCourseList = UtilJson.getListData(pageBean, CourseBean.class);
        mTotalSize = pageBean.getTotal();
        if (mTotalSize == 0) {
            refreshLayout.setVisibility(View.GONE);
            loadedTip.setVisibility(View.VISIBLE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
        } else {
            if (mTotalSize > 0) stopLoading();

            // For example, with ten per page, the first response fills the list; after one
            // load-more (mCurrent 2), the next ten are appended below them.
            if (mCurrent == 1) {
                recyclerView.smoothScrollToPosition(0);
                mCourseAdapter.setNewData(mCourseList);
            } else
                mCourseAdapter.addData(mCourseList);
            // On the last page any existing footer is swapped for the "no more" footer and
            // load-more is turned off. onRefresh turns it back on; a page with more after it removes
            // the footer.
            if (! MyUtils.isAnyMore(pageBean)){
                mCourseAdapter.removeAllFooterView();
                mCourseAdapter.addFooterView(footView);
                refreshLayout.setEnableLoadmore(false);
            } else
                mCourseAdapter.removeAllFooterView();
        }
    }

    private void sendRequestGetCourseInType(){
        // Sends the category code, type, current page and the page size of ten.
        mPresenter.getCourseListDataRequest(aCode,type,mCurrent,mPageSize);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // An empty result keeps its empty tip instead of having it overwritten with finish.
        if (mTotalSize != 0)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
        // The reload handler re-requests the page held in mCurrent, so a failed load-more retries
        // that same page.
        loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
            @Override
            public void reload() {
                loadedTip.setOperateButtonVisible(false);
                loadData();
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        });
        loadedTip.setTips(msg);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2000 ms delay, the page resets to 1 and load-more is enabled again; the refresh
        // indicator closes before the new data arrives.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent = 1;
                refreshLayout.finishRefresh();
                loadData();
                refreshLayout.setEnableLoadmore(true);
            }
        }, 2000);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // After 1000 ms, the page number advances and the next page is requested; the indicator
        // closes without waiting for the response.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent += 1;
                loadData();
                refreshLayout.finishLoadmore();
            }
        }, 1000);
    }

}
