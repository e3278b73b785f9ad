/*
 * Fetches the user profile from ApiUser on SPT_HOST and parses the response data field into a
 * UserProfileBean.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiUser;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.contract.MineViewContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;
import rx.functions.Func1;

public class MineModel implements MineViewContract.Model {
    /**
     * 获取用户信息
     *
     * @return
     */
    @Override
    public Observable<UserProfileBean> getUserProfileBean() {
        // No argument besides cache control is sent; the bean comes from getObject on data without
        // a response-code check.
        return ApiUser.getInstance(HostType.SPT_HOST)
                .getUserProfile(ApiBase.getCacheControl())
                .map(new Func1<BaseResponse, UserProfileBean>() {
                    @Override
                    public UserProfileBean call(BaseResponse baseResponse) {


                        return (UserProfileBean) UtilJson.getObject(baseResponse.getData(), UserProfileBean.class);
                    }
                })
                .compose(RxSchedulers.<UserProfileBean>io_main());
    }
}
