/*
 * Wires the activity's twelve view fields to the views in a layout. The constructor looks up each
 * view by id in the source view and assigns it to the matching field on the target. unbind() sets
 * the same fields back to null and drops the target, so a binding can be cleared only once.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;

public class ActivityPlayAudio_ViewBinding<T extends ActivityPlayAudio> implements Unbinder {
    /**
     * The activity whose fields this binding fills; unbind sets it to null.
     */
    protected T target;

    @UiThread
    public ActivityPlayAudio_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so construction fails rather than leaving a field null.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'ivBack'", ImageView.class);
        target.ivCourseChapter = Utils.findRequiredViewAsType(source, R.id.btn_course_chapter, "field 'ivCourseChapter'", ImageView.class);
        target.ivOptionMore = Utils.findRequiredViewAsType(source, R.id.btn_option_more, "field 'ivOptionMore'", ImageView.class);
        target.ivAddNote = Utils.findRequiredViewAsType(source, R.id.btn_add_note, "field 'ivAddNote'", ImageView.class);
        target.ivPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'ivPlay'", ImageView.class);
        target.ivResize = Utils.findRequiredViewAsType(source, R.id.btn_resize, "field 'ivResize'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvTitle'", TextView.class);
        target.tvPlayDuration = Utils.findRequiredViewAsType(source, R.id.tvPlayDuration, "field 'tvPlayDuration'", TextView.class);
        target.layoutPlayBottom = Utils.findRequiredViewAsType(source, R.id.layout_play_bottom, "field 'layoutPlayBottom'", LinearLayout.class);
        target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind() finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.ivCourseChapter = null;
        target.ivOptionMore = null;
        target.ivAddNote = null;
        target.ivPlay = null;
        target.ivResize = null;
        target.tvTitle = null;
        target.tvPlayDuration = null;
        target.layoutPlayBottom = null;
        target.tvVideoDuration = null;
        target.loadedTip = null;
        target.recyclerView = null;

        // Clearing the reference is what makes the check above catch a repeated unbind().
        this.target = null;
    }
}
