/*
 * Binds the title bar and the rich text view of ActivityPlayRichText to its layout by view id, and
 * clears both fields again on unbind.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

public class ActivityPlayRichText_ViewBinding<T extends ActivityPlayRichText> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityPlayRichText_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout change shows up on bind rather than as a null field.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvRich = Utils.findRequiredViewAsType(source, R.id.tv_richtext, "field 'tvRich'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    // A second unbind call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.tvRich = null;

    // Dropping the target keeps the binder from holding the activity after unbind.
    this.target = null;
  }
}
