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
         * Raw Observable, so items arrive as Object and must be cast. courseId is a String here,
         * while taskId and examId are ints.
         */
        Observable commitAnswer(String courseId,int taskId,int examId);
    }

    abstract class Presenter extends BasePresenter<View,Model> {
        public abstract void commitAnswer(String courseId,int taskId,int examId);
    }
}
