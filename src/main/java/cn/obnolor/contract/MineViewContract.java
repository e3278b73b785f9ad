package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.UserProfileBean;

import rx.Observable;

/**
 * The interface Mine view contract.
 *
 */
public interface MineViewContract {

    /**
     * The interface Model.
     */
    interface Model extends BaseModel {
        /**
         * Gets user profile bean.
         *
         * @return the user profile bean
         */
        Observable<UserProfileBean> getUserProfileBean();
    }

    /**
     * The interface View.
     */
    interface View extends BaseView {
        /**
         * Return user profile bean.
         *
         * @param userProfileBean the user profile bean
         */
        void returnUserProfileBean(UserProfileBean userProfileBean);
    }

    /**
     * The type Presenter.
     */
    abstract class Presenter extends BasePresenter<MineViewContract.View, MineViewContract.Model> {
        /**
         * Gets user profile request.
         */
        public abstract void getUserProfileRequest();
    }
}
