/*
 * Shows a course's catalogue of chapters, sections and units, and turns clicks on units into
 * playback or downloads. The arguments supply the course, its settings and its study plan. The
 * presenter's chapter list arrives in returnCourseChapter, which flattens it with MyUtils and
 * builds a new adapter. The chapter request is repeated on every resume and on every course-learn
 * event. The adapter calls back itemPlay, which opens a player chosen by resource type, and
 * itemDownload, which records the unit in the video database and starts a CC download together
 * with the download service.
 */
package cn.obnolor.ui.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonutils.LogUtils;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCourseChapter;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.bean.CourseSettingBean;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterJie;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.bean.event.CourseLearnEvent;
import cn.obnolor.bean.event.SelectionChangeEvent;
import cn.obnolor.ccdownload.CCDownloadManager;
import cn.obnolor.contract.CourseChapterContract;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.model.CourseChapterModel;
import cn.obnolor.presenter.CourseChapterPresenter;
import cn.obnolor.service.CcDownloadService;
import cn.obnolor.ui.activity.ActivityPlayAudio;
import cn.obnolor.ui.activity.ActivityPlayPdf;
import cn.obnolor.ui.activity.ActivityPlayRichText;
import cn.obnolor.ui.activity.ActivityPlayVideo;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilDownload;
import cn.obnolor.utils.UtilFile;

import com.bokecc.sdk.mobile.download.Downloader;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

/**
 * 课程目录
 */
public class FragmentCourseChapter extends BaseFragment<CourseChapterPresenter, CourseChapterModel> implements CourseChapterContract.View, AdapterCourseChapter.OnViewClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    /**
     * Replaced by a new instance on every chapter response; setCourseSetting only reaches it once
     * it exists.
     */
    private AdapterCourseChapter mAdapter;
    private CourseSettingBean courseSettingBean;
    /**
     * Used by itemDownload both to skip units that already have a record and to store the new
     * download record.
     */
    private VideoDatabaseManager mVideoDatabaseManager;

    private int courseId;
    /**
     * Written by the SELECTION_POS_EVENT subscription and by itemPlay; the video and audio players
     * receive it as their starting index into realDataList.
     */
    private int selectPos;   // 选中的条目的位置
    private String courseName;  // 课程的名称
    private String courseCover; //课程的封面
    private String lecturerCompany;   // 讲师单位
    /**
     * Null until the first response arrives; itemDownload walks it to find the section and chapter
     * names for a unit.
     */
    private List<ChapterZhang> listZhang; // 数据 list，从后台返回的数据集
    private List realDataList; // 要展示在界面的数据集（重构之后的）
    /**
     * Passed unchanged to the video and audio players; it can come from the arguments or from
     * setPlan.
     */
    private List listPlan;  //学习计划列表


    public FragmentCourseChapter() {
        mVideoDatabaseManager = VideoDatabaseManager.getInstance(mContext);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_course_chapter;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // If the bundle has no COURSE_BEAN, courseId stays 0 and the chapter request below is
        // still made with 0.
        Bundle bundle = getArguments();
        CourseBean courseBean = (CourseBean) bundle.getSerializable("COURSE_BEAN");
        if (courseBean != null){
            this.courseId = courseBean.getId();
            this.courseName = courseBean.getTitle();
            this.courseCover = courseBean.getCover();
            this.lecturerCompany = courseBean.getLecturerCompany();
        }
        if (bundle.containsKey("COURSE_SETTIING"))
            courseSettingBean = (CourseSettingBean) bundle.get("COURSE_SETTIING");
        if (bundle.containsKey("COURSE_PLAN"))
            listPlan = bundle.getParcelableArrayList("COURSE_PLAN");
        // onResume and the learn-event subscription repeat this same request, so the catalogue is
        // rebuilt from fresh data each time.
        mPresenter.getCourseChapter(courseId);

        //监听课程学习事件, 并更新目录
        mRxManager.on("COURSE_LEARN_EVENT", new Action1<CourseLearnEvent>() {
            @Override
            public void call(CourseLearnEvent courseLearnEvent) {
                // Any non-null learn event triggers a full reload; nothing inside the event is
                // read.
                if (courseLearnEvent != null)
                    mPresenter.getCourseChapter(courseId);
            }
        });

        //监听被选中的条目位置
        mRxManager.on("SELECTION_POS_EVENT", new Action1<SelectionChangeEvent>() {
            @Override
            public void call(SelectionChangeEvent selectionChangeEvent) {
                // Only stores the position; nothing is reloaded or redrawn.
                selectPos = selectionChangeEvent.getPos();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after coming back from a player started by
        // itemPlay, so the study status shown stays current.
        mPresenter.getCourseChapter(courseId);
    }


    @Override
    public void returnCourseChapter(List<ChapterZhang> chapterList) {
        this.listZhang = chapterList;
        // A new layout manager and adapter are set on each response, replacing the previous ones
        // entirely.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The nested chapter list becomes the flat list that the adapter shows and that the
        // players receive.
        realDataList = MyUtils.getListChapterStructure(chapterList);
        mAdapter = new AdapterCourseChapter(mContext, realDataList);
        // Without settings, the adapter keeps its own default for downloads; setCourseSetting can
        // apply them later.
        if (courseSettingBean != null){
            mAdapter.setAllowDownload(courseSettingBean.isDownload());
        }
        mAdapter.setOnViewClickListener(this); // 设置触发监听器
        recyclerView.setAdapter(mAdapter);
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
    public void itemDownload(ChapterDanyuan danyuan) {
        // Units without a video id are ignored without any message.
        if (!TextUtils.isEmpty(danyuan.getVideoId())) {
            try {
                // 判断数据库是否已经存在,避免重复下载
                if (!mVideoDatabaseManager.isDownloadInfoExist(danyuan.getVideoId())) {
                    // The file and downloader are created before the catalogue search, but they
                    // are used only if a matching section is found.
                    File file = UtilFile.getCcDownloadFile(danyuan.getVideoId());
                    Downloader downloader = UtilDownload.getCCDownloader(danyuan.getVideoId());
                    DownloadInfoBean bean = new DownloadInfoBean();
                    // The unit's parent id is the id of its section; it is matched against the
                    // sections below and stored in two fields.
                    int parentId = danyuan.getParentId();
                    bean.setCourseId(courseId);
                    bean.setCourseName(courseName);
                    bean.setCover(courseCover);
                    bean.setLecturerCompany(lecturerCompany);
                    bean.setVideoId(danyuan.getVideoId());
                    bean.setSectionId(parentId);
                    bean.setUnitId(danyuan.getThirdCatalogId());
                    bean.setUnitName(danyuan.getTitle());
                    bean.setUnitNumber(danyuan.getNumber());  // 单元的number
                    bean.setType(danyuan.getResourceType());
                    bean.setParentIdDanyuan(parentId);
                    bean.setEnd(danyuan.isEnd());

                    // Example: a unit with parentId 12 matches the section whose sectionId is 12.
                    // If that section's parentId is 3 and its chapter's chapterId is also 3, the
                    // chapter id, name and number are filled in. If no section matches, nothing is
                    // inserted and no download starts.
                    for (int i = 0; i < listZhang.size(); i++){
                        ChapterZhang chapterZhang = listZhang.get(i);
                        int chapterId = chapterZhang.getChapterId();
                        int chapterZhangNumber = chapterZhang.getNumber();
                        List<ChapterJie> sectionList = chapterZhang.getSectionList();
                        for (int j = 0; j < sectionList.size(); j++){
                            ChapterJie chapterJie = sectionList.get(j);
                            int sectionId = chapterJie.getSectionId();
                            int parentIdJie = chapterJie.getParentId();
                            int jieNumber = chapterJie.getNumber();
                            // Each matching section fills in the section fields, the status, the
                            // default clarity and the file path, then inserts one record and
                            // starts one download.
                            if (parentId == sectionId){
                                bean.setSectionName(chapterJie.getTitle());
                                bean.setStatus(100);
                                bean.setClarity(AppConstant.CC_NORMAL_DEF);
                                bean.setPath(file.getAbsolutePath());
                                // Chapter fields are set only when this chapter is the section's
                                // parent; otherwise they stay unset in the record.
                                if (chapterId == parentIdJie) {
                                    bean.setChapterId(parentIdJie);
                                    bean.setChapterName(chapterZhang.getTitle());
                                    bean.setChapterNumber(chapterZhangNumber);
                                }
                                bean.setParentIdJie(parentIdJie);
                                bean.setSectionNumber(jieNumber);
                                // For each match, this order holds: insert the record, queue the
                                // task with the CC manager, then start the service.
                                mVideoDatabaseManager.insertDownloadInfoBean(bean);
                                CCDownloadManager.getInstance(mContext).addDownloadTaskStart(danyuan.getVideoId(), downloader);
                                startDownloadService(bean.getUnitName(), danyuan.getVideoId());
                            }
                        }
                    }
                } else {
                    ToastUitl.showShort("课件已下载，请勿重复下载");
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 启动下载service
     */
    private void startDownloadService(String title, String videoId){
        // Hands the unit title and video id to CcDownloadService as intent extras under these two
        // keys.
        Intent intent = new Intent(mContext, CcDownloadService.class);
        intent.putExtra("intent_key_download_title", title);
        intent.putExtra("intent_key_download_video_id", videoId);
        mContext.startService(intent);
    }

    @Override
    public void itemPlay(ChapterDanyuan danyuan, int pos) {
        LogUtils.logd("play danyuan");
        // Replaces any position received from the selection event with the clicked one.
        selectPos = pos;
        // Marks the unit object as selected; the adapter is not notified here.
        danyuan.setSelected(true);
        switch (danyuan.getResourceType()){
            case AppConstant.COURSEWARE_VIDEO:  // 视频
                // Sequential-watch restriction applies only when the course requires it and this
                // unit's study status is not 1; none while the course settings are not known.
                ActivityPlayVideo.startAction(
                        mContext,
                        danyuan,
                        realDataList,
                        listPlan,
                        selectPos,
                        (courseSettingBean != null && courseSettingBean.isWatch() && danyuan.getStudyStatus() != 1));  // 既要考虑是否观看顺序学习，也要考虑该课件之前是否学习过
                break;
            // Takes the same arguments and the same restriction rule as video. Example: isWatch
            // true with studyStatus 0 gives true; studyStatus 1 gives false.
            case AppConstant.COURSEWARE_AUDIO:   //音频
                ActivityPlayAudio.startAction(
                        mContext,
                        danyuan,
                        realDataList,
                        listPlan,
                        selectPos,
                        (courseSettingBean != null && courseSettingBean.isWatch() && danyuan.getStudyStatus() != 1));  // 既要考虑是否观看顺序学习，也要考虑该课件之前是否学习过
                break;
            // PDF and rich text receive only the unit, with no list, plan or position; resource
            // types that match no case open nothing.
            case AppConstant.COURSEWARE_PDF:
                ActivityPlayPdf.startAction(mContext, danyuan);
                break;
            case AppConstant.COURSEWARE_RICHTEXT:
                ActivityPlayRichText.startAction(mContext, danyuan);
                break;
        }
    }

    /*------------------------父容器调用的方法----------------------------*/
    public void setPlan(List list){
        // Affects only later plays; nothing is reloaded.
        this.listPlan = list;
    }
    public void setCourseSetting(CourseSettingBean bean){
        this.courseSettingBean = bean;
        // If the adapter is not built yet, returnCourseChapter applies the stored setting when it
        // builds one.
        if (mAdapter != null)  mAdapter.setAllowDownload(courseSettingBean.isDownload());
    }
    /*------------------------父容器调用的方法----------------------------*/

}
