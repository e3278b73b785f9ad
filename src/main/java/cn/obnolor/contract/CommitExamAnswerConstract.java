/*
 * MVP contract for submitting exam answers. The studentAnswers are sent as one String together
 * with testId and timesResultId, and the View receives a BaseResponse through returnExamResult.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;

import rx.Observable;

public interface CommitExamAnswerConstract {
    interface View extends BaseView {
        void returnExamResult(BaseResponse data);
    }

    interface Model extends BaseModel {
        /**
         * Raw Observable, so items arrive as Object and must be cast.
         */
        Observable commitAnswer(String studentAnswers,int testId,int timesResultId);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void commitAnswer(String studentAnswers,int testId,int timesResultId);
    }
}
