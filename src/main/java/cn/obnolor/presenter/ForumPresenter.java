/*
 * Fetches a course's two discussion areas for the view: the class forum comes back as a PageBean
 * and the open forum as a list of ForumListBean. Both methods follow the same path. The model's
 * observable is subscribed with an RxSubscriber, and the subscription is handed to mRxManage.
 * onStart shows a loading message before any result arrives, and then the result or the error
 * message is pushed to mView.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.R;
import cn.obnolor.bean.ForumListBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.ForumContract;

import java.util.List;

/**
 * 描述: 课程讨论区（班级讨论区和综合讨论区）的present层 <br>
 * 两个请求都按课程Id查询。
 */
public class ForumPresenter extends ForumContract.Presenter {

    @Override
    public void getMyClassForum(int courseId) {
        // The subscription returned by subscribe is passed to mRxManage rather than kept here, so
        // this method holds no state between calls.
        mRxManage.add(mModel.getMyClassForum(courseId)
                .subscribe(new RxSubscriber<PageBean>(mContext, false) {
                    // onStart runs when the subscription is made, before the model emits, so the
                    // loading message appears first; super.onStart keeps the RxSubscriber base
                    // behaviour.
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(PageBean pageBean) {
                        // The page is delivered before stopLoading, so the view already has the
                        // data when the loading state ends.
                        mView.returnMyClassForum(pageBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only showErrorTip is called on failure; stopLoading is not called on
                        // this path.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getOpenForum(int courseId) {
        // Same flow as getMyClassForum, except the result is a plain list rather than a paged
        // bean.
        mRxManage.add(mModel.getOpenForum(courseId)
                .subscribe(new RxSubscriber<List<ForumListBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(List<ForumListBean> list) {
                        mView.returnOpenForum(list);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
