/*
 * Screen width and dp-to-px helpers.
 */
package cn.common.commonutils;

import android.content.Context;
import android.content.res.Resources;

/**
 * 屏幕尺寸与单位换算。
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp 转 px，例如 density 为 3 时 30dp → 90px */
    public static int dip2px(float dp) {
        // Adding 0.5 before truncation rounds to nearest: 10.3dp at density 3 gives 30.9 + 0.5 =
        // 31.4, so 31px; no Context is needed since system metrics are used.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
