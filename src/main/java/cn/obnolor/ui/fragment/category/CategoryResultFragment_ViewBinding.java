/*
 * Connects CategoryResultFragment's view fields to the views of its inflated layout and later
 * releases them. The constructor looks each view up by id in the source view and checks its type,
 * failing when a required view is absent. unbind clears those fields and the stored target.
 */
package cn.obnolor.ui.fragment.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CategoryResultFragment_ViewBinding<T extends CategoryResultFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CategoryResultFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loadedTip = null;
    target.ntb = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
