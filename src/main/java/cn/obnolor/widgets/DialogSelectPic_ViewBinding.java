/*
 * ButterKnife binding for DialogSelectPic: the constructor looks up the four views in the inflated
 * layout and assigns them to the fragment's fields, and unbind clears those fields. The binding
 * holds the fragment until unbind is called, and may be unbound only once.
 */
package cn.obnolor.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obnolor.R;

public class DialogSelectPic_ViewBinding<T extends DialogSelectPic> implements Unbinder {
  protected T target;

  @UiThread
  public DialogSelectPic_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type, so layout mismatches surface at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layoutTitle, "field 'layoutTitle'", LinearLayout.class);
    target.layout_take_photo = Utils.findRequiredViewAsType(source, R.id.rl_profile_take_photo, "field 'layout_take_photo'", RelativeLayout.class);
    target.layout_local_photo = Utils.findRequiredViewAsType(source, R.id.rl_profile_local_photo, "field 'layout_local_photo'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.layoutTitle = null;
    target.layout_take_photo = null;
    target.layout_local_photo = null;

    this.target = null;
  }
}
