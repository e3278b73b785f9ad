/*
 * Sends a username-and-password login request and passes the raw response to the view. The request
 * is wrapped in a loading state that ends on both success and failure.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.NormalLoginContract;

/**
 * 描述: 用户名密码登录的present层 <br>
 * 回复原样交给界面，由界面按返回码保存用户信息或提示；请求失败只提示。
 */
public class NormalLoginPresenter extends NormalLoginContract.Presenter {

    @Override
    public void normalLogin(String username, String password) {
        // The credentials are forwarded to the model unchanged; no empty-field check happens here.
        mRxManage.add(mModel.normalLogin(username, password)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnNormalLoginData(baseResponse);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure toasts the message and then calls stopLoading, so the loading
                        // state ends on both paths.
                        ToastUitl.showShort(message);
                        mView.stopLoading();
                    }
                }));
    }
}
