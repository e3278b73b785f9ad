/*
 * Looks up, by ID in the inflated layout, the list, refresh layout and loading tip declared on
 * FragmentMyPublish's annotated fields and assigns them to the fragment; unbind later clears all
 * three.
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

public class FragmentForumMyPublish_ViewBinding<T extends FragmentForumMyPublish> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentForumMyPublish_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message when the ID is
    // missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadedTip = null;

    this.target = null;
  }
}
