/*
 * Binds ActivityAccountActivate's title bar, two input fields and next-step button into its
 * fields. It sends clicks on the next-step button and the back image to the activity's onClick.
 * unbind reverses this by clearing the fields and listeners, and may be called only once.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

public class ActivityAccountActivate_ViewBinding<T extends ActivityAccountActivate> implements Unbinder {
  protected T target;

  private View view2131689634;

  private View view2131689760;

  @UiThread
  public ActivityAccountActivate_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.etInputUsername = Utils.findRequiredViewAsType(source, R.id.et_input_uisername, "field 'etInputUsername'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    // The next-step view is both a field and a click source, so it is cast for the field and also
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated call fail at the check above instead of reaching the
    // already-nulled fields.
    this.target = null;

    target.ntb = null;
    target.etInputUsername = null;
    target.etInputPhone = null;
    target.tvNextStep = null;

    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
  }
}
