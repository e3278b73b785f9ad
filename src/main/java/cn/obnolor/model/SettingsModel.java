/*
 * Sends a logout request through ApiUser on SPT_HOST and returns its BaseResponse composed with
 * RxSchedulers.io_main.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiUser;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.SettingsContract;

import rx.Observable;

public class SettingsModel implements SettingsContract.Model {
    @Override
    public Observable<BaseResponse> logout() {
        // No ApiBase.getCacheControl() value is passed to this call.
        return ApiUser.getInstance(HostType.SPT_HOST).logout().compose(RxSchedulers.<BaseResponse>io_main());
    }

}
