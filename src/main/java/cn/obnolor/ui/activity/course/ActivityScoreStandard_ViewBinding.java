/*
 * Butter Knife binding that looks up the required title bar and recycler view in the source view,
 * assigns them to the activity's fields on construction, and sets both fields back to null on
 * unbind.
 */
package cn.obnolor.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;

public class ActivityScoreStandard_ViewBinding<T extends ActivityScoreStandard> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityScoreStandard_ViewBinding(T target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // findRequiredViewAsType fails at bind time if the irc view is missing or is not a
    // JXRecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", JXRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.recyclerView = null;

    this.target = null;
  }
}
