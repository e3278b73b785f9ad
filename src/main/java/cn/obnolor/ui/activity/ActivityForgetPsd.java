/*
 * Collects a phone number or email address, checks its format locally, and asks the presenter to
 * send a password-reset verification code to it. A tap on the next-step button reads the input
 * into phoneOrEmail and runs check. The presenter is called only when check returns an empty
 * message. The answer comes back through returnForgetPsdVerycode, which reuses that same stored
 * phoneOrEmail to open the next step on success and then closes this screen. The other view
 * callbacks required by the contract are left empty.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.EventTypeBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.ForgetPsdContract;
import cn.obnolor.model.ForgetPsdModel;
import cn.obnolor.presenter.ForgetPsdPresenter;
import cn.obnolor.utils.UtilRegex;

public class ActivityForgetPsd extends BaseActivity<ForgetPsdPresenter, ForgetPsdModel> implements ForgetPsdContract.View {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_input_phone_email)
    EditText etInputPhoneEmail;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * Written on each next-step tap and read again in returnForgetPsdVerycode, so the code request
     * and the follow-up screen use the same value.
     */
    private String phoneOrEmail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        ntb.setBackGroundColor(mContext.getResources().getColor(R.color.white_color));
        ntb.setTitleText("找回密码");
        ntb.setTitleColor(mContext.getResources().getColor(R.color.text_color_464753));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
    }

    @OnClick({R.id.tv_next_step, R.id.image_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_next_step:
                phoneOrEmail = etInputPhoneEmail.getText().toString();
                // An empty result from check means the input passed; any error has already been
                // shown as a toast, and no request is sent.
                if (TextUtils.isEmpty(check(phoneOrEmail))) {
                    if (mPresenter != null) {
                        mPresenter.getForgetPsdVerycode(phoneOrEmail);
                    }
                }

                break;
            case R.id.image_left:
                finish();
                break;
        }
    }

    /**
     * Returns an empty string when the input is valid; otherwise it returns the error text, which
     * is also shown as a toast before returning. The presence of '@' picks the rule: "x@y" goes
     * through the email check, while input without '@', such as digits only, goes through the
     * mobile check.
     */
    private CharSequence check(String phoneOrEmail) {
        String errorMsg = "";
        if (TextUtils.isEmpty(phoneOrEmail)) {
            errorMsg = "请输入邮箱或手机号码";
        } else if (phoneOrEmail.contains("@")) {
            if (!UtilRegex.checkEmailFormat(phoneOrEmail)) {
                errorMsg = "请输入正确的邮箱";
            }
        } else {
            if (!UtilRegex.checkMobileFormat(phoneOrEmail)) {
                errorMsg = "请输入正确的手机号码";
            }
        }
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUitl.showToastWithImg(errorMsg, R.drawable.ic_warm);
        }
        return errorMsg;
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, ActivityForgetPsd.class);
        context.startActivity(intent);
    }

    @Override
    public void returnForgetPsdVerycode(BaseResponse baseResponse) {
        int code = baseResponse.getCode();
        // A response code that matches none of these branches shows no message and leaves the
        // screen open.
        if (code == NetRepCode.RESPONSE_SUCCESS) {
            // The mode argument tells the next screen it was reached from the forgotten-password
            // path.
            ActivityAccountActivateStep2.startActionForgetPsd(this, phoneOrEmail, AppConstant.FORGET_PSD);
            finish();
        } else if (baseResponse.getCode() == NetRepCode.RESPONSE_VERYCODE_OFFTEN) {
            ToastUitl.showToastWithImg("手机验证太频繁！", R.drawable.ic_warm);
        } else if (baseResponse.getCode() == NetRepCode.RESPONSE_VERYCODE_TIP) {
            ToastUitl.showToastWithImg("用户不存在！", R.drawable.ic_warm);
        } else if (baseResponse.getCode() == NetRepCode.RESPONSE_GET_VERYCODE_FAILED) {
            ToastUitl.showToastWithImg("验证码发送失败", R.drawable.ic_warm);
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnSavePsdData(BaseResponse baseResponse) {

    }

    @Override
    public void returnEventtype(EventTypeBean bean) {

    }

    @Override
    public void returnSaveNewPsdData(BaseResponse baseResponse) {

    }

    @Override
    public void returnrevisePsdSave(BaseResponse baseResponse) {

    }


}
