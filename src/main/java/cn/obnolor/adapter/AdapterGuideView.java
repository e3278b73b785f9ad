/*
 * ViewPager adapter for guide pages built from GuideViewBean items. Each page is inflated fresh
 * and shows the bean's image resource. The enter button appears only when the bean's type is 1.
 * instantiateItem adds each page to the container and destroyItem removes it, and the page view
 * itself serves as the key object.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.obnolor.R;
import cn.obnolor.bean.GuideViewBean;

import java.util.List;

/**
 * 首次启动的引导页：每页一张本地图片，type 为 1 的一页（最后一页）带进入按钮，点击交给 OnEnterClickListener。
 */
public class AdapterGuideView extends PagerAdapter {

    private Context mContext;
    private List<GuideViewBean> mGuideViewBeans;
    private OnEnterClickListener mOnEnterClickListener;

    public AdapterGuideView(Context context, List<GuideViewBean> guideViewBeans) {
        this.mContext = context;
        this.mGuideViewBeans = guideViewBeans;
    }

    public void setOnEnterClickListener(OnEnterClickListener onEnterClickListener) {
        this.mOnEnterClickListener = onEnterClickListener;
    }

    @Override
    public int getCount() {
        return mGuideViewBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as its
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideViewBean guideViewBean = mGuideViewBeans.get(position);
        // Inflated with attachToRoot false and then added below, because ViewPager expects
        // instantiateItem to add the page itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_guide_view, container, false);
        ImageView ivGuide = view.findViewById(R.id.iv_guide);
        // getId is used here as a drawable resource id.
        ivGuide.setImageResource(guideViewBean.getId());
        View btnEnter = view.findViewById(R.id.btn_enter);
        if (guideViewBean.getType() == 1) {
            btnEnter.setVisibility(View.VISIBLE);
            btnEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnEnterClickListener != null) {
                        mOnEnterClickListener.onEnterClick();
                    }
                }
            });
        } else {
            // Hidden explicitly, so any page whose type is not 1 never shows the button, whatever
            // the layout's default is.
            btnEnter.setVisibility(View.GONE);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnEnterClickListener {
        void onEnterClick();
    }
}
