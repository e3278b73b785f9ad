/*
 * Shows the discovery tab: a title bar, then a course list whose header holds an image carousel
 * and two degree-type entries, with pull-to-refresh around it. initView builds the header and the
 * list, then loadData asks the presenter for both the course list and the carousel images. The
 * presenter answers through returnCourseListData and returnBannerListData, and reports progress
 * and failure through the LoadingTip callbacks. A pull on the refresh layout, or the reload button
 * on the error tip, runs the same two requests again.
 */
package cn.obnolor.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCourse;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BannerInfo;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.contract.CourseListContract;
import cn.obnolor.model.CourseListModel;
import cn.obnolor.presenter.CourseListPresenter;
import cn.obnolor.ui.activity.ActivityCourseCategory;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.widgets.GlideImageLoader;
import cn.obnolor.widgets.LinearLayoutItemDevider;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the CourseListContract view for the presenter, as the click listener for the two
 * header rows and as the refresh listener for the SmartRefreshLayout.
 */
public class DiscoveryFragment extends BaseFragment<CourseListPresenter, CourseListModel>
        implements CourseListContract.View, View.OnClickListener, OnRefreshListener {

    @BindView(R.id.irc)
    RecyclerView recyclerView;

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    @BindView(R.id.ntb)
    NormalTitleBar ntb;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Sent as the size of every course-list request; no page number or offset is sent from this
     * class.
     */
    int pageSize = 8;

    private Banner mBanner;

    /**
     * Only the first list handed to the adapter; later replies reach the adapter through
     * setNewData, not through this field.
     */
    private List<CourseBean> mCourseList = new ArrayList<>();

    private AdapterCourse mCourseAdapter;

    /**
     * Header rows that open the course category screen for one degree type each; see onClick.
     */
    private RelativeLayout undergraduateRl;
    private RelativeLayout higherVocationalRl;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_discovery;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model, so its replies come back through the
        // return and tip methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        ntb.setTitleText(getResources().getString(R.string.app_name));
        ntb.setTitleColor(getResources().getColor(R.color.white_color));
        ntb.setBackgroundResource(R.drawable.iv_toolbar_bg);
        // The header is inflated with no parent and attached below through addHeaderView, so it
        // scrolls with the course items.
        View header = LayoutInflater.from(mContext).inflate(R.layout.layout_discovery_header, null);

        // The carousel and both rows are looked up in the header, not in the fragment's layout, so
        // they are not bound with BindView like the fields above.
        mBanner = header.findViewById(R.id.banner);
        undergraduateRl = header.findViewById(R.id.rl_undergraduate);
        undergraduateRl.setOnClickListener(this);
        higherVocationalRl = header.findViewById(R.id.rl_higher_vocational);
        higherVocationalRl.setOnClickListener(this);

        //设置样式（无指示器）
        mBanner.setBannerStyle(0);
//设置图片加载器
        mBanner.setImageLoader(new GlideImageLoader());
//设置轮播的动画效果
        mBanner.setBannerAnimation(Transformer.BackgroundToForeground);
//设置是否为自动轮播
        mBanner.isAutoPlay(true);
//设置轮播时间
        mBanner.setDelayTime(3000);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mCourseAdapter = new AdapterCourse(R.layout.item_course, mCourseList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext, R.drawable.item_devider_01));
        recyclerView.setAdapter(mCourseAdapter);
        mCourseAdapter.addHeaderView(header);
        // The first load starts here without any pull gesture; the refresh listener is attached
        // just after it.
        loadData();
        mRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Each reply is handled by its own return method, so the list can arrive while the carousel
     * request fails, or the other way round.
     */
    private void loadData() {
        mPresenter.getCourseListDataRequest(pageSize);
        mPresenter.getBannerList();
    }


    @Override
    public void returnCourseListData(List<CourseBean> courseBeanList) {
        // Stops the pull spinner, whether this load came from a pull, the first load or a reload.
        mRefreshLayout.finishRefresh();

        // Replaces the whole list with the reply, so a refresh does not stack new items under the
        // old ones.
        mCourseAdapter.setNewData(courseBeanList);
        mCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void returnBannerListData(List<BannerInfo> list) {
        // A null or empty reply leaves the carousel as it was; on the first load that means no
        // images and no auto-play.
        if (null != list && list.size() > 0) {
            mBanner.setImages(MyUtils.getListUrl(list));
            // start() comes after setImages, so the carousel shows the new images with the style,
            // animation and delay set in initView.
            mBanner.start();
        }

    }

    @Override
    public void showLoading(String title) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
        // A new reload listener is set on each error; a reload hides the button, repeats both
        // requests and shows the loading state until showLoading or stopLoading changes it.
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
    public void onClick(View v) {
        // Each header row opens the category screen with its own degree-type constant; other ids
        // do nothing.
        switch (v.getId()) {
            case R.id.rl_undergraduate:
                ActivityCourseCategory.startAction(getContext(),AppConstant.DREGREE_TYPE_UNDERGRADUATE);
                break;
            case R.id.rl_higher_vocational:
                ActivityCourseCategory.startAction(getContext(),AppConstant.DREGREE_TYPE_HIGHER_VOCATIONAL);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull repeats both requests; the spinner stops when returnCourseListData runs.
        loadData();
    }
}
