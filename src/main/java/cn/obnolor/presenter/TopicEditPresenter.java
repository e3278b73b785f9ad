/*
 * Turns three model requests into view callbacks for a topic editing screen: fetching OSS upload
 * settings, adding a topic and updating one. Each request subscribes through an RxSubscriber and
 * is registered with mRxManage. The view must be set before any call, since every callback reaches
 * mView. Add and update show a loading state and hand the raw response to the view. The OSS
 * request parses the data itself and passes nothing on for non-success codes.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.TopicEditContract;
import cn.obnolor.utils.UtilJson;

public class TopicEditPresenter extends TopicEditContract.Presenter {

    @Override
    public void getOssInfo() {
        // Only a success code produces a callback, and the data is parsed into OssBean only then;
        // any other code is dropped without calling the view. Errors go to the view's error tip
        // rather than a toast, and no loading state is opened for this request.
        mRxManage.add(mModel.getOssInfo()
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            OssBean ossBean = (OssBean) UtilJson.getObject(baseResponse.getData(), OssBean.class);
                            mView.returnOssInfoSuccess(ossBean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void addTopic(int bbsId, String topicTitle, String content) {
        // The view gets every response, whatever its code, and judges the result itself. Loading
        // opens in onStart and closes after the result is delivered, or after an error's toast.
        mRxManage.add(mModel.addTopic(bbsId, topicTitle, content).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.returnAddTopicResult(baseResponse);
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
    public void updateTopic(int bbsId, int topicId, String topicTitle, String content) {
        // Same flow as addTopic, with topicId naming the existing topic. The view receives every
        // response and judges it, and stopLoading follows both the result and the error toast.
        mRxManage.add(mModel.updateTopic(bbsId, topicId, topicTitle, content).subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            public void onStart() {
                super.onStart();
                mView.showLoading(mContext.getString(R.string.loading));
            }

            @Override
            protected void _onNext(BaseResponse baseResponse) {
                mView.returnUpdateTopicResult(baseResponse);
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
