/*
 * Connects a FragmentNormalLogin to its layout. Two inputs and the loading tip become fields. The
 * login row and the forgotten-password text become click sources with no field on the fragment, so
 * this binding holds the only references used to detach their listeners. Unlike most bindings
 * here, unbind clears target before anything else.
 */
package cn.obnolor.ui.fragment.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.widgets.JxClearEditext;
import cn.obnolor.widgets.JxEditTextShowPsd;

/**
 * Binds the user name and password fields and the loading tip, and routes clicks on the login
 * button and the forgotten-password link to onClick.
 */
public class FragmentNormalLogin_ViewBinding<T extends FragmentNormalLogin> implements Unbinder {
  protected T target;

  /**
   * rlLoginView and tvForgetPwdView are kept only for unbind; the fragment has no fields for them.
   */
  private View rlLoginView;

  private View tvForgetPwdView;

  @UiThread
  public FragmentNormalLogin_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.etUsername, "field 'etUsername'", JxClearEditext.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", JxEditTextShowPsd.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    // The message names only the method, since this view is needed only as a click source; a
    // missing rl_login still throws here.
    view = Utils.findRequiredView(source, R.id.rl_login, "method 'onClick'");
    rlLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    tvForgetPwdView = view;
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
    // target is cleared before the fields, using the local copy. If a later line threw, a repeat
    // call would still be refused rather than run again.
    this.target = null;

    target.etUsername = null;
    target.etPassword = null;
    target.loadedTip = null;

    // The listeners hold the fragment through the final parameter, so detaching them lets the
    // views outlive it without keeping it reachable.
    rlLoginView.setOnClickListener(null);
    rlLoginView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
  }
}
