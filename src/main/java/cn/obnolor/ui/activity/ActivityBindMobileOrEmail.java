/*
 * Collects a phone number or email address, checks its format, asks the presenter to send a
 * verification code to it, and on a successful reply opens the second binding step with the same
 * value. initView reads the bind type and the user profile from the launching intent. onClick
 * validates the input through check and calls the presenter request that matches the bind type.
 * The presenter answers through returnbindMobileVeryCode or returnbindEmailVeryCode. bindType and
 * phoneOrEmail are shared fields, so the type extra must be read before any click, and the value
 * typed at click time is the one forwarded to step 2.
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
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.BindMobileOrEmailContract;
import cn.obnolor.model.AccountActivateModel;
import cn.obnolor.presenter.BindMobileOrEmailPresenter;
import cn.obnolor.utils.UtilRegex;

/**
 * 描述:【绑定手机/邮箱 页】
 */
public class ActivityBindMobileOrEmail extends BaseActivity<BindMobileOrEmailPresenter,AccountActivateModel> implements BindMobileOrEmailContract.View {

    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.et_input_phone_email)
    EditText etInputPhoneEmail;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;

    /**
     * AppConstant.BIND_MOBILE or AppConstant.BIND_EMAIL picks the title, the hint, the validation
     * rules and the presenter request; any other value sets none of these, and a click then
     * requests nothing.
     */
    private String bindType;
    /**
     * Set on each next-step click and read later by the reply callbacks, so step 2 receives the
     * input that was actually submitted.
     */
    private String phoneOrEmail;
    private UserProfileBean userProfileBean;

    /**
     * Both start helpers build the same intent, so the type argument, not the helper chosen,
     * decides whether the page binds a phone or an email.
     */
    public static void startActionBindMobile(Context context, String type,UserProfileBean bean) {
        Intent intent = new Intent(context, ActivityBindMobileOrEmail.class);
        intent.putExtra("BIND_MOBILE_OR_EMAIL", type);
        intent.putExtra("exam_userprofile_bean",bean);
        context.startActivity(intent);
    }

    public static void startActionBindEmail(Context context, String type,UserProfileBean bean) {
        Intent intent = new Intent(context, ActivityBindMobileOrEmail.class);
        intent.putExtra("BIND_MOBILE_OR_EMAIL", type);
        intent.putExtra("exam_userprofile_bean",bean);
        context.startActivity(intent);
    }

    @OnClick({R.id.image_left,R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_left://点击左侧按钮
                finish();
                break;
            case R.id.tv_next_step://点击下一步

                // Trimmed so that surrounding spaces neither fail the format check nor reach the
                // request.
                phoneOrEmail = etInputPhoneEmail.getText().toString().trim();

                //判断手机/邮箱格式是否正确
                if (TextUtils.isEmpty(check(phoneOrEmail))) {
                    //获取验证码

                    if (bindType.equals(AppConstant.BIND_MOBILE)) {
                        // Reached only when check returned an empty message; with no presenter the
                        // click does nothing further.
                        if (mPresenter != null)
                            mPresenter.getbindMobileVeryCode(phoneOrEmail);
                    } else if (bindType.equals(AppConstant.BIND_EMAIL)) {
                        if (mPresenter != null)
                            mPresenter.getbindEmailVeryCode(phoneOrEmail);
                    }


                }

                break;
        }
    }

    /**
     * 根据输入手机/邮箱的格式写提示消息
     * @param phoneOrEmail
     * @return
     */
    private CharSequence check(String phoneOrEmail) {
        // An empty result is the success signal for onClick, and each failed rule replaces it with
        // a message that is also shown as a toast. For example, an empty input under BIND_MOBILE
        // yields 手机号码不能为空 before the format test runs.
        String result="";
        if (bindType.equals(AppConstant.BIND_MOBILE)) {
            if (TextUtils.isEmpty(phoneOrEmail)) {
                result = "手机号码不能为空";
            }else if (!UtilRegex.checkMobileFormat(phoneOrEmail)) {
                result = "请输入正确的手机号码";
            }
        } else if (bindType.equals(AppConstant.BIND_EMAIL)) {
            if (TextUtils.isEmpty(phoneOrEmail)) {
                result = "邮箱不能为空";
            } else if (!UtilRegex.checkEmailFormat(phoneOrEmail)) {
                result = "请输入正确的邮箱";
            }
        }

        if (!TextUtils.isEmpty(result)) {
            ToastUitl.showToastWithImg(result,R.drawable.ic_warm);
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bind_mobile_or_email;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    public void initView() {
        // The profile decides whether the title reads as a first bind or a change: an empty stored
        // mobile or email gives the bind title, and a non-empty one gives the modify title.
        userProfileBean = (UserProfileBean) getIntent().getSerializableExtra("exam_userprofile_bean");
        bindType = getIntent().getStringExtra("BIND_MOBILE_OR_EMAIL");
        ntb.setBackGroundColor(mContext.getResources().getColor(R.color.white));
        if (bindType.equals(AppConstant.BIND_MOBILE)) {
            if(TextUtils.isEmpty(userProfileBean.getMobile())){
                ntb.setTitleText("绑定手机");
            }else{
                ntb.setTitleText("修改手机");
            }
            etInputPhoneEmail.setHint("请输入手机号码");
        } else if (bindType.equals(AppConstant.BIND_EMAIL)) {
            if(TextUtils.isEmpty(userProfileBean.getEmail())){
                ntb.setTitleText("绑定邮箱");
            }else{
                ntb.setTitleText("修改邮箱");
            }
            etInputPhoneEmail.setHint("请输入邮箱");
        }
        ntb.setTitleColor(mContext.getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setBackVisibility(true);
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
    public void returnbindMobileVeryCode(BaseResponse baseResponse) {

        if(baseResponse != null){
            // Only a success code moves on; any other code, or a null response, leaves the user on
            // this page with no message from here.
            if(baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS){//表示获取验证码成功
                //跳到第二步绑定手机 页
                ActivityAccountActivateStep2.startActionBindMobile(this, phoneOrEmail,AppConstant.BIND_MOBILE);

            }
        }
    }

    @Override
    public void returnbindEmailVeryCode(BaseResponse baseResponse) {

        if(baseResponse != null){
            // Mirrors the mobile reply but opens step 2 in email mode with the submitted address.
            if(baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS){//表示获取验证码成功
                //跳到第二步绑定邮箱 页
                ActivityAccountActivateStep2.startActionBindEmail(this, phoneOrEmail,AppConstant.BIND_EMAIL);
            }
        }
    }
}
