/*
 * Binds a MineFragment's login text, user name, avatar and five menu rows, and routes taps on
 * seven of them to onClick. Each clickable view is kept twice, once in the target field and once
 * in a private copy, so unbind can detach listeners without relying on the fragment's fields.
 * target is nulled only at the end of unbind, and unbind throws if called again.
 */
package cn.obnolor.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.obnolor.R;

/**
 * One instance serves one bind and one unbind; binding again needs a new instance, since nothing
 * sets target after unbind.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  protected T target;

  /**
   * This and the six View fields below are private copies, one per clickable target field, used
   * only by unbind.
   */
  private View tvLoginView;

  private View ivAvatarView;

  private View rlOpenCourseIngView;

  private View rlWillOpenCourseView;

  private View rlCourseOverView;

  private View rlMyDownloadView;

  private View rlSettingView;

  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // For each clickable view the raw View comes first, then castView checks its class for the
    // field, and the same object gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvUserName is the only view here without a listener.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five menu rows are all cast to RelativeLayout, so a row built from another layout class
    // would make binding throw.
    view = Utils.findRequiredView(source, R.id.rl_open_course_ing, "field 'rlOpenCourseIng' and method 'onClick'");
    target.rlOpenCourseIng = Utils.castView(view, R.id.rl_open_course_ing, "field 'rlOpenCourseIng'", RelativeLayout.class);
    rlOpenCourseIngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_will_open_course, "field 'rlWillOpenCourse' and method 'onClick'");
    target.rlWillOpenCourse = Utils.castView(view, R.id.rl_will_open_course, "field 'rlWillOpenCourse'", RelativeLayout.class);
    rlWillOpenCourseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_over, "field 'rlCourseOver' and method 'onClick'");
    target.rlCourseOver = Utils.castView(view, R.id.rl_course_over, "field 'rlCourseOver'", RelativeLayout.class);
    rlCourseOverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_download, "field 'rlMyDownload' and method 'onClick'");
    target.rlMyDownload = Utils.castView(view, R.id.rl_my_download, "field 'rlMyDownload'", RelativeLayout.class);
    rlMyDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlSetting' and method 'onClick'");
    target.rlSetting = Utils.castView(view, R.id.rl_setting, "field 'rlSetting'", RelativeLayout.class);
    rlSettingView = view;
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
    // Unlike the two login bindings, target stays non-null until every listener is off.
    target.tvLogin = null;
    target.tvUserName = null;
    target.ivAvatar = null;
    target.rlOpenCourseIng = null;
    target.rlWillOpenCourse = null;
    target.rlCourseOver = null;
    target.rlMyDownload = null;
    target.rlSetting = null;

    // Every listener captured target, so all seven must come off for the views to stop referencing
    // the fragment.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    rlOpenCourseIngView.setOnClickListener(null);
    rlOpenCourseIngView = null;
    rlWillOpenCourseView.setOnClickListener(null);
    rlWillOpenCourseView = null;
    rlCourseOverView.setOnClickListener(null);
    rlCourseOverView = null;
    rlMyDownloadView.setOnClickListener(null);
    rlMyDownloadView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;

    this.target = null;
  }
}
