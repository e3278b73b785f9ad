/*
 * Fills an ActivityForgetPsd's title bar, input field and next-step button from a source view, and
 * wires the button and the image_left view to the activity's onClick. unbind must be called at
 * most once: it nulls target first, then the three fields, then removes both listeners so that
 * neither view keeps the activity reachable.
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

/**
 * Binds the title bar and the phone-or-email field, and routes clicks on the next-step button and
 * the title bar's left image to onClick.
 */
public class ActivityForgetPsd_ViewBinding<T extends ActivityForgetPsd> implements Unbinder {
  protected T target;

  /**
   * The same view as target.tvNextStep, kept here so that unbind can still detach its listener
   * after the field is nulled.
   */
  private View tvNextStepView;

  /**
   * The image_left view has no activity field, so this reference is the only handle unbind has for
   * removing its listener.
   */
  private View imageLeftView;

  @UiThread
  public ActivityForgetPsd_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.etInputPhoneEmail = Utils.findRequiredViewAsType(source, R.id.et_input_phone_email, "field 'etInputPhoneEmail'", EditText.class);
    // The description names both the field and the method, so the exception thrown for a missing
    // view reports both.
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNextStep' and method 'onClick'");
    target.tvNextStep = Utils.castView(view, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    imageLeftView = view;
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
    this.target = null;

    target.ntb = null;
    target.etInputPhoneEmail = null;
    target.tvNextStep = null;

    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
    imageLeftView.setOnClickListener(null);
    imageLeftView = null;
  }
}
