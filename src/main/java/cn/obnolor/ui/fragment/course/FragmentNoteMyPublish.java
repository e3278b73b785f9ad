/*
 * Shows a paged list of the notes the user published in one course, optionally narrowed to a
 * chapter or a section. initView reads the course id and plan from the fragment arguments, wires
 * the list and asks the presenter for page 1, and the presenter answers in returnMyPublishNote,
 * which replaces or appends rows depending on mCurrent. Pull-to-refresh resets mCurrent to 1,
 * load-more advances it, and the chapter chooser sets chapterId and sectionId before requesting
 * again. A like or favourite tap stores the tapped note in noteBean, and the matching success
 * callback updates that note and redraws the list.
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

public class FragmentNoteMyPublish extends BaseFragment<CourseNotePresenter, CourseNoteModel> implements CourseNoteContract.View, View.OnClickListener, OnRefreshListener, OnLoadmoreListener {
    /**
     * Read from the "COURSE_ID" argument; sent with every note request and passed on to the detail
     * screen.
     */
    private int courseId;
    /**
     * Course plan from the "COURSE_PLAN" argument, handed on unchanged to the chapter chooser and
     * the note detail screen.
     */
    private List listPlan;
    /**
     * Most recently tapped note for like or favourite; the success callbacks change whichever note
     * is stored here when the response arrives.
     */
    private CourseNoteBean noteBean;
    /**
     * Total from the last response; 0 selects the empty state and makes stopLoading do nothing.
     */
    private int mTotalSize;
    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.tv_spi)
    TextviewSpinner tvSpi;
    private List<CourseNoteBean> mCourseNoteList = new ArrayList<>();
    private AdapterNote mAdapterNote;
    /**
     * Chooser position last picked, sent back as "POSITION" when the chooser is opened again.
     */
    private int select_pos = 0;
    // The chosen chapter and section (-1: none); refresh and paging keep them.
    private int chapterId = -1, sectionId = -1;
    private int mPageSize = 10;
    /**
     * 1-based page number: page 1 replaces the rows, any higher page appends to them.
     */
    private int mCurrent = 1;
    private FragmentChooseChapter mFragmentChooseChapter;
    /**
     * "No more" footer, inflated once and re-added each time a last page arrives.
     */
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
        // The arguments must hold an Integer under "COURSE_ID"; unboxing a missing value throws a
        // NullPointerException.
        courseId = (Integer) bundle.get("COURSE_ID");
        listPlan = bundle.getParcelableArrayList("COURSE_PLAN");
        if (mCourseNoteList.size() == 0) {
            sendRequestGetNote();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts on the empty list; later pages reach it through setNewData or
        // addData.
        mAdapterNote = new AdapterNote(R.layout.item_note, mCourseNoteList);
        recyclerView.addItemDecoration(new LinearLayoutItemDevider(mContext, R.drawable.item_devider_03));
        recyclerView.setAdapter(mAdapterNote);

        if (mCourseNoteList.size() <= 0) {
            sendRequestGetNote();
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);
        footView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.view_footer_no_more, null);
        footView.setText("哥，已经到底了！");
        tvSpi.setText("所有笔记");
        tvSpi.setOnClickListener(this);
        mAdapterNote.setOnNoteClickListener(new AdapterNote.OnNoteClickListener() {
            @Override
            public void onZanClick(CourseNoteBean bean) {
                noteBean = bean;
                if (bean.isLike()) {
                    mPresenter.zanOffNote(bean.getId());
                } else {
                    mPresenter.zanNote(bean.getId());
                }
            }

            @Override
            public void onCollectClick(CourseNoteBean bean) {
                noteBean = bean;
                if (bean.isFavourite()) {
                    mPresenter.collectOffNote(bean.getId());
                } else {
                    mPresenter.collectNote(bean.getId());
                }
            }

            @Override
            public void enterNote(CourseNoteBean bean) {
                //跳转到笔记详情页
                ActivityNoteDetail.startAction(mContext, courseId, bean.getId(), listPlan);
            }
        });
    }
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
        // Skipped when the total is 0, so the empty tip set by returnMyPublishNote is not switched
        // to finished.
        if (mTotalSize != 0) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setOperateButtonVisible(true);
        // Reload resends the same page and filter, hides the retry button and shows the loading
        // state until the answer comes.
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
     * Reloads page 1 with the current filter and no pull animation; the null check skips it while
     * the views are not bound.
     */
    public void onRefreshQuiet() {
        if (recyclerView != null) {
            mCurrent = 1;
            sendRequestGetNote();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // After a 2 s delay, page 1 is requested and the refresh header is closed at once rather
        // than when the response arrives; load-more is reopened for the fresh list.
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
        // mCurrent is advanced before the request so the response is appended: after page 1 (notes
        // 1-10) it becomes 2 and asks for notes 11-20 at page size 10.
        refreshLayout.getLayout().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCurrent += 1;
                sendRequestGetNote();
                refreshLayout.finishLoadmore();
            }
        }, 1000);
    }

    /**
     * Sends the current page and filter; the result arrives in returnMyPublishNote.
     */
    private void sendRequestGetNote() {
        // The chosen chapter and section; -1 for both is the request the "all notes" choice also
        // uses, and a chapter filter alone passes -1 only for the section.
        mPresenter.getMyPublishNote(courseId, chapterId, sectionId, mCurrent, mPageSize);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_spi:
                // Chooser arguments: the course plan, the last picked position and an extra entry
                // standing for all notes.
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList) listPlan);
                bundle.putInt("POSITION", select_pos);
                ChooseAllBean cab = new ChooseAllBean();
                cab.setText("所有笔记");
                bundle.putSerializable("CHOOSEALL_BEAN", cab);
                // The chooser is created once and reused; its listener and arguments are set again
                // on every open.
                if (mFragmentChooseChapter == null) {
                    mFragmentChooseChapter = FragmentChooseChapter.getFragmentChooseChapter();
                }
                mFragmentChooseChapter.setOnSelectListener(new FragmentChooseChapter.OnSelectListener() {
                    @Override
                    public void onChapterSelect(Object object, int pos, String title) {
                        // Page and both ids are reset first so a new choice never keeps the
                        // section of an earlier one.
                        select_pos = pos;
                        mCurrent = 1;
                        chapterId = -1;
                        sectionId = -1;
                        if (object instanceof ChapterShowZhang) {
                            chapterId = ((ChapterShowZhang) object).getChapterId();
                            // A chapter filters by chapter only, with -1 for the section.
                            mPresenter.getMyPublishNote(courseId, (((ChapterShowZhang) object).getChapterId()), -1, mCurrent, mPageSize);
                            tvSpi.setText(title);
                        } else if (object instanceof ChapterShowJie) {
                            chapterId = ((ChapterShowJie) object).getParentId();
                            sectionId = ((ChapterShowJie) object).getSectionId();
                            mPresenter.getMyPublishNote(courseId, ((ChapterShowJie) object).getParentId(), ((ChapterShowJie) object).getSectionId(), mCurrent, mPageSize);
                            // The title must contain "JX_SPILIT": the part before it becomes the
                            // main text and the part after it the sub text, and without the
                            // separator strings[1] throws.
                            String[] strings = title.split("JX_SPILIT");
                            tvSpi.setText(strings[0]);
                            tvSpi.setSubText(strings[1]);
                        } else if (object instanceof ChooseAllBean) {
                            // Both ids are already -1 here, so this requests the unfiltered first
                            // page.
                            sendRequestGetNote();
                            tvSpi.setText("全部笔记");
                        }
                    }
                });
                mFragmentChooseChapter.setArguments(bundle);
                mFragmentChooseChapter.show(getFragmentManager(), "mFragmentChooseChapter");
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks for the other note lists of the shared contract do nothing on this screen.
     */
    @Override
    public void returnAllNote(PageBean pageBean) {

    }

    @Override
    public void returnMyPublishNote(PageBean pageBean) {
        // Each response builds a new list and stores it in the field in place of the old one.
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
            if (mTotalSize > 0) {
                stopLoading();
            }
            // Page 1 scrolls back to the top and replaces the rows; later pages are added below.
            if (mCurrent == 1) {
                recyclerView.smoothScrollToPosition(0);
                mAdapterNote.setNewData(mCourseNoteList);
            } else {
                mAdapterNote.addData(mCourseNoteList);
            }
            // On the last page, any old footer is removed first so repeated last pages do not
            // stack footers. Load-more is then switched off; a page with more after it undoes both.
            if (!MyUtils.isAnyMore(pageBean)) {//没有更多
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
    public void returnMyCollectNote(PageBean pageBean) {

    }

    @Override
    public void returnZanNoteSuccess(BaseResponse response) {
        // The tapped note is marked liked and its count raised by one (4 becomes 5); a
        // NoteChangeEvent is then posted on RxBus under "NOTEBEAN_CHANGE".
        noteBean.setLike(true);
        noteBean.setLikeNum(noteBean.getLikeNum() + 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    @Override
    public void returnZanOffNoteSuccess(BaseResponse response) {
        // The reverse of a like: the flag is cleared and the count lowered by one, 5 back to 4.
        noteBean.setLike(false);
        noteBean.setLikeNum(noteBean.getLikeNum() - 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    @Override
    public void returnCollectNoteSuccess(BaseResponse response) {
        // Same steps as a like, applied to the favourite flag and count.
        noteBean.setFavourite(true);
        noteBean.setFavouriteNum(noteBean.getFavouriteNum() + 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }

    @Override
    public void returnCollectOffNoteSuccess(BaseResponse response) {
        // Clears the favourite flag and lowers its count by one before redrawing and posting the
        // event.
        noteBean.setFavourite(false);
        noteBean.setFavouriteNum(noteBean.getFavouriteNum() - 1);
        mAdapterNote.notifyDataSetChanged();
        RxBus.getInstance().post("NOTEBEAN_CHANGE", new NoteChangeEvent());
    }
}
