/*
 * Handles login by college, student number and password, and listens for the college chosen on
 * another screen. onStart registers the college listener. studNumLogin wraps the request in a
 * loading state that ends on both success and failure, and it passes the raw response to the view.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CollegeBean;
import cn.obnolor.contract.StudNumLoginContract;

import rx.functions.Action1;

/**
 * 描述: 学号登录的present层 <br>
 */
public class StudNumLoginPresenter extends StudNumLoginContract.Presenter {

    /**
     * 接收选择院校页（ActivityChooseCollege）选中的院校，交给界面显示并记下院校Id。
     */
    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered through mRxManage under the AppConstant.CHOOSE_CHOOSE key and
        // receives CollegeBean values.
        mRxManage.on(AppConstant.CHOOSE_CHOOSE, new Action1<CollegeBean>() {
            @Override
            public void call(CollegeBean collegeBean) {
                // A null bean is ignored, so the view's current college stays as it was.
                if (collegeBean != null)
                    mView.returnChooseCollegeBean(collegeBean);
            }
        });
    }

    /**
     * 回复原样交给界面，由界面按返回码保存用户信息或提示；请求失败只提示。
     */
    @Override
    public void studNumLogin(int orgId, String studno, String password) {
        // All three values are forwarded unchanged; no empty-field check happens here.
        mRxManage.add(mModel.studnumLogin(orgId, studno, password)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnStudNumLoginData(baseResponse);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The toast comes first and then stopLoading, so the loading state ends on
                        // failure as well.
                        ToastUitl.showShort(message);
                        mView.stopLoading();
                    }
                }));
    }
}
