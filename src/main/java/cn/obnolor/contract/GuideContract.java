package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.UpdateInfoBean;

import rx.Observable;

/**
 * The interface Guide contract.
 *
 */
public interface GuideContract {
    /**
     * The interface Model.
     */
    interface Model extends BaseModel {
        /**
         * 获取是否弹窗提醒用户更新
         *
         * @return the update info
         */
        Observable getUpdateInfo();

        /**
         * Check token observable.
         *
         * @param token the token
         * @return the observable
         */
        Observable<BaseResponse> checkToken(String token);
    }

    /**
     * The interface View.
     */
    interface View extends BaseView {
        /**
         * Return update info.
         *
         * @param errorMsg the error message, empty when no update info came back
         */
        void returnUpdateInfo(String errorMsg);

        /**
         * Return check token.
         *
         * @param result the result
         */
        void returnCheckToken(String result);

        /**
         * 获取是否弹窗提醒用户更新
         *
         * @param bean the bean
         */
        void returnUpdateInfo(UpdateInfoBean bean);

        /**
         * Return check token.
         *
         * @param bean the bean
         */
        void returnCheckToken(BaseResponse bean);
    }

    /**
     * The type Presenter.
     */
    abstract class Presenter extends BasePresenter<GuideContract.View, GuideContract.Model> {
        /**
         * Gets update info.
         */
        public abstract void getUpdateInfo();

        /**
         * Check token.
         *
         * @param token the token
         */
        public abstract void checkToken(String token);
    }
}
