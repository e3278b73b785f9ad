/*
 * Binds the RecyclerView with id irc into a FragmentChooseChapter's recyclerView field and nulls
 * it on unbind. The binding attaches no listeners and serves a single bind–unbind cycle.
 */
package cn.obnolor.ui.fragment.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obnolor.R;

/**
 * Looks up the chapter list by id. unbind clears it again.
 */
public class FragmentChooseChapter_ViewBinding<T extends FragmentChooseChapter> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentChooseChapter_ViewBinding(T target, View source) {
    this.target = target;

    // The view at irc must be a RecyclerView or a subclass, otherwise binding throws; the topic
    // detail binding uses the same id.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice ends here with an IllegalStateException, because target was nulled on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;

    this.target = null;
  }
}
