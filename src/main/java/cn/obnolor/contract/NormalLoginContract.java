package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;

import rx.Observable;

/**
 * The interface Normal login contract.
 *
 */
public interface NormalLoginContract {
    /**
     * The interface Model.
     */
    interface Model extends BaseModel {
        /**
         * Normal login observable.
         *
         * @param account  the account
         * @param password the password
         * @return the observable
         */
        Observable<BaseResponse> normalLogin(String account, String password);
    }

    /**
     * The interface View.
     */
    interface View extends BaseView {
        /**
         * Return normal login data.
         *
         * @param loginResult the login result
         */
        void returnNormalLoginData(BaseResponse loginResult);
    }

    /**
     * The type Presenter.
     */
    abstract class Presenter extends BasePresenter<NormalLoginContract.View, NormalLoginContract.Model> {
        /**
         * Normal login.
         *
         * @param account  the account
         * @param password the password
         */
        public abstract void normalLogin(String account, String password);
    }
}
