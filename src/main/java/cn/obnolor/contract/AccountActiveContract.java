package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.EventTypeBean;

import rx.Observable;

/**
 * The Presenter is typed on this contract's own View and Model.
 */
public interface AccountActiveContract {
    interface View extends BaseView {
        void returnAccountActiveData(BaseResponse data);
        void returnAccountActiveData2(BaseResponse data);
        void returnCheckVeryCode(BaseResponse data);
        void returnPsdVerycodeForget(BaseResponse data);
        void returnEventtype(EventTypeBean data);
        void returnBindMobileCheckVeryCodeDada(BaseResponse data);
        void returnBindEmailCheckVeryCodeDada(BaseResponse data);

        /**
         * Same names and signatures as BindMobileOrEmailContract.View, so a class implementing
         * both views supplies one method for each.
         */
        void returnbindMobileVeryCode(BaseResponse data);
        void returnbindEmailVeryCode(BaseResponse data);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse> accountActive(String identity, String account, String password);
        /**
         * accountActive takes an identity, while accountActive2 takes a sessionToken. Both send
         * the account and password.
         */
        Observable<BaseResponse> accountActive2(String sessionToken, String account, String password);
        Observable<BaseResponse> checkVeryCode(String identity,String sessionToken);
        Observable<BaseResponse> getPsdVerycodeForget(String phone);
        /**
         * 绑定手机(激活模块使用)手机验证
         * @param verifyCode 手机验证码
         * @param phone 手机号
         */
        Observable<BaseResponse> checkVeryCodeOfBindMobile(String verifyCode, String phone);

        /**
         * 绑定邮箱(激活模块异常使用)邮箱验证
         * @param verifyCode 邮箱验证码
         * @param email 邮箱
         */
        Observable<BaseResponse> checkVeryCodeOfBindEmail(String verifyCode, String email);
        /**
         * 发送绑定手机验证码
         * @param phone 手机号
         */
        Observable<BaseResponse> bindMobileVeryCode(String phone);

        /**
         * 发送绑定邮箱验证码
         * @param emamil 邮箱
         */
        Observable<BaseResponse> bindEmailVeryCode(String emamil);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void accountActive(String identity, String account, String password);
        public abstract void accountActive2(String sessionToken, String account, String password);
        public abstract void checkVeryCode(String identity,String sessionToken);
        public abstract void getPsdVerycodeForget(String phone);
        public abstract void checkVeryCodeOfBindMobile(String verifyCode, String phone);
        public abstract void checkVeryCodeOfBindEmail(String verifyCode, String email);
        /**
         * Presenter names carry a get prefix that the Model names lack. For example,
         * getbindMobileVeryCode matches Model.bindMobileVeryCode by name.
         */
        public abstract void getbindMobileVeryCode(String phone);
        public abstract void getbindEmailVeryCode(String emamil);
    }
}
