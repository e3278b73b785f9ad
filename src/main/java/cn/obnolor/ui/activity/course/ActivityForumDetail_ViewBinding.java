/*
 * Fills an ActivityForumDetail's title bar, tab strip, pager and floating button from a view tree
 * and nulls them in unbind; no listeners are attached. It uses the same ids as the course note
 * screen, but here the tab strip must be a CommonTabLayout.
 */
package cn.obnolor.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

import com.flyco.tablayout.CommonTabLayout;

public class ActivityForumDetail_ViewBinding<T extends ActivityForumDetail> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityForumDetail_ViewBinding(T target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    // The view at layout_course_tab is cast to CommonTabLayout here, so a layout with a
    // SlidingTabLayout under this id would make the lookup throw.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_course_tab, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.re_fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: after one unbind it is null and any further call stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.fab = null;

    this.target = null;
  }
}
