/*
 * Binds each announcement bean to a card row showing the publisher name, update time and title.
 * Taps on the card are passed to the registered listener as the announcement's id.
 */
package cn.obnolor.adapter;

import android.content.Context;
import android.view.View;

import cn.jxrecycleview.universaladapter.ViewHolderHelper;
import cn.jxrecycleview.universaladapter.recycleview.CommonRecycleViewAdapter;
import cn.obnolor.R;
import cn.obnolor.bean.CourseAnnounceBean;

public class AdapterCourseAnnounce extends CommonRecycleViewAdapter<CourseAnnounceBean> {
    /**
     * Set through setOnAnnounceClickListener. While it is null, card taps are ignored.
     */
    private OnAnnounceClickListener mListener;

    public AdapterCourseAnnounce(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void convert(ViewHolderHelper helper, final CourseAnnounceBean courseAnnounceBean) {
        helper.setText(R.id.tv_publish_name,courseAnnounceBean.getRealname());
        helper.setText(R.id.tv_publish_time,courseAnnounceBean.getUpdateTime());
        helper.setText(R.id.tv_publish_title,courseAnnounceBean.getTitle());
        helper.setOnClickListener(R.id.card_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(courseAnnounceBean.getId());
                }
            }
        });
    }

    public void setOnAnnounceClickListener(OnAnnounceClickListener listener) {
        this.mListener = listener;
    }


    /**
     * Callback for card taps; it receives the announcement id rather than the bean.
     */
    public interface OnAnnounceClickListener {
        void onItemClick(int id);
    }
}
