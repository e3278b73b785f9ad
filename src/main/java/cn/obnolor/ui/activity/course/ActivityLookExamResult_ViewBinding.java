/*
 * Butter Knife binding that finds the required ntb title bar in the source view, assigns it to the
 * activity's field, and clears that field again on unbind.
 */
package cn.obnolor.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

public class ActivityLookExamResult_ViewBinding<T extends ActivityLookExamResult> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityLookExamResult_ViewBinding(T target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // this.target is cleared below, so a second unbind fails here instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;

    this.target = null;
  }
}
