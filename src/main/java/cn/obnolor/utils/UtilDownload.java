/*
 * Builds CC SDK downloaders for a video and updates the stored download record's status and
 * progress through the video database manager. A failed database update is printed and swallowed,
 * so callers continue either way.
 */
package cn.obnolor.utils;

import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.db.VideoDatabaseManager;

import com.bokecc.sdk.mobile.download.Downloader;
import com.lidroid.xutils.exception.DbException;

import java.io.File;

public class UtilDownload {
    private static boolean EXIT_TAG = false;
    public static boolean isExitTag() {
        return EXIT_TAG;
    }

    /**
     * 获取CC所需的 downloader
     */
    public static Downloader getCCDownloader(String videoId) {
        // The target file is derived from the video id, so repeated calls for the same video write
        // to the same file.
        File file = UtilFile.getCcDownloadFile(videoId);

        // Account credentials are passed directly here; the file and definition must be set on the
        // downloader before it is started.
        Downloader downloader = new Downloader(videoId, "YOUR_CC_USER_ID", "YOUR_CC_API_KEY");
        downloader.setFile(file);
        downloader.setDownloadDefinition(AppConstant.CC_NORMAL_DEF);
        return downloader;
    }

    /**
     * 仅仅更新 下载数据库 downloadInfoBean对象 的当前状态、下载百分比和进度文本
     */
    public static void updateDownloadInfoByStatus(VideoDatabaseManager databaseManager, int status, String videoId, double progress, String progressText) {
        try {
            // Nothing happens if no record exists for the video id. The status is always
            // overwritten. Progress is only written when above 0 and text only when non-null, so
            // passing 0 or null keeps the stored value.
            DownloadInfoBean downloadInfoBean = databaseManager.getDownloadInfoByVideoId(videoId);
            if (downloadInfoBean != null) {
                downloadInfoBean.setStatus(status);
                if (progress > 0) {
                    downloadInfoBean.setProgress(progress);
                }
                if (progressText != null) {
                    downloadInfoBean.setProgressText(progressText);
                }

                databaseManager.updateDownloadInfoBean(downloadInfoBean);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
