package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.EventTypeBean;

import rx.Observable;

/**
 * Covers the password flows: request a verycode and then save a new password, or change a password
 * given the old one.
 */
public interface ForgetPsdContract {

    interface Model extends BaseModel {
        Observable<BaseResponse> getForgetPsdVerycode(String phone);

        Observable<BaseResponse> savePsd(String phone, String pwd);

        Observable<BaseResponse> saveNewsPsd(String phone, String verycode, String pwd);

        Observable<BaseResponse> revisePsdSave(String oldPwd, String newPwd);
    }

    interface View extends BaseView {
        void returnForgetPsdVerycode(BaseResponse res);

        void returnSavePsdData(BaseResponse res);

        void returnSaveNewPsdData(BaseResponse res);

        void returnrevisePsdSave(BaseResponse res);

        /**
         * No Model or Presenter call in this contract produces this callback.
         */
        void returnEventtype(EventTypeBean bean);
    }

    abstract class Presenter extends BasePresenter<ForgetPsdContract.View, ForgetPsdContract.Model> {
        public abstract void getForgetPsdVerycode(String phone);

        public abstract void savePsd(String phone, String pwd);

        /**
         * The verycode is last here but second in Model.saveNewsPsd. All three are Strings, so a
         * swapped order still compiles.
         */
        public abstract void saveNewPsd(String phone, String pwd, String verycode);

        public abstract void revisePsdSave(String oldpsd, String newpsd);
    }

}
