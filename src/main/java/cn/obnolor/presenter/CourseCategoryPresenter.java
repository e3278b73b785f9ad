/*
 * Presenter that loads the course categories of a given type and passes the list to the view, with
 * a loading state around the request.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.R;
import cn.obnolor.bean.CourseCategoryBean;
import cn.obnolor.contract.CourseCategoryContract;

import java.util.List;

public class CourseCategoryPresenter extends CourseCategoryContract.Presenter {

    @Override
    public void getCourseCategoryDataRequest(int type) {
        // type goes to the model unchanged. The whole list arrives in one callback, with no
        // paging.
        mRxManage.add(mModel.getCourseCategoryData(type)
                .subscribe(new RxSubscriber<List<CourseCategoryBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading((mContext.getString(R.string.loading)));
                    }

                    @Override
                    protected void _onNext(List<CourseCategoryBean> categoryBeen) {
                        mView.returnCourseCategoryData(categoryBeen);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The error message from RxSubscriber goes to showErrorTip, and nothing is
                        // toasted.
                        mView.showErrorTip(message);
                    }
                }));
    }
}
