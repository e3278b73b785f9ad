/*
 * Forwards an exam answer submission to the course API on the SPT_HOST host and applies
 * RxSchedulers.io_main to the returned Observable. Subscribing is left to the presenter.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.CommitExamAnswerConstract;

import rx.Observable;

/**
 * usage：交卷的数据监听，将model和presenter绑定在一起
 */
public class CommitExamAnswerModel implements CommitExamAnswerConstract.Model {

    /**
     * 提交答案：studentAnswers 为编码后的答案，testId 测验Id，timesResultId 本次作答Id
     */
    @Override
    public Observable commitAnswer(String studentAnswers, int testId, int timesResultId) {
        // The transformer is typed with BaseResponse, but the method's declared return type is a
        // raw Observable. The compiler therefore does not check the element type where this method
        // is called.
        return ApiCourse.getInstance(HostType.SPT_HOST).commitAnswer(studentAnswers, testId, timesResultId).compose(RxSchedulers.<BaseResponse>io_main());
    }
}
