/*
 * Shows the downloaded videos of one course as a list of chapters, sections and units. The user
 * can play finished units, pause or resume running ones, and delete units one at a time by long
 * press or in batches in edit mode. initView reads the course entry from the intent and calls
 * initData, which loads the course's rows from VideoDatabaseManager, groups and sorts them in
 * sortList, and hands the flattened list to a new adapter. A broadcast receiver, registered in
 * initView and removed in onDestroy, refreshes single rows through notifyData and may start
 * another download through startFreeDownload. The click handlers share the flattened list,
 * edit_mode and selectall_mode, and every confirmed delete reloads through initData, which closes
 * the screen when no rows are left.
 */
package cn.obnolor.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonutils.NetWorkUtils;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterDownloadCourseChapter;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.bean.chapter.ChapterJie;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.ccdownload.CCDownloadManager;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.service.CcDownloadService;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilDownload;
import cn.obnolor.utils.UtilFile;
import cn.obnolor.widgets.ButtonCircleProgressBar;

import com.bokecc.sdk.mobile.download.Downloader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Desc :章节详情
 */

public class ActivityCourseDownLoadDetail extends BaseActivity implements AdapterDownloadCourseChapter.OnRecyclerViewLongItemClickListener, View.OnClickListener, AdapterDownloadCourseChapter.OnViewClickListener {

    /**
     * Title bar whose right text toggles edit mode through mRightTextListener.
     */
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.iv_course_img)
    ImageView ivCourseImg;
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.tv_college_name)
    TextView tvCollegeName;
    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.tv_all_checked)
    TextView tvAllChecked;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    /**
     * Shown only in edit mode; editDownLoadState and a confirmed long-press delete switch its
     * visibility together with diverLine.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.diver_line)
    View diverLine;
    public static int EDIT_MODE = 1;//编辑模式
    public static int READ_MODE = 0;//浏览模式
    /**
     * Gates playLocalVideo: tapping a unit plays, pauses or resumes only in READ_MODE.
     * editDownLoadState flips it and a confirmed long-press delete resets it.
     */
    private int edit_mode = READ_MODE;

    private static int SELECT_NONE = 0;//全不选模式
    private static int SELECT_ALL = 1;//全选模式
    /**
     * Records what the next switchSelect call will do: from SELECT_NONE it checks every unit, from
     * SELECT_ALL it unchecks them.
     */
    private int selectall_mode = SELECT_NONE;
    private boolean isAllChecked = false;

    /**
     * Course entry passed in through startAction; its course id selects which database rows are
     * shown, and its cover and names fill the header.
     */
    private DownloadInfoBean mDownloadInfoBean;
    private VideoDatabaseManager mVideoDatabaseManager;
    private CCDownloadManager mDownloadManager;
    private DownloadingReceiver mDownloadReceiver;
    /**
     * Flattened list built by sortList and shown by the adapter; it holds DownloadInfoBean rows
     * mixed with other entries, so every scan here tests instanceof before touching a row.
     */
    private List downloadListChapterStructure;
    private AdapterDownloadCourseChapter mAdapter;
    /**
     * Working objects that sortList overwrites for each input row or section; nothing else reads
     * them.
     */
    private ChapterZhang zhangBean;
    private ChapterJie jieBean;
    private List<DownloadInfoBean> listDanyuan;
    /**
     * Checked units gathered by checkingSelectDownloadInfos for a batch delete; cleared before
     * each gathering so repeated taps do not add duplicates.
     */
    private List<DownloadInfoBean> deleteList;
    private byte offline_mode;


    /**
     * Sets up the title bar, reads the course entry from the intent and fills the header, then
     * gets the database and download managers, registers the download receiver, and builds the
     * list through initData.
     */
    @Override
    public void initView() {

        ntb.setBackGroundColor(mContext.getResources().getColor(R.color.white));
        ntb.setTitleText("下载");
        ntb.setTitleColor(mContext.getResources().getColor(R.color.text_common_color_666666));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setBackVisibility(true);
        ntb.setRightTitle("编辑");
        ntb.setRightTitleVisibility(true);
        ntb.setOnRightTextListener(mRightTextListener);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mDownloadInfoBean = (DownloadInfoBean) bundle.getSerializable("intent_course_detail");
        }

        //设置课程图片
        Glide.with(mContext)
                .load(mDownloadInfoBean.getCover())
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .into(ivCourseImg);

        tvCourseName.setText(mDownloadInfoBean.getCourseName());
        tvCollegeName.setText(mDownloadInfoBean.getLecturerCompany());

        mVideoDatabaseManager = VideoDatabaseManager.getInstance(mContext);
        mDownloadManager = CCDownloadManager.getInstance(mContext);
        mDownloadReceiver = new DownloadingReceiver();
        deleteList = new ArrayList<>();

        registerReceiver();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        initData();
        //没有下载数据时 initData 会关闭页面且不创建适配器
        if (mAdapter != null) {
            mAdapter.setOnLongItemClickListener(this);
            mAdapter.setOnViewClickListener(this);
        }
    }

    /**
     * Bound by ButterKnife to the header, the select-all text, the delete text and the back arrow;
     * the header opens the course detail page using the course id and college name copied from the
     * entry.
     */
    @OnClick({R.id.layout_content, R.id.tv_all_checked, R.id.tv_delete, R.id.image_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_content://进入课程详情
                CourseBean courseBean = new CourseBean();
                courseBean.setId(mDownloadInfoBean.getCourseId());
                courseBean.setLecturerCompany(mDownloadInfoBean.getLecturerCompany());//获取学院名称
                ActivityCourseDetail.startAction(mContext, ivCourseImg, courseBean, true);
                break;
            case R.id.tv_all_checked://全选
                // switchSelect overwrites this flag, so the toggle direction comes only from
                // selectall_mode.
                isAllChecked = false;
                switchSelect();
                break;
            case R.id.tv_delete://删除
                // Order matters: clear, then gather the checked units, then confirm; reusing
                // deleteList without clearing would repeat earlier selections.
                deleteList.clear();
                checkingSelectDownloadInfos();
                deleteSelectedDownloadInfo(deleteList);
                break;

            case R.id.image_left:
                finish();
                break;
        }
    }

    /**
     * Shows a toast when nothing is checked; otherwise asks for confirmation, wording the message
     * for one item or several. Only the positive button deletes, after which initData reloads from
     * the database and closes the page when no rows remain.
     */
    private void deleteSelectedDownloadInfo(final List<DownloadInfoBean> deletes) {
        if (deleteList.size() <= 0) {
            ToastUitl.showShort("请勾选");
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("温馨提示：");
            if (deleteList.size() == 1) {
                builder.setMessage("您确定移除这条下载?");
            } else {
                builder.setMessage("您确定批量移除这些下载?");
            }

            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //执行删除
                    deleteall(deletes);
                    initData();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }

    /**
     * For each unit, removes the database row and the local file. Units whose status is not 400,
     * the finished status in playLocalVideo, also have their task cancelled in the download
     * manager.
     */
    private void deleteall(List<DownloadInfoBean> deletes) {
        for (int i = 0; i < deletes.size(); i++) {
            DownloadInfoBean bean = deletes.get(i);
            //在数据库中删除记录
            mVideoDatabaseManager.deleteDownloadInfo(bean);
            //在本地文件中删除文件
            String filePath = bean.getPath();
            UtilFile.deleteFileWithPath(filePath);
            if (bean.getStatus() != 400) {
                mDownloadManager.cancel(bean.getVideoId());
            }
        }
    }

    /**
     * Copies the checkbox state into the bean; checkingSelectDownloadInfos reads this flag later,
     * so the view state alone does not select a unit for deletion.
     */
    @Override
    public void checkedDownload(DownloadInfoBean danyuan, View v) {
        boolean isChecked = ((CheckBox) v).isChecked();
        danyuan.setChecked(isChecked);
    }

    /**
     * Tap handler for a unit, ignored in edit mode. Status 400 plays the stored file. Status 200
     * pauses only once progress is non-zero and turns a Starting progress button to End. Status
     * 300 starts the service and resumes, but only over Wi-Fi. Status 100 just reports that the
     * unit is queued.
     */
    @Override
    public void playLocalVideo(DownloadInfoBean downloadInfo, ButtonCircleProgressBar progressBar) {
        if (edit_mode == READ_MODE) {//浏览模式
            if (downloadInfo.getStatus() == 400) {//如果下载完毕  就播放本地视频
                String localVideoName = downloadInfo.getSectionName();
                String localVideoPath = downloadInfo.getPath();
                startPlay(localVideoName, localVideoPath);
            } else {
                if (downloadInfo.getStatus() == 200) {
                    if (downloadInfo.getProgress() != 0) {
                        mDownloadManager.pause(downloadInfo.getVideoId());
                        if (progressBar.getStatus() == ButtonCircleProgressBar.Status.Starting) {
                            progressBar.setStatus(ButtonCircleProgressBar.Status.End);
                        }
                    }

                } else if (downloadInfo.getStatus() == 300) {
                    // Resuming requires Wi-Fi; on any other connection only a toast is shown and
                    // the task is left as it is.
                    if (NetWorkUtils.isWifiConnected(this)) {
                        startDownloadService(downloadInfo.getUnitName(), downloadInfo.getVideoId());
                        mDownloadManager.resume(downloadInfo.getVideoId());

                    } else {
                        ToastUitl.showShort("请连接Wi-Fi后继续下载");
                    }
                } else if (downloadInfo.getStatus() == 100) {
                    ToastUitl.showShort("等待下载中");
                }
            }
        }
    }

    private void startPlay(String localVideoName, String localVideoPath) {
        ActivityPlayVideo.startAction(mContext, localVideoName, localVideoPath);
    }


    /**
     * Walks the flattened list and adds each checked unit to deleteList, skipping header entries
     * through the instanceof test; it does not clear deleteList itself.
     */
    private void checkingSelectDownloadInfos() {
        for (Object object : downloadListChapterStructure) {
            if (object instanceof DownloadInfoBean) {
                boolean isChecked = ((DownloadInfoBean) object).isChecked();
                if (isChecked) {
                    deleteList.add((DownloadInfoBean) object);
                }
            }
        }
    }

    /**
     * Toggles between checking and unchecking every unit and sets the button label to the next
     * action. Example: from SELECT_NONE one call checks all and shows the cancel-all label; a
     * second call unchecks all and shows select-all again.
     */
    private void switchSelect() {
        if (selectall_mode == SELECT_NONE) {
            isAllChecked = true;
            allChecked(isAllChecked);
            mAdapter.notifyDataSetChanged();
            selectall_mode = SELECT_ALL;
            tvAllChecked.setText("取消全选");

        } else if (selectall_mode == SELECT_ALL) {
            isAllChecked = false;
            mAdapter.notifyDataSetChanged();
            selectall_mode = SELECT_NONE;
            tvAllChecked.setText("全选");
            allChecked(isAllChecked);
        }
    }

    /**
     * Sets the checked flag on every DownloadInfoBean in the flattened list; the caller must
     * refresh the adapter.
     */
    private void allChecked(boolean isAllChecked) {
        for (Object object : downloadListChapterStructure) {
            if (object instanceof DownloadInfoBean) {
                ((DownloadInfoBean) object).setChecked(isAllChecked);
            }
        }
    }

    /**
     * Long press deletes one unit after confirmation. On confirm it also leaves edit mode,
     * restoring the title text and hiding the bottom bar, before reloading the list.
     */
    @Override
    public void itemLongClickListener(final DownloadInfoBean downloadInfoBean) {
        //温馨提示
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示：");
        builder.setMessage("您确定移除这条下载?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //执行删除
                deleteSingleDownload(downloadInfoBean);
                edit_mode = READ_MODE;
                ntb.setRightTitle("编辑");
                llBottom.setVisibility(View.GONE);
                diverLine.setVisibility(View.GONE);
                initData();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Same steps as deleteall for a single unit: database row, local file, then cancel the task
     * when the status is not 400.
     */
    private void deleteSingleDownload(DownloadInfoBean downloadInfoBean) {
        //在数据库中删除记录
        mVideoDatabaseManager.deleteDownloadInfo(downloadInfoBean);
        //在本地文件中删除文件
        String filePath = downloadInfoBean.getPath();
        UtilFile.deleteFileWithPath(filePath);
        if (downloadInfoBean.getStatus() != 400) {
            mDownloadManager.cancel(downloadInfoBean.getVideoId());
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_download_detail;
    }

    /**
     * Starts this screen; the entry is sent as a Serializable extra under the key that initView
     * reads back.
     */
    public static void startAction(Context context, DownloadInfoBean downloadInfoBean) {
        Intent intent = new Intent(context, ActivityCourseDownLoadDetail.class);
        intent.putExtra("intent_course_detail", downloadInfoBean);
        context.startActivity(intent);
    }

    /**
     * Reloads rows from the database and rebuilds the structure. An empty result closes the
     * screen; otherwise a fresh adapter with both listeners replaces the old one. Runs at start
     * and after every confirmed delete.
     */
    private void initData() {
        getDownloadDataByCourseId();
        if (downloadListChapterStructure.size() == 0) {
            finish();
        } else {
            mAdapter = new AdapterDownloadCourseChapter(this, downloadListChapterStructure);
            mAdapter.setOnLongItemClickListener(this);
            mAdapter.setOnViewClickListener(this);
            recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Listens for the download broadcast action; onDestroy removes the receiver.
     */
    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("broadcast_action_download");
        mContext.registerReceiver(mDownloadReceiver, filter);
    }

    /**
     * Receives progress broadcasts that carry a state code and a video id. Broadcasts without an
     * id are ignored, and every listed state refreshes the matching row from the database.
     */
    private class DownloadingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // getInt returns 0 when the extra is missing, which matches no case and falls to
            // default.
            int state = bundle.getInt("intent_key_download_state");
            String videoId = bundle.getString("intent_key_download_video_id");
            if (videoId == null) {
                return;
            }
            switch (state) {
                // 已加入等待队列
                case 100:
                    notifyData(videoId, state);
                    break;
                // 开始下载
                case 200:
                    notifyData(videoId, state);
                    break;
                case -1:
                    notifyData(videoId, state);
                    break;
                // 开始等待
                case 300:
                    // After a task enters waiting, another available task is started if the
                    // manager is idle.
                    notifyData(videoId, state);
                    startFreeDownload(videoId);
                    break;
                case 400:
                    // A finished task is cancelled in the manager, then startFreeDownload may
                    // start the next available one.
                    notifyData(videoId, state);
                    mDownloadManager.cancel(videoId);
                    startFreeDownload(videoId);
                    break;
                case 500:
                    notifyData(videoId, state);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a tree of chapters, sections and units from the flat database rows. Chapters and
     * sections are deduplicated by id in first-seen order. Each chapter gets the sections whose
     * parentId equals its chapterId, sorted by number. Each section gets the units whose
     * parentIdDanyuan equals its sectionId, sorted by unitNumber.
     */
    private void sortList(ArrayList<DownloadInfoBean> list) {
        List<ChapterZhang> allCourseDatas = new ArrayList<>();
        List<ChapterJie> sectionList = new ArrayList<>();
        List<Integer> zhangIds = new ArrayList<>();
        List<Integer> jieIds = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            DownloadInfoBean downloadInfoBean = list.get(i);

            zhangBean = new ChapterZhang();
            int zhangId = downloadInfoBean.getChapterId();
            String title = downloadInfoBean.getChapterName();
            int number = downloadInfoBean.getChapterNumber();
            zhangBean.setTitle(title);
            zhangBean.setChapterId(zhangId);
            zhangBean.setNumber(number);
            zhangBean.setCatalogType(AppConstant.CHAPTER_ZHANG);
            // The size check only treats the first row apart; in both branches each chapter id is
            // added once, so later rows of the same chapter add nothing here.
            if (allCourseDatas.size() > 0) {
                if (!zhangIds.contains(zhangBean.getChapterId())) {
                    allCourseDatas.add(zhangBean);
                    zhangIds.add(zhangId);
                }
            } else {
                allCourseDatas.add(zhangBean);
                zhangIds.add(zhangId);
            }

            jieBean = new ChapterJie();
            int sectionId = downloadInfoBean.getSectionId();
            String sectionName = downloadInfoBean.getSectionName();
            int sectionNumber = downloadInfoBean.getSectionNumber();
            int parentId = downloadInfoBean.getParentIdJie();

            jieBean.setSectionId(sectionId);
            jieBean.setTitle(sectionName);
            jieBean.setNumber(sectionNumber);
            jieBean.setParentId(parentId);
            jieBean.setCatalogType(AppConstant.CHAPTER_JIE);
            if (sectionList.size() > 0) {
                if (!jieIds.contains(jieBean.getSectionId())) {
                    sectionList.add(jieBean);
                    jieIds.add(sectionId);
                }
            } else {
                sectionList.add(jieBean);
                jieIds.add(sectionId);
            }
        }

        // Unit lists are rebuilt for every section on each chapter pass, not only for matching
        // sections; the last pass leaves each section holding all of its units.
        for (int i = 0; i < allCourseDatas.size(); i++) {
            List<ChapterJie> listJie = new ArrayList<>();
            ChapterZhang chapterZhang = allCourseDatas.get(i);
            for (int j = 0; j < sectionList.size(); j++) {
                listDanyuan = new ArrayList<>();
                ChapterJie chapterJie = sectionList.get(j);
                if (chapterZhang.getChapterId() == chapterJie.getParentId()) {
                    listJie.add(chapterJie);
                }
                for (int k = 0; k < list.size(); k++) {
                    DownloadInfoBean danyuan = list.get(k);
                    // Every row gets the CHAPTER_DANYUAN catalog type, as chapters get
                    // CHAPTER_ZHANG and sections CHAPTER_JIE.
                    danyuan.setCatalogType(AppConstant.CHAPTER_DANYUAN);
                    if (danyuan.getParentIdDanyuan() == chapterJie.getSectionId()) {
                        listDanyuan.add(danyuan);
                    }
                }

                //对单元集合进行排序
                Collections.sort(listDanyuan, new Comparator<DownloadInfoBean>() {
                    @Override
                    public int compare(DownloadInfoBean lhs, DownloadInfoBean rhs) {
                        // Ascending order by unitNumber, returning 1, 0 or -1; units numbered 3,
                        // 1, 2 end up as 1, 2, 3.
                        return lhs.getUnitNumber() > rhs.getUnitNumber() ?
                                1 :
                                (lhs.getUnitNumber() == rhs.getUnitNumber() ? 0 : -1);
                    }
                });
                chapterJie.setDownloadInfoBeanList(listDanyuan);
            }

            //对节集合进行排序
            Collections.sort(listJie, new Comparator<ChapterJie>() {
                @Override
                public int compare(ChapterJie lhs, ChapterJie rhs) {
                    // Same ascending rule by section number: sections numbered 2 and 1 under one
                    // chapter are listed as 1, 2. Chapters themselves keep first-seen order.
                    return lhs.getNumber() > rhs.getNumber() ?
                            1 :
                            (lhs.getNumber() == rhs.getNumber() ? 0 : -1);
                }
            });
            chapterZhang.setSectionList(listJie);
        }
        // MyUtils flattens the tree into the list that the adapter and every scan here use.
        downloadListChapterStructure =
                MyUtils.getDownloadListChapterStructure(allCourseDatas);
    }

    /**
     * Loads this course's rows and builds the structure; a course id of -1 skips loading. When the
     * user allows Wi-Fi downloads and Wi-Fi is connected, it stops the manager's tasks and
     * rebuilds them from the stored statuses through checkInfoState.
     */
    private void getDownloadDataByCourseId() {
        int courseId = mDownloadInfoBean.getCourseId();
        if (courseId != -1) {
            List<DownloadInfoBean> downloadInfoByCourseId =
                    mVideoDatabaseManager.getListDownloadInfoByCourseIdOrderByasc(courseId);
            ArrayList<DownloadInfoBean> list = (ArrayList<DownloadInfoBean>) downloadInfoByCourseId;
            sortList(list);
            UserConfigManager userConfigManager = UserConfigManager.getInstance(mContext);
            if (userConfigManager.isWifiDownloadVideo()) {//允许用户自动下载视屏
                if (NetWorkUtils.isWifiConnected(this)) {//处于wifi情况下
                    CCDownloadManager.getInstance(this).exitApp();//停止下载任务
                    checkInfoState(downloadListChapterStructure);
                }
            }
        }
    }

    /**
     * Registers a Downloader for each unit that has a video id the manager has not yet
     * initialised: status 200 starts at once, while 100 and 300 are added as waiting or stopped.
     * The id to resume is the last 200 unit if there is one, else the first 100 unit; 300 units
     * are never picked. Example: statuses 100(a), 200(b), 100(c) resume b. With no picked id,
     * startFreeDownload chooses one.
     */
    private void checkInfoState(List downloadListChapterStructure) {
        String videoId = "";
        for (int i = 0; i < downloadListChapterStructure.size(); i++) {
            Object object = downloadListChapterStructure.get(i);
            if (object instanceof DownloadInfoBean) {
                if (!TextUtils.isEmpty(((DownloadInfoBean) object).getVideoId())) {
                    if (!mDownloadManager.isDownloaderInit(((DownloadInfoBean) object).getVideoId())) {

                        Downloader downloader =
                                UtilDownload.getCCDownloader(((DownloadInfoBean) object).getVideoId());

                        if (((DownloadInfoBean) object).getStatus() == 200) {
                            //添加下载任务并执行下载
                            mDownloadManager.addDownloadTaskStart(((DownloadInfoBean) object).getVideoId(),
                                    downloader);
                            videoId = ((DownloadInfoBean) object).getVideoId();
                        } else if (((DownloadInfoBean) object).getStatus() ==
                                100) {
                            mDownloadManager.addDownloadTaskWaitOrStop(
                                    ((DownloadInfoBean) object).getVideoId(), downloader);
                            if (TextUtils.isEmpty(videoId)) {
                                videoId = ((DownloadInfoBean) object).getVideoId();
                            }
                        } else if (((DownloadInfoBean) object).getStatus() ==
                                300) {
                            mDownloadManager.addDownloadTaskWaitOrStop(
                                    ((DownloadInfoBean) object).getVideoId(), downloader);
                        }
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(videoId)) {
            resumeTask(videoId);
        } else {
            startFreeDownload(videoId);
        }
    }

    /**
     * Does nothing while the manager is already downloading; otherwise asks it for an available
     * downloader id and starts the service for that unit if its row still exists.
     */
    private void startFreeDownload(String videoId) {
        if (!mDownloadManager.isDownloading()) {
            String availableDownloader = mDownloadManager.getAvailableDownloader(videoId);
            if (availableDownloader != null) {
                DownloadInfoBean downloadInfo =
                        mVideoDatabaseManager.getDownloadInfoByVideoId(availableDownloader);
                if (downloadInfo != null) {
                    startDownloadService(downloadInfo.getUnitName(), downloadInfo.getVideoId());
                }
            }
        }
    }

    /**
     * Starts the service for the given id; skipped when the row is gone from the database.
     */
    private void resumeTask(String videoId) {
        DownloadInfoBean downloadInfo = mVideoDatabaseManager.getDownloadInfoByVideoId(videoId);
        if (downloadInfo != null) {
            startDownloadService(downloadInfo.getUnitName(), downloadInfo.getVideoId());
        }
    }

    /**
     * Sends the unit title and video id to CcDownloadService as extras; calling this while the
     * service runs delivers another start request to it.
     */
    private void startDownloadService(String name, String videoId) {
        Intent intent = new Intent(mContext, CcDownloadService.class);
        intent.putExtra("intent_key_download_title", name);
        intent.putExtra("intent_key_download_video_id", videoId);
        mContext.startService(intent);
    }

    /**
     * Finds the first unit row with this video id and replaces it with the current database row,
     * so the status and progress shown match storage; a row missing from the database is removed
     * from the list instead. The loop breaks right after the match, so the removal never shifts an
     * index it would still visit.
     */
    private void notifyData(String videoId, int state) {
        if (downloadListChapterStructure.size() == 0) {
            return;
        }
        for (int i = 0; i < downloadListChapterStructure.size(); i++) {
            Object o = downloadListChapterStructure.get(i);
            if (o instanceof DownloadInfoBean) {
                if (((DownloadInfoBean) o).getVideoId().equals(videoId)) {
                    if (mVideoDatabaseManager.getDownloadInfoByVideoId(videoId) != null) {
                        DownloadInfoBean downloadInfoByVideoId =
                                mVideoDatabaseManager.getDownloadInfoByVideoId(videoId);
                        downloadListChapterStructure.set(i, downloadInfoByVideoId);
                    } else {
                        downloadListChapterStructure.remove(o);
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Right text of the title bar toggles edit mode.
     */
    private View.OnClickListener mRightTextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            editDownLoadState();
        }
    };

    /**
     * Entering edit mode turns on the adapter checkboxes, shows the bottom bar and clears every
     * check: setting selectall_mode to SELECT_ALL makes switchSelect take its uncheck branch,
     * leaving SELECT_NONE and the select-all label. Leaving edit mode hides the bar but keeps the
     * beans' checked flags until the next entry clears them.
     */
    private void editDownLoadState() {
        if (edit_mode == READ_MODE) {//编辑状态
            edit_mode = EDIT_MODE;
            mAdapter.setCheckMode(true);
            ntb.setRightTitle("取消");
            tvAllChecked.setText("全选");
            llBottom.setVisibility(View.VISIBLE);
            diverLine.setVisibility(View.VISIBLE);
            isAllChecked = false;
            selectall_mode = SELECT_ALL;
            switchSelect();

        } else {
            edit_mode = READ_MODE;
            ntb.setRightTitle("编辑");
            mAdapter.setCheckMode(false);
            llBottom.setVisibility(View.GONE);
            diverLine.setVisibility(View.GONE);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unRegisterReceiver();
    }

    /**
     * The null check covers a destroy before initView has created the receiver.
     */
    private void unRegisterReceiver() {
        if (mDownloadReceiver != null) {
            unregisterReceiver(mDownloadReceiver);
        }
    }
}
