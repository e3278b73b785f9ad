/*
 * Loads a forum's paged topic list and sends likes for topics, registering both subscriptions in
 * mRxManage. The list call shows the loading indicator, passes the PageBean to the view and then
 * stops loading, reporting errors through showErrorTip. The like call passes every reply to the
 * view without checking its code and shows a toast on error.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.ForumDetailContract;

/**
 * 描述: 讨论区帖子列表的present层 <br>
 */
public class ForumDetailPresenter extends ForumDetailContract.Presenter {

    /**
     * type：99 全部，0 我的帖子，1 我的回复；current、pageSize 分页
     */
    @Override
    public void getTopicList(final int bbsId, int type, int current, int pageSize) {
        // bbsId, type, current and pageSize are forwarded unchanged. For example, type 0 with
        // current 2 asks the model for page 2 of the user's own topics.
        mRxManage.add(mModel.getTopicList(bbsId, type, current, pageSize)
                .subscribe(new RxSubscriber<PageBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(PageBean pageBean) {
                        // The page goes to the view before stopLoading, so the list is updated
                        // when the indicator is hidden.
                        mView.returnTopicList(pageBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void zanTopic(int bbsId, int topicId) {
        mRxManage.add(mModel.zanTopic(bbsId, topicId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The reply reaches the view whatever its code, so the view must check the
                        // code itself before changing its like count.
                        mView.returnZanTopicResult(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        // An error produces only a toast; the view gets no callback.
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
