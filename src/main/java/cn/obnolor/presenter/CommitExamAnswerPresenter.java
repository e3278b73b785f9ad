/*
 * Presenter that submits a student's answers for a test and passes the server's BaseResponse to
 * the view as the exam result.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.CommitExamAnswerConstract;

public class CommitExamAnswerPresenter extends CommitExamAnswerConstract.Presenter {
    public CommitExamAnswerPresenter() {
    }

    @Override
    public void commitAnswer(String studentAnswers,int testId,int timesResultId) {
        // studentAnswers is sent as one string together with testId and timesResultId. The
        // presenter neither builds nor checks its format.
        mRxManage.add(mModel.commitAnswer(studentAnswers,testId,timesResultId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }
                    @Override
                    protected void _onNext(BaseResponse testResultBean) {
                        mView.returnExamResult(testResultBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed submission is reported only through showErrorTip. stopLoading
                        // is called only on the success path.
                        mView.showErrorTip(message);
                    }
                }));
    }
}
