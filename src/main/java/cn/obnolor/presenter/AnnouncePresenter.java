/*
 * Presenter that loads a page of announcements for a course, or a single announcement, through the
 * model and hands each result to the view. Both requests are subscribed through RxSubscriber and
 * kept in mRxManage.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.AnnouncementBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.AnnounceContract;

/**
 * Each request shows the loading state as it starts. A successful reply clears it after the data
 * has been handed to the view; a failure clears it after its toast, and the list's failure also
 * reaches the view's error tip.
 */
public class AnnouncePresenter extends AnnounceContract.Presenter {
    /**
     * Nothing is set up here. mModel, mView, mContext and mRxManage are used without being
     * assigned in this class, so they must be in place before any request runs.
     */
    public AnnouncePresenter() {
    }

    @Override
    public void getAnnouncementList(int courseId, int current, int pageSize) {
        // The presenter does no paging arithmetic. The caller chooses current and pageSize, and
        // they reach the model unchanged.
        mRxManage.add(mModel.getAnnouncementList(courseId,current,pageSize)
        .subscribe(new RxSubscriber<PageBean>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                // The loading text is read from R.string.loading, so mContext must be non-null
                // when the subscription starts.
                mView.showLoading((mContext.getString(R.string.loading)));
            }

            @Override
            protected void _onNext(PageBean pageBean) {
                mView.returnAnnouncementList(pageBean);
                mView.stopLoading();
            }

            @Override
            protected void _onError(String message) {
                ToastUitl.showShort(message);
                mView.stopLoading();
                mView.showErrorTip(message);
            }
        }));
    }

    @Override
    public void getAnnouncementDetail(int noticeId) {
        mRxManage.add(mModel.getAnnouncementDetail(noticeId)
                .subscribe(new RxSubscriber<AnnouncementBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading((mContext.getString(R.string.loading)));
                    }

                    @Override
                    protected void _onNext(AnnouncementBean announcementBean) {
                        // Data is delivered before loading is cleared, so the view fills in the
                        // detail while the loading state is still shown.
                        mView.returnAnnouncementDetail(announcementBean);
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
