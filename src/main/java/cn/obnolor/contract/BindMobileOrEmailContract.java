/*
 * MVP contract for sending binding verification codes to a mobile or an email. Each Model call
 * returns an Observable of BaseResponse, with a matching View callback and Presenter request; the
 * same three-way set also appears in AccountActiveContract.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;

import rx.Observable;

public interface BindMobileOrEmailContract {
    interface View extends BaseView {
        void returnbindMobileVeryCode(BaseResponse data);
        void returnbindEmailVeryCode(BaseResponse data);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse> bindMobileVeryCode(String phone);
        Observable<BaseResponse> bindEmailVeryCode(String email);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getbindMobileVeryCode(String phone);
        public abstract void getbindEmailVeryCode(String email);
    }
}
