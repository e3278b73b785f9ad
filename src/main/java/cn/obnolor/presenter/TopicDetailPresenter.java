/*
 * Drives a forum topic's screen: loading the topic and its replies, posting a reply, and liking or
 * deleting a topic or a reply. The two loading requests show a loading message and report failures
 * with showErrorTip. The five action requests run without a loading state and report failures only
 * as a toast. Topic and reply actions are addressed by bbsId plus the topic or reply Id, while
 * getTopicReplys needs only the topic Id.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.TopicDetailBean;
import cn.obnolor.bean.TopicReplyBean;
import cn.obnolor.contract.TopicDetailContract;

import java.util.List;

/**
 * 描述: 帖子详情（帖子、回复、点赞、删除）的present层 <br>
 * 操作类请求的回复原样交给界面，由界面判断返回码；请求失败只提示。
 */
public class TopicDetailPresenter extends TopicDetailContract.Presenter {

    @Override
    public void getTopicDetail(int bbsId, int topicId) {
        // Both Ids are forwarded unchanged; the bean goes to the view before stopLoading.
        mRxManage.add(mModel.getTopicDetail(bbsId, topicId)
                .subscribe(new RxSubscriber<TopicDetailBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(TopicDetailBean topicDetailBean) {
                        mView.returnTopicDetail(topicDetailBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only showErrorTip is called on failure, without stopLoading.
                        mView.showErrorTip(message);
                    }
                }));
    }

    /**
     * 参数按界面和model的顺序 (bbsId, content, floor, floorLevel, parentId, parentUserName, topicId) 传递。
     */
    @Override
    public void replyComments(int bbsId, String content, int floor, int floorLevel,
                              int parentId, String parentUserName, int topicId) {
        // All seven values are forwarded unchanged in this order and none is checked here, so
        // consistent values are the caller's responsibility.
        mRxManage.add(mModel.replyComments(bbsId, content, floor, floorLevel, parentId, parentUserName, topicId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The response goes to the view whatever its code; no loading state is
                        // shown while the reply is posted.
                        mView.returnReplyComments(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void getTopicReplys(int topicId) {
        // Replies are fetched by topic Id alone, with a loading message from subscription until
        // the list arrives.
        mRxManage.add(mModel.getTopicReplys(topicId)
                .subscribe(new RxSubscriber<List<TopicReplyBean>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(List<TopicReplyBean> list) {
                        mView.returnTopicReplys(list);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failure shows an error tip only; stopLoading is not called on this path.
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
                        // The like response is passed through whatever its code, unlike the
                        // success-only toggles in NoteDetailPresenter, so the check on the code is
                        // left to the view.
                        mView.returnZanTopicResult(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void deleteTopic(int bbsId, int topicId) {
        // Deleting uses the same bbsId and topicId pair as loading; the raw response goes to the
        // view.
        mRxManage.add(mModel.deleteTopic(bbsId, topicId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnDeleteTopicResult(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void deleteReply(int bbsId, int replyId) {
        // A reply is deleted by replyId within bbsId, not by topicId.
        mRxManage.add(mModel.deleteReply(bbsId, replyId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnDeleteReplyResult(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void zanReply(int bbsId, int replyId) {
        // Same pass-through pattern as zanTopic, addressed by the reply Id.
        mRxManage.add(mModel.zanReply(bbsId, replyId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnZanReplyResult(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        // As in every action method here, a failure only toasts and the view gets
                        // no callback.
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
