/*
 * Wires the profile fragment to its layout by filling sixteen view fields and giving eight of them
 * click listeners that all forward to the fragment's single onClick. Each clickable view is also
 * kept in a private field of this binding. unbind can then detach the listeners after the
 * fragment's own fields are nulled. The binding lives from construction, once the fragment's view
 * exists, until one unbind. After that, target is null and a repeated unbind throws.
 */
package cn.obnolor.ui.fragment.mine;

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

/**
 * Binds the profile's rows and their values, and routes clicks on the avatar and on the rows
 * (name, birthday, gender, mobile, e-mail, password) to onClick.
 */
public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
  /**
   * The fragment being filled; set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * This and the seven View fields below hold the eight clickable views. They are kept apart from
   * the fragment's fields so unbind can still remove each click listener after those fields have
   * been set to null.
   */
  private View mRl_profile_avatarView;

  private View mRl_profile_nicknameView;

  private View mRl_profile_genderView;

  private View mRl_profile_birthdayView;

  private View mRl_phone_numberView;

  private View mRl_profile_changepwView;

  private View mRl_emailView;

  private View ivAvatarView;

  @UiThread
  public ProfileFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView gives one lookup that both fills the typed field and
    // receives the listener; the message string names the field and the method in the error thrown
    // when the id is absent or of the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_profile_avatar, "field 'mRl_profile_avatar' and method 'onClick'");
    target.mRl_profile_avatar = Utils.castView(view, R.id.rl_profile_avatar, "field 'mRl_profile_avatar'", RelativeLayout.class);
    mRl_profile_avatarView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has finished
    // handling the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view itself is passed on, so the fragment's one onClick can branch on its id
        // for all eight views.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_nickname, "field 'mRl_profile_nickname' and method 'onClick'");
    target.mRl_profile_nickname = Utils.castView(view, R.id.rl_profile_nickname, "field 'mRl_profile_nickname'", RelativeLayout.class);
    mRl_profile_nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_gender, "field 'mRl_profile_gender' and method 'onClick'");
    target.mRl_profile_gender = Utils.castView(view, R.id.rl_profile_gender, "field 'mRl_profile_gender'", RelativeLayout.class);
    mRl_profile_genderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_birthday, "field 'mRl_profile_birthday' and method 'onClick'");
    target.mRl_profile_birthday = Utils.castView(view, R.id.rl_profile_birthday, "field 'mRl_profile_birthday'", RelativeLayout.class);
    mRl_profile_birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_number, "field 'mRl_phone_number' and method 'onClick'");
    target.mRl_phone_number = Utils.castView(view, R.id.rl_phone_number, "field 'mRl_phone_number'", RelativeLayout.class);
    mRl_phone_numberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profile_changepw, "field 'mRl_profile_changepw' and method 'onClick'");
    target.mRl_profile_changepw = Utils.castView(view, R.id.rl_profile_changepw, "field 'mRl_profile_changepw'", RelativeLayout.class);
    mRl_profile_changepwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'mRl_email' and method 'onClick'");
    target.mRl_email = Utils.castView(view, R.id.rl_email, "field 'mRl_email'", RelativeLayout.class);
    mRl_emailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only text fields: found and typed, but given no listener, so they need no entry
    // among the private View fields.
    target.tv_profile_nickname = Utils.findRequiredViewAsType(source, R.id.tv_profile_nickname, "field 'tv_profile_nickname'", TextView.class);
    target.tv_profile_gender = Utils.findRequiredViewAsType(source, R.id.tv_profile_gender, "field 'tv_profile_gender'", TextView.class);
    target.tv_profile_birthday = Utils.findRequiredViewAsType(source, R.id.tv_profile_birthday, "field 'tv_profile_birthday'", TextView.class);
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    // The avatar image gets a listener of its own in addition to the avatar row's, so a click on
    // either reaches onClick.
    view = Utils.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = Utils.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", TextView.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once this is null, a repeated unbind throws at the check above; the remaining lines work on
    // the local copy.
    this.target = null;

    // Nulling the fragment's fields drops its references to views of the discarded layout;
    // fragment code reading them after unbind sees null.
    target.mRl_profile_avatar = null;
    target.mRl_profile_nickname = null;
    target.mRl_profile_gender = null;
    target.mRl_profile_birthday = null;
    target.mRl_phone_number = null;
    target.mRl_profile_changepw = null;
    target.mRl_email = null;
    target.tv_profile_nickname = null;
    target.tv_profile_gender = null;
    target.tv_profile_birthday = null;
    target.tv_phone_num = null;
    target.tv_email = null;
    target.ivAvatar = null;
    target.ntb = null;
    target.tvPassword = null;
    target.loadedTip = null;

    // Removing each listener cuts the path from the view back to the fragment through the captured
    // target, so the views no longer call onClick.
    mRl_profile_avatarView.setOnClickListener(null);
    mRl_profile_avatarView = null;
    mRl_profile_nicknameView.setOnClickListener(null);
    mRl_profile_nicknameView = null;
    mRl_profile_genderView.setOnClickListener(null);
    mRl_profile_genderView = null;
    mRl_profile_birthdayView.setOnClickListener(null);
    mRl_profile_birthdayView = null;
    mRl_phone_numberView.setOnClickListener(null);
    mRl_phone_numberView = null;
    mRl_profile_changepwView.setOnClickListener(null);
    mRl_profile_changepwView = null;
    mRl_emailView.setOnClickListener(null);
    mRl_emailView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
  }
}
