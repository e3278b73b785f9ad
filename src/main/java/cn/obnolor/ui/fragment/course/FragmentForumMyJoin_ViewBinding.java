/*
 * Attaches the join-list fragment's three view fields to views found by id in the inflated layout,
 * and detaches them on unbind. Each lookup is required, so an absent id or a mismatched class
 * throws while binding. The binding keeps a reference to the fragment until unbind.
 */
package cn.obnolor.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentForumMyJoin_ViewBinding<T extends FragmentForumMyJoin> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentForumMyJoin_ViewBinding(T target, View source) {
    this.target = target;

    // Assigns package-private fields directly, so those fields in the fragment must not become
    // private.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is set to null on the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadedTip = null;

    this.target = null;
  }
}
