/*
 * Connects a FragmentStuNumLogin to its layout. Four input and label views become fields, and five
 * views forward taps to onClick; four of those five have no field on the fragment. The college
 * name box is both a field and a click source. unbind marks itself done first, then nulls fields
 * and detaches all five listeners, so it must follow a completed constructor.
 */
package cn.obnolor.ui.fragment.Login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.obnolor.R;
import cn.obnolor.widgets.JxClearEditext;
import cn.obnolor.widgets.JxEditTextShowPsd;

/**
 * Binds the college, student number and password fields, and routes clicks on the college row,
 * its icon and name, the forgotten-password link and the login button to onClick.
 */
public class FragmentStuNumLogin_ViewBinding<T extends FragmentStuNumLogin> implements Unbinder {
  protected T target;

  /**
   * Private copies of the five clickable views, kept so unbind can remove listeners; only
   * tvCollegeNameView also matches a target field.
   */
  private View tvCollegeNameView;

  private View rlChooseCollegeView;

  private View ivCollegeView;

  private View tvForgetPwdView;

  private View rlLoginCollegeView;

  @UiThread
  public FragmentStuNumLogin_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_college_name, "field 'tvCollegeName' and method 'onClick'");
    // The cast requires an EditText at tv_college_name; a plain TextView there would make binding
    // throw.
    target.tvCollegeName = Utils.castView(view, R.id.tv_college_name, "field 'tvCollegeName'", EditText.class);
    tvCollegeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // etPassword uses the same id and JxEditTextShowPsd type as the normal login binding.
    target.etStudNum = Utils.findRequiredViewAsType(source, R.id.et_stud_num, "field 'etStudNum'", JxClearEditext.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", JxEditTextShowPsd.class);
    // tvCollegeLogin gets no listener; the clickable login row is rl_login_college below.
    target.tvCollegeLogin = Utils.findRequiredViewAsType(source, R.id.tv_college_login, "field 'tvCollegeLogin'", TextView.class);
    // The row, its icon and the name box all forward to onClick, which can tell them apart only by
    // the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_choose_college, "method 'onClick'");
    rlChooseCollegeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_college, "method 'onClick'");
    ivCollegeView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_login_college, "method 'onClick'");
    rlLoginCollegeView = view;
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
    // Nulling target before the rest means a second call is refused even if a later step fails.
    this.target = null;

    target.tvCollegeName = null;
    target.etStudNum = null;
    target.etPassword = null;
    target.tvCollegeLogin = null;

    // Each listener is removed through its private copy, which is then dropped so the binding
    // holds no views afterwards.
    tvCollegeNameView.setOnClickListener(null);
    tvCollegeNameView = null;
    rlChooseCollegeView.setOnClickListener(null);
    rlChooseCollegeView = null;
    ivCollegeView.setOnClickListener(null);
    ivCollegeView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    rlLoginCollegeView.setOnClickListener(null);
    rlLoginCollegeView = null;
  }
}
