/*
 * Custom view that inflates common_loading_tip into itself and switches among a progress bar, a
 * tip image, a text line and a reload button. setLoadingTip is the main entry and sets visibility
 * for each state. setTips and setTipImg change the text or image without touching visibility. The
 * reload button forwards clicks to the listener given to setOnReloadListener.
 */
package cn.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.obnolor.R;

/**
 * 加载提示：加载中、出错、无数据三种状态；finish 时隐藏自己。
 * 初始为加载中的样子（是否显示由布局的 android:visibility 决定），重新加载按钮默认隐藏。
 */
public class LoadingTip extends LinearLayout {

    public enum LoadStatus {
        loading, finish, error, empty
    }

    public interface onReloadListener {
        void reload();
    }

    private ProgressBar progressBar;
    private ImageView imgTip;
    private TextView tvTips;
    private Button btnReload;
    private onReloadListener mOnReloadListener;

    public LoadingTip(Context context) {
        this(context, null);
    }

    public LoadingTip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingTip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot is true, so the layout's children sit directly under this LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.common_loading_tip, this, true);
        progressBar = findViewById(R.id.common_tip_progress);
        imgTip = findViewById(R.id.common_tip_img);
        tvTips = findViewById(R.id.common_tip_text);
        btnReload = findViewById(R.id.common_tip_reload);
        btnReload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are ignored.
                if (mOnReloadListener != null) {
                    mOnReloadListener.reload();
                }
            }
        });
    }

    /** 使用默认文字 */
    public void setLoadingTip(LoadStatus status) {
        // finish leaves msg null, which does no harm because the two-argument form returns before
        // using it.
        String msg = null;
        if (status == LoadStatus.loading) {
            msg = getContext().getString(R.string.loading);
        } else if (status == LoadStatus.error) {
            msg = getContext().getString(R.string.common_tip_error);
        } else if (status == LoadStatus.empty) {
            msg = getContext().getString(R.string.common_tip_empty);
        }
        setLoadingTip(status, msg);
    }

    public void setLoadingTip(LoadStatus status, String msg) {
        if (status == LoadStatus.finish) {
            // Children keep their state, so the next non-finish call only has to reset their
            // visibilities.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        progressBar.setVisibility(status == LoadStatus.loading ? VISIBLE : GONE);
        // The progress bar and image never show together; for loading the image is hidden, so its
        // drawable is left as it was.
        imgTip.setVisibility(status == LoadStatus.loading ? GONE : VISIBLE);
        if (status == LoadStatus.error) {
            imgTip.setImageResource(R.drawable.common_tip_error);
        } else if (status == LoadStatus.empty) {
            imgTip.setImageResource(R.drawable.common_tip_empty);
        }
        // A null msg shows empty text.
        tvTips.setText(msg);
    }

    public void setTips(String msg) {
        tvTips.setText(msg);
    }

    public void setTipImg(int drawableRes) {
        // Does not change visibility; while loading, the image stays hidden.
        imgTip.setImageResource(drawableRes);
    }

    public void setOperateButtonVisible(boolean visible) {
        btnReload.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnReloadListener(onReloadListener onReloadListener) {
        this.mOnReloadListener = onReloadListener;
    }
}
