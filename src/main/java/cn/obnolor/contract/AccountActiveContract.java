/*
 * MVP contract for account activation and verification codes. The View receives results, the Model
 * returns RxJava 1 Observables of them, and the abstract Presenter, bound to this View and Model
 * through BasePresenter, declares one request per Model call. Names line up across the layers: for
 * example, Presenter getbindMobileVeryCode matches Model bindMobileVeryCode and View
 * returnbindMobileVeryCode. Every result is a BaseResponse except returnEventtype, which takes an
 * EventTypeBean.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.EventTypeBean;

import rx.Observable;

public interface AccountActiveContract {
    interface View extends BaseView {
        void returnAccountActiveData(BaseResponse data);
        void returnAccountActiveData2(BaseResponse data);
        /**
         * Pairs by name with checkVeryCode, which sends a code together with a username.
         */
        void returnCheckVeryCode(BaseResponse data);
        void returnPsdVerycodeForget(BaseResponse data);
        void returnEventtype(EventTypeBean data);
        /**
         * These two pair with checkVeryCodeOfBindMobile and checkVeryCodeOfBindEmail.
         */
        void returnBindMobileCheckVeryCodeDada(BaseResponse data);
        void returnBindEmailCheckVeryCodeDada(BaseResponse data);

        void returnbindMobileVeryCode(BaseResponse data);
        void returnbindEmailVeryCode(BaseResponse data);
    }

    interface Model extends BaseModel {
        Observable<BaseResponse> accountActive(String realname, String mobile, String token);
        /**
         * accountActive sends the real name, while accountActive2 sends a verification code. Both
         * send the mobile and the user token.
         */
        Observable<BaseResponse> accountActive2(String code, String mobile, String userToken);
        Observable<BaseResponse> checkVeryCode(String code,String username);
        Observable<BaseResponse> getPsdVerycodeForget(String username);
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
         * @param email 邮箱
         */
        Observable<BaseResponse> bindEmailVeryCode(String email);
    }

    /**
     * Abstract, so concrete presenters implement each request. BasePresenter's type parameters tie
     * it to this contract's View and Model.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Takes the same arguments as the Model's accountActive and pairs by name with
         * returnAccountActiveData; accountActive2 pairs with returnAccountActiveData2.
         */
        public abstract void accountActive(String realname, String mobile, String token);
        public abstract void accountActive2(String code, String mobile, String userToken);
        public abstract void checkVeryCode(String code,String username);
        public abstract void getPsdVerycodeForget(String username);
        public abstract void checkVeryCodeOfBindMobile(String verifyCode, String phone);
        public abstract void checkVeryCodeOfBindEmail(String verifyCode, String email);
        public abstract void getbindMobileVeryCode(String phone);
        public abstract void getbindEmailVeryCode(String email);
    }
}
