/*
 * Gives an ActivityMineCourse its title bar field and sends clicks on the image_left view to its
 * onClick. The constructor fails at once if either id is absent. unbind undoes the binding and
 * throws if target was already cleared.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

public class ActivityMineCourse_ViewBinding<T extends ActivityMineCourse> implements Unbinder {
  protected T target;

  /**
   * Holds the image_left view, which has no field in the activity, so that unbind can set its
   * click listener back to null.
   */
  private View view2131689760;

  @UiThread
  public ActivityMineCourse_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;

    view2131689760.setOnClickListener(null);
    view2131689760 = null;

    this.target = null;
  }
}
