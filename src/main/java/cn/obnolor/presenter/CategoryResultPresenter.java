/*
 * Presenter that loads one page of courses for a category code and type, showing loading while the
 * request runs and reporting failures through the view's error tip.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.R;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.CategoryResultContract;

public class CategoryResultPresenter extends CategoryResultContract.Presenter {
    public CategoryResultPresenter() {
    }

    @Override
    public void getCourseListDataRequest(String aCode, int type, int current, int pagesize) {
        // aCode, type, current and pageSize pass to the model as given.
        mRxManage.add(mModel.getCourseListData(aCode, type, current, pagesize)
                .subscribe(new RxSubscriber<PageBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading((mContext.getString(R.string.loading)));
                    }

                    @Override
                    protected void _onNext(PageBean pageBean) {
                        mView.returnCourseListData(pageBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures go only to showErrorTip. No toast is shown and no stopLoading
                        // call is made on this path.
                        mView.showErrorTip(message);
                    }
                }));
    }
}
