/*
 * Runs the two startup requests, the update check and the token check. Every outcome goes to the
 * view through overloaded callbacks: a bean on success or a String message on failure. Neither
 * request shows a loading state.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.UpdateInfoBean;
import cn.obnolor.contract.GuideContract;

/**
 * 描述: 启动页的present层 <br>
 * 每个请求的两种结果都交给界面（成功给 bean，失败给错误信息），界面在两种情况下都接着校验 token、进入应用，
 * 所以没有网络也能启动。
 */
public class GuidePresenter extends GuideContract.Presenter {

    @Override
    public void getUpdateInfo() {
        // There is no onStart override, so no loading message is shown while the version check
        // runs.
        mRxManage.add(mModel.getUpdateInfo()
                .subscribe(new RxSubscriber<UpdateInfoBean>(mContext, false) {

                    @Override
                    protected void _onNext(UpdateInfoBean updateInfoBean) {
                        // 没有版本信息时按检查失败处理
                        if (updateInfoBean != null) {
                            mView.returnUpdateInfo(updateInfoBean);
                        } else {
                            // A null bean takes the same String overload as a failed request and
                            // passes an empty message.
                            mView.returnUpdateInfo("");
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message reuses returnUpdateInfo's String overload instead of
                        // showErrorTip.
                        mView.returnUpdateInfo(message);
                    }
                }));
    }

    @Override
    public void checkToken(String token) {
        mRxManage.add(mModel.checkToken(token)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The response is passed through without its code being checked; what the
                        // code means is left to the view.
                        mView.returnCheckToken(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnCheckToken(message);
                    }
                }));
    }
}
