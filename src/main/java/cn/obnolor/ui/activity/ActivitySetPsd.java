/*
 * Runs one password form in three modes chosen by the "FLAGS" extra: set, revise and forget.
 * initView reads the extras, sets the title and hints, and shows the old-password row only in
 * revise mode. Three text watchers share trimmed field lengths and switch the save button's look
 * once every required field has text. A save click validates through check and calls the presenter
 * method for the current mode. The presenter then calls the matching return method, which on a
 * success code shows a toast, closes this screen and opens login. Revise success also clears the
 * stored user and posts a logout event.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonutils.KeyBordUtil;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.EventTypeBean;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.ForgetPsdContract;
import cn.obnolor.model.ForgetPsdModel;
import cn.obnolor.presenter.ForgetPsdPresenter;
import cn.obnolor.widgets.JxClearEditext;
import cn.obnolor.widgets.ToggleButton;

/**
 * 设置密码页
 */

public class ActivitySetPsd extends BaseActivity<ForgetPsdPresenter, ForgetPsdModel> implements
        ForgetPsdContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.etPassword_old)
    JxClearEditext etPasswordOld;
    @BindView(R.id.etPassword_new)
    JxClearEditext etPasswordNew;
    @BindView(R.id.etPassword_enter)
    JxClearEditext etPasswordEnter;
    @BindView(R.id.iv_lock2)
    ImageView ivLock2;
    @BindView(R.id.switch_show_psd)
    ToggleButton switchShowPsd;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_setpsd_save)
    RelativeLayout rlSetpsdSave;
    @BindView(R.id.rl_input_new_psd)
    RelativeLayout rlInputNewPsd;
    @BindView(R.id.rl_input_ensure_psd)
    RelativeLayout rlInputEnsurePsd;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    @BindView(R.id.rl_input_old_psd)
    RelativeLayout rlInputOldPsd;

    /**
     * Filled only by startActionForgetPwd and passed to saveNewPsd in forget mode.
     */
    private String uuid;
    /**
     * Every starter sets "FLAGS", and initView and onClick both call equals on it, so it must be
     * present.
     */
    private String flags;
    private String veryCode;
    private String phoneNumOrEmail;
    /**
     * Passed only to savePsd in set mode; only startAction supplies it.
     */
    private String userToken;
    private UserConfigManager userManager;
    private String revisePsdFlag;


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_psd;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        userManager = UserConfigManager.getInstance(this);
        ntb.setBackGroundColor(mContext.getResources().getColor(R.color.white));
        ntb.setTitleColor(mContext.getResources().getColor(R.color.text_color_464753));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setBackVisibility(true);
        flags = getIntent().getStringExtra("FLAGS");
        phoneNumOrEmail = getIntent().getStringExtra("PHONE_NUM");
        uuid = getIntent().getStringExtra("uuid");
        veryCode = getIntent().getStringExtra("VERY_CODE");
        revisePsdFlag = getIntent().getStringExtra("MODIFY_PSD_FLAG");
        userToken = getIntent().getStringExtra("user_token");
        // A flag that matches none of the three modes leaves the layout's default title and hints.
        if (flags.equals(AppConstant.SET_PSD_FLAG)) {
            ntb.setTitleText("设置密码");
        } else if (flags.equals(AppConstant.REVISE_PSD)) {
            etPasswordNew.setHint("请输入新密码");
            etPasswordEnter.setHint("确认密码");
            ntb.setTitleText("修改密码");
            // The watchers use this row's visibility to tell revise mode from the other two.
            rlInputOldPsd.setVisibility(View.VISIBLE);
        } else if (flags.equals(AppConstant.FORGET_PSD)) {
            ntb.setTitleText("找回密码");
            etPasswordNew.setHint("请输入新密码");
            etPasswordEnter.setHint("确认密码");
        }

        etPasswordOld.addTextChangedListener(mTextWatcherListenerOldPwd);
        etPasswordNew.addTextChangedListener(mTextWatcherListenerNewpwd);
        etPasswordEnter.addTextChangedListener(mTextWatcherListenerEnterPwd);

        // The watchers fire only on changes, so the counters are seeded from any text already in
        // the fields.
        oldPsdLength = etPasswordOld.getText().toString().trim().length();
        newPsdLength = etPasswordNew.getText().toString().trim().length();
        enterPsdLength = etPasswordEnter.getText().toString().trim().length();

        // The toggle switches all three fields, the hidden old-password field included, between
        // visible and masked text.
        switchShowPsd.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    etPasswordOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPasswordNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    etPasswordEnter.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    etPasswordOld.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                            .TYPE_TEXT_VARIATION_PASSWORD);
                    etPasswordNew.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                            .TYPE_TEXT_VARIATION_PASSWORD);
                    etPasswordEnter.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                            .TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });
    }

    /**
     * Shared by all three watchers: each one updates its own count, then checks the counts
     * together.
     */
    private int oldPsdLength;
    private int newPsdLength;
    private int enterPsdLength;
    private TextWatcher mTextWatcherListenerOldPwd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            oldPsdLength = s.toString().trim().length();
            // The old-password field only matters in revise mode, so outside it this watcher just
            // records the length.
            if (rlInputOldPsd.getVisibility() == View.VISIBLE) {
                if (oldPsdLength > 0 && newPsdLength > 0 && enterPsdLength > 0) {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_shape);
                } else {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_normal_shape);
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {}
    };
    private TextWatcher mTextWatcherListenerNewpwd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            newPsdLength = s.toString().trim().length();
            if (rlInputOldPsd.getVisibility() == View.VISIBLE) {
                // Revise mode needs all three fields filled, while the other modes need only new
                // and confirm. For example, in set mode new "abc" with an empty confirm keeps the
                // normal look.
                if (oldPsdLength > 0 && newPsdLength > 0 && enterPsdLength > 0) {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_shape);
                } else {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_normal_shape);
                }
            } else {
                if (newPsdLength > 0 && enterPsdLength > 0) {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_shape);
                } else {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_normal_shape);
                }
            }

        }
        @Override
        public void afterTextChanged(Editable s) {}
    };
    private TextWatcher mTextWatcherListenerEnterPwd = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            enterPsdLength = s.toString().trim().length();
            if (rlInputOldPsd.getVisibility() == View.VISIBLE) {
                if (oldPsdLength > 0 && newPsdLength > 0 && enterPsdLength > 0) {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_shape);
                } else {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_normal_shape);
                }
            } else {
                if (newPsdLength > 0 && enterPsdLength > 0) {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_shape);
                } else {
                    tvSave.setBackgroundResource(R.drawable.btn_bg_login_normal_shape);
                }
            }
        }
        @Override
        public void afterTextChanged(Editable s) {}
    };

    /**
     * The button look is only visual; a click always goes through the full validation below.
     */
    @OnClick({R.id.rl_setpsd_save, R.id.image_left, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
            case R.id.rl_setpsd_save:
                // Hides the keyboard before reading the fields, so any toast from check is not
                // covered.
                KeyBordUtil.hideSoftKeyboard(etPasswordEnter);
                String oldPwd = etPasswordOld.getText().toString().trim();
                String newPwd = etPasswordNew.getText().toString().trim();
                String enterPwd = etPasswordEnter.getText().toString().trim();
                //设置密码传递
                if (flags.equals(AppConstant.SET_PSD_FLAG)) {
                    if (TextUtils.isEmpty(check(newPwd, enterPwd))) {
                        if (mPresenter != null) {
                            mPresenter.savePsd(newPwd, userToken);
                        }
                    }
                } else if (flags.equals(AppConstant.FORGET_PSD)) {
                    //找回密码
                    if (TextUtils.isEmpty(check(newPwd, enterPwd))) {
                        if (mPresenter != null) {
                            mPresenter.saveNewPsd(newPwd, phoneNumOrEmail, uuid);
                        }
                    }
                } else if (flags.equals(AppConstant.REVISE_PSD)) {
                    // The old password only needs to be non-empty; the new pair still goes through
                    // check.
                    if (!TextUtils.isEmpty(oldPwd)) {
                        if (TextUtils.isEmpty(check(newPwd, enterPwd))) {
                            mPresenter.revisePsdSave(newPwd, oldPwd);
                        }
                    } else {
                        ToastUitl.showToastWithImg("请输入旧密码", R.drawable.ic_warm);
                    }
                }
                break;
            case R.id.image_left:
                finish();
                break;
        }
    }

    /**
     * 检验两次密码的长度是否为6到16位且是否一致，返回提示信息，通过时为空
     */
    private CharSequence check(String psd1, String psd2) {
        String result = "";
        if (psd1.length() >= 6 && psd1.length() <= 16 && psd2.length() >= 6 && psd2.length() <= 16) {
            if (!psd1.equals(psd2)) {
                result = "两次密码要一致";
            }
        } else {
            result = "请输入6到16位的密码";
        }
        if (!TextUtils.isEmpty(result)) {
            ToastUitl.showToastWithImg(result, R.drawable.ic_warm);
        }
        return result;
    }

    /**
     * @param activity  当前页面
     * @param veryCode  验证码
     * @param phoneNum  手机号码
     * @param userToken 用户token
     * @param flags     标志
     */
    public static void startAction(Activity activity, String veryCode, String phoneNum, String
            userToken, String flags) {
        // Sets no uuid, so the forget flow must start through startActionForgetPwd instead.
        Intent intent = new Intent(activity, ActivitySetPsd.class);
        intent.putExtra("PHONE_NUM", phoneNum);
        intent.putExtra("user_token", userToken);
        intent.putExtra("FLAGS", flags);
        intent.putExtra("VERY_CODE", veryCode);
        activity.startActivity(intent);
    }

    @Override
    public void returnForgetPsdVerycode(BaseResponse baseResponse) {

    }

    /**
     * 保存设置成功的密码
     */
    @Override
    public void returnSavePsdData(BaseResponse baseResponse) {
        // Any code other than success does nothing here.
        int code = baseResponse.getCode();
        if (code == NetRepCode.RESPONSE_SUCCESS) {
            ToastUitl.showShort("设置成功");
            finish();
            ActivityLogin.startAction(this);
        }
    }

    @Override
    public void returnEventtype(EventTypeBean bean) {
        int type = bean.getType();
        // Only types 1 and 2 change the title; any other type leaves it unchanged.
        if (type == 1) {
            ntb.setTitleText("设置密码");
        } else if (type == 2) {
            ntb.setTitleText("找回密码");
        }
    }

    @Override
    public void returnSaveNewPsdData(BaseResponse baseResponse) {
        if (baseResponse != null) {
            if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS) {
                ToastUitl.showShort("修改成功");
                finish();
                ActivityLogin.startAction(this);
            }
        }
    }

    @Override
    public void returnrevisePsdSave(BaseResponse baseResponse) {
        if (baseResponse != null) {
            if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS) {
                ToastUitl.showShort("修改成功");
                //清空用户信息，重新登录
                userManager.setPreUserId(userManager.getUserId());
                userManager.setUserId(0);
                userManager.setUserToken("");
                userManager.save2Sp(true);
                mRxManager.post(AppConstant.COLLEGE_LOGINOUT_SUCCESS, baseResponse);
                finish();
                ActivityLogin.startAction(this);
            }
        }
    }

    @Override
    public void showLoading(String title) {
        // The three view callbacks switch the shared LoadingTip between loading, finished and
        // error states.
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
        loadedTip.setTips(msg);
    }

    /**
     * Only "FLAGS" is passed, so the token and uuid stay null in this mode.
     */
    public static void startActionModifyPsd(Context context, String revisePsd) {
        Intent intent = new Intent(context, ActivitySetPsd.class);
        intent.putExtra("FLAGS", revisePsd);
        context.startActivity(intent);
    }

    /**
     * The phone-or-email value goes under "PHONE_NUM" and reaches saveNewPsd along with the uuid.
     */
    public static void startActionForgetPwd(Activity activity, String uuid, String phoneOrEmail, String flags) {
        Intent intent = new Intent(activity, ActivitySetPsd.class);
        intent.putExtra("uuid", uuid);
        intent.putExtra("FLAGS", flags);
        intent.putExtra("PHONE_NUM", phoneOrEmail);
        activity.startActivity(intent);
    }
}
