/*
 * Lays out category cells as squares sized to a third of the usable screen width, with the
 * category name shown in each cell.
 */
package cn.obnolor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.AbsListView;
import android.widget.FrameLayout;

import cn.common.commonutils.DisplayUtil;
import cn.obnolor.R;
import cn.obnolor.bean.CourseCategoryBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterCourseCategory extends BaseQuickAdapter<CourseCategoryBean,BaseViewHolder> {
    public AdapterCourseCategory(@LayoutRes int layoutResId, @Nullable List<CourseCategoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CourseCategoryBean courseCategoryBean) {
        FrameLayout layout = baseViewHolder.getConvertView().findViewById(R.id.layout_category);
        // Usable width is the screen width minus 30dp. For example, if the screen is 1080 px and
        // dip2px(30.0F) returns 90, the width is 990.
        int width = DisplayUtil.getScreenWidth(mContext) - DisplayUtil.dip2px(30.0F);
        // Width and height are both width/3, so each cell is square; integer division drops any
        // remainder, giving 330 by 330 in the example above. AbsListView params are used, so the
        // hosting list must accept them.
        AbsListView.LayoutParams param = new AbsListView.LayoutParams(width/3,width/3);
        layout.setLayoutParams(param);
        baseViewHolder.setText(R.id.tv_category_name,courseCategoryBean.getName());
    }
}
