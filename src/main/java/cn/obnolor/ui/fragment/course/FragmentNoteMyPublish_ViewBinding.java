/*
 * Binds the fragment's four annotated view fields to the views with matching ids in the inflated
 * layout and clears them again. The constructor finds each required view in source by id and type,
 * and unbind sets the fields and the stored target back to null.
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

public class FragmentNoteMyPublish_ViewBinding<T extends FragmentNoteMyPublish> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentNoteMyPublish_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has another type; the message names the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.tvSpi = Utils.findRequiredViewAsType(source, R.id.tv_spi, "field 'tvSpi'", TextviewSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadedTip = null;
    target.tvSpi = null;

    this.target = null;
  }
}
