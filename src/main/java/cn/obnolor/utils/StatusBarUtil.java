/*
 * Paints the status bar in one solid colour by changing the activity window's flags and colour.
 */
package cn.obnolor.utils;

import android.app.Activity;
import android.support.annotation.ColorInt;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtil {

    /**
     * 设置状态栏为纯色，同时撤销透明状态栏（BaseActivity.setTranslucentStatusBar）的设置，内容不再延伸到状态栏下面。
     */
    public static void setStatusBarColor(Activity activity, @ColorInt int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Without this flag the window does not draw the status bar background, and
        // setStatusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Resets every earlier system UI visibility flag, such as fullscreen or layout behind the
        // status bar.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        // Window.setStatusBarColor exists only from API 21.
        window.setStatusBarColor(color);
    }
}
