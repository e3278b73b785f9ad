/*
 * Drives the course-note screen with three paged list queries and four toggles for collecting and
 * liking a note, registering every subscription with mRxManage. The list calls show the loading
 * indicator in onStart, pass the PageBean to the view and then stop loading; on error they only
 * call showErrorTip. The toggle calls show no loader, pass a reply to the view only when its code
 * equals NetRepCode.RESPONSE_SUCCESS, and toast any error message.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.CourseNoteContract;

/**
 * 描述: 课程笔记列表的present层 <br>
 * 三个列表都按 (courseId, chapterId, sectionId, current, pageSize) 传给model，-1 表示不按章节过滤。
 * 点赞和收藏只在成功时回调界面，因为界面会直接改本地的数量。
 */
public class CourseNotePresenter extends CourseNoteContract.Presenter {

    @Override
    public void getAllNote(int courseId, int chapterId, int sectionId, int current, int pageSize) {
        mRxManage.add(mModel.getAllNote(courseId, chapterId, sectionId, current, pageSize)
                .subscribe(new RxSubscriber<PageBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // super.onStart comes first so that RxSubscriber's own start handling runs
                        // before the indicator appears.
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(PageBean pageBean) {
                        // The view receives the page before stopLoading, so the list is already
                        // updated when the indicator goes away.
                        mView.returnAllNote(pageBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getMyPublishNote(int courseId, int chapterId, int sectionId, int current, int pageSize) {
        // Same flow as getAllNote; only the model query and the view callback differ.
        mRxManage.add(mModel.getMyPublishNote(courseId, chapterId, sectionId, current, pageSize)
                .subscribe(new RxSubscriber<PageBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(PageBean pageBean) {
                        // Page first, then stopLoading, in the same order as getAllNote.
                        mView.returnMyPublishNote(pageBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getMyCollectNote(int courseId, int chapterId, int sectionId, int current, int pageSize) {
        // Same flow as the other two lists. Passing -1 for chapterId and sectionId asks for notes
        // from any chapter.
        mRxManage.add(mModel.getMyCollectNote(courseId, chapterId, sectionId, current, pageSize)
                .subscribe(new RxSubscriber<PageBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading(mContext.getString(R.string.loading));
                    }

                    @Override
                    protected void _onNext(PageBean pageBean) {
                        // Page first, then stopLoading, in the same order as the other list calls.
                        mView.returnMyCollectNote(pageBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void collectNote(int noteId) {
        // No onStart override, so no loader is shown and nothing blocks a second tap; each call
        // adds another subscription.
        mRxManage.add(mModel.collectNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // A reply with any other code is dropped: the view gets no callback and no
                        // toast appears, so the count it shows stays unchanged.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnCollectNoteSuccess(baseResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed request only shows a toast; the view gets no callback.
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void collectOffNote(int noteId) {
        mRxManage.add(mModel.collectOffNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // Same filter as collectNote: only a RESPONSE_SUCCESS reply reaches
                        // returnCollectOffNoteSuccess.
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

    @Override
    public void zanNote(int noteId) {
        mRxManage.add(mModel.zanNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // A reply with code RESPONSE_SUCCESS calls returnZanNoteSuccess; any other
                        // code does nothing.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnZanNoteSuccess(baseResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUitl.showShort(message);
                    }
                }));
    }

    @Override
    public void zanOffNote(int noteId) {
        mRxManage.add(mModel.zanOffNote(noteId)
                .subscribe(new RxSubscriber<BaseResponse>(mContext, false) {
                    @Override
                    protected void _onNext(BaseResponse baseResponse) {
                        // Same success filter as zanNote, with the reply routed to
                        // returnZanOffNoteSuccess.
                        if (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS.intValue()) {
                            mView.returnZanOffNoteSuccess(baseResponse);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // As with the other toggles, an error produces only a toast.
                        ToastUitl.showShort(message);
                    }
                }));
    }
}
