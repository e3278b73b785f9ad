/*
 * Presenter for a course's exams. It loads a page of exams, the result list of a test, a
 * TestDetailBean through startDoTest, and another TestDetailBean for one result through
 * lookExamerResult. It also fills a result-list header view. Each request shows loading on start,
 * hands its bean to a matching view method and clears loading afterwards; failures show a toast
 * and clear loading without calling showErrorTip. getListHeader is the only synchronous method and
 * makes no request.
 */
package cn.obnolor.presenter;

import android.view.View;
import android.widget.TextView;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.PageBean;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.bean.Test.TestResultListBean;
import cn.obnolor.bean.Test.TestViewBean;
import cn.obnolor.contract.CourseExamContract;

public class CourseExamPresenter extends CourseExamContract.Presenter {

    /**
     * chapterId narrows the exam list, while current and pageSize are passed through for paging. A
     * failure toasts and clears the loading state.
     */
    @Override
    public void getCourseExam(int courseId, int chapterId, int current, int pageSize) {
        mRxManage.add(mModel.getCourseExam(courseId, chapterId, current, pageSize)
                .subscribe(new RxSubscriber<PageBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading((mContext.getString(R.string.loading)));
                    }

                    @Override
                    protected void _onNext(PageBean pageBean) {
                        mView.returnCourseExam(pageBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                        mView.stopLoading();
                    }
                }));
    }

    @Override
    public void getTestResultList(int testId, int userId) {
        // testId and userId select whose results are fetched. The reply is a TestViewBean, not the
        // TestResultListBean that getListHeader reads.
        mRxManage.add(mModel.getTestResultList(testId,userId)
        .subscribe(new RxSubscriber<TestViewBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(TestViewBean testViewBean) {
                // A null reply is skipped, so returnTestResultList never receives null, but
                // loading is cleared either way.
                if(testViewBean!=null){
                    mView.returnTestResultList(testViewBean);
                }
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
                mView.stopLoading();
            }
        }));
    }

    @Override
    public void startDoTest(int testId) {mRxManage.add(mModel.startDoTest(testId)
            .subscribe(new RxSubscriber<TestDetailBean>(mContext, false) {
                @Override
                public void onStart() {
                    super.onStart();
                    mView.showLoading(mContext.getString(R.string.loading));
                }

                @Override
                protected void _onNext(TestDetailBean testDetailBean) {
                    mView.returnStartDoTest(testDetailBean);
                    mView.stopLoading();
                }

                @Override
                protected void _onError(String message) {
                    ToastUitl.showShort(message);
                    mView.stopLoading();
                }
            }));
    }

    @Override
    public void lookExamerResult(int testId, int timesResultId) {
        // testId and timesResultId together select which result's detail is fetched. timesResultId
        // is the same id that CommitExamAnswerPresenter sends with submitted answers.
        mRxManage.add(mModel.lookExamerResult(testId,timesResultId)
                .subscribe(new RxSubscriber<TestDetailBean>(mContext,false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(TestDetailBean testDetailBean) {
                        mView.returnlookExamerResult(testDetailBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                        mView.stopLoading();
                    }
                }));
    }

    @Override
    public View getListHeader(View view, TestResultListBean testResultList) {
        // The given view must contain tv_count, tv_score and tv_test_time. findViewById returns
        // null for a missing id, and the setText call that follows would then throw.
        TextView countTv = view.findViewById(R.id.tv_count);
        TextView scoreTv = view.findViewById(R.id.tv_score);
        TextView timeTv = view.findViewById(R.id.tv_test_time);
        // The bean's strings are set as returned, with no formatting here. The count, commit time
        // and score fill the three fields.
        countTv.setText(testResultList.getCountText());
        timeTv.setText(testResultList.getCommitTime());
        scoreTv.setText(testResultList.getScore());
        // The same view object is returned after being filled, so the caller can use it directly
        // as the list header.
        return view;
    }
}
