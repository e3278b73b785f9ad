/*
 * Supplies the two profile-screen requests, both on the SPT_HOST host: fetching OSS upload
 * credentials and saving an edited UserProfileBean. Each request is wrapped with the io_main
 * transformer.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiOss;
import cn.obnolor.api.ApiUser;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.contract.MineProfileContract;

import rx.Observable;

/**
 * usage：个人资料修改的数据监听，将model和presenter绑定在一起
 */
public class MineProfileModel implements MineProfileContract.Model {

    /**
     * 获取上传头像用的 OSS 临时凭证
     */
    @Override
    public Observable<BaseResponse> getOssInfo() {
        return ApiOss.getInstance(HostType.SPT_HOST).getOssInfo().compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * 保存修改后的个人资料
     */
    @Override
    public Observable<BaseResponse> uploadProfileChange(UserProfileBean profileBean) {
        // profileBean is handed to the API as given; this method does not check any of its fields.
        return ApiUser.getInstance(HostType.SPT_HOST).uploadUserProfile(profileBean).compose(RxSchedulers.<BaseResponse>io_main());
    }
}
