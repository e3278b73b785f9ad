/*
 * Drives a note's detail screen: loading the note, deleting it, fetching its editable form, and
 * toggling its like and collect states. Each method subscribes to one model observable keyed by
 * the note Id and registers the subscription with mRxManage. Only getNoteDetail shows a loading
 * message. The four toggle methods forward a response only when its code equals
 * NetRepCode.RESPONSE_SUCCESS. Every action method reports request failures as a toast without
 * calling the view.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.NoteDetailBean;
import cn.obnolor.bean.NoteEditBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.NoteDetailContract;

/**
 * 描述: 笔记详情的present层 <br>
 * 所有请求都以笔记Id为参数。点赞和收藏只在成功时回调界面，因为界面会直接改本地的数量。
 */
public class NoteDetailPresenter extends NoteDetailContract.Presenter {

    @Override
    public void getNoteDetail(int noteId) {
        // This is the only request in this class with a loading state; the note is delivered
        // before stopLoading.
        mRxManage.add(mModel.getNoteDetail(noteId)
                .subscribe(new RxSubscriber<NoteDetailBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(NoteDetailBean noteDetailBean) {
                        mView.returnNoteDetail(noteDetailBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        // On failure only showErrorTip is called, without stopLoading.
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void deleteNote(int noteId) {
        // Runs without a loading state; the view hears nothing until the response arrives.
        mRxManage.add(mModel.deleteNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The delete response goes to the view whatever its code, unlike the
                        // toggles below; any check on the code is left to the view.
                        mView.returnDeleteNote(baseResponse);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed delete only toasts, so the view receives no callback.
                        ToastUitl.showShort(message);
                    }
                }));
    }

    /**
     * 取笔记的编辑信息，界面随即打开编辑页。
     */
    @Override
    public void getNoteEdit(int noteId) {
        mRxManage.add(mModel.getNoteEdit(noteId)
                .subscribe(new RxSubscriber<NoteEditBean>(mContext, false) {

                    @Override
                    protected void _onNext(NoteEditBean noteEditBean) {
                        // The edit bean is handed over without a null check.
                        mView.returnNoteEditInfo(noteEditBean);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void zanNote(int noteId) {
        mRxManage.add(mModel.zanNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // intValue() makes this a numeric comparison. A non-success code is
                        // dropped silently, with no callback and no toast, so the view is not told
                        // and its count stays as it was.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnZanNoteSuccess(baseResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Request failures are toasted here but, like a non-success code, never
                        // reach the view.
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void zanOffNote(int noteId) {
        // Mirror of zanNote for removing a like; only the model call and the success callback
        // differ.
        mRxManage.add(mModel.zanOffNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // The same success-only check applies: any other code leaves the view
                        // untouched.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnZanOffNoteSuccess(baseResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void collectNote(int noteId) {
        // Same success-only pattern as zanNote, applied to collecting the note.
        mRxManage.add(mModel.collectNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnCollectNoteSuccess(baseResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void collectOffNote(int noteId) {
        // Same success-only pattern, applied to removing the note from the collection.
        mRxManage.add(mModel.collectOffNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {

                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnCollectOffNoteSuccess(baseResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
