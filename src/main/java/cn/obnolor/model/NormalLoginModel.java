/*
 * Sends a username-and-password login to ApiLogin on SPT_LOGIN and emits the server response
 * without converting it.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.LoginApi.ApiLogin;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.NormalLoginContract;

import rx.Observable;
import rx.functions.Func1;

/**
 * 登录model
 */
public class NormalLoginModel implements NormalLoginContract.Model {


    @Override
    public Observable<BaseResponse> normalLogin(String username, String password) {
        // The map is an identity step. distinct() then drops a response equal, by
        // BaseResponse.equals, to one already emitted on this subscription. io_main is composed
        // after both.
        return ApiLogin.getInstance(HostType.SPT_LOGIN).normalLogin(
                ApiBase.getCacheControl(), username, password)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {
                            return baseResponse;
                    }
                }).distinct()
                .compose(RxSchedulers.<BaseResponse>io_main());

    }
}
