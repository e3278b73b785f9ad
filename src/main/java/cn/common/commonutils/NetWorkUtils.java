/*
 * Reads the active network from ConnectivityManager to tell whether any connection, or a Wi-Fi
 * one, is up.
 */
package cn.common.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具。
 */
public final class NetWorkUtils {

    private NetWorkUtils() {
    }

    /** 是否有已连接的网络 */
    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** 当前网络是否为已连接的 Wi-Fi */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile-data network returns false here.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service is treated as no network, so both checks return false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
