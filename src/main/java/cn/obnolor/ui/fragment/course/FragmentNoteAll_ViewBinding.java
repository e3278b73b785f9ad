/*
 * Fills FragmentNoteAll's four view fields by looking up ids in the given root view and clears
 * them again in unbind. Each lookup is required and typed, and unbind may run only once.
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
import cn.obnolor.widgets.TextviewSpinner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentNoteAll_ViewBinding<T extends FragmentNoteAll> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentNoteAll_ViewBinding(T target, View source) {
    this.target = target;

    // Fails when the id is missing from the layout or the view has a different type; the quoted
    // field name is used in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSpi = Utils.findRequiredViewAsType(source, R.id.tv_spi, "field 'tvSpi'", TextviewSpinner.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvSpi = null;
    target.loadedTip = null;

    this.target = null;
  }
}
