/*
 * Declares the contract for creating and editing a note. addNote and updateNote carry course,
 * chapter and section ids plus a title and content, and updateNote also takes the note id. The
 * Presenter repeats the three Model calls with identical parameters, and the View has one callback
 * per call.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.local.OssBean;

import rx.Observable;

/**
 * The interface Note edit contract.
 *
 */
public interface NoteEditContract {
    interface Model extends BaseModel {
        Observable<BaseResponse> updateNote(int courseId, int noteId, int chapterId, int sectionId, String title, String content);

        Observable<BaseResponse> getOssInfo();

        /**
         * This returns a raw Observable, unlike updateNote's Observable<BaseResponse>, though the
         * View's add callback takes a BaseResponse.
         */
        Observable addNote(int courseId, int chapterId, int sectionId, String title, String content);
    }

    interface View extends BaseView {
        void returnUpdateNote(BaseResponse bean);

        void returnAddNoteResult(BaseResponse bean);

        void returnOssInfoSuccess(OssBean ossBean);
    }

    abstract class Presenter extends BasePresenter<NoteEditContract.View, NoteEditContract.Model> {
        public abstract void updateNote(int courseId, int noteId, int chapterId, int sectionId, String title, String content);

        public abstract void getOssInfo();

        public abstract void addNote(int courseId, int chapterId, int sectionId, String title, String content);
    }
}
