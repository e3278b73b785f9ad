/*
 * Wires the views of the announcement detail screen into an ActivityAnnouncementDetail instance
 * and clears them again. The constructor looks up five views by resource id under source and casts
 * each one to its field's type. unbind nulls those fields and the target.
 */
package cn.obnolor.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

public class ActivityAnnouncementDetail_ViewBinding<T extends ActivityAnnouncementDetail> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityAnnouncementDetail_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when its id is absent or the view has
    // another type.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_announce, "field 'tvTitle'", TextView.class);
    target.tvAnnounceAuthor = Utils.findRequiredViewAsType(source, R.id.tv_announce_author, "field 'tvAnnounceAuthor'", TextView.class);
    target.tvAnnouncePublishTime = Utils.findRequiredViewAsType(source, R.id.tv_announce_publish_time, "field 'tvAnnouncePublishTime'", TextView.class);
    target.tvAnnounceContent = Utils.findRequiredViewAsType(source, R.id.tv_announce_content, "field 'tvAnnounceContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Nulling target below makes any second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.tvTitle = null;
    target.tvAnnounceAuthor = null;
    target.tvAnnouncePublishTime = null;
    target.tvAnnounceContent = null;

    this.target = null;
  }
}
