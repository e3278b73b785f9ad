/*
 * Logs in with an organisation id, a student number and a password through ApiLogin on the
 * SPT_LOGIN host, not SPT_HOST. It returns the BaseResponse composed with RxSchedulers.io_main.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.LoginApi.ApiLogin;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.StudNumLoginContract;

import rx.Observable;
import rx.functions.Func1;

public class StudNumLoginModel implements StudNumLoginContract.Model {
    @Override
    public Observable<BaseResponse> studnumLogin(int orgId,String studno,String password) {
        // After the identity map, distinct drops any emission that equals one already seen, so a
        // single response passes through unchanged.
        return ApiLogin.getInstance(HostType.SPT_LOGIN).studnumLogin(ApiBase.getCacheControl(),orgId,studno,password).map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse baseResponse) {
                return baseResponse;
            }
        }).distinct().compose(RxSchedulers.<BaseResponse>io_main());
    }
}
