/*
 * Second step of a verification-code flow. The screen reads a phone number or email, a flow flag,
 * and an optional token and real name from the launching intent. It shows where the code was sent
 * and starts a resend countdown. The confirm and resend buttons each pick one presenter request by
 * the flag. Results come back through the AccountActiveContract.View callbacks, which restart the
 * countdown after a resend or open the next screen after a successful check. The extras are read
 * once in initView, and both request branches of onClick compare against flags.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonutils.KeyBordUtil;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.EventTypeBean;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.AccountActiveContract;
import cn.obnolor.model.AccountActivateModel;
import cn.obnolor.presenter.AccountActivatePresenter;
import cn.obnolor.utils.UtilRegex;
import cn.obnolor.widgets.VeryCodeEditext;
import cn.obnolor.widgets.countdown.CountDownTimerUtils;


public class ActivityAccountActivateStep2 extends BaseActivity<AccountActivatePresenter, AccountActivateModel> implements AccountActiveContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tv_phonenum)
    TextView tvPhonenum;
    @BindView(R.id.tv_verycode_again)
    TextView tvVerycodeAgain;
    @BindView(R.id.et_veryCode1)
    VeryCodeEditext etVeryCode1;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    @BindView(R.id.tvVerycode)
    TextView tvVerycode;

    /**
     * Holds either a phone number or an email address, depending on flags. It is shown on screen,
     * sent to the presenter and passed to the next screen.
     */
    private String phoneNum;
    /**
     * Flow selector compared against AppConstant values. A value matching none of them leaves the
     * hint text unset, and confirm and resend then send no request.
     */
    private String flags;
    /**
     * Last code submitted, kept so returnAccountActiveData2 can pass it on to the set-password
     * screen.
     */
    private String veryCode;
    private CountDownTimerUtils mCountDownTimerUtils;
    private UserConfigManager userManager;
    /**
     * Set only by startActionActivate. The other starters put no such extra, so getStringExtra
     * leaves it null.
     */
    private String userToken;
    private String realname;

    private TextWatcher mTextWatcherListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Six one-character groups with a '-' between them give 11 characters when full. A
            // length over 10 therefore marks a complete code: the button gets the active
            // background and the keyboard is hidden. Deleting a character switches the background
            // back.
            if (s.length() > 10) {
                tvNextStep.setBackgroundResource(R.drawable.btn_bg_login_shape);
                KeyBordUtil.hideSoftKeyboard(etVeryCode1);
            } else {
                tvNextStep.setBackgroundResource(R.drawable.btn_bg_login_normal_shape);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_activate_step2;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setBackGroundColor(mContext.getResources().getColor(R.color.white));
        ntb.setTitleText("填写验证码");
        ntb.setTitleColor(mContext.getResources().getColor(R.color.text_common_color_666666));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setBackVisibility(true);

        // Keys match the ones the startAction helpers put. The forgot-password and bind starters
        // send no token or real name.
        phoneNum = getIntent().getStringExtra("PHONE_NUM");
        flags = getIntent().getStringExtra("FLAGS");
        realname = getIntent().getStringExtra("ACTIVATE_REAL_NAME");
        userToken = getIntent().getStringExtra("user_token");


        // Picks the hint text. The bind flows name email or phone directly. The forgot-password
        // flow decides by whether the target passes the mobile format check, and SET_PSD_FLAG
        // always says phone.
        if (flags.equals(AppConstant.BIND_EMAIL)) {
            tvVerycode.setText("验证码已发送至邮箱");
        } else if (flags.equals(AppConstant.BIND_MOBILE)) {
            tvVerycode.setText("验证码已发送至手机");
        } else if (flags.equals(AppConstant.FORGET_PSD)) {
            if (UtilRegex.checkMobileFormat(phoneNum)) {
                tvVerycode.setText("验证码已发送至手机");
            } else {
                tvVerycode.setText("验证码已发送至邮箱");
            }
        } else if (flags.equals(AppConstant.SET_PSD_FLAG)) {
                tvVerycode.setText("验证码已发送至手机");
        }
        tvNextStep.setText("确定");
        tvPhonenum.setText(phoneNum);
        // Six groups of one character each, joined by '-'. onClick strips the separators again
        // before sending.
        etVeryCode1.setPattern(new int[]{1, 1, 1, 1, 1, 1});
        etVeryCode1.setSeparator("-");
        etVeryCode1.addTextChangedListener(mTextWatcherListener);

        userManager = UserConfigManager.getInstance(mContext);
        // Countdown on the resend label: 60000 ms in total with 1000 ms steps, so 60 ticks. It
        // starts at once because the hint already reports the code as sent.
        mCountDownTimerUtils = new CountDownTimerUtils(tvVerycodeAgain, 60000, 1000);
        mCountDownTimerUtils.start();
    }

    /**
     * The starters differ only in which extras they set. The caller must pass a flags value this
     * screen checks, or the buttons send nothing.
     */
    public static void startActionForgetPsd(Activity activity, String phonenum, String flags) {
        Intent intent = new Intent(activity, ActivityAccountActivateStep2.class);
        intent.putExtra("PHONE_NUM", phonenum);
        intent.putExtra("FLAGS", flags);
        activity.startActivity(intent);
    }

    /**
     * The only starter that also carries the token and real name, which the SET_PSD_FLAG branches
     * use for resend and confirm.
     */
    public static void startActionActivate(Activity activity, String phonenum, String realname, String token, String flags) {
        Intent intent = new Intent(activity, ActivityAccountActivateStep2.class);
        intent.putExtra("PHONE_NUM", phonenum);
        intent.putExtra("user_token", token);
        intent.putExtra("FLAGS", flags);
        intent.putExtra("ACTIVATE_REAL_NAME", realname);
        activity.startActivity(intent);
    }

    public static void startActionBindMobile(Activity activity, String mobile, String flag) {
        Intent intent = new Intent(activity, ActivityAccountActivateStep2.class);
        intent.putExtra("PHONE_NUM", mobile);
        intent.putExtra("FLAGS", flag);
        activity.startActivity(intent);
    }

    public static void startActionBindEmail(Activity activity, String email, String flag) {
        Intent intent = new Intent(activity, ActivityAccountActivateStep2.class);
        intent.putExtra("PHONE_NUM", email);
        intent.putExtra("FLAGS", flag);
        activity.startActivity(intent);
    }

    @OnClick({R.id.image_left, R.id.tv_next_step, R.id.tv_verycode_again})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.tv_next_step:
                // Trims the text and removes the '-' separators so only the typed characters are
                // sent. For example, '1-2-3-4-5-6' becomes '123456'.
                veryCode = etVeryCode1.getText().toString().trim().replace("-","");
                // check returns empty when the code is acceptable; otherwise it has already shown
                // a toast and nothing is sent. Only emptiness is tested, so a partly filled code
                // is still submitted.
                if (TextUtils.isEmpty(check(veryCode))) {
                    if (mPresenter != null) {
                        if (flags.equals(AppConstant.FORGET_PSD)) {
                            mPresenter.checkVeryCode(veryCode, phoneNum);
                        } else if (flags.equals(AppConstant.SET_PSD_FLAG)) {
                            mPresenter.accountActive2(veryCode, phoneNum,userToken);
                        } else if (flags.equals(AppConstant.BIND_MOBILE)) {
                            mPresenter.checkVeryCodeOfBindMobile(veryCode,phoneNum);
                        } else if (flags.equals(AppConstant.BIND_EMAIL)) {
                            mPresenter.checkVeryCodeOfBindEmail(veryCode,phoneNum);
                        }
                    }
                }
                break;
            // Resend. The countdown restarts only when the matching return callback reports
            // success.
            case R.id.tv_verycode_again:
                if (mPresenter != null) {
                    if (flags.equals(AppConstant.FORGET_PSD)) {
                        mPresenter.getPsdVerycodeForget(phoneNum);
                    } else if (flags.equals(AppConstant.SET_PSD_FLAG)) {
                        mPresenter.accountActive(realname, phoneNum, userToken);
                    } else if (flags.equals(AppConstant.BIND_EMAIL)) {
                        mPresenter.getbindEmailVeryCode(phoneNum);
                    } else if (flags.equals(AppConstant.BIND_MOBILE)) {
                        mPresenter.getbindMobileVeryCode(phoneNum);
                    }
                }
                break;
        }
    }

    /**
     * Returns the error text, or an empty string when there is none. A toast is shown as a side
     * effect whenever the result is non-empty.
     */
    private CharSequence check(String veryCode) {
        String result = "";
        if (TextUtils.isEmpty(veryCode)) {
            result = "验证码不能为空";
        }
        if (!TextUtils.isEmpty(result)) {
            ToastUitl.showToastWithImg(result, R.drawable.ic_warm);
        }
        return result;
    }


    /**
     * Restarts the resend countdown on success. Other codes are dropped without any message.
     */
    @Override
    public void returnAccountActiveData(BaseResponse baseResponse) {
        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            mCountDownTimerUtils.start();
        }
    }

    /**
     * On success, passes the code, the target and the token to the set-password screen, then
     * closes this one.
     */
    @Override
    public void returnAccountActiveData2(BaseResponse baseResponse) {
        int code = baseResponse.getCode();
        if (code == NetRepCode.RESPONSE_SUCCESS) {
            ActivitySetPsd.startAction(ActivityAccountActivateStep2.this, veryCode, phoneNum, userToken,AppConstant.SET_PSD_FLAG);
            finish();
        }
    }

    /**
     * On success, the response data is cast to String and handed on as the uuid, in place of the
     * code itself.
     */
    @Override
    public void returnCheckVeryCode(BaseResponse baseResponse) {
        int code = baseResponse.getCode();
        if (code == NetRepCode.RESPONSE_SUCCESS) {
            String uuid = (String) baseResponse.getData();
            ActivitySetPsd.startActionForgetPwd(ActivityAccountActivateStep2.this, uuid, phoneNum, AppConstant.FORGET_PSD);
            finish();
        }
    }

    /**
     * Of the resend results, only this one reports failures: the too-frequent and send-failed
     * codes each show a toast, and other codes stay silent.
     */
    @Override
    public void returnPsdVerycodeForget(BaseResponse baseResponse) {
        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            mCountDownTimerUtils.start();
        } else if (baseResponse.getCode() == NetRepCode.RESPONSE_AGAIN_VERYCODE_OFFTEN) {
            ToastUitl.showToastWithImg("请求邮件验证码太频繁！", R.drawable.ic_warm);
        } else if (baseResponse.getCode() == NetRepCode.RESPONSE_GET_VERYCODE_FAILED) {
            ToastUitl.showToastWithImg("验证码发送失败", R.drawable.ic_warm);
        }
    }

    @Override
    public void returnEventtype(EventTypeBean bean) {
        bean.getType();
    }

    /**
     * The exists case shows a toast, opens ActivityProfile's password-change route and then closes
     * this screen.
     */
    @Override
    public void returnBindMobileCheckVeryCodeDada(BaseResponse baseResponse) {
        if (baseResponse != null) {
            int code = baseResponse.getCode();
            if (code == NetRepCode.RESPONSE_SUCCESS) {
                ActivityProfile.startActionBindMobile(ActivityAccountActivateStep2.this, phoneNum);
                finish();
            } else if (code == NetRepCode.RESPONSE_MOBILE_EXIST) {
                ToastUitl.showToastWithImg("该手机号码已绑定其他帐号",R.drawable.ic_warm);
                ActivityProfile.startActionRevisePwd(ActivityAccountActivateStep2.this);
            } else {
                // Any other code, such as a wrong code, is shown and keeps the screen for a retry.
                ToastUitl.showToastWithImg(baseResponse.getMsg(), R.drawable.ic_warm);
                return;
            }
            finish();
        }
    }

    @Override
    public void returnBindEmailCheckVeryCodeDada(BaseResponse baseResponse) {
        if (baseResponse != null) {
            int code = baseResponse.getCode();
            if (code == NetRepCode.RESPONSE_SUCCESS) {
                ActivityProfile.startActionBindEmail(ActivityAccountActivateStep2.this, phoneNum);
            } else if (code == NetRepCode.RESPONSE_EMAIL_EXIST) {
                ToastUitl.showToastWithImg("该邮箱已绑定其他帐号",R.drawable.ic_warm);
                ActivityProfile.startActionRevisePwd(ActivityAccountActivateStep2.this);
            } else {
                // Any other code, such as a wrong code, is shown and keeps the screen for a retry.
                ToastUitl.showToastWithImg(baseResponse.getMsg(), R.drawable.ic_warm);
                return;
            }
            // Closes the screen after success and after the exists case.
            finish();
        }
    }

    /**
     * Resend result for the bind-mobile flow. Only success restarts the countdown.
     */
    @Override
    public void returnbindMobileVeryCode(BaseResponse baseResponse) {
        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            mCountDownTimerUtils.start();
        }
    }

    /**
     * Resend result for the bind-email flow. Only success restarts the countdown.
     */
    @Override
    public void returnbindEmailVeryCode(BaseResponse baseResponse) {
        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS) {
            mCountDownTimerUtils.start();
        }
    }

    /**
     * The loading and error hooks of the view contract are empty, so no progress or error state is
     * shown while requests run.
     */
    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }
}
