/*
 * Title bar view that inflates common_title_bar into itself and holds its left image, left text,
 * title and right text. Setters for the left side also make it visible. The right text's
 * visibility is switched separately through setRightTitleVisibility.
 */
package cn.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.obnolor.R;

/**
 * 标题栏：左侧图片（id 为 image_left）或文字、居中标题、右侧文字。左右两侧默认隐藏。
 */
public class NormalTitleBar extends RelativeLayout {

    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's children become children of this RelativeLayout.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        ivLeft = findViewById(R.id.image_left);
        tvLeft = findViewById(R.id.common_title_left);
        tvTitle = findViewById(R.id.common_title_text);
        tvRight = findViewById(R.id.common_title_right);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setBackGroundColor(int color) {
        // Takes a color value, not a resource id, unlike setRightTextColor.
        setBackgroundColor(color);
    }

    /** 设置左侧图片并显示 */
    public void setLeftImagSrc(int drawableRes) {
        ivLeft.setImageResource(drawableRes);
        ivLeft.setVisibility(VISIBLE);
    }

    public void setBackVisibility(boolean visible) {
        // Hides or shows only the left image; the left text is unaffected.
        ivLeft.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnLeftImageListener(OnClickListener listener) {
        ivLeft.setOnClickListener(listener);
    }

    /** 设置左侧文字并显示 */
    public void setLeftTitle(String text) {
        tvLeft.setText(text);
        tvLeft.setVisibility(VISIBLE);
    }

    public void setOnLeftTextListener(OnClickListener listener) {
        tvLeft.setOnClickListener(listener);
    }

    public void setRightTitle(String text) {
        // Does not show the text; call setRightTitleVisibility(true) as well.
        tvRight.setText(text);
    }

    public void setRightTitleVisibility(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /** 参数为颜色资源 id（调用方传 R.color.xxx） */
    public void setRightTextColor(int colorRes) {
        // The argument is looked up as a resource, so a raw color value that is not a resource id
        // throws Resources.NotFoundException.
        tvRight.setTextColor(getResources().getColor(colorRes));
    }
}
