/*
 * Builds local file paths for downloaded videos and saved images, writes bitmaps as PNG files, and
 * deletes files by path.
 */
package cn.obnolor.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.obnolor.config.AppConfigManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 本地文件：下载的视频文件、保存的图片、删除文件
 */
public class UtilFile {

    /**
     * 删除文件；路径为空或文件不存在时什么也不做
     */
    public static void deleteFileWithPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * CC 视频的下载文件：下载目录下的 videoId.mp4
     */
    public static File getCcDownloadFile(String videoId) {
        // Only builds the path, and the file may not exist yet; for example, videoId abc gives
        // DIR_DOWNLOAD/abc.mp4.
        return new File(AppConfigManager.DIR_DOWNLOAD, videoId + ".mp4");
    }

    /**
     * 把图片保存为 PNG 文件（图片目录下），返回文件的绝对路径
     */
    public static String saveBitmap(Bitmap bitmap) {
        // The current time in milliseconds names the file, so two saves within the same
        // millisecond write to the same file.
        File file = new File(AppConfigManager.DIR_IMAGE, System.currentTimeMillis() + ".png");
        // Creates the image directory if it does not exist yet.
        file.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The path is returned even when writing failed, so the file at it may be missing or
        // incomplete.
        return file.getAbsolutePath();
    }
}
