/*
 * Presenter for a course list screen. It loads a list of courses and a list of banners, each
 * through its own model call and view method. Both requests show loading on start, clear it after
 * delivering data, and send failures to showErrorTip.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.R;
import cn.obnolor.bean.BannerInfo;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.contract.CourseListContract;

import java.util.List;

public class CourseListPresenter extends CourseListContract.Presenter {
    public CourseListPresenter() {
    }

    /**
     * count is passed to the model unchanged. Failures reach the view through showErrorTip.
     */
    @Override
    public void getCourseListDataRequest(int count) {
        mRxManage.add(mModel.getCourseListData(count)
                .subscribe(new RxSubscriber<List<CourseBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading((mContext.getString(R.string.loading)));
                    }

                    @Override
                    protected void _onNext(List<CourseBean> courseBeen) {
                        // Data is delivered before stopLoading, so the view fills the list while
                        // loading is still shown.
                        mView.returnCourseListData(courseBeen);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getBannerList() {
        // Each request calls showLoading and stopLoading on its own. The presenter does not track
        // whether the other request is still running.
        mRxManage.add(mModel.getBannerList()
                .subscribe(new RxSubscriber<List<BannerInfo>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(List<BannerInfo> bannerInfos) {
                        mView.returnBannerListData(bannerInfos);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A banner failure goes to the same showErrorTip as a course list failure,
                        // so the callback alone does not tell the view which request failed.
                        mView.showErrorTip(message);
                    }
                }));
    }

}
