/*
 * Declares the contract for a single note's detail screen. The Model loads, edits, deletes, zans,
 * un-zans, collects and uncollects a note, and the Presenter declares the same seven calls with
 * the same argument. Every call is keyed only by noteId. Only deleteNote is typed as
 * Observable<BaseResponse>, and the rest return raw Observables whose emitted type the compiler
 * does not fix.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.NoteDetailBean;
import cn.obnolor.bean.NoteEditBean;

import rx.Observable;

/**
 * The interface Note detail contract.
 *
 */
public interface NoteDetailContract {

    interface Model extends BaseModel {
        /**
         * Because the type is raw, the element type goes unchecked, while the View side expects a
         * NoteDetailBean for the detail.
         */
        Observable getNoteDetail(int noteId);

        Observable<BaseResponse> deleteNote(int noteId);

        Observable getNoteEdit(int noteId);

        Observable zanNote(int noteId);

        Observable zanOffNote(int noteId);

        Observable collectNote(int noteId);

        Observable collectOffNote(int noteId);
    }

    interface View extends BaseView {
        void returnNoteDetail(NoteDetailBean bean);

        /**
         * The zan and collect pairs each get separate success callbacks for on and off, and all of
         * them take a BaseResponse.
         */
        void returnZanNoteSuccess(BaseResponse bean);

        void returnZanOffNoteSuccess(BaseResponse bean);

        void returnCollectNoteSuccess(BaseResponse bean);

        void returnCollectOffNoteSuccess(BaseResponse bean);

        void returnNoteEditInfo(NoteEditBean noteInfo);

        void returnDeleteNote(BaseResponse bean);
    }


    abstract class Presenter extends BasePresenter<NoteDetailContract.View, NoteDetailContract.Model> {

        public abstract void getNoteDetail(int noteId);

        public abstract void deleteNote(int noteId);

        public abstract void getNoteEdit(int noteId);

        public abstract void zanNote(int noteId);

        public abstract void zanOffNote(int noteId);

        public abstract void collectNote(int noteId);

        public abstract void collectOffNote(int noteId);
    }
}
