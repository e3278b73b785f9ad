/*
 * Declares the contract for sending a course's study progress. The Presenter takes the course id,
 * percent, time and position, and the Model call with the same four values emits a BaseResponse
 * that the View receives in returnLearningProgress.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;

import rx.Observable;

public interface LearnProgressContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> getLearningProgress(int courseId, int studyPercent, int studyTime, String studyPosition);
    }

    interface View extends BaseView {
        void returnLearningProgress(BaseResponse result);
    }

    abstract class Presenter extends BasePresenter<LearnProgressContract.View, LearnProgressContract.Model> {
        public abstract void getLearningProgress(int courseId, int studyPercent, int studyTime, String position);
    }
}
