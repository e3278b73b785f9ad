/*
 * Presenter for account activation and contact verification: each request method asks the model
 * for an observable, subscribes an RxSubscriber to it and adds the subscription to mRxManage, so
 * each reply flows from the model to a matching return method on the view. onStart also listens
 * through mRxManage for two event tags and forwards their EventTypeBean payloads to the view.
 * Every failure in this class is shown only as a short toast, and the view gets no error callback.
 * No request here shows or clears a loading state.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.EventTypeBean;
import cn.obnolor.contract.AccountActiveContract;

import rx.functions.Action1;

/**
 * 描述: 账户激活的present层 <br>
 */


public class AccountActivatePresenter extends AccountActiveContract.Presenter {

    @Override
    public void onStart() {
        // super.onStart runs first, so the base presenter's own start-up work comes before the two
        // event listeners are added.
        super.onStart();
        // 修改密码
        mRxManage.on(AppConstant.MODIFY_PSD, new Action1<EventTypeBean>() {
            @Override
            public void call(EventTypeBean eventTypeBean) {
                // A null payload is dropped here, so this listener never calls returnEventtype
                // with null.
                if (eventTypeBean != null)
                    mView.returnEventtype(eventTypeBean);
            }
        });
        // 设置密码
        mRxManage.on(AppConstant.SET_PSD_FLAG, new Action1<EventTypeBean>() {
            @Override
            public void call(EventTypeBean eventTypeBean) {
                // Same null guard as the MODIFY_PSD listener.
                if (eventTypeBean != null)
                    mView.returnEventtype(eventTypeBean);
            }
        });
    }

    @Override
    public void accountActive(
            final String realname,
            String mobile,
            String token) {
        // realname, mobile and token go to the model as given. The BaseResponse is handed whole to
        // returnAccountActiveData, and the presenter does not read it.
        mRxManage.add(mModel.accountActive(realname, mobile, token)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnAccountActiveData(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors reach the user only as a toast. The view is not notified, so any
                        // state it set before calling accountActive stays as it was.
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void accountActive2(String code,String mobile,String userToken) {
        // Second activation request, which takes a code in place of a real name. Its reply goes to
        // returnAccountActiveData2, so the view can tell the two flows apart.
        mRxManage.add(mModel.accountActive2(code, mobile, userToken)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnAccountActiveData2(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void checkVeryCode(final String code, String username) {
        // The code and username are sent together. The BaseResponse is passed on unread, so
        // returnCheckVeryCode interprets whatever it says about the code.
        mRxManage.add(mModel.checkVeryCode(code,username)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnCheckVeryCode(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void getPsdVerycodeForget(String username) {
        // Only the username is sent, and the reply goes unread to returnPsdVerycodeForget.
        mRxManage.add(mModel.getPsdVerycodeForget(username)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnPsdVerycodeForget(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void checkVeryCodeOfBindMobile(String code, String mobile) {
        // The mobile and email checks use separate model and view methods, so changing one leaves
        // the other untouched.
        mRxManage.add(mModel.checkVeryCodeOfBindMobile(code,mobile)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnBindMobileCheckVeryCodeDada(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void checkVeryCodeOfBindEmail(String code, String newEmail) {
        // Same pattern as the mobile check, keyed by the new email instead of a mobile number.
        mRxManage.add(mModel.checkVeryCodeOfBindEmail(code,newEmail)
                .subscribe(new RxSubscriber<BaseResponse>(mContext,false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnBindEmailCheckVeryCodeDada(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void getbindMobileVeryCode(String mobile) {
        // The model method is named bindMobileVeryCode, without the get prefix. The handling
        // matches BindMobileOrEmailPresenter's method of the same name.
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
        // Same handling as the mobile code request, but routed to returnbindEmailVeryCode.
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
