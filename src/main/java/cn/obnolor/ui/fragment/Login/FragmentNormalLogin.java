/*
 * Lets a user sign in with a username and password and handles the server's answer. The fragment
 * passes the typed input to NormalLoginPresenter, which calls back returnNormalLoginData with the
 * response. On success, the account details go into UserConfigManager only for an activated
 * account. The host activity then closes and a COLLEGE_LOGIN_SUCCESS event carries the user to
 * subscribers. An account that is not yet activated is sent to the activation screen instead.
 */
package cn.obnolor.ui.fragment.Login;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseFragment;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.LoginResBean;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.NormalLoginContract;
import cn.obnolor.model.NormalLoginModel;
import cn.obnolor.presenter.NormalLoginPresenter;
import cn.obnolor.ui.activity.ActivityAccountActivate;
import cn.obnolor.ui.activity.ActivityForgetPsd;
import cn.obnolor.utils.UtilJson;
import cn.obnolor.widgets.JxClearEditext;
import cn.obnolor.widgets.JxEditTextShowPsd;

public class FragmentNormalLogin extends BaseFragment<NormalLoginPresenter,NormalLoginModel> implements NormalLoginContract.View{

    @BindView(R.id.etUsername)
    JxClearEditext etUsername;
    @BindView(R.id.etPassword)
    JxEditTextShowPsd etPassword;
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    private String title;
    /**
     * Shared settings store; initView reads the last saved username from it.
     */
    private UserConfigManager mUserConfigManager = UserConfigManager.getInstance(mContext);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_normal_login;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so that its results come back through the
        // View methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        // Pre-fills the username field only when the saved name is non-empty.
        if(mUserConfigManager.getUserName().length() != 0){
            etUsername.setText(mUserConfigManager.getUserName());
        }
        etPassword.setEditHint("请输入密码");
    }

    @Override
    public void onResume(){
        super.onResume();
        // The password is cleared every time the fragment returns to the foreground, so a typed
        // password does not survive leaving the screen.
        etPassword.setText("");
        etPassword.setEditHint("请输入密码");
    }

    @OnClick({R.id.rl_login, R.id.tv_forget_pwd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_login:
                String username = etUsername.getText().toString();
                String password = etPassword.getText().toString();
                // Both fields must be non-empty; otherwise the tap does nothing and no message is
                // shown.
                if(mPresenter != null && !TextUtils.isEmpty(username) && ! TextUtils.isEmpty(password)){
                    mPresenter.normalLogin(username,password);
                }
                break;
            case R.id.tv_forget_pwd:
                ActivityForgetPsd.startAction(getContext());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        stopLoading();
    }

    @Override
    public void showLoading(String title) {
        // The title argument is ignored; a fixed short toast is the only loading feedback.
        ToastUitl.showShort("正在登录……");
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void returnNormalLoginData(BaseResponse baseResponse) {
        // Parsed before the response code is checked; user is read only in the success branch.
        LoginResBean user = (LoginResBean) UtilJson.getObject(baseResponse.getData(),LoginResBean.class);
        UserConfigManager userManager = UserConfigManager.getInstance(mPresenter.mContext);
        if(baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS){
            if(user.getActivate() == 1){
                userManager.setUserId(user.getId());
                userManager.setUserToken(user.getToken());
                userManager.setUserName(user.getUsername());
                userManager.setRealname(user.getRealname());
                userManager.save2Sp(true);
                // The activity is finished before the success event is posted, so listeners
                // receive the LoginResBean while this screen is closing.
                getActivity().finish();
                mRxManager.post(AppConstant.COLLEGE_LOGIN_SUCCESS, user);

            }else {
                // An unactivated account stores nothing locally; only its token is handed to the
                // activation screen.
                ActivityAccountActivate.startAction(getContext(), user.getToken());
            }
        }
        else if(baseResponse.getCode() == NetRepCode.RESPONSE_LOGIN_FAILED){
            // Wrong credentials and a teacher account each end with a warning toast and the
            // loading tip set to finish; any other response code is ignored.
            ToastUitl.showToastWithImg("用户名或密码错误", R.drawable.ic_warm);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
        else if(baseResponse.getCode() == NetRepCode.TEACHER_CAN_NOT_LOGIN){
            ToastUitl.showToastWithImg("请使用学生账户进行登录", R.drawable.ic_warm);
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    public static FragmentNormalLogin getInstance(String title) {
        // Factory used in place of a constructor with arguments; the title is set directly on the
        // new instance.
        FragmentNormalLogin mf = new FragmentNormalLogin();
        mf.title = title;
        return mf;
    }
}
