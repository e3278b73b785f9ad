/*
 * Puts the list at recycle_view into a BenkeCategoryFragment's mRecyclerView and nulls it again in
 * unbind. Nothing else is bound and no listener is attached.
 */
package cn.obnolor.ui.fragment.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obnolor.R;

/**
 * The GaozhiCategoryFragment binding uses the same id and field name, so each fragment's layout
 * needs a RecyclerView at recycle_view.
 */
public class BenkeCategoryFragment_ViewBinding<T extends BenkeCategoryFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BenkeCategoryFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; the exception makes a double unbind visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;

    this.target = null;
  }
}
