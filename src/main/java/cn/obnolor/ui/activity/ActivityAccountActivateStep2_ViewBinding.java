/*
 * Binds the views of ActivityAccountActivateStep2 into its fields and sends clicks on the resend
 * label, confirm button and back image to its onClick. Each clickable view is kept in a private
 * field so that unbind can remove its listener. unbind also nulls the target's fields and can run
 * only once.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.widgets.VeryCodeEditext;

public class ActivityAccountActivateStep2_ViewBinding<T extends ActivityAccountActivateStep2> implements Unbinder {
  protected T target;

  private View view2131689634;

  private View view2131689638;

  private View view2131689760;

  /**
   * Each findRequired call throws when the id is missing from the source view tree, so the layout
   * must contain every bound view.
   */
  @UiThread
  public ActivityAccountActivateStep2_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_verycode_again, "field 'tvVerycodeAgain' and method 'onClick'");
    target.tvVerycodeAgain = Utils.castView(view, R.id.tv_verycode_again, "field 'tvVerycodeAgain'", TextView.class);
    view2131689638 = view;
    // DebouncingOnClickListener ignores clicks that follow another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etVeryCode1 = Utils.findRequiredViewAsType(source, R.id.et_veryCode1, "field 'etVeryCode1'", VeryCodeEditext.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    view2131689634 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVerycode = Utils.findRequiredViewAsType(source, R.id.tvVerycode, "field 'tvVerycode'", TextView.class);
    // The back image has no field on the target; only its view is stored, so unbind can clear the
    // listener.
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
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ntb = null;
    target.tvPhonenum = null;
    target.tvVerycodeAgain = null;
    target.etVeryCode1 = null;
    target.tvNextStep = null;
    target.tvVerycode = null;

    view2131689638.setOnClickListener(null);
    view2131689638 = null;
    view2131689634.setOnClickListener(null);
    view2131689634 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;
  }
}
