/*
 * Serves the courseware player. It reports the learner's playback position, loads the course's
 * chapter tree as a list of ChapterZhang, and fetches OssBean credentials for downloading files.
 * Only the chapter request shows a loading message. The progress and credential requests call the
 * view only when the response code equals NetRepCode.RESPONSE_SUCCESS.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.PdfViewContract;
import cn.obnolor.utils.UtilJson;

import java.util.List;

/**
 * 描述: 课件（音频、PDF、图文）播放页的present层 <br>
 */
public class PdfViewPresenter extends PdfViewContract.Presenter {

    /**
     * 上传学习记录 (courseId, unitId, 播放位置, 上传时间)。只有成功时才回调界面，界面随即通知章节列表刷新。
     */
    @Override
    public void getLearningProgress(int courseId, int unitId, int pos, String uploadTime) {
        // The values are forwarded unchanged in the order courseId, unitId, pos, uploadTime; no
        // loading state is shown for this request.
        mRxManage.add(mModel.getLearningProgress(courseId, unitId, pos, uploadTime)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // A non-success code is dropped with no callback and no toast, so the view
                        // is not asked to refresh.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnLearningProgressSuccess(baseResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request only toasts; the view is not notified.
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void getCourseChapter(int courseId) {
        mRxManage.add(mModel.getCourseChapter(courseId)
                .subscribe(new RxSubscriber<List<ChapterZhang>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(List<ChapterZhang> list) {
                        // The chapter list goes to the view before stopLoading; the failure path
                        // below calls only showErrorTip.
                        mView.returnCourseChapter(list);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    /**
     * 只有成功时才把解析出的 OssBean 交给界面，界面随即从 OSS 下载课件。
     */
    @Override
    public void getOssInfo() {
        mRxManage.add(mModel.getOssInfo()
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // Same success check as the progress upload; any other code produces no
                        // callback.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            // UtilJson parses the data payload, and the result is cast to OssBean
                            // before it is handed to the view.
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
}
