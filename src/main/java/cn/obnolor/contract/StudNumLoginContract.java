package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CollegeBean;

import rx.Observable;

/**
 * The interface Stud num login contract.
 *
 */
public interface StudNumLoginContract {

    /**
     * 学号登录模块
     */
    interface Model extends BaseModel {
        /**
         * Studnum login observable.
         *
         * @param collegeId 院系Id
         * @param studNum   the stud num 学号
         * @param password  the password 密码
         * @return the observable
         */
        Observable<BaseResponse> studnumLogin(int collegeId, String studNum, String password);
    }

    /**
     * Login Activity中的子界面，这里是学号登录后界面的View
     */
    interface View extends BaseView {
        /**
         * 关闭进度对话框
         */
        void stopProgressDialog();

        /**
         * Return stud num login data.
         *
         * @param loginResult the login result
         */
        void returnStudNumLoginData(BaseResponse loginResult);

        /**
         * Return Choose school bean.
         *
         * @param bean the bean
         */
        void returnChooseCollegeBean(CollegeBean bean);

    }

    /**
     * The type Presenter.
     */
    abstract class Presenter extends BasePresenter<StudNumLoginContract.View, StudNumLoginContract.Model> {
        /**
         * 登录方法
         *
         * @param collegeId 院系Id
         * @param studNum   the stud num
         * @param password  the password
         */
        public abstract void studNumLogin(int collegeId, String studNum, String password);

    }
}
