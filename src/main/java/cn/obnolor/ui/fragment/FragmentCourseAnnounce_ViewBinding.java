/*
 * Fills the list and loading-tip fields of FragmentCourseAnnounce with views found by id under the
 * given root view, and clears them on unbind.
 */
package cn.obnolor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;

public class FragmentCourseAnnounce_ViewBinding<T extends FragmentCourseAnnounce> implements Unbinder {
    protected T target;

    @UiThread
    public FragmentCourseAnnounce_ViewBinding(T target, View source) {
        this.target = target;

        // A missing id, or a view of another class, makes the lookup throw with the field's name
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", JXRecyclerView.class);
        target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.loadedTip = null;

        this.target = null;
    }
}
