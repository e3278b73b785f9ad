/*
 * Binds FragmentCourseExam's recycler view and loading tip from the inflated layout by id; unbind
 * nulls both, then drops the target.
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

public class FragmentCourseExam_ViewBinding<T extends FragmentCourseExam> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCourseExam_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", JXRecyclerView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.loadedTip = null;

    this.target = null;
  }
}
