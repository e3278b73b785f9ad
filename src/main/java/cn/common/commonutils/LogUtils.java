/*
 * Debug logging under one fixed tag, switched by a static flag.
 */
package cn.common.commonutils;

import android.util.Log;

/**
 * 调试日志：logInit(false) 关闭输出。
 */
public final class LogUtils {

    private static final String TAG = "LogUtils";
    /**
     * Starts true, so output stays on until logInit(false) is called.
     */
    private static boolean debug = true;

    private LogUtils() {
    }

    public static void logInit(boolean isDebug) {
        debug = isDebug;
    }

    public static void logd(String msg) {
        if (debug) {
            Log.d(TAG, msg);
        }
    }
}
