/*
 * Reads screen size and converts units from display metrics, using the application context when no
 * context is passed in.
 */
package cn.obnolor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import cn.common.baseapp.BaseApplication;

/**
 * 屏幕尺寸与单位换算
 */
public class UtilScreen {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth() {
        // The values come from the application context's resources, so no caller context is
        // needed.
        return getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * px 转为 dip
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value for non-negative input: 50px
        // at density 3.0 gives 16.67 + 0.5, which is 17.
        return (int) (pxValue / scale + 0.5f);
    }

    private static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }
}
