/*
 * Lists a course's forums by merging the results of two presenter requests, one for class forums
 * and one for open forums. sendRequest fires both. returnOpenForum and returnMyClassForum each
 * store their result and call bindRecyclerView, which rebuilds list from openList followed by
 * classList and replaces the adapter contents. A FORUM_CHANGE event or a pull-to-refresh repeats
 * both requests.
 */
package cn.obnolor.ui.fragment.course;

import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonwidget.LoadingTip;
import cn.jxrecycleview.JXRecyclerView;
import cn.jxrecycleview.OnRefreshListener;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterForum;
import cn.obnolor.bean.ForumListBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.bean.event.ForumChangeEvent;
import cn.obnolor.contract.ForumContract;
import cn.obnolor.model.ForumModel;
import cn.obnolor.presenter.ForumPresenter;
import cn.obnolor.utils.UtilJson;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FragmentCourseDiscuss extends BaseFragment<ForumPresenter, ForumModel> implements ForumContract.View ,OnRefreshListener{

    @BindView(R.id.irc)
    JXRecyclerView recyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private AdapterForum mAdapter;
    private int courseId;

    /**
     * Holds the merged rows handed to the adapter; initView checks its size to decide whether to
     * request.
     */
    private List<ForumListBean> list = new ArrayList<>();
    // The latest answer of each request; the list shows the open forums, then the class forums.
    private List<ForumListBean> openList = new ArrayList<>();
    private List<ForumListBean> classList = new ArrayList<>();

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_discuss;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // COURSE_ID must be present in the arguments, because the value is unboxed straight to an
        // int.
        courseId = (int) getArguments().get("COURSE_ID");
        // Requests are made only while no rows are held.
        if (list.size() == 0) {
            sendRequest();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setOnRefreshListener(this);
        // Only pull-to-refresh is used; there is no paging.
        recyclerView.setLoadMoreEnabled(false);
        mAdapter = new AdapterForum(mContext, R.layout.item_course_forum);
        recyclerView.setAdapter(mAdapter);

        // 监听事件
        mRxManager.on("FORUM_CHANGE", new Action1<ForumChangeEvent>() {
            @Override
            public void call(ForumChangeEvent forumChangeEvent) {
                if (forumChangeEvent != null){
                    // Clears the merged rows before both requests are sent again.
                    list.clear();
                    sendRequest();
                }
            }
        });
    }

    /**
     * Two independent requests whose responses may arrive in either order. Each replaces its own
     * part of the list: open forums at the front, class forums after them.
     */
    private void sendRequest(){
        mPresenter.getMyClassForum(courseId);
        mPresenter.getOpenForum(courseId);
    }



    @Override
    public void returnOpenForum(List<ForumListBean> retList) {
        openList = retList;
        bindRecyclerView();
    }

    @Override
    public void returnMyClassForum(PageBean bean) {
        // A null page leaves classList and the rows shown unchanged, and this response does not
        // stop the refresh indicator.
        if (bean != null){
            classList = UtilJson.getListData(bean, ForumListBean.class);
            bindRecyclerView();
        }
    }


    private void bindRecyclerView(){
        // Either response stops the refresh indicator, even if the other one is still pending.
        recyclerView.setRefreshing(false);
        list.clear();
        // Example: 2 open forums and 3 class forums give 5 rows with the open ones first,
        // whichever response arrived last.
        list.addAll(openList);
        list.addAll(classList);
        mAdapter.replaceAll(list);
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void onRefresh() {
        // Each response replaces its own part of the list when it arrives.
        list.clear();
        mPresenter.getMyClassForum(courseId);
        mPresenter.getOpenForum(courseId);
        // The indicator is turned on after the requests are sent; bindRecyclerView turns it off
        // when a response arrives.
        recyclerView.setRefreshing(true);
    }

    public void setRefreshEnable(boolean flag){
        // Guards against calls made before the view is bound.
        if (recyclerView != null){
            recyclerView.setRefreshEnabled(flag);
        }

    }
}
