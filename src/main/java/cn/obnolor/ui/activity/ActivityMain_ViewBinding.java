/*
 * Assigns an ActivityMain's content container and its bottom tab bar from the source view; both
 * are required and type-checked. unbind nulls the two fields and then target, so calling it a
 * second time throws. No listeners are attached, so unbind has none to remove.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obnolor.R;

import com.flyco.tablayout.CommonTabLayout;

public class ActivityMain_ViewBinding<T extends ActivityMain> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityMain_ViewBinding(T target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomNavigationBar'", CommonTabLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.container = null;
    target.bottomNavigationBar = null;

    this.target = null;
  }
}
