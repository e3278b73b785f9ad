/*
 * Saves notes for the note editor, either by updating an existing note or by adding a new one, and
 * fetches storage credentials for image uploads. The save requests wrap themselves in a loading
 * state that ends on both success and failure. They hand the raw response to the view and toast
 * request errors. getOssInfo has no loading state and calls the view only for a success code,
 * after parsing the payload into an OssBean.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.NoteEditContract;
import cn.obnolor.utils.UtilJson;

/**
 * 描述: 新增、修改笔记的present层 <br>
 * 参数按界面和model的顺序传递：updateNote(courseId, noteId, chapterId, sectionId, title, content)、
 * addNote(courseId, chapterId, sectionId, title, content)。
 */
public class NoteEditPresenter extends NoteEditContract.Presenter {

    @Override
    public void updateNote(int courseId, int noteId, int chapterId, int sectionId, String title, String content) {
        // All six values go to the model in the same order; the noteId is what separates this
        // request from addNote.
        mRxManage.add(mModel.updateNote(courseId, noteId, chapterId, sectionId, title, content)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The raw response reaches the view whatever its code; stopLoading follows
                        // the callback.
                        mView.returnUpdateNote(baseResponse);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // The toast comes before stopLoading, so the loading state ends even when
                        // the request fails.
                        ToastUitl.showShort(message);
                        mView.stopLoading();
                    }
                }));
    }

    /**
     * 只有成功时才把解析出的 OssBean 交给界面，界面随即上传图片。
     */
    @Override
    public void getOssInfo() {
        mRxManage.add(mModel.getOssInfo()
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // intValue() makes this a numeric comparison. Any other code produces no
                        // callback and no tip, so no upload begins.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            // UtilJson parses the response's data payload into an OssBean; the
                            // cast is needed because getObject is not typed to OssBean.
                            OssBean ossBean = (OssBean) UtilJson.getObject(baseResponse.getData(), OssBean.class);
                            mView.returnOssInfoSuccess(ossBean);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Unlike the save requests, a failed credential request shows an error tip
                        // instead of a toast.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void addNote(int courseId, int chapterId, int sectionId, String title, String content) {
        // Same flow as updateNote but without a noteId, and the result goes to
        // returnAddNoteResult.
        mRxManage.add(mModel.addNote(courseId, chapterId, sectionId, title, content)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        mView.returnAddNoteResult(baseResponse);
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
