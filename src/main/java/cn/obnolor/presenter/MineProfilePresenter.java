/*
 * Backs the profile editing screen with two requests. One fetches storage credentials as an
 * OssBean so the view can upload an avatar; the other sends the edited UserProfileBean. Both
 * compare the response code with NetRepCode.RESPONSE_SUCCESS, and neither shows a loading state.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.MineProfileContract;
import cn.obnolor.utils.UtilJson;

/**
 * 描述: 修改个人资料（头像、性别、生日）的present层 <br>
 */
public class MineProfilePresenter extends MineProfileContract.Presenter {

    /**
     * 只有成功时才把解析出的 OssBean 交给界面，界面随即上传头像。
     */
    @Override
    public void getOssInfo() {
        mRxManage.add(mModel.getOssInfo()
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // intValue() turns the constant into an int, so the test compares numbers;
                        // the response must be non-null here. A non-success code ends here with no
                        // callback and no tip.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            // UtilJson parses the response's data payload into an OssBean; the
                            // cast is needed because getObject is not typed to OssBean.
                            OssBean ossBean = (OssBean) UtilJson.getObject(baseResponse.getData(), OssBean.class);
                            mView.returnOssInfoSuccess(ossBean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    /**
     * 成功码回调 returnUploadSuccess，其它返回码和请求失败都带着提示信息回调 returnUploadFail。
     */
    @Override
    public void uploadProfileChange(UserProfileBean profileBean) {
        mRxManage.add(mModel.uploadProfileChange(profileBean)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnUploadSuccess();
                        } else {
                            // A non-success code hands over the server's own message, so server
                            // refusals and request errors reach the view through the same
                            // returnUploadFail path.
                            mView.returnUploadFail(baseResponse.getMsg());
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnUploadFail(message);
                    }
                }));
    }
}
