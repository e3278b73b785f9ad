/*
 * Shows the downloaded courses as cards with a name, a cover loaded by Glide and a count line.
 * Tapping a card opens the detail screen for its bean, and a long press hands the bean to a
 * registered listener. The count line shows progress in blue while the course is downloading, and
 * the cached total in dark text otherwise.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.ui.activity.ActivityCourseDownLoadDetail;

import com.bumptech.glide.Glide;

/**
 * 下载课程列表
 */

public class AdapterDownLoadCourse extends CommonRecycleViewAdapter<DownloadInfoBean> {
    /**
     * Set through setOnLongItemClickListener. While it is null, long presses only fall through.
     */
    private OnRecyclerViewLongItemClickListener listener;

    public AdapterDownLoadCourse(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, final DownloadInfoBean downloadInfoBean) {
        helper.setText(R.id.tv_course_name, downloadInfoBean.getCourseName());
        final ImageView imageView = helper.getConvertView().findViewById(R.id.iv_course_img);
        // The default course image is shown both while loading and when loading fails, so a card
        // is never left empty.
        Glide.with(mContext).load(downloadInfoBean.getCover())
                .fitCenter()
                .placeholder(R.drawable.iv_course_default)
                .error(R.drawable.iv_course_default)
                .crossFade()
                .into(imageView);
        helper.setOnClickListener(R.id.card_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCourseDownLoadDetail.startAction(mContext, downloadInfoBean);
            }
        });
        // Returning false leaves the long press unconsumed. Android then still delivers the tap on
        // release, which also opens the detail screen.
        helper.setOnLongClickListener(R.id.card_view, new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.itemLongClickListener(downloadInfoBean);
                }
                return false;
            }
        });
        //下载进度或缓存数量
        if (downloadInfoBean.isDownloading()) {
            helper.setText(R.id.tv_download_count, "下载 " + downloadInfoBean.getDownloadSize() + "/" + downloadInfoBean.getTotalSize());
            helper.setTextColor(R.id.tv_download_count, mContext.getResources().getColor(R.color.jx_common_blue));
        } else {
            helper.setText(R.id.tv_download_count, "缓存 " + downloadInfoBean.getTotalSize() + "个");
            helper.setTextColor(R.id.tv_download_count, mContext.getResources().getColor(R.color.text_common_color_333333));
        }

    }


    public void setOnLongItemClickListener(OnRecyclerViewLongItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host screen to act on a long-pressed course bean.
     */
    public interface OnRecyclerViewLongItemClickListener {
        void itemLongClickListener(DownloadInfoBean bean);
    }

}
