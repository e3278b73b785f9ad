/*
 * Course list built on BaseQuickAdapter. Each CourseBean fills the title, the lecturer company and
 * a cover loaded with Glide. Tapping a row opens the course detail screen with the cover view, the
 * bean and the current enter flag. A long press reports the course id to an optional listener.
 */
package cn.obnolor.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.obnolor.R;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.ui.activity.ActivityCourseDetail;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 课程列表（发现、分类结果、我的课程）
 */
public class AdapterCourse extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    /**
     * Passed to the detail screen on each tap. It is read at click time, so setEnter also affects
     * rows that are already bound.
     */
    private boolean enter = false;
    private OnCourseLongClickListener mLongClickListener;

    public AdapterCourse(@LayoutRes int layoutResId, @Nullable List<CourseBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CourseBean courseBean) {
        helper.setText(R.id.tv_course_name, courseBean.getTitle());
        helper.setText(R.id.tv_college_name, courseBean.getLecturerCompany());
        final ImageView imageView = helper.getView(R.id.iv_course_img);
        // The same default image is shown while loading and when loading fails.
        Glide.with(mContext).load(courseBean.getCover())
                .placeholder(R.drawable.iv_course_default)
                .error(R.drawable.iv_course_default)
                .into(imageView);
        // 进入课程详情
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCourseDetail.startAction(mContext, imageView, courseBean, enter);
            }
        });
        // 长按退出课程
        helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mLongClickListener != null) {
                    mLongClickListener.onCourseLongClick(courseBean.getId());
                    // Returning true consumes the long press so no click follows. With no
                    // listener, false lets the event continue.
                    return true;
                }
                return false;
            }
        });
    }

    public void setEnter(boolean enter) {
        this.enter = enter;
    }

    public void setOnCourseLongClickListener(OnCourseLongClickListener listener) {
        this.mLongClickListener = listener;
    }

    public interface OnCourseLongClickListener {
        void onCourseLongClick(int courseId);
    }
}
