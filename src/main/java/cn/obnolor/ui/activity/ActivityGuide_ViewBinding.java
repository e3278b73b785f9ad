/*
 * Assigns an ActivityGuide's pager and loading tip from the source view, failing with an exception
 * if either id is missing or holds another type. unbind nulls both fields and then target, so a
 * second unbind throws IllegalStateException. No click listeners are set.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;

public class ActivityGuide_ViewBinding<T extends ActivityGuide> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityGuide_ViewBinding(T target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.loadedTip = null;

    this.target = null;
  }
}
