/*
 * Builds the Rx request chains for account activation, verification-code checks and mobile or
 * email binding. Each chain picks an API client by host type and passes the BaseResponse on to the
 * presenter unchanged. Some chains show a warning toast inside map for particular response codes
 * before emitting. Most add distinct, and every chain ends with RxSchedulers.io_main(). Request
 * errors are not caught here, so they reach the subscriber.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.api.ApiUser;
import cn.obnolor.api.LoginApi.ApiLogin;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.AccountActiveContract;
import cn.obnolor.contract.BindMobileOrEmailContract;

import rx.Observable;

/**
 * usage：账号激活界面的数据监听，将model和presenter进行绑定在一起
 */

public class AccountActivateModel implements AccountActiveContract.Model, BindMobileOrEmailContract.Model {

    /**
     * 账号激活
     */
    @Override
    public Observable<BaseResponse> accountActive(String realname, String mobile, String token) {
        // This call uses the SPT_HOST client, while the other activation and code-check calls use
        // SPT_LOGIN. distinct drops any later response that equals, by equals(), one already
        // emitted in the same subscription.
        return ApiLogin.getInstance(HostType.SPT_HOST).accountActive(ApiBase.getCacheControl(), realname, mobile, token)
                .map(response -> {
                    // Only the username-not-exist code shows a toast, and the response is still
                    // emitted, so the presenter sees every code.
                    if (response.getCode() == NetRepCode.RESPONSE_USERNAME_NOEXIST){
                        ToastUitl.showToastWithImg("姓名不存在", R.drawable.ic_warm);
                    }
                    return response;
                })
                .distinct()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 账号激活2
     */
    @Override
    public Observable<BaseResponse> accountActive2(String code, String mobile, String userToken) {
        return ApiLogin.getInstance(HostType.SPT_LOGIN).accountActive2(ApiBase.getCacheControl(), code, mobile, userToken)
                .map(response -> {
                    // A failed verification code shows a toast here, the same check that
                    // checkVeryCode makes.
                    if (response.getCode() == NetRepCode.RESPONSE_VERYCODE_FAILED){
                        ToastUitl.showToastWithImg("验证码校验失败", R.drawable.ic_warm);
                    }
                    return response;
                })
                .distinct()
                .compose(RxSchedulers.io_main());
    }

    @Override
    public Observable<BaseResponse> checkVeryCode(String code, String username) {
        // Checks a code against a username on SPT_LOGIN and shows a toast on the failed-code
        // response, as accountActive2 does.
        return ApiLogin.getInstance(HostType.SPT_LOGIN).checkVeryCode(ApiBase.getCacheControl(), code, username)
                .map(response -> {
                    if (response.getCode() == NetRepCode.RESPONSE_VERYCODE_FAILED){
                        ToastUitl.showToastWithImg("验证码校验失败", R.drawable.ic_warm);
                    }
                    return response;
                })
                .distinct()
                .compose(RxSchedulers.io_main());
    }

    /**
     * *********************************验证码校验*******************************
     * 密码找回手机验证码
     */
    @Override
    public Observable<BaseResponse> getPsdVerycodeForget(String username) {
        return ApiLogin.getInstance(HostType.SPT_LOGIN).getPsdVerycode(ApiBase.getCacheControl(), username)
                .map(response -> {
                    // Two codes each get their own toast, one for requesting codes too often and
                    // one for the tip code; any other code passes on without a toast.
                    if (response.getCode() == NetRepCode.RESPONSE_VERYCODE_OFFTEN){
                        ToastUitl.showToastWithImg("手机验证太频繁！", R.drawable.ic_warm);
                    }else  if(response.getCode() == NetRepCode.RESPONSE_VERYCODE_TIP){
                        ToastUitl.showToastWithImg("用户不存在！", R.drawable.ic_warm);
                    }
                    return response;
                })
                .distinct()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 验证新手机号码-》绑定手机验证
     */
    @Override
    public Observable<BaseResponse> checkVeryCodeOfBindMobile(String code, String mobile) {
        // The binding checks use the ApiUser client, pass no cache-control argument and show no
        // toast.
        return ApiUser.getInstance(HostType.SPT_HOST).bindMobileCheckVerycode(code, mobile)
                .map(response -> {
                    return response;
                })
                .distinct()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 验证新邮箱号码-》绑定邮箱验证
     */
    @Override
    public Observable<BaseResponse> checkVeryCodeOfBindEmail(String code, String newEmail) {
        return ApiUser.getInstance(HostType.SPT_HOST).bindEmailCheckVerycode(code, newEmail)
                .map(response -> {
                    return response;
                })
                .distinct()
                .compose(RxSchedulers.io_main());
    }

    /**
     * 绑定手机验证码
     */
    @Override
    public Observable<BaseResponse> bindMobileVeryCode(String mobile) {
        // Unlike the check methods, this chain has no distinct stage, so every emitted response
        // passes through.
        return ApiUser.getInstance(HostType.SPT_HOST).bindMobileVerycode(mobile)
                .map(response -> {
                    return response;
                })
                .compose(RxSchedulers.io_main());
    }


    /**
     * 绑定邮箱验证码
     */
    @Override
    public Observable<BaseResponse> bindEmailVeryCode(String email) {
        return ApiUser.getInstance(HostType.SPT_HOST).bindEmailVerycode(email)
                .map(response -> {
                    return response;
                })
                .compose(RxSchedulers.io_main());
    }
}
