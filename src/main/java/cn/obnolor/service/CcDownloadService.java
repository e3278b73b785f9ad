/*
 * Runs one video download at a time as a started service, driving a Downloader from
 * CCDownloadManager and reporting its progress through the database and broadcasts on
 * broadcast_action_download. onStartCommand reads the title and video id from the intent, attaches
 * downloadListener and starts the download. The listener stores progress and progressText, writes
 * every status change to VideoDatabaseManager and broadcasts selected ones. A Timer started on the
 * first progress callback calls sendDownload every 500 ms on its own thread. resetDownloadService
 * clears downloader and stop, and stopServ clears the timer, so a later start intent can begin a
 * new download.
 */
package cn.obnolor.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.ccdownload.CCDownloadManager;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.utils.UtilDownload;
import cn.obnolor.utils.UtilString;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.DreamwinException;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: 视频下载服务
 */
public class CcDownloadService extends Service {

    private Downloader downloader;//下载对象

    /**
     * Created on the first progress callback, then cancelled and nulled in stopServ, so each
     * download has at most one repeating task.
     */
    private Timer timer = null;

    /**
     * True whenever no download is running, and handleProcess ignores progress while it is set.
     * onStartCommand clears it once the download starts, and resetDownloadService sets it again.
     */
    private boolean stop = true;

    // 当前下载进度
    private double progress;

    // 当前下载进度信息
    private String progressText;

    // 当前下载视频名字
    private String title;

    //教学视频id
    private String videoId;

    private CCDownloadManager mDownloadManager;

    private VideoDatabaseManager mVideoDatabaseManager;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mVideoDatabaseManager = VideoDatabaseManager.getInstance(this);
        mDownloadManager = CCDownloadManager.getInstance(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only one video downloads at a time. A start intent arriving while downloader is set
        // falls through to return START_STICKY.
        if (null != intent && null == downloader) {
            /**
             * 获取下载视频的名字
             */
            title = intent.getStringExtra("intent_key_download_title");
            if (title != null) {
                /*
                获取下载视频的id
                 */
                videoId = intent.getStringExtra("intent_key_download_video_id");
                /*
                下载视频的id不为空的时候开启下载
                 */
                if (videoId != null) {
                    /**
                     * 获取Downloader实例
                     */
                    downloader = mDownloadManager.getDownloader(videoId);
                    /**
                     * 判断获取的实例是否为空添加下载监听
                     */
                    if (null != downloader) {
                        downloader.setDownloadListener(downloadListener);
                        /**
                         * 开启下载
                         */
                        mDownloadManager.download(videoId);
                        stop = false;
                    }
                    return super.onStartCommand(intent, flags, startId);
                }
            }
        }
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Acts only while a download is held. The fields are reset right after cancel, so a later
        // start intent is accepted.
        if (null != downloader) {
            downloader.cancel();
            resetDownloadService();
        }
        super.onTaskRemoved(rootIntent);
    }

    /**
     * 重置服务关联的参数
     */
    private void resetDownloadService() {
        progress = 0;
        progressText = null;
        downloader = null;
        stop = true;
    }

    /**
     * 下载监听
     */
    private DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void handleCancel(String videoId) {
            Intent intent = new Intent("broadcast_action_download");
            intent.putExtra("intent_key_download_state", 400);
            intent.putExtra("intent_key_download_video_id", videoId);
            // The stored status becomes 400 before the broadcast, so receivers that read the
            // database see it. Stop and reset follow.
            UtilDownload.updateDownloadInfoByStatus(mVideoDatabaseManager, 400, videoId, progress, progressText);
            sendBroadcast(intent);
            stopServ();
            resetDownloadService();
        }

        @Override
        public void handleException(DreamwinException exception, int status) {
            // The service and timer are stopped before status 500 is written. The broadcast
            // carries the SDK error code and no state extra.
            stopServ();
            UtilDownload.updateDownloadInfoByStatus(mVideoDatabaseManager, 500, videoId, progress, progressText);
            Intent intent = new Intent("broadcast_action_download");
            intent.putExtra("intent_key_download_video_id", videoId);
            intent.putExtra("intent_key_download_error_code", exception.getErrorCode().Value());
            sendBroadcast(intent);
        }

        @Override
        public void handleProcess(long downloadSize, long allSize, String videoId) {
            if (!stop) {
                // The percentage is rounded half up to two places: 1,000,000 of 3,000,000 bytes
                // gives 33.333… and stores 33.33. A value above 100 leaves progressText as it was
                // and starts no timer.
                progress = (double) downloadSize / allSize * 100;
                BigDecimal b = new BigDecimal(progress);
                progress = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (progress <= 100) {
                    if (progress == 100) {
                        // At exactly 100 both sides use allSize, so the text reads full size over
                        // full size.
                        progressText = UtilString.byteToM(allSize) + "M/" + UtilString.byteToM(allSize) + "M";
                    } else {
                        progressText = UtilString.byteToM(downloadSize) + "M/" + UtilString.byteToM(allSize) + "M";
                    }
                    if (timer == null) {
                        timer = new Timer();
                        // The first run is immediate, then one every 500 ms; each run calls
                        // sendDownload on the Timer's thread.
                        timer.schedule(new SendBroadTask(), 0, 500);
                    }
                }
            }
        }

        @Override
        public void handleStatus(String videoId, int status) {
            Intent intent = new Intent("broadcast_action_download");
            intent.putExtra("intent_key_download_state", status);
            intent.putExtra("intent_key_download_video_id", videoId);
            // The database is written for every status. Only 100, 300 and 400 are broadcast.
            // Locked like sendDownload, whose 200 would otherwise overwrite a 400 written between
            // its check and its write.
            synchronized (CcDownloadService.this) {
                UtilDownload.updateDownloadInfoByStatus(mVideoDatabaseManager, status, videoId, progress, progressText);
            }
            // Status 300 stops the service and broadcasts only when UtilDownload.isExitTag() is
            // false. Status 400 also resets the fields, so a new start intent is accepted.
            switch (status) {
                case 100:
                    sendBroadcast(intent);
                    break;
                case 300:
                    if (!UtilDownload.isExitTag()) {
                        stopServ();
                        sendBroadcast(intent);
                    }
                    break;
                case 400:
                    stopServ();
                    resetDownloadService();
                    sendBroadcast(intent);
                    break;
            }
        }
    };

    /**
     * Broadcasts status 200 with the latest progress only while the stored status is still 200.
     * Once a listener callback writes any other status, the timer's runs send nothing until it is
     * cancelled.
     */
    private synchronized void sendDownload() {
        DownloadInfoBean downloadInfoBean = mVideoDatabaseManager.getDownloadInfoByVideoId(videoId);
        /**
         * 状态为下载时发送广播
         */
        if (null != downloadInfoBean && downloadInfoBean.getStatus() == 200) {
            Intent intent = new Intent("broadcast_action_download");
            /*
            更新UI
             */
            UtilDownload.updateDownloadInfoByStatus(mVideoDatabaseManager, 200, videoId, progress, progressText);
            intent.putExtra("intent_key_download_video_id", videoId);
            intent.putExtra("intent_key_download_state", 200);
            sendBroadcast(intent);
        }
    }

    private class SendBroadTask extends TimerTask {
        @Override
        public void run() {
            sendDownload();
        }
    }

    /**
     * Nulling the timer lets handleProcess schedule a fresh one if progress arrives for a later
     * download.
     */
    private void stopServ() {
        stopSelf();
        if (null != timer) {
            timer.cancel();
            timer = null;
        }

    }
}
