/*
 * Collects a real name and a phone number to activate an account. When the server accepts them, it
 * opens the second activation step with both values and the user token. Two TextWatchers keep the
 * trimmed length of each field, so the next-step button shows its active background only while
 * both are non-empty. A click on that button checks the phone format and calls the presenter's
 * accountActive, and the response comes back through returnAccountActiveData.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.AccountActiveContract;
import cn.obnolor.model.AccountActivateModel;
import cn.obnolor.presenter.AccountActivatePresenter;
import cn.obnolor.utils.UtilRegex;

public class ActivityAccountActivate extends BaseActivity<AccountActivatePresenter, AccountActivateModel> implements AccountActiveContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_input_uisername)
    EditText etInputUsername;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    // 用于判断输入框的长度，保证输入框不为空
    private int realnameLength;
    /**
     * Kept alongside realnameLength because each watcher recomputes only its own field and reads
     * the other's last stored value.
     */
    private int phoneNumLength;
    private String realname;
    private String phoneNum;
    private String userToken;

    /**
     * Only onTextChanged acts: it stores the trimmed length and repaints the button from both
     * lengths. For example, "  " gives 0 and keeps the normal background.
     */
    private TextWatcher mTextWatcherListenerRealName = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            realnameLength = charSequence.toString().trim().length();
            if (realnameLength > 0 && phoneNumLength > 0) {
                tvNextStep.setBackgroundResource(R.drawable.btn_bg_login_shape);
            } else {
                tvNextStep.setBackgroundResource(R.drawable.btn_bg_login_normal_shape);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Mirror of the real name watcher, for the phone field.
     */
    private TextWatcher mTextWatcherListenerPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            phoneNumLength = charSequence.toString().trim().length();
            if (realnameLength > 0 && phoneNumLength > 0) {
                tvNextStep.setBackgroundResource(R.drawable.btn_bg_login_shape);
            } else {
                tvNextStep.setBackgroundResource(R.drawable.btn_bg_login_normal_shape);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_activate_step1;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setBackGroundColor(mContext.getResources().getColor(R.color.white));
        ntb.setTitleText("帐号激活");
        ntb.setTitleColor(mContext.getResources().getColor(R.color.text_common_color_666666));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setBackVisibility(true);

        etInputUsername.addTextChangedListener(mTextWatcherListenerRealName);
        etInputPhone.addTextChangedListener(mTextWatcherListenerPhone);

        userToken = getIntent().getStringExtra("user_token");
        // Seeds both lengths from any text already present, since the watchers fire only on later
        // edits.
        realnameLength = etInputUsername.getText().toString().trim().length();
        phoneNumLength = etInputPhone.getText().toString().trim().length();
    }

    /**
     * showLoading, stopLoading and showErrorTip have empty bodies, so this screen shows no loading
     * indicator or error tip from the presenter.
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

    @OnClick({R.id.image_left, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
            case R.id.tv_next_step:
                realname = etInputUsername.getText().toString();
                phoneNum = etInputPhone.getText().toString();
                // Emptiness here is tested on the raw text, unlike the trimmed lengths the
                // watchers keep. The phone must then also pass UtilRegex.checkMobileFormat.
                if (!TextUtils.isEmpty(realname) && !TextUtils.isEmpty(phoneNum)) {
                    // check returns an empty string only for a valid number; otherwise it has
                    // already shown the warning toast.
                    if (TextUtils.isEmpty(check(phoneNum))) {
                        if (mPresenter != null) {
                            mPresenter.accountActive(realname, phoneNum, userToken);
                        }
                    }
                }
                // The keyboard is hidden after every next-step click, whether or not the request
                // was sent.
                KeyBordUtil.hideSoftKeyboard(etInputUsername);
                break;
            default:
                break;
        }
    }

    /**
     * Returns the warning text, or "" when the number matches the mobile format. A non-empty tip
     * is shown as a toast with the warning icon before returning.
     */
    private CharSequence check(String phoneNum) {
        String tip = "";
        if (!UtilRegex.checkMobileFormat(phoneNum)) {
            tip = "请输入正确的手机号码";
        }
        if (!TextUtils.isEmpty(tip)) {
            ToastUitl.showToastWithImg(tip, R.drawable.ic_warm);
        }
        return tip;
    }

    @Override
    public void returnAccountActiveData(BaseResponse baseResponse) {
        // realname and phoneNum hold the values stored at the last next-step click, and
        // AppConstant.SET_PSD_FLAG is passed on to step two. Codes other than success and
        // mobile-exists are ignored.
        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
            ActivityAccountActivateStep2.startActionActivate(this, phoneNum, realname, userToken,
                    AppConstant.SET_PSD_FLAG);
        } else if (baseResponse.getCode() == NetRepCode.RESPONSE_MOBILE_EXIST.intValue()) {
            ToastUitl.showToastWithImg("该手机号码已绑定其他帐号", R.drawable.ic_warm);
        }
    }

    /**
     * The remaining contract callbacks have empty bodies on this screen.
     */
    @Override
    public void returnAccountActiveData2(BaseResponse baseResponse) {

    }

    @Override
    public void returnCheckVeryCode(BaseResponse baseResponse) {

    }

    @Override
    public void returnPsdVerycodeForget(BaseResponse baseResponse) {

    }

    @Override
    public void returnEventtype(EventTypeBean bean) {

    }

    @Override
    public void returnBindMobileCheckVeryCodeDada(BaseResponse baseResponse) {

    }

    @Override
    public void returnBindEmailCheckVeryCodeDada(BaseResponse baseResponse) {

    }

    @Override
    public void returnbindMobileVeryCode(BaseResponse baseResponse) {

    }

    @Override
    public void returnbindEmailVeryCode(BaseResponse baseResponse) {

    }

    /**
     * The token given here is read back in initView from the user_token extra and forwarded to
     * accountActive and then to step two.
     */
    public static void startAction(Context context, String userToken) {
        Intent intent = new Intent(context, ActivityAccountActivate.class);
        intent.putExtra("user_token", userToken);
        context.startActivity(intent);
    }
}
