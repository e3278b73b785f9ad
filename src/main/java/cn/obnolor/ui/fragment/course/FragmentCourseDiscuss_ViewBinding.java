/*
 * Binds FragmentCourseDiscuss's recyclerView and loadedTip to the views with ids irc and loadedTip
 * under the given root view, and clears both fields again in unbind.
 */
package cn.obnolor.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;

public class FragmentCourseDiscuss_ViewBinding<T extends FragmentCourseDiscuss> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCourseDiscuss_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the view is missing or has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", JXRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loadedTip = null;

    this.target = null;
  }
}
