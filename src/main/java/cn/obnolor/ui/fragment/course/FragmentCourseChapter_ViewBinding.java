/*
 * Looks up the chapter fragment's RecyclerView and LoadingTip in the inflated layout and stores
 * them in the fragment's fields, then clears them on unbind. The constructor needs the fragment's
 * view to exist already, and unbind may run only once per binding.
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

public class FragmentCourseChapter_ViewBinding<T extends FragmentCourseChapter> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCourseChapter_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or names a view of another
    // type, so the layout must contain both views with these exact types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so unbinding twice fails loudly
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loadedTip = null;

    this.target = null;
  }
}
