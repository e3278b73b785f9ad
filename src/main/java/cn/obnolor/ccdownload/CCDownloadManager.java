/*
 * Tracks video download tasks in memory, keyed by video id, and coordinates them with the rows
 * kept by VideoDatabaseManager. A task is first registered through one of the add methods and is
 * then driven by download, pause, resume or cancel, each of which does nothing for an unknown id.
 * Two status sources coexist. isDownloading and the add and resume paths use the database row
 * status, while the other queries read the Downloader's own status, so both must be kept in step.
 */
package cn.obnolor.ccdownload;

import android.content.Context;
import android.content.Intent;

import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.utils.UtilDownload;

import com.bokecc.sdk.mobile.download.Downloader;
import com.lidroid.xutils.exception.DbException;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CCDownloadManager {

    /**
     * Created on the first getInstance call and reused after that, so the Context passed on that
     * first call is the one kept for database access and broadcasts.
     */
    private static CCDownloadManager INSTANCE;

    private Context mContext;

    /**
     * Holds at most one Downloader per video id, and because each put is guarded by containsKey, a
     * second registration for the same id is ignored.
     */
    private ConcurrentHashMap<String, Downloader> mDownloadMap = new ConcurrentHashMap<>();//下载实例

    private VideoDatabaseManager databaseManager;

    private CCDownloadManager(Context context) {
        this.mContext = context;
        databaseManager = VideoDatabaseManager.getInstance(mContext);
    }

    public static CCDownloadManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CCDownloadManager(context);
        }
        return INSTANCE;
    }

    /**
     * 初始化下载进程，但是不进行下载
     *
     * @param videoId    视频ID
     * @param downloader 视频下载进程实例
     */
    public void addDownloadTaskWaitOrStop(String videoId, Downloader downloader) {
        // Registers the task without touching the database, so the row's stored status is left
        // unchanged.
        if (!mDownloadMap.containsKey(videoId)) {
            mDownloadMap.put(videoId, downloader);
        }
    }

    /**
     * 初始化下载进程并直接开始下载
     *
     * @param videoId    视频ID
     * @param downloader 视频下载进程实例
     */
    public void addDownloadTaskStart(String videoId, Downloader downloader) {
        // Checked before this task is added, so the new task cannot count itself as the running
        // one.
        boolean isDownloading = isDownloading();//查看当前有没有文件正在下载

        if (!mDownloadMap.containsKey(videoId)) {
            DownloadInfoBean downloadInfoBean = databaseManager.getDownloadInfoByVideoId(videoId);//获取单个视频下载的实例

            // If the database has no row, the downloader is still registered and only the status
            // write is skipped. If another task's row holds 200, this task is recorded as 100,
            // otherwise as 200. No download is actually started here.
            if (downloadInfoBean != null) {
                if (!isDownloading) {
                    downloadInfoBean.setStatus(200);
                } else {//等待
                    downloadInfoBean.setStatus(100);
                }

                try {
                    //更新下载实例
                    databaseManager.updateDownloadInfoBean(downloadInfoBean);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
            mDownloadMap.put(videoId, downloader);
        }
    }

    /**
     * 判断是否有下载任务正在下载
     *
     * @return
     */
    public boolean isDownloading() {
        // Looks up each registered id in the database and returns true at the first row whose
        // status is 200. Ids with no row are skipped, and an empty map gives false.
        boolean isDownloading = false;
        Set<String> keySet = mDownloadMap.keySet();
        for (String key : keySet) {
            //获取列表中的实例
            DownloadInfoBean downloader = databaseManager.getDownloadInfoByVideoId(key);
            if (downloader != null && downloader.getStatus() == 200) {
                isDownloading = true;
                break;
            }
        }
        return isDownloading;
    }

    /**
     * 获取当前可以正在下载的实例
     *
     * @param videoId
     * @return
     */
    public String getAvailableDownloader(String videoId) {
        // Returns the first other registered id whose Downloader status is 100, 200 or 400, or
        // null when none qualifies. ConcurrentHashMap iteration order is unspecified, so which
        // match wins is arbitrary.
        String resultId = null;
        //从现有的下载列表里面取出一个可以下载的实例
        Set<String> keySet = mDownloadMap.keySet();
        for (String key : keySet) {
            Downloader myDownloader = mDownloadMap.get(key);
            //取出的实例不能为当前实例，状态须为100、200或400
            if (!key.equals(videoId) &&
                    (myDownloader.getStatus() == 100
                            || myDownloader.getStatus() == 200
                            || myDownloader.getStatus() == 400)) {
                resultId = key;
                break;
            }
        }
        return resultId;
    }

    /**
     * 获取下载实例
     *
     * @param videoId 视频ID
     * @return 下载实例
     */
    public Downloader getDownloader(String videoId) {
        return mDownloadMap.get(videoId);
    }

    /**
     * 暂停下载
     *
     * @param videoId
     */
    public void pause(String videoId) {
        Downloader downloader = mDownloadMap.get(videoId);
        if (downloader != null) {
            downloader.pause();
        }
    }

    /**
     * 重新下载
     *
     * @param videoId
     */
    public void resume(String videoId) {
        // The check includes this video's own row, so if its database status is already 200, the
        // call takes the waiting branch.
        boolean isDownloading = isDownloading();//还有没有下载的任务

        Downloader downloader = mDownloadMap.get(videoId);
        if (downloader != null) {
            if (isDownloading) {//有下载进程，那就是等待
                // Records status 100 through UtilDownload, then broadcasts the new state and the
                // video id. The Downloader itself is not resumed on this branch.
                DownloadInfoBean downloadInfoBean = databaseManager.getDownloadInfoByVideoId(videoId);
                // With no database row there is no status to record, as in addDownloadTaskStart.
                if (downloadInfoBean == null) {
                    return;
                }
                downloadInfoBean.setStatus(100);

                Intent intent = new Intent("broadcast_action_download");
                intent.putExtra("intent_key_download_state", downloadInfoBean.getStatus());
                intent.putExtra("intent_key_download_video_id", downloadInfoBean.getVideoId());

                //更新下载信息
                UtilDownload.updateDownloadInfoByStatus(databaseManager, downloadInfoBean.getStatus(),
                        downloadInfoBean.getVideoId(), downloadInfoBean.getProgress(), downloadInfoBean.getProgressText());
                mContext.sendBroadcast(intent);
            } else {//没有下载进程，进行下载
                downloader.resume();
            }
        }
    }

    /**
     * Starts a task whose Downloader status is 100 and resumes one at 300, and leaves any other
     * status alone. The status is read again after start(), so the second check sees whatever
     * state start() leaves behind.
     */
    public void download(String videoId) {
        Downloader downloader = mDownloadMap.get(videoId);
        if (downloader != null) {
            if (downloader.getStatus() == 100) {
                downloader.start();
            }

            if (downloader.getStatus() == 300) {
                downloader.resume();
            }
        }
    }

    /**
     * Cancels first and then drops the entry, so a later add for the same id registers a fresh
     * Downloader.
     */
    public void cancel(String videoId) {
        Downloader downloader = mDownloadMap.get(videoId);
        if (downloader != null) {
            downloader.cancel();
            mDownloadMap.remove(videoId);
        }
    }

    /**
     * 退出应用的时候，暂停所有在下载的视频步骤
     */
    public void exitApp() {
        // Pauses only the downloaders at status 200, and all entries stay in the map.
        Set<String> keySet = mDownloadMap.keySet();
        for (String key : keySet) {
            Downloader myDownloader = mDownloadMap.get(key);
            //如果正在下载，则暂停
            if (myDownloader.getStatus() == 200) {
                myDownloader.pause();
            }
        }
    }


    /**
     * 根据视频ID获得视频下载的状态
     *
     * @param videoId 视频ID
     * @return
     */
    public int getDownloadStatus(String videoId) {
        // An unregistered id reports 100, which is the same value download() treats as ready to
        // start.
        Downloader downloader = mDownloadMap.get(videoId);
        if (downloader == null) {
            return 100;
        }
        return downloader.getStatus();
    }

    /**
     * 根据视频ID查看视频的下载实例是否在列表中
     *
     * @param videoId 视频ID
     * @return
     */
    public boolean isDownloaderInit(String videoId) {
        // Returns true for any registered id, but a downloader at status 400 is removed as a side
        // effect. The first call for such an id returns true and the next returns false.
        Downloader downloader = mDownloadMap.get(videoId);
        if (downloader == null) {
            return false;
        } else {
            if (downloader.getStatus() == 400) {
                mDownloadMap.remove(videoId);
            }
            return true;
        }
    }
}
