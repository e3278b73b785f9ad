/*
 * Signs a student in with a chosen college, a student number and a password. Tapping the college
 * field, its row or its icon opens the college picker. The picker's choice comes back through
 * returnChooseCollegeBean, which fills both the shown name and orgId. The login tap first runs
 * check, and only an empty result lets StudNumLoginPresenter send orgId, number and password. The
 * answer arrives in returnStudNumLoginData, which stores the session and then either closes the
 * screen or opens account activation.
 */
package cn.obnolor.ui.fragment.Login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseFragment;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CollegeBean;
import cn.obnolor.bean.LoginResBean;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.StudNumLoginContract;
import cn.obnolor.model.StudNumLoginModel;
import cn.obnolor.presenter.StudNumLoginPresenter;
import cn.obnolor.ui.activity.ActivityAccountActivate;
import cn.obnolor.ui.activity.ActivityChooseCollege;
import cn.obnolor.ui.activity.ActivityForgetPsd;
import cn.obnolor.utils.UtilJson;
import cn.obnolor.widgets.JxClearEditext;
import cn.obnolor.widgets.JxEditTextShowPsd;

public class FragmentStuNumLogin extends BaseFragment<StudNumLoginPresenter, StudNumLoginModel> implements StudNumLoginContract.View {

    @BindView(R.id.tv_college_name)
    EditText tvCollegeName;
    @BindView(R.id.et_stud_num)
    JxClearEditext etStudNum;
    @BindView(R.id.etPassword)
    JxEditTextShowPsd etPassword;
    @BindView(R.id.tv_college_login)
    TextView tvCollegeLogin;

    private String title;
    /**
     * College id sent with the login request; it is set only by returnChooseCollegeBean, so it
     * keeps the int default 0 until a college is picked.
     */
    private int orgId;



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_studnum_login;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        etPassword.setEditHint("请输入密码");
    }

    @OnClick({R.id.rl_choose_college,R.id.iv_college,R.id.tv_college_name, R.id.tv_forget_pwd, R.id.rl_login_college})
    public void onClick(View view) {
        switch (view.getId()) {
            // 进入选择学校页面
            case R.id.tv_college_name:
            // All three college views fall through to the same picker launch.
            case R.id.rl_choose_college:
            case R.id.iv_college:
                ActivityChooseCollege.startAction(getContext());
                break;
            case R.id.tv_forget_pwd:
                ActivityForgetPsd.startAction(getContext());
                break;
            case R.id.rl_login_college:
                String collegeName = tvCollegeName.getText().toString();
                String studnum = etStudNum.getText().toString();
                String password = etPassword.getText().toString();
                // Nothing is sent while the presenter is absent or while check reports a missing
                // field.
                if(mPresenter != null){
                    CharSequence warmStr = check(collegeName,studnum,password);
                    if(TextUtils.isEmpty(warmStr)){
                        mPresenter.studNumLogin(orgId,studnum,password);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the message for the first empty field, in the order college, number, password, and
     * shows it as a warning toast; an empty string means all three are filled. For example, a
     * chosen college with a blank number yields 请输入学号, and the request is skipped.
     */
    private CharSequence check(String collegeName, String studnum, String password) {
        String result = "";
        if(TextUtils.isEmpty(collegeName)){
            result = "请选择院校";
        }else if(TextUtils.isEmpty(studnum)){
            result = "请输入学号";
        }else if(TextUtils.isEmpty(password)){
            result = "请输入密码";
        }
        if(!TextUtils.isEmpty(result)){
            ToastUitl.showToastWithImg(result, R.drawable.ic_warm);
        }
        return result;
    }

    @Override
    public void returnStudNumLoginData(BaseResponse baseResponse) {
        LoginResBean user = (LoginResBean) UtilJson.getObject(baseResponse.getData(),LoginResBean.class);
        if(baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS){
            UserConfigManager userManager = UserConfigManager.getInstance(mPresenter.mContext);
            // Unlike the username login, the id, token and username are saved before the
            // activation check, so an unactivated account is still stored; the real name is not
            // saved here.
            userManager.setUserId(user.getId());
            userManager.setUserToken(user.getToken());
            userManager.setUserName(user.getUsername());
            userManager.save2Sp(true);
            //检查账户是否已激活
            if(user.getActivate() == 1){
                // The success event is posted before the activity is finished.
                mRxManager.post(AppConstant.COLLEGE_LOGIN_SUCCESS,user);
                getActivity().finish();
            }else {
                ActivityAccountActivate.startAction(getContext(),user.getToken());
            }
            // This toast appears after either branch above, including the jump to activation.
            ToastUitl.showToastWithImg("登录成功！", R.drawable.ic_warm);
        }
        else if(baseResponse.getCode() == NetRepCode.RESPONSE_LOGIN_FAILED){
            // Only RESPONSE_LOGIN_FAILED gets a message; other response codes are ignored.
            ToastUitl.showToastWithImg("院校或密码为错", R.drawable.ic_warm);
        }
    }

    @Override
    public void returnChooseCollegeBean(CollegeBean collegeBean) {
        // Keeps the displayed name and the id sent at login in step; check looks only at the name.
        tvCollegeName.setText(collegeBean.getName());
        orgId = collegeBean.getId();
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

    public static FragmentStuNumLogin getInstance(String title) {
        FragmentStuNumLogin mf = new FragmentStuNumLogin();
        mf.title = title;
        return mf;
    }


}
