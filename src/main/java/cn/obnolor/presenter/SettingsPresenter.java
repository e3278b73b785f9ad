/*
 * Sends the logout request for the settings screen and passes the raw response to the view, which
 * decides what the code means; no loading state is shown.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.SettingsContract;

/**
 * 描述: 设置页的present层 <br>
 */
public class SettingsPresenter extends SettingsContract.Presenter {

    /**
     * 退出登录：回复原样交给界面，由界面按返回码清除本地用户信息；请求失败只提示。
     */
    @Override
    public void logout() {
        mRxManage.add(mModel.logout()
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnLogoutResult(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request only toasts, so the view's logout handling does not
                        // run.
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
