/*
 * Declares the password recovery and change contract. Each of the Model's four calls emits a
 * BaseResponse through an RxJava Observable, and the View receives each one in its own
 * BaseResponse callback. The Presenter mirrors the four calls with the same parameters, naming
 * saveNewPsd where the Model says saveNewsPsd.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.EventTypeBean;

import rx.Observable;

public interface ForgetPsdContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> getForgetPsdVerycode(String phoneOrEmail);

        Observable<BaseResponse> savePsd(String newPwd, String userToken);

        Observable<BaseResponse> saveNewsPsd(String newPwd, String phoneOrEmail, String uuid);

        Observable<BaseResponse> revisePsdSave(String newPwd, String oldPwd);
    }

    interface View extends BaseView {
        void returnForgetPsdVerycode(BaseResponse res);

        void returnSavePsdData(BaseResponse res);

        void returnSaveNewPsdData(BaseResponse res);

        void returnrevisePsdSave(BaseResponse res);

        /**
         * Unlike the other View callbacks, this one takes an EventTypeBean, and neither the Model
         * nor the Presenter declares a call that yields that type.
         */
        void returnEventtype(EventTypeBean bean);
    }

    abstract class Presenter extends BasePresenter<ForgetPsdContract.View, ForgetPsdContract.Model> {
        public abstract void getForgetPsdVerycode(String phoneOrEmail);

        public abstract void savePsd(String newPwd, String userToken);

        public abstract void saveNewPsd(String newPwd, String phoneOrEmail, String uuid);

        public abstract void revisePsdSave(String newPwd, String oldPwd);
    }

}
