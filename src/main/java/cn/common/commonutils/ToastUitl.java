/*
 * Shows toasts through the Application context from BaseApplication, so no Activity is needed.
 * Every entry point goes through runOnMain, which runs the work at once on the main thread or
 * posts it there from other threads.
 */
package cn.common.commonutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.common.baseapp.BaseApplication;
import cn.obnolor.R;

/**
 * Toast 工具，可在任意线程调用（非主线程时转到主线程显示）。
 */
public final class ToastUitl {

    private ToastUitl() {
    }

    public static void showShort(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    public static void show(final String msg, final int duration) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                // Requires BaseApplication.onCreate to have run, since getAppContext is null
                // before it.
                Toast.makeText(BaseApplication.getAppContext(), msg, duration).show();
            }
        });
    }

    /** 居中显示图标加文字 */
    public static void showToastWithImg(final String text, final int imgResId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Context context = BaseApplication.getAppContext();
                // Inflated without a parent, so the layout's root layout parameters are ignored;
                // the toast only needs the view itself.
                View view = LayoutInflater.from(context).inflate(R.layout.common_toast_img, null);
                ((ImageView) view.findViewById(R.id.common_toast_img)).setImageResource(imgResId);
                ((TextView) view.findViewById(R.id.common_toast_text)).setText(text);
                Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                // setView replaces the default toast layout, so the text shown is the one set on
                // common_toast_text.
                toast.setView(view);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        });
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // From a background thread the toast appears later, once the main loop runs the posted
            // task.
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
