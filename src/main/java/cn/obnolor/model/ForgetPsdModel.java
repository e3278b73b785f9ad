/*
 * Wraps four login-API calls on the SPT_LOGIN host for the password flows: requesting a code,
 * setting a password with a token, resetting after a code check, and changing with the old
 * password. Each call passes ApiBase.getCacheControl() as its first argument and ends with the
 * io_main transformer. All four return an Observable of BaseResponse built the same way.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.LoginApi.ApiLogin;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.ForgetPsdContract;

import rx.Observable;

/**
 * usage：找回、设置、修改密码的数据监听，将model和presenter绑定在一起。
 * 参数按调用方传入的顺序转给接口，提示由界面自己处理。
 */
public class ForgetPsdModel implements ForgetPsdContract.Model {

    /**
     * 获取找回密码的手机或邮箱验证码
     */
    @Override
    public Observable<BaseResponse> getForgetPsdVerycode(String phoneOrEmail) {
        return ApiLogin.getInstance(HostType.SPT_LOGIN).getPsdVerycode(ApiBase.getCacheControl(), phoneOrEmail)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * 激活时设置密码
     */
    @Override
    public Observable<BaseResponse> savePsd(String newPwd, String userToken) {
        return ApiLogin.getInstance(HostType.SPT_LOGIN).saveNewPsd(ApiBase.getCacheControl(), newPwd, userToken)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * 验证码校验后重置密码
     */
    @Override
    public Observable<BaseResponse> saveNewsPsd(String newPwd, String phoneOrEmail, String uuid) {
        // The presenter reaches this method as saveNewsPsd. Since all three arguments are Strings,
        // swapping newPwd, phoneOrEmail or uuid would still compile, so their order must match
        // forgetPsdsaveNewPsd exactly.
        return ApiLogin.getInstance(HostType.SPT_LOGIN).forgetPsdsaveNewPsd(ApiBase.getCacheControl(), newPwd, phoneOrEmail, uuid)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * 用旧密码修改密码
     */
    @Override
    public Observable<BaseResponse> revisePsdSave(String newPwd, String oldPwd) {
        // newPwd comes before oldPwd. Swapping them compiles but sends each password to the wrong
        // parameter.
        return ApiLogin.getInstance(HostType.SPT_LOGIN).revisePsdSave(ApiBase.getCacheControl(), newPwd, oldPwd)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }
}
