/*
 * Shows one course's notes as a paged list that can be narrowed to a chapter or a section.
 * initView reads the course id and plan from the arguments and asks the presenter for a page. The
 * presenter answers in returnAllNote, which replaces the list when mCurrent is 1 and appends
 * otherwise. Pull-to-refresh, load-more and the chapter chooser all change mCurrent, chapterId or
 * sectionId and then send the same request. A like or collect tap stores the tapped note in
 * noteBean, and the matching success callback updates that note, redraws the list and posts
 * NOTEBEAN_CHANGE on RxBus.
 */
package cn.obnolor.ui.fragment.course;

import android.os.Bundle;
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
import cn.obnolor.adapter.AdapterNote;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CourseNoteBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.bean.chapter.ChapterShowJie;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.bean.event.NoteChangeEvent;
import cn.obnolor.bean.local.ChooseAllBean;
import cn.obnolor.contract.CourseNoteContract;
import cn.obnolor.model.CourseNoteModel;
import cn.obnolor.presenter.CourseNotePresenter;
import cn.obnolor.ui.activity.course.ActivityNoteDetail;
import cn.obnolor.ui.fragment.common.FragmentChooseChapter;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilJson;
import cn.obnolor.widgets.LinearLayoutItemDevider;
import cn.obnolor.widgets.TextviewSpinner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentNoteAll extends BaseFragment<CourseNotePresenter, CourseNoteModel>
        implements CourseNoteContract.View, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {


    private AdapterNote mAdapterNote;
    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_spi)
    TextviewSpinner tvSpi;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * returnAllNote reassigns this to the page just received, so it holds only the last page, not
     * every note on screen.
     */
    private List<CourseNoteBean> mCourseNoteList = new ArrayList<>();

    private FragmentChooseChapter mFragmentChooseChapter;
    /**
     * The position last picked in the chooser, sent back to it as "POSITION".
     */
    private int select_pos = 0;
    /**
     * mTotalSize is the server's total, where 0 means no notes. mCurrent is a 1-based page number,
     * and each page asks for 10 notes.
     */
    private int mTotalSize, mPageSize = 10, mCurrent = 1;
    private int courseId;
    // The chosen chapter and section (-1: none); refresh and paging keep them.
    private int chapterId = -1, sectionId = -1;

    /**
     * The course plan from the arguments, passed unchanged to the chooser and to the note detail
     * screen.
     */
    private List listPlan;
    private TextView footView;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_note_all;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        // COURSE_ID must be in the arguments as an Integer; if it is absent, unboxing the cast
        // throws.
        courseId = (int) bundle.get("COURSE_ID");
        listPlan = bundle.getParcelableArrayList("COURSE_PLAN");

        // Only asks for the first page while no notes are held.
        if (mCourseNoteList.size() == 0)
            sendRequestGetNote();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterNote = new AdapterNote(R.layout.item_note, mCourseNoteList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext, R.drawable.item_devider_03));
        recyclerView.setAdapter(mAdapterNote);

        if (mCourseNoteList.size() <= 0)
            sendRequestGetNote();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        // Inflated once and reused; returnAllNote attaches it only when the last page has arrived.
        footView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_more, null);
        footView.setText("哥，已经到底了！");


        tvSpi.setText("所有笔记");
        tvSpi.setOnClickListener(this);
        mAdapterNote.setOnNoteClickListener(new AdapterNote.OnNoteClickListener() {
            @Override
            public void onZanClick(CourseNoteBean bean) {
                // Only the latest tapped note is kept, and the success callbacks change whichever
                // note is stored here.
                noteBean = bean;
                // A note the user already likes sends the un-like request; otherwise it sends the
                // like request.
                if (bean.isLike())
                    mPresenter.zanOffNote(bean.getId());
                else
                    mPresenter.zanNote(bean.getId());
            }

            @Override
            public void onCollectClick(CourseNoteBean bean) {
                noteBean = bean;
                if (bean.isFavourite())
                    mPresenter.collectOffNote(bean.getId());
                else
                    mPresenter.collectNote(bean.getId());
            }

            @Override
            public void enterNote(CourseNoteBean bean) {
                ActivityNoteDetail.startAction(mContext, courseId, bean.getId(), listPlan);
            }
        });
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // When the total is 0, the tip is left alone so the empty state that returnAllNote set
        // stays visible.
        if (mTotalSize != 0)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
        // Reload resends the request with the current page and filter.
        loadedTip.setOnReloadListener(new LoadingTip.onReloadListener() {
            @Override
            public void reload() {
                loadedTip.setOperateButtonVisible(false);
                sendRequestGetNote();
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        });
        loadedTip.setTips(msg);
    }

    /**
     * Reloads page 1 without the refresh animation. Before the views are bound, recyclerView is
     * null and nothing is sent.
     */
    public void onRefreshQuiet() {
        if (recyclerView != null) {
            mCurrent = 1;
            sendRequestGetNote();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // The request waits 2000 ms. Load-more is then switched back on, because a last page may
        // have turned it off.
        refreshlayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent = 1;
                sendRequestGetNote();
                refreshLayout.finishRefresh();
                refreshLayout.setLoadmoreFinished(false);
            }
        }, 2000);
    }


    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // After a 1000 ms wait, the page number goes up before the request, so the first load-more
        // asks for page 2.
        refreshLayout.getLayout().postDelayed(new Runnable() {

            @Override
            public void run() {
                mCurrent++;
                sendRequestGetNote();
                refreshLayout.finishLoadmore();
            }
        }, 1000);
    }

    private void sendRequestGetNote() {
        // A chapterId or sectionId of -1 sends no filter for that level.
        mPresenter.getAllNote(courseId, chapterId, sectionId, mCurrent, mPageSize);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_spi:
                Bundle bundle = new Bundle();
                // getParcelableArrayList returns an ArrayList, so this cast holds for the list
                // read in initView.
                bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList) listPlan);
                bundle.putInt("POSITION", select_pos);
                ChooseAllBean cab = new ChooseAllBean();
                cab.setText("所有笔记");
                bundle.putSerializable("CHOOSEALL_BEAN", cab);

                // The chooser is made once and reused. Its listener and arguments are set again on
                // each click, so they carry the current select_pos.
                if (mFragmentChooseChapter == null)
                    mFragmentChooseChapter = FragmentChooseChapter.getFragmentChooseChapter();
                mFragmentChooseChapter.setOnSelectListener(new FragmentChooseChapter.OnSelectListener() {
                    @Override
                    public void onChapterSelect(Object object, int pos, String title) {
                        select_pos = pos;
                        // A new filter starts again at page 1, so the answer replaces the list
                        // instead of appending to it.
                        mCurrent = 1;
                        chapterId = -1;
                        sectionId = -1;
                        // A chapter filters on its id alone, with no section.
                        if (object instanceof ChapterShowZhang) {
                            chapterId = ((ChapterShowZhang) object).getChapterId();
                            mPresenter.getAllNote(courseId, ((ChapterShowZhang) object).getChapterId(), -1, mCurrent, mPageSize);
                            tvSpi.setText(title);
                        } else if (object instanceof ChapterShowJie) {
                            chapterId = ((ChapterShowJie) object).getParentId();
                            sectionId = ((ChapterShowJie) object).getSectionId();
                            mPresenter.getAllNote(courseId, ((ChapterShowJie) object).getParentId(), ((ChapterShowJie) object).getSectionId(), mCurrent, mPageSize);
                            // A section title must contain "JX_SPILIT": the part before it becomes
                            // the main text and the part after it the subtext. Without the marker,
                            // strings[1] throws.
                            String[] strings = title.split("JX_SPILIT");
                            tvSpi.setText(strings[0]);
                            tvSpi.setSubText(strings[1]);
                        } else if (object instanceof ChooseAllBean) {
                            mPresenter.getAllNote(courseId, -1, -1, mCurrent, mPageSize);
                            tvSpi.setText("全部笔记");
                        }

                    }
                });
                mFragmentChooseChapter.setArguments(bundle);
                mFragmentChooseChapter.show(getFragmentManager(), "mFragmentChooseChapter");

                break;
        }
    }

    @Override
    public void returnAllNote(PageBean pageBean) {
        mCourseNoteList = UtilJson.getListData(pageBean, CourseNoteBean.class);
        mTotalSize = pageBean.getTotal();

        // A total of 0 hides the list and shows the empty tip with its image.
        if (mTotalSize == 0) {
            refreshLayout.setVisibility(View.GONE);
            loadedTip.setVisibility(View.VISIBLE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            if (mTotalSize > 0)
                stopLoading();
            // Page 1 replaces the list and scrolls to the top; any later page is appended. For
            // example, after two load-mores mCurrent is 3, so that page goes through addData.
            if (mCurrent == 1) {
                recyclerView.smoothScrollToPosition(0);
                mAdapterNote.setNewData(mCourseNoteList);
            } else
                mAdapterNote.addData(mCourseNoteList);

            // On the last page, removing footers first keeps a single footer, and load-more is
            // switched off; a page with more after it (after a refresh or a new filter) undoes both.
            if (!MyUtils.isAnyMore(pageBean)) {
                mAdapterNote.removeAllFooterView();
                mAdapterNote.addFooterView(footView);
                refreshLayout.setEnableLoadmore(false);
            } else {
                mAdapterNote.removeAllFooterView();
                refreshLayout.setEnableLoadmore(true);
            }
        }
    }

    @Override
    public void returnMyPublishNote(PageBean pageBean) {

    }

    @Override
    public void returnMyCollectNote(PageBean pageBean) {

    }

    private CourseNoteBean noteBean;

    @Override
    public void returnZanNoteSuccess(BaseResponse response) {
        // The count is changed on the phone only, for example from 4 likes to 5; the server is not
        // asked again.
        noteBean.setLike(true);
        noteBean.setLikeNum(noteBean.getLikeNum() + 1);
        mAdapterNote.notifyDataSetChanged();
        // Lets other screens showing this note know it changed.
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    @Override
    public void returnZanOffNoteSuccess(BaseResponse response) {
        noteBean.setLike(false);
        // Reverses the like change, for example from 5 likes to 4.
        noteBean.setLikeNum(noteBean.getLikeNum() - 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    @Override
    public void returnCollectNoteSuccess(BaseResponse response) {
        noteBean.setFavourite(true);
        // Marks the note as collected and raises its collect count by one.
        noteBean.setFavouriteNum(noteBean.getFavouriteNum() + 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    @Override
    public void returnCollectOffNoteSuccess(BaseResponse response) {
        noteBean.setFavourite(false);
        // Marks the note as not collected and lowers its collect count by one.
        noteBean.setFavouriteNum(noteBean.getFavouriteNum() - 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }
}
