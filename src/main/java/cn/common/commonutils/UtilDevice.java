/*
 * Reports free and total external storage in bytes via StatFs, and formats byte counts with binary
 * units.
 */
package cn.common.commonutils;

import android.os.Environment;
import android.os.StatFs;

import java.text.DecimalFormat;

/**
 * 外部存储空间。
 */
public final class UtilDevice {

    private UtilDevice() {
    }

    /** 外部存储可用字节数；未挂载时为 0 */
    public static long getAvailableExternalMemorySize() {
        if (!isMounted()) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Both factors are long, so large volumes do not overflow int.
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    /** 外部存储总字节数；未挂载时为 0 */
    public static long getTotalExternalMemorySize() {
        if (!isMounted()) {
            return 0;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getBlockCountLong() * stat.getBlockSizeLong();
    }

    /** 字节数转为 B / KB / MB / GB */
    public static String formetFileSize(long bytes) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Example: 1023 gives "1023B", 1536 gives "1.50KB" and 1572864 gives "1.50MB".
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return df.format(bytes / 1024.0) + "KB";
        } else if (bytes < 1024 * 1024 * 1024) {
            return df.format(bytes / (1024.0 * 1024)) + "MB";
        }
        return df.format(bytes / (1024.0 * 1024 * 1024)) + "GB";
    }

    private static boolean isMounted() {
        // Only MEDIA_MOUNTED counts; a read-only or removed volume reports 0 for both sizes.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
