/*
 * Connects SettingFragment's annotated fields and its onClick method to the views under a given
 * root. The constructor looks up each field's view by id and assigns it to the target. For the
 * four clickable rows it also keeps the view and attaches a debouncing listener that forwards to
 * target.onClick. unbind reverses this by nulling every field and listener, and it may run only
 * once.
 */
package cn.obnolor.ui.fragment.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.widgets.ToggleButton;

/**
 * The type parameter lets a subclass of SettingFragment be bound with the same code.
 */
public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  /**
   * The four row views are kept here only so that unbind can remove the click listeners they were
   * given.
   */
  private View rlFeedbackView;

  private View rlRateMeView;

  private View rlVersoninfoView;

  private View rlExitView;

  /**
   * findRequiredViewAsType throws IllegalStateException when an id is missing from source and
   * names the field in its message, so a layout change that drops one of these views fails at bind
   * time.
   */
  @UiThread
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.mRl_message_push = Utils.findRequiredViewAsType(source, R.id.rl_message_push, "field 'mRl_message_push'", RelativeLayout.class);
    target.mRl_wifi_play_video = Utils.findRequiredViewAsType(source, R.id.rl_wifi_play_video, "field 'mRl_wifi_play_video'", RelativeLayout.class);
    target.mRl_wifi_download_video = Utils.findRequiredViewAsType(source, R.id.rl_wifi_download_course, "field 'mRl_wifi_download_video'", RelativeLayout.class);
    // The view is fetched and cast in two steps because the uncast View is also stored and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_rate_me, "field 'mRl_rate_me' and method 'onClick'");
    target.mRl_rate_me = Utils.castView(view, R.id.rl_rate_me, "field 'mRl_rate_me'", RelativeLayout.class);
    rlRateMeView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'mRl_feedback' and method 'onClick'");
    target.mRl_feedback = Utils.castView(view, R.id.rl_feedback, "field 'mRl_feedback'", RelativeLayout.class);
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_versoninfo, "field 'mRl_versoninfo' and method 'onClick'");
    target.mRl_versoninfo = Utils.castView(view, R.id.rl_versoninfo, "field 'mRl_versoninfo'", RelativeLayout.class);
    rlVersoninfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit, "field 'mRl_exit' and method 'onClick'");
    target.mRl_exit = Utils.castView(view, R.id.rl_exit, "field 'mRl_exit'", RelativeLayout.class);
    rlExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.settings_logout, "field 'tvLogin'", TextView.class);
    target.mTv_versoninfo_num = Utils.findRequiredViewAsType(source, R.id.tv_versoninfo_num, "field 'mTv_versoninfo_num'", TextView.class);
    target.switchMessagePush = Utils.findRequiredViewAsType(source, R.id.switch_message_push, "field 'switchMessagePush'", ToggleButton.class);
    target.switchWifiPlayVideo = Utils.findRequiredViewAsType(source, R.id.switch_wifi_play_video, "field 'switchWifiPlayVideo'", ToggleButton.class);
    target.switchWifiDownloadCourse = Utils.findRequiredViewAsType(source, R.id.switch_wifi_download_course, "field 'switchWifiDownloadCourse'", ToggleButton.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  /**
   * Must be called at most once, after which the target's bound fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of dereferencing the cleared row
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.ntb = null;
    target.mRl_message_push = null;
    target.mRl_wifi_play_video = null;
    target.mRl_wifi_download_video = null;
    target.mRl_rate_me = null;
    target.mRl_feedback = null;
    target.mRl_versoninfo = null;
    target.mRl_exit = null;
    target.tvLogin = null;
    target.mTv_versoninfo_num = null;
    target.switchMessagePush = null;
    target.switchWifiPlayVideo = null;
    target.switchWifiDownloadCourse = null;
    target.loadedTip = null;

    // Listeners are removed before the references are dropped, so the rows no longer call into the
    // fragment.
    rlRateMeView.setOnClickListener(null);
    rlRateMeView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    rlVersoninfoView.setOnClickListener(null);
    rlVersoninfoView = null;
    rlExitView.setOnClickListener(null);
    rlExitView = null;

    // Clearing target last is what makes the check at the top reject later calls.
    this.target = null;
  }
}
