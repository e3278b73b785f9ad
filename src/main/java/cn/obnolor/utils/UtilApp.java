/*
 * Reads the app's own PackageInfo and extracts the version code or name, substituting 0 or "" when
 * the lookup fails.
 */
package cn.obnolor.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.common.baseapp.BaseApplication;

/**
 * 应用的版本信息
 */
public class UtilApp {

    /**
     * 当前应用的版本号
     */
    public static int getVersionCode() {
        // Uses the application context, so no caller context is needed.
        PackageInfo packageInfo = getPackageInfo(BaseApplication.getAppContext());
        return packageInfo == null ? 0 : packageInfo.versionCode;
    }

    /**
     * 当前应用的版本名称
     */
    public static String getCurrentVerName(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        return packageInfo == null ? "" : packageInfo.versionName;
    }

    public static PackageInfo getPackageInfo(Context context) {
        try {
            // Looks the app up under its own package name with no extra flags; if the lookup
            // fails, the exception is logged and null is returned, which the two callers above map
            // to defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
