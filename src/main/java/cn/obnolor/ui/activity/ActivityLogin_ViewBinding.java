/*
 * Binds an ActivityLogin's title bar, SlidingTabLayout and ViewPager from the source view and
 * forwards clicks on the image_left view to onClick. unbind clears target first, so a repeated
 * call fails at the null check; it then nulls the three fields and detaches the listener.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds the title bar, the tab strip and the pager of the two login pages; the title bar's left
 * image closes the screen through onClick.
 */
public class ActivityLogin_ViewBinding<T extends ActivityLogin> implements Unbinder {
  protected T target;

  /**
   * The only reference to the image_left view, needed so that unbind can remove the listener,
   * which captures target.
   */
  private View imageLeftView;

  @UiThread
  public ActivityLogin_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    imageLeftView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a fast double tap reaches onClick once.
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
    this.target = null;

    target.ntb = null;
    target.tabLayout = null;
    target.viewPager = null;

    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
  }
}
