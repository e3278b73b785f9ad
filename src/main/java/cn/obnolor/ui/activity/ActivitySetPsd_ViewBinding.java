/*
 * Wires the views of an ActivitySetPsd screen to the activity's fields and click handler using
 * ButterKnife helpers, then releases them again. The constructor looks up each view by id inside
 * the given source view and assigns it to the target's field. For tv_save, rl_setpsd_save and
 * image_left it also installs a debouncing listener that forwards the click to target.onClick.
 * Those three clickable views are kept in fields so unbind can detach their listeners. unbind may
 * run only once after construction; a second call throws.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.widgets.JxClearEditext;
import cn.obnolor.widgets.ToggleButton;

public class ActivitySetPsd_ViewBinding<T extends ActivitySetPsd> implements Unbinder {
  /**
   * Holds the activity being bound; it is set to null in unbind, which marks the bindings as
   * cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131689724;

  private View view2131689723;

  private View view2131689760;

  /**
   * Each lookup is required; the description string names the field or method for the error raised
   * when a view is missing.
   */
  @UiThread
  public ActivitySetPsd_ViewBinding(final T target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.etPasswordNew = Utils.findRequiredViewAsType(source, R.id.etPassword_new, "field 'etPasswordNew'", JxClearEditext.class);
    target.etPasswordEnter = Utils.findRequiredViewAsType(source, R.id.etPassword_enter, "field 'etPasswordEnter'", JxClearEditext.class);
    // Fetched once as a plain View so the same instance can be cast into the field and also be
    // given the listener.
    View view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131689724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same target.onClick, which has to tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    target.switchShowPsd = Utils.findRequiredViewAsType(source, R.id.switch_show_psd, "field 'switchShowPsd'", ToggleButton.class);
    target.rlInputNewPsd = Utils.findRequiredViewAsType(source, R.id.rl_input_new_psd, "field 'rlInputNewPsd'", RelativeLayout.class);
    target.rlInputEnsurePsd = Utils.findRequiredViewAsType(source, R.id.rl_input_ensure_psd, "field 'rlInputEnsurePsd'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_setpsd_save, "field 'rlSetpsdSave' and method 'onClick'");
    target.rlSetpsdSave = Utils.castView(view, R.id.rl_setpsd_save, "field 'rlSetpsdSave'", RelativeLayout.class);
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPasswordOld = Utils.findRequiredViewAsType(source, R.id.etPassword_old, "field 'etPasswordOld'", JxClearEditext.class);
    target.rlInputOldPsd = Utils.findRequiredViewAsType(source, R.id.rl_input_old_psd, "field 'rlInputOldPsd'", RelativeLayout.class);
    target.ivLock2 = Utils.findRequiredViewAsType(source, R.id.iv_lock2, "field 'ivLock2'", ImageView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    // image_left is bound only for its click; no field receives it.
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
    // Calling unbind a second time fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.etPasswordNew = null;
    target.etPasswordEnter = null;
    target.tvSave = null;
    target.switchShowPsd = null;
    target.rlInputNewPsd = null;
    target.rlInputEnsurePsd = null;
    target.rlSetpsdSave = null;
    target.etPasswordOld = null;
    target.rlInputOldPsd = null;
    target.ivLock2 = null;
    target.loadedTip = null;

    // Detaching the listeners drops the anonymous classes' reference to the activity.
    view2131689724.setOnClickListener(null);
    view2131689724 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;

    this.target = null;
  }
}
