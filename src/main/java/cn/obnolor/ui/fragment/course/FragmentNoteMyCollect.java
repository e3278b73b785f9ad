/*
 * Shows a paged list of the notes the user has collected for one course, optionally narrowed to a
 * chapter or a section. initPresenter wires the presenter, and initView reads the course id and
 * plan from the arguments and fires the first request. Every request passes through
 * getMyCollectNote with the current page, page size and chapter/section filter. Results come back
 * through returnMyCollectNote, which replaces the list on page 1 or appends to it, and switches
 * load-more on or off. Like and collect taps store the tapped note in noteBean so the matching
 * success callback can update its counts and broadcast a NOTEBEAN_CHANGE event.
 */
package cn.obnolor.ui.fragment.course;

import android.os.Bundle;
import android.os.Parcelable;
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

/**
 * @description :我收藏的笔记界面
 */

public class FragmentNoteMyCollect extends BaseFragment<CourseNotePresenter, CourseNoteModel>
        implements CourseNoteContract.View, View.OnClickListener,
        OnRefreshListener, OnLoadmoreListener {
    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Adapter over the note list; page 1 replaces its data and later pages are appended to it.
     */
    private AdapterNote mAdapterNote;
    @BindView(R.id.tv_spi)
    TextviewSpinner tvSpi;

    /**
     * Created on the first spinner tap and reused afterwards; its select listener is set again on
     * every tap.
     */
    private FragmentChooseChapter mFragmentChooseChapter;
    /**
     * Course whose collected notes are requested; read once from the COURSE_ID argument.
     */
    private int courseId;

    /**
     * Holds only the last page returned, not the whole list, because returnMyCollectNote reassigns
     * it on each response.
     */
    private List<CourseNoteBean> mCourseNoteList = new ArrayList<>();

    /**
     * Position of the last chosen chapter entry, passed back to the chooser so it can open on that
     * entry.
     */
    private int select_pos = 0;
    // The chosen chapter and section (-1: none); refresh and paging keep them.
    private int chapterId = -1, sectionId = -1;
    /**
     * Course plan taken from the arguments and handed on to both the chapter chooser and the note
     * detail screen.
     */
    private List listPlan;

    /**
     * Total from the last response; 0 selects the empty state, and stopLoading does nothing while
     * it is 0.
     */
    private int mTotalSize;

    /**
     * Page size and 1-based page number sent with every request. Refresh and a new chapter choice
     * reset the page to 1, and load-more adds one, so page 2 at size 10 asks for notes 11 to 20.
     */
    private int mPageSize = 10;
    private int mCurrent = 1;

    /**
     * Footer shown once the last page has been reached.
     */
    private TextView footView;
    /**
     * The note most recently liked or collected; the success callbacks change this object, so it
     * must be set before the presenter call.
     */
    private CourseNoteBean noteBean;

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
        // Unboxing cast: the arguments must hold an Integer under COURSE_ID, or this line throws.
        courseId = (int) bundle.get("COURSE_ID");
        listPlan = bundle.getParcelableArrayList("COURSE_PLAN");

        if (mCourseNoteList.size() == 0) {
            sendRequestGetNote();
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapterNote = new AdapterNote(R.layout.item_note, mCourseNoteList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext, R.drawable.item_devider_03));
        recyclerView.setAdapter(mAdapterNote);

        if(mCourseNoteList.size()<=0)
            sendRequestGetNote();


        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);

        footView = (TextView) LayoutInflater.from(mContext)
                .inflate(R.layout.view_footer_no_more, null);
        footView.setText("哥，已经到底了！");


        tvSpi.setText("所有笔记");
        tvSpi.setOnClickListener(this);

        // Each handler picks the add or remove request from the note's current flag, so a tap
        // toggles that flag.
        mAdapterNote.setOnNoteClickListener(new AdapterNote.OnNoteClickListener() {
            @Override
            public void onZanClick(CourseNoteBean bean) {//点赞
                noteBean = bean;
                if (bean.isLike()) {
                    mPresenter.zanOffNote(bean.getId());
                } else {
                    mPresenter.zanNote(bean.getId());
                }
            }

            @Override
            public void onCollectClick(CourseNoteBean bean) {//收藏
                noteBean = bean;
                if (bean.isFavourite()) {
                    mPresenter.collectOffNote(bean.getId());
                } else {
                    mPresenter.collectNote(bean.getId());
                }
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

    /**
     * Marks loading finished only when the last response had notes, so the empty tip set for a
     * zero total stays visible.
     */
    @Override
    public void stopLoading() {
        if(mTotalSize!=0)
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    /**
     * Shows the error tip with a retry button; retry hides the button, repeats the request with
     * the current page and filter, and shows the loading state.
     */
    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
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
     * Reloads page 1 with the current filter without the pull animation; it does nothing until the
     * views are bound.
     */
    public void onRefreshQuiet() {
        if (recyclerView != null) {
            mCurrent = 1;
            sendRequestGetNote();
        }
    }

    /**
     * Pull-to-refresh waits 2 seconds, then requests page 1 and re-enables load-more, which a last
     * page may have switched off.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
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

    /**
     * Waits 1 second, then asks for the next page; returnMyCollectNote appends the result because
     * the page is no longer 1.
     */
    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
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
        // The chosen chapter and section; -1 for both is the request of the "all" option.
        mPresenter.getMyCollectNote(courseId, chapterId, sectionId, mCurrent, mPageSize);
    }


    /**
     * The spinner opens the chapter chooser with the plan, the last chosen position and an "all
     * notes" entry.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_spi://选择章节
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList<? extends Parcelable>) listPlan);
                bundle.putInt("POSITION", select_pos);
                ChooseAllBean cab = new ChooseAllBean();
                cab.setText("所有笔记");
                bundle.putSerializable("CHOOSEALL_BEAN",cab);
                if (mFragmentChooseChapter == null) {
                    mFragmentChooseChapter = FragmentChooseChapter.getFragmentChooseChapter();
                }
                mFragmentChooseChapter.setOnSelectListener(new FragmentChooseChapter.OnSelectListener() {
                    @Override
                    public void onChapterSelect(Object object, int pos, String title) {
                        select_pos = pos;
                        mCurrent = 1;
                        chapterId = -1;
                        sectionId = -1;
                        if(object instanceof ChapterShowZhang) {//章
                            chapterId = ((ChapterShowZhang) object).getChapterId();

                            mPresenter.getMyCollectNote(courseId,((ChapterShowZhang) object).getChapterId(),-1,
                                    mCurrent,mPageSize);

                            tvSpi.setText(title);
                        }
                        else if(object instanceof ChapterShowJie) {//节

                            // A section sends its parent chapter id together with its own section
                            // id.
                            chapterId = ((ChapterShowJie) object).getParentId();
                            sectionId = ((ChapterShowJie) object).getSectionId();
                            mPresenter.getMyCollectNote(courseId, ((ChapterShowJie) object).getParentId(),
                                    ((ChapterShowJie) object).getSectionId(), mCurrent, mPageSize);

                            // Section titles carry the chapter and section text joined by the
                            // JX_SPILIT marker; the first part goes to the main text and the
                            // second to the sub text.
                            String strings[] = title.split("JX_SPILIT");
                            tvSpi.setText(strings[0]);
                            tvSpi.setSubText(strings[1]);
                        } else if (object instanceof ChooseAllBean) {
                            sendRequestGetNote();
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
    }

    @Override
    public void returnMyPublishNote(PageBean pageBean) {

    }

    /**
     * Handles every page response: the notes are parsed from the page, and a zero total hides the
     * list behind the empty tip.
     */
    @Override
    public void returnMyCollectNote(PageBean pageBean) {
        mCourseNoteList = UtilJson.getListData(pageBean, CourseNoteBean.class);
        mTotalSize = pageBean.getTotal();
        if (mTotalSize==0) {
            refreshLayout.setVisibility(View.GONE);
            loadedTip.setVisibility(View.VISIBLE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
        } else {
            refreshLayout.setVisibility(View.VISIBLE);
            if (mTotalSize > 0) {
                stopLoading();
            }
            // Page 1 scrolls back to the top and replaces the adapter's data; any other page is
            // appended.
            if (mCurrent == 1) {
                recyclerView.smoothScrollToPosition(0);
                mAdapterNote.setNewData(mCourseNoteList);
            } else
                mAdapterNote.addData(mCourseNoteList);

            // Clearing the footers first keeps a single "no more" footer. Load-more is then
            // switched off; a page with more after it undoes both.
            if(!MyUtils.isAnyMore(pageBean))
            {
                mAdapterNote.removeAllFooterView();
                mAdapterNote.addFooterView(footView);
                refreshLayout.setEnableLoadmore(false);
            } else {
                mAdapterNote.removeAllFooterView();
                refreshLayout.setEnableLoadmore(true);
            }
        }
    }

    /**
     * Runs after a like succeeds: marks the stored note liked, adds one to its count, redraws the
     * list and posts the change on the bus.
     */
    @Override
    public void returnZanNoteSuccess(BaseResponse response) {
        noteBean.setLike(true);
        noteBean.setLikeNum(noteBean.getLikeNum() + 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());

    }

    /**
     * Mirror of the like callback: clears the flag and takes one from the count.
     */
    @Override
    public void returnZanOffNoteSuccess(BaseResponse response) {
        noteBean.setLike(false);
        noteBean.setLikeNum(noteBean.getLikeNum() - 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    /**
     * Same pattern for collecting, adding one to the favourite count.
     */
    @Override
    public void returnCollectNoteSuccess(BaseResponse response) {
        noteBean.setFavourite(true);
        noteBean.setFavouriteNum(noteBean.getFavouriteNum() + 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    /**
     * Same pattern for uncollecting, taking one from the favourite count.
     */
    @Override
    public void returnCollectOffNoteSuccess(BaseResponse response) {
        noteBean.setFavourite(false);
        noteBean.setFavouriteNum(noteBean.getFavouriteNum() - 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }
}
