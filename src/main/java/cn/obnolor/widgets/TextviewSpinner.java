/*
 * Compound view that holds a main title and an optional subtitle from layout_textview_spinner;
 * ButterKnife fills its two TextView fields. setText shows only the title and hides the subtitle.
 * setSubText reveals the subtitle, so it must be called after setText for the subtitle to stay
 * visible.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.obnolor.R;

public class TextviewSpinner extends LinearLayout {
    @BindView(R.id.tv_spi_zhang)
    TextView tvSpiZhang;
    @BindView(R.id.tv_spi_jie)
    TextView tvSpiJie;

    public TextviewSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflating straight into this view attaches the layout first, so ButterKnife.bind can
        // then find both ids.
        LayoutInflater.from(context).inflate(R.layout.layout_textview_spinner, this);
        ButterKnife.bind(this);
    }

    public void setText(String title) {
        tvSpiZhang.setText(title);
        tvSpiJie.setVisibility(GONE);
    }

    public void setSubText(String title) {
        tvSpiJie.setText(title);
        tvSpiJie.setVisibility(VISIBLE);
    }
}
