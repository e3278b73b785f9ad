/*
 * Shows a course's exams as a paged, pull-to-refresh list and lets the learner start an attempt or
 * look back at past attempts. Requests go through the presenter with courseId, chapterId, the page
 * counter current and pageSize. Results come back through the return* callbacks: returnCourseExam
 * fills the list, returnTestResultList shows a dialog of attempts, and returnStartDoTest and
 * returnlookExamerResult open activities. The field current is shared state: onRefresh resets it
 * to 1, onLoadMore increments it, and returnCourseExam reads it to decide whether to replace or
 * append. A FINISH_EXAM event reloads the first page.
 */
package cn.obnolor.ui.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonutils.TimeUtil;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.common.dialog.AlertDialog;
import cn.jxrecycleview.JXRecyclerView;
import cn.jxrecycleview.OnLoadMoreListener;
import cn.jxrecycleview.OnRefreshListener;
import cn.jxrecycleview.widget.LoadMoreFooterView;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterExam;
import cn.obnolor.adapter.AdapterExamResult;
import cn.obnolor.bean.PageBean;
import cn.obnolor.bean.Test.CourseExamBean;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.bean.Test.TestResultListBean;
import cn.obnolor.bean.Test.TestViewBean;
import cn.obnolor.bean.event.DoExamEvent;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.contract.CourseExamContract;
import cn.obnolor.model.CourseExamModel;
import cn.obnolor.presenter.CourseExamPresenter;
import cn.obnolor.ui.activity.course.ActivityDoExam;
import cn.obnolor.ui.activity.course.ActivityLookExamResult;
import cn.obnolor.ui.fragment.common.FragmentChooseChapter;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilJson;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class FragmentCourseExam extends
        BaseFragment<CourseExamPresenter, CourseExamModel> implements
        CourseExamContract.View, OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.irc)
    JXRecyclerView recyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private FragmentChooseChapter mFragmentChooseChapter;
    private AdapterExam mAdapter;
    /**
     * Holds the latest page parsed by returnCourseExam; initView sends the first request only
     * while it is empty.
     */
    private List<CourseExamBean> list = new ArrayList<>();
    private int courseId;
    /**
     * Sent with every list request; nothing in this class changes it from -1.
     */
    private int chapterId = -1;
    private int select_pos = 0;
    /**
     * Page size and 1-based page number for list requests; for example, after two load-mores
     * current is 3 and the request asks for page 3 of 10 items.
     */
    private int pageSize = 10;
    private int current = 1;
    /**
     * Filled from the optional COURSE_PLAN argument or by setPlan.
     */
    private List listPlan;
    /**
     * Set on each exam-row click and reused when a row of the attempt dialog asks for its result,
     * so that request targets the exam whose attempts were last requested.
     */
    private int testId;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_exam;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // Casting to Integer unboxes the value, so a missing COURSE_ID key throws a
        // NullPointerException here.
        courseId = (Integer) bundle.get("COURSE_ID");
        if (bundle.containsKey("COURSE_PLAN")) {
            listPlan = bundle.getParcelableArrayList("COURSE_PLAN");
        }
        if (list.size() == 0) {
            sendRequestGetExam();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setOnRefreshListener(this);
        recyclerView.setOnLoadMoreListener(this);
        mAdapter = new AdapterExam(mContext, R.layout.item_exam);
        recyclerView.setAdapter(mAdapter);
        // The end-of-list footer is added once here, and returnCourseExam shows it only when no
        // further page remains.
        TextView footer = (TextView) LayoutInflater.from(mContext).inflate(
                R.layout.view_footer_no_more, null);
        footer.setText("我是有底线的");
        recyclerView.addFooterView(footer);

        mAdapter.setOnExamClickListener(new AdapterExam.OnExamClickListener() {
            @Override
            public void onExamClick(CourseExamBean courseExamBean) {
                // Stores the exam id before asking for this user's attempts, because
                // returnTestResultList needs it later.
                testId = courseExamBean.getTestId();
                mPresenter.getTestResultList(testId, UserConfigManager.getInstance(mContext).getUserId());
            }

            @Override
            public void onDoExamClick(final CourseExamBean courseExamBean) {
                // All attempts used or deadline passed: ask before starting an attempt that won't be scored
                if (courseExamBean.getCommitTimes() == courseExamBean.getCommittedTimes()
                        || TimeUtil.compare_date(TimeUtil.getCurrentDate(TimeUtil
                        .dateFormatYMDHMS), courseExamBean
                        .getDeadlineTime()) > 0) {
                    // Starting is deferred to the confirm button; cancel only dismisses, so no
                    // attempt begins.
                    final AlertDialog dialog = new AlertDialog.Builder(mContext).setContentView(R.layout.dialog_tips).addDefaultAnimation().show();
                    ((TextView)dialog.findViewById(R.id.dialog_title)).setText("温馨提示");
                    ((TextView)dialog.findViewById(R.id.tv_login_tip)).setText("本次作答不计入测验成绩，是否继续？");
                    ((TextView)dialog.findViewById(R.id.tv_cancel)).setText("取消");
                    ((TextView)dialog.findViewById(R.id.tv_ensure)).setText("继续测验");

                    dialog.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });


                    dialog.setOnClickListener(R.id.tv_ensure, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mPresenter.startDoTest(courseExamBean.getTestId());
                            dialog.dismiss();

                        }
                    });

                } else {
                    mPresenter.startDoTest(courseExamBean.getTestId());
                }
            }
        });

        // An event posted under FINISH_EXAM with a non-null payload reloads the list from page 1.
        mRxManager.on("FINISH_EXAM", new Action1<DoExamEvent>() {
            @Override
            public void call(DoExamEvent doExamEvent) {
                if(doExamEvent!=null){
                    onRefresh();
                }

            }
        });

    }

    /**
     * This handles a page result. Page 1 replaces the adapter contents and later pages are
     * appended. Only an empty page 1 shows the empty state.
     */
    public void returnCourseExam(PageBean pageBean) {
        if (current == 1) {
            list.clear();
        }
        if (pageBean != null) {
            // The parsed page replaces the field rather than extending it; the adapter keeps the
            // running list across pages.
            list = UtilJson.getListData(pageBean, CourseExamBean.class);
        }
        if (list.size() == 0 && current == 1) {
            recyclerView.setVisibility(View.GONE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
        } else {
            loadedTip.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (current == 1) {
                // Stops the spinner that onRefresh turned on.
                recyclerView.setRefreshing(false);
                mAdapter.replaceAll(list);
            } else {
                recyclerView.setLoadMoreStatus(LoadMoreFooterView.Status.GONE);
                mAdapter.addAll(list);
            }
            // When MyUtils.isAnyMore reports no further page, the end footer appears and load-more
            // is switched off so onLoadMore stops firing; otherwise load-more is turned back on,
            // which also undoes an earlier end of list after a refresh.
            if (!MyUtils.isAnyMore(pageBean)) {
                recyclerView.showFooterView();
                recyclerView.setLoadMoreEnabled(false);
            } else {
                recyclerView.hideFooterView();
                recyclerView.setLoadMoreEnabled(true);
            }
        }
    }

    /**
     * Single request path for the first load, refresh and load-more; the page sent is whatever
     * current holds at call time.
     */
    private void sendRequestGetExam() {
        mPresenter.getCourseExam(courseId, chapterId, current, pageSize);
    }

    public void returnTestResultList(TestViewBean bean){
        final AdapterExamResult adapterExamResult = new AdapterExamResult(mContext);
        final List<TestResultListBean> testingTimesResultDTOList = bean.getTestingTimesResultDTOList();
        // A null or empty attempt list gives the same toast as returnTestResultListNull and opens
        // no dialog.
        if (testingTimesResultDTOList == null || testingTimesResultDTOList.size() == 0) {
            ToastUitl.showShort("你还没有做过测验");
        }else {

            adapterExamResult.setData(testingTimesResultDTOList);
            final AlertDialog dialog = new AlertDialog.Builder(mContext).setContentView(R.layout.dialog_look_exam).addDefaultAnimation().show();
            ListView listView = dialog.findViewById(R.id.list_view);
            listView.setAdapter(adapterExamResult);
            TextView tvDialogBottom = dialog.findViewById(R.id.tv_dialog_bottom);
            tvDialogBottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    TestResultListBean testResultListBean = testingTimesResultDTOList.get(position);
                    // Rows with status 4 ignore taps and leave the dialog open; other rows request
                    // that attempt's result with the stored testId and close the dialog.
                    if (testResultListBean.getStatus() != 4) {
                        int timesResultId = testResultListBean.getTimesResultId();
                        mPresenter.lookExamerResult(testId, timesResultId);
                        dialog.dismiss();
                    }

                }
            });

        }

    }

    public void returnTestResultListNull() {
        ToastUitl.showShort("你还没有做过测验");
    }

    public void returnStartDoTest(TestDetailBean bean) {
        if (bean != null) {
            ActivityDoExam.startAction(mContext,bean);
        }
    }

    public void returnlookExamerResult(TestDetailBean bean){
        if (bean != null){
            ActivityLookExamResult.startAction(mContext,bean);
        }
    }


    /**
     * Loading and error callbacks do nothing here; progress is shown only by the list's refresh
     * and load-more indicators.
     */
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
        // Resetting current makes returnCourseExam replace the adapter contents; the spinner is
        // turned on here as well because the FINISH_EXAM handler calls this method directly.
        current = 1;
        recyclerView.setRefreshing(true);
        sendRequestGetExam();
    }

    @Override
    public void onLoadMore(View loadMoreView) {
        // current is advanced before the request, so returnCourseExam sees a page above 1 and
        // appends.
        current++;
        sendRequestGetExam();

    }

    public void setRefreshEnable(boolean flag) {
        // recyclerView is null until the views are bound, so calls made before that are ignored.
        if (recyclerView != null) {
            recyclerView.setRefreshEnabled(flag);
        }
    }

    public void setPlan(List list) {
        this.listPlan = list;
    }
}
