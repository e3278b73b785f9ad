/*
 * Runs the four password requests of ForgetPsdContract, each routed to its own view callback, and
 * adds every subscription to mRxManage. No request shows a loading indicator. The presenter's
 * saveNewPsd calls the model's saveNewsPsd, and the change-password reply goes to
 * returnrevisePsdSave.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.ForgetPsdContract;

/**
 * 描述: 找回、设置、修改密码的present层 <br>
 * 参数按界面传入的顺序交给model（例如 savePsd(新密码, token)、revisePsdSave(新密码, 旧密码)）。
 * 回复原样交给界面，由界面判断返回码；失败只提示。
 */
public class ForgetPsdPresenter extends ForgetPsdContract.Presenter {

    @Override
    public void getForgetPsdVerycode(String phoneOrEmail) {
        mRxManage.add(mModel.getForgetPsdVerycode(phoneOrEmail)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // There is no onStart override, so nothing blocks repeated taps; every
                        // call adds another subscription to mRxManage.
                        mView.returnForgetPsdVerycode(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request gives only a toast. The view gets no callback, so any
                        // state it set before calling stays as it was.
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void savePsd(String newPwd, String userToken) {
        mRxManage.add(mModel.savePsd(newPwd, userToken)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // returnSavePsdData receives the reply for the token-based save; this
                        // callback is separate from returnSaveNewPsdData, which handles the reset
                        // after a code check.
                        mView.returnSavePsdData(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void saveNewPsd(String newPwd, String phoneOrEmail, String uuid) {
        // The presenter's saveNewPsd maps onto the model's saveNewsPsd, whose name differs by one
        // letter. A rename must update both sides.
        mRxManage.add(mModel.saveNewsPsd(newPwd, phoneOrEmail, uuid)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnSaveNewPsdData(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void revisePsdSave(String newPwd, String oldPwd) {
        mRxManage.add(mModel.revisePsdSave(newPwd, oldPwd)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The callback name, returnrevisePsdSave, has a lower-case r after return
                        // and must match the contract's method exactly.
                        mView.returnrevisePsdSave(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
