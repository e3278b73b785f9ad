/*
 * Dialog whose Builder collects a layout id, an animation choice, bottom placement and full width.
 * Builder.show then creates the dialog, sets its content, adjusts its Window and shows it. The
 * returned dialog's views can be reached through getView and setOnClickListener.
 */
package cn.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.obnolor.R;

/**
 * 自定义内容的对话框：无标题、窗口背景透明、可取消。由 Builder 创建并显示。
 */
public class AlertDialog extends Dialog {

    public AlertDialog(Context context) {
        super(context, R.style.common_dialog);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // Only works once the content view is set, which Builder.show does before returning the
        // dialog.
        findViewById(viewId).setOnClickListener(listener);
    }

    public <T extends View> T getView(int viewId) {
        // The return type is inferred from the call site, so a wrong type fails with
        // ClassCastException where the result is used.
        return findViewById(viewId);
    }

    public static class Builder {

        private final Context context;
        private int layoutRes;
        /**
         * 0 means no window animation is set, unless fromBottom is chosen.
         */
        private int animationStyle;
        private boolean fromBottom;
        private boolean fullWidth;

        public Builder(Context context) {
            this.context = context;
        }

        /** 对话框的全部内容 */
        public Builder setContentView(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** 默认的淡入淡出动画 */
        public Builder addDefaultAnimation() {
            animationStyle = R.style.common_dialog_anim;
            return this;
        }

        /** 从底部弹出（覆盖默认动画） */
        public Builder fromBottom(boolean isFromBottom) {
            this.fromBottom = isFromBottom;
            return this;
        }

        /** 宽度充满屏幕 */
        public Builder setFullScreen() {
            this.fullWidth = true;
            return this;
        }

        /** 创建并显示，返回的对话框内容已加载 */
        public AlertDialog show() {
            AlertDialog dialog = new AlertDialog(context);
            dialog.setContentView(layoutRes);
            Window window = dialog.getWindow();
            // fromBottom takes precedence: its own animation replaces any set by
            // addDefaultAnimation.
            if (fromBottom) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.common_dialog_bottom_anim);
            } else if (animationStyle != 0) {
                window.setWindowAnimations(animationStyle);
            }
            if (fullWidth) {
                // The width matches the screen and the height follows the content.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
            return dialog;
        }
    }
}
