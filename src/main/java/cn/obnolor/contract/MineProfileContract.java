/*
 * Declares the contract for editing the user's profile. The Model fetches OSS info and uploads a
 * changed UserProfileBean, each as an Observable of BaseResponse, and the View receives an OssBean
 * rather than the BaseResponse the Model emits.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.UserProfileBean;
import cn.obnolor.bean.local.OssBean;

import rx.Observable;

public interface MineProfileContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getOssInfo();

        Observable<BaseResponse> uploadProfileChange(UserProfileBean profileBean);
    }

    interface View extends BaseView {
        void returnUploadSuccess();

        /**
         * Upload results reach the View as a success/fail pair rather than as a BaseResponse, and
         * a failure carries only its message.
         */
        void returnUploadFail(String errorMsg);

        void returnOssInfoSuccess(OssBean bean);
    }

    abstract class Presenter extends BasePresenter<MineProfileContract.View, MineProfileContract.Model> {
        public abstract void getOssInfo();

        public abstract void uploadProfileChange(UserProfileBean profileBean);
    }
}
