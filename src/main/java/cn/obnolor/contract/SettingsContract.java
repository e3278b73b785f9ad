package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.LoginResBean;

import rx.Observable;

/**
 * The interface Settings contract.
 *
 */
public interface SettingsContract {
    /**
     * The interface Model.
     */
    interface Model extends BaseModel {
        /**
         * Logout observable.
         *
         * @return the observable
         */
        Observable<BaseResponse> logout();

    }

    /**
     * The interface View.
     */
    interface View extends BaseView {
        /**
         * Return logout result.
         *
         * @param logoutResult the logout result
         */
        void returnLogoutResult(BaseResponse logoutResult);

        /**
         * No Model or Presenter method in this contract produces a LoginResBean, so this callback
         * is not driven by any call here.
         */
        void returnLoginBean(LoginResBean bean);

    }

    /**
     * The type Presenter.
     */
    abstract class Presenter extends BasePresenter<SettingsContract.View, SettingsContract.Model> {
        /**
         * Logout.
         */
        public abstract void logout();

    }
}
