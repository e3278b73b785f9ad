/*
 * Loads the user's course list page by page and asks the server to drop a course, forwarding each
 * result to the view. The list request shows a loading message and ends it after delivery. The
 * quit request runs without a loading state and reports failures only as a short toast.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.MineCourseContract;

/**
 * 描述: 我的课程的present层 <br>
 * 列表参数按界面和model的顺序 (current, pageSize, status) 传递。
 */
public class MineCoursePresenter extends MineCourseContract.Presenter {

    @Override
    public void getMineCourseList(int current, int pageSize, int status) {
        // current, pageSize and status are forwarded unchanged with no range check; for example,
        // current 1 with pageSize 10 is sent as is.
        mRxManage.add(mModel.getMineCourseList(current, pageSize, status)
                .subscribe(new RxSubscriber<PageBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(PageBean pageBean) {
                        mView.returnCourseListData(pageBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure shows an error tip and does not call stopLoading.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void quitCourse(int courseId) {
        mRxManage.add(mModel.quitCourse(courseId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The raw response goes to the view whatever its code, so any check on the
                        // code before the course is removed is left to the view.
                        mView.returnQuitCourseResult(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request only toasts; the view gets no callback.
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
