/*
 * Presenter that requests verification codes for binding a mobile number or an email address. Each
 * method subscribes to the model's observable and adds the subscription to mRxManage. It passes
 * the BaseResponse unread to the view's matching return method, and on failure it only shows a
 * toast. No loading state is shown.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.BindMobileOrEmailContract;

/**
 * 描述: 绑定邮箱/手机的present层 <br>
 */


public class BindMobileOrEmailPresenter extends BindMobileOrEmailContract.Presenter {
    @Override
    public void getbindMobileVeryCode(String mobile) {
        // AccountActivatePresenter has the same request and handling, so a change here may need
        // repeating there.
        mRxManage.add(mModel.bindMobileVeryCode(mobile)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnbindMobileVeryCode(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void getbindEmailVeryCode(String email) {
        mRxManage.add(mModel.bindEmailVeryCode(email)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnbindEmailVeryCode(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

}
