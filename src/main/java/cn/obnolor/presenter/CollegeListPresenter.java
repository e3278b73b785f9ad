/*
 * Presenter that fetches the list of colleges from the model and hands it to the view, with a
 * loading state for the length of the request.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.CollegeBean;
import cn.obnolor.contract.CollegeListContract;

import java.util.List;

public class CollegeListPresenter extends CollegeListContract.Presenter {
    /**
     * No setup happens here. The base presenter's mModel, mView and mContext must be ready before
     * getCollegeListDataRequest is called.
     */
    public CollegeListPresenter() {
    }

    /**
     * Requests the college list with pageSize passed through unchanged. A failure toasts and clears
     * loading, as a list that has arrived does.
     */
    @Override
    public void getCollegeListDataRequest(int pageSize) {
        mRxManage.add(mModel.getCollegeListData(pageSize)
                .subscribe(new RxSubscriber<List<CollegeBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(List<CollegeBean> collegeBean) {
                        // The list is handed over before loading stops. The presenter passes the
                        // same list on, without filtering or reordering it.
                        mView.returnCollegeListData(collegeBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                        mView.stopLoading();
                    }
                }));
    }


}
