/*
 * Binds nineteen views of ActivityPlayVideo's layout to its fields by id: the player surface,
 * buffer and seek bars, control buttons, title and duration texts, top and bottom bars, the prompt
 * layout, the subtitle text and a list. unbind nulls the same nineteen fields and releases the
 * activity. Each field named in the constructor has a matching line in unbind, so adding or
 * removing a binding means changing both places.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obnolor.R;

public class ActivityPlayVideo_ViewBinding<T extends ActivityPlayVideo> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityPlayVideo_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class. The message string names the field so the failure points to it.
    target.bufferProgressBar = Utils.findRequiredViewAsType(source, R.id.bufferProgressBar, "field 'bufferProgressBar'", ProgressBar.class);
    target.skbProgress = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'skbProgress'", SeekBar.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.playerSurfaceView, "field 'surfaceView'", SurfaceView.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageView.class);
    target.ivCourseChapter = Utils.findRequiredViewAsType(source, R.id.btn_course_chapter, "field 'ivCourseChapter'", ImageView.class);
    target.ivOptionMore = Utils.findRequiredViewAsType(source, R.id.btn_option_more, "field 'ivOptionMore'", ImageView.class);
    target.ivAddNote = Utils.findRequiredViewAsType(source, R.id.btn_add_note, "field 'ivAddNote'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.tvPlayDuration = Utils.findRequiredViewAsType(source, R.id.tvPlayDuration, "field 'tvPlayDuration'", TextView.class);
    target.tvVideoDuration = Utils.findRequiredViewAsType(source, R.id.tvVideoDuration, "field 'tvVideoDuration'", TextView.class);
    target.playerTopLayout = Utils.findRequiredViewAsType(source, R.id.play_top_bar, "field 'playerTopLayout'", LinearLayout.class);
    target.playerBottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_play_bottom, "field 'playerBottomLayout'", LinearLayout.class);
    target.layoutVideoPrompt = Utils.findRequiredViewAsType(source, R.id.layoutVideoPrompt, "field 'layoutVideoPrompt'", RelativeLayout.class);
    target.tvSrt = Utils.findRequiredViewAsType(source, R.id.tv_srt, "field 'tvSrt'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btnResize = Utils.findRequiredViewAsType(source, R.id.btn_resize, "field 'btnResize'", ImageView.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    // The field tvNum is bound to the view whose id is videoPromptText, not to an id that shares
    // its name.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.videoPromptText, "field 'tvNum'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bufferProgressBar = null;
    target.skbProgress = null;
    target.surfaceView = null;
    target.btnPlay = null;
    target.btnBack = null;
    target.ivCourseChapter = null;
    target.ivOptionMore = null;
    target.ivAddNote = null;
    target.tvVideoTitle = null;
    target.tvPlayDuration = null;
    target.tvVideoDuration = null;
    target.playerTopLayout = null;
    target.playerBottomLayout = null;
    target.layoutVideoPrompt = null;
    target.tvSrt = null;
    target.recyclerView = null;
    target.btnResize = null;
    target.rlPlay = null;
    target.tvNum = null;

    // Clearing the target last keeps the null check above valid for any later call.
    this.target = null;
  }
}
