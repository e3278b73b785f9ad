/*
 * Copies the five views that MineDownloadFragment needs out of the inflated layout into its
 * fields, and nulls them all on unbind so the fragment holds no views once its layout is gone.
 */
package cn.obnolor.ui.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;

public class MineDownloadFragment_ViewBinding<T extends MineDownloadFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MineDownloadFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is missing from fragment_mine_download or has
    // another view type, rather than leaving a null field for later use.
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    target.progressBarSpace = Utils.findRequiredViewAsType(source, R.id.progressBar_space, "field 'progressBarSpace'", ProgressBar.class);
    target.layoutSpace = Utils.findRequiredViewAsType(source, R.id.layoutSpace, "field 'layoutSpace'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so calling unbind a second time throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadedTip = null;
    target.recyclerView = null;
    target.tvProgress = null;
    target.progressBarSpace = null;
    target.layoutSpace = null;

    this.target = null;
  }
}
