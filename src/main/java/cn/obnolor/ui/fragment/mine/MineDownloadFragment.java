/*
 * Lists downloaded courses from the local video database, one row per course summing up its video
 * records, above a bar that shows external storage use. initData rebuilds everything: it empties
 * the lists, lets getAllDownloadCourse build one summary per course id, refreshes the space bar,
 * and then shows either the list or the empty tip. It runs from initView when the adapter is empty
 * and again on every onResume. A receiver registered in onResume and removed in onPause reruns it
 * when a download broadcast carries state 400. Long-pressing a row asks for confirmation;
 * deleteDownloadCourse then removes that course's records and files before the list is rebuilt.
 */
package cn.obnolor.ui.fragment.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseFragment;
import cn.common.commonutils.UtilDevice;
import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterDownLoadCourse;
import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.ccdownload.CCDownloadManager;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.utils.UtilFile;

import java.util.ArrayList;
import java.util.List;

public class MineDownloadFragment extends BaseFragment implements AdapterDownLoadCourse.OnRecyclerViewLongItemClickListener {

    @BindView(R.id.irc)
    RecyclerView recyclerView;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.progressBar_space)
    ProgressBar progressBarSpace;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.layoutSpace)
    LinearLayout layoutSpace;

    /**
     * Created once in initView, then registered on each resume and unregistered on each pause.
     */
    private DownloadingReceiver mDownloadReceiver;

    private VideoDatabaseManager mVideoDatabaseManager;

    private AdapterDownLoadCourse mAdapter;

    private CCDownloadManager mDownloadManager;

    private List<DownloadInfoBean> dataList = new ArrayList<>();
    /**
     * Course ids last read from the database; getAllDownloadCourse builds one summary row for
     * each.
     */
    private ArrayList<Integer> mCourseIdList;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mine_download;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        mVideoDatabaseManager = VideoDatabaseManager.getInstance(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        dataList.clear();
        mAdapter = new AdapterDownLoadCourse(getContext(), R.layout.item_course_download);
        recyclerView.setAdapter(mAdapter);

        mDownloadManager = CCDownloadManager.getInstance(mContext);
        mDownloadReceiver = new DownloadingReceiver();

        mAdapter.setOnLongItemClickListener(this);

        // onResume calls initData as well, so the list is built again on every resume even when
        // this call is skipped.
        if (mAdapter.getSize() <= 0) {
            initData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
        registerReceiver();
    }

    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with this action reach DownloadingReceiver.
        intentFilter.addAction("broadcast_action_download");
        mContext.registerReceiver(mDownloadReceiver, intentFilter);
    }

    private void initData() {
        dataList.clear();
        List<DownloadInfoBean> all = mAdapter.getAll();
        all.clear();
        getAllDownloadCourse();
        // The storage bar is refreshed whether or not any course is found.
        showSpace();
        if (dataList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            loadedTip.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.addAll(dataList);
                mAdapter.notifyDataSetChanged();
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            loadedTip.setVisibility(View.VISIBLE);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
            loadedTip.setTipImg(R.drawable.iv_empty_data);
        }
    }

    private void showSpace() {
        long availableSize = UtilDevice.getAvailableExternalMemorySize();
        long allSize = UtilDevice.getTotalExternalMemorySize();
        // Used space is total minus available; for example, a total of 64 GB with 16 GB available
        // gives 48 GB used.
        long useSize = allSize - availableSize;
        String strAvaSize = UtilDevice.formetFileSize(availableSize);
        String strUseSize = UtilDevice.formetFileSize(useSize);
        String text = String.format(getString(R.string.text_download_space), strUseSize, strAvaSize);
        tvProgress.setText(text);
        progressBarSpace.setMax(100);
        // The double cast avoids integer division: 48/64 gives 0.75, which becomes progress 75,
        // truncated toward zero; if the total is 0, the NaN cast gives 0.
        progressBarSpace.setProgress((int) (((double) useSize / allSize) * 100));
    }

    private void getAllDownloadCourse() {
        if (mVideoDatabaseManager.getDownloadCourseIds() != null) {
            mCourseIdList = mVideoDatabaseManager.getDownloadCourseIds();
            if (mCourseIdList != null) {
                for (int i = 0; i < mCourseIdList.size(); i++) {
                    // The course's first record supplies the summary's name, cover, id and
                    // lecturer company; the full list supplies the counts.
                    ArrayList<DownloadInfoBean> list = (ArrayList<DownloadInfoBean>) mVideoDatabaseManager.getListDownloadInfoByCourseId(mCourseIdList.get(i));
                    DownloadInfoBean courseInfoBean = new DownloadInfoBean();
                    DownloadInfoBean infoBean = list.get(0);
                    courseInfoBean.setCourseName(infoBean.getCourseName());
                    courseInfoBean.setCover(infoBean.getCover());
                    courseInfoBean.setCourseId(infoBean.getCourseId());
                    courseInfoBean.setLecturerCompany(infoBean.getLecturerCompany());
                    // Records with status 400 are counted, and any record with status 100, 200 or
                    // 300 marks the course as downloading; for example, 5 records with 3 at 400
                    // and 1 at 200 give downloadSize 3, totalSize 5 and downloading true.
                    int number = 0;
                    for (DownloadInfoBean bean : list) {
                        if (bean.getStatus() == 200 ||
                                bean.getStatus() == 300 ||
                                bean.getStatus() == 100) {
                            courseInfoBean.setDownloading(true);
                        } else if (bean.getStatus() == 400) {
                            number++;
                        }
                    }
                    courseInfoBean.setDownloadSize(number);
                    courseInfoBean.setTotalSize(list.size());
                    dataList.add(courseInfoBean);
                }
            }
        }
    }

    @Override
    public void itemLongClickListener(final DownloadInfoBean downloadInfoBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("温馨提示：");
        builder.setMessage("您确定移除" + downloadInfoBean.getCourseName() + "?");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // initData runs after the deletion, so the removed course no longer appears and
                // the storage bar reflects the freed space.
                deleteDownloadCourse(downloadInfoBean.getCourseId());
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

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume.
        unRegisterReceiver();
    }

    private void unRegisterReceiver() {
        // The receiver is created in initView, so this guard only matters if a pause comes before
        // initView.
        if (mDownloadReceiver != null) {
            mContext.unregisterReceiver(mDownloadReceiver);
        }
    }

    private void deleteDownloadCourse(int courseId) {
        // For each record of the course, removes the database row and the file at its path, and
        // also cancels the download in the manager when its status is not 400.
        ArrayList<DownloadInfoBean> list = (ArrayList<DownloadInfoBean>) mVideoDatabaseManager.getListDownloadInfoByCourseId(courseId);
        for (DownloadInfoBean bean : list) {
            mVideoDatabaseManager.deleteDownloadInfo(bean);
            UtilFile.deleteFileWithPath(bean.getPath());
            if (bean.getStatus() != 400) {
                mDownloadManager.cancel(bean.getVideoId());
            }
        }
    }

    private class DownloadingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without a video id are ignored whatever their state.
            Bundle bundle = intent.getExtras();
            int state = bundle.getInt("intent_key_download_state");
            String videoId = bundle.getString("intent_key_download_video_id");
            if (videoId == null) {
                return;
            }
            switch (state) {
                // Only state 400 triggers a rebuild; every other state is ignored here.
                case 400: {
                    initData();
                }
                break;
                default:
                    break;
            }
        }
    }
}
