/*
 * Supports the launch screen with two ApiUser calls on SPT_HOST. One checks a token and passes the
 * server response through unchanged. The other looks up update information and parses it into an
 * UpdateInfoBean.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiUser;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.UpdateInfoBean;
import cn.obnolor.contract.GuideContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;
import rx.functions.Func1;

/**
 * logo页业务模型
 */

public class GuideModel implements GuideContract.Model {
    /**
     * 向服务器验证令牌
     *
     * @param token 令牌
     * @return 服务器响应
     */
    @Override
    public Observable<BaseResponse> checkToken(String token) {
        // The identity map leaves the BaseResponse untouched; the caller reads its code to decide
        // whether the token is still accepted.
        return ApiUser.getInstance(HostType.SPT_HOST)
                .checkToken(ApiBase.getCacheControl(), token)
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse baseResponse) {

                        return baseResponse;
                    }
                })
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<UpdateInfoBean> getUpdateInfo() {
        // Sends the fixed "android_version" argument, then parses data into an UpdateInfoBean
        // without checking the response code.
        return ApiUser.getInstance(HostType.SPT_HOST)
                .getUpdateInfo(ApiBase.getCacheControl(), "android_version")
                .map(new Func1<BaseResponse, UpdateInfoBean>() {
                    @Override
                    public UpdateInfoBean call(BaseResponse baseResponse) {


                        return (UpdateInfoBean) UtilJson.getObject(baseResponse.getData(),
                                UpdateInfoBean.class);
                    }
                })
                .compose(RxSchedulers.<UpdateInfoBean>io_main());
    }
}
