/*
 * Connects an ActivityChooseCollege's view fields to the views found under a source view and sends
 * clicks on the back image to the activity's onClick. The constructor looks up each id once and
 * fails with an exception if a view is missing or of the wrong type. unbind clears the same
 * fields, detaches the listener, and may run only once per binding.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.widgets.JxClearEditext;
import cn.obnolor.widgets.SideBar;

/**
 * Binds the search box, the college list, the A-Z bar with its letter overlay and the loading tip;
 * the back image closes the screen through onClick.
 */
public class ActivityChooseCollege_ViewBinding<T extends ActivityChooseCollege> implements Unbinder {
  /**
   * The activity being bound. It is null once unbind has run, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener. The listener captures target, so leaving it
   * attached would keep the activity reachable through the view.
   */
  private View ivBackView;

  @UiThread
  public ActivityChooseCollege_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearchContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'etSearchContent'", JxClearEditext.class);
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.lv_college, "field 'sortListView'", ListView.class);
    target.dialog = Utils.findRequiredViewAsType(source, R.id.dialog, "field 'dialog'", TextView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.sidrbar, "field 'sideBar'", SideBar.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearchContent = null;
    target.sortListView = null;
    target.dialog = null;
    target.sideBar = null;
    target.loadedTip = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
