/*
 * Wraps the note endpoints of ApiCourse on the SPT_HOST instance. Each method takes a note id and
 * passes it, with the value from ApiBase.getCacheControl(), to the matching ApiCourse call. The
 * result is then composed with RxSchedulers.io_main. The two read methods map the response data
 * into a bean through UtilJson.getObject. The write methods hand the BaseResponse through
 * unchanged, so callers read its status themselves. No state is kept between calls.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.NoteDetailBean;
import cn.obnolor.bean.NoteEditBean;
import cn.obnolor.contract.NoteDetailContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;
import rx.functions.Func1;

public class NoteDetailModel implements NoteDetailContract.Model {
    @Override
    public Observable getNoteDetail(int noteId) {
        // The return type is a raw Observable, so subscribers receive Object and must cast it to
        // NoteDetailBean themselves.
        return ApiCourse.getInstance(HostType.SPT_HOST).getNoteDetail(ApiBase.getCacheControl(),noteId).map(new Func1<BaseResponse, NoteDetailBean>() {
            @Override
            public NoteDetailBean call(BaseResponse baseResponse) {
                // An exception thrown by the decoding or the cast inside this map function reaches
                // the subscriber's onError, as with any RxJava map.
                return (NoteDetailBean)UtilJson.getObject(baseResponse.getData(),NoteDetailBean.class);
            }
        }).compose(RxSchedulers.<NoteDetailBean>io_main());
    }



    @Override
    public Observable<BaseResponse> deleteNote(int noteId) {
      // Among the note writes, only this one declares its element type; zanNote, collectNote,
      // zanOffNote and collectOffNote are raw but also emit BaseResponse.
      return ApiCourse.getInstance(HostType.SPT_HOST).deleteNote(ApiBase.getCacheControl(),noteId).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable zanNote(int noteId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).zanNote(ApiBase.getCacheControl(),noteId).compose(RxSchedulers.<BaseResponse>io_main());

    }

    @Override
    public Observable collectNote(int noteId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).collectNote(ApiBase.getCacheControl(),noteId).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable zanOffNote(int noteId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).zanOffNote(ApiBase.getCacheControl(),noteId).compose(RxSchedulers.<BaseResponse>io_main());

    }

    @Override
    public Observable collectOffNote(int noteId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).collectOffNote(ApiBase.getCacheControl(),noteId).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable getNoteEdit(int noteId) {
        // Same shape as getNoteDetail, but the data is mapped into a NoteEditBean and the raw
        // Observable emits that bean.
        return ApiCourse.getInstance(HostType.SPT_HOST).getNoteEdit(ApiBase.getCacheControl(), noteId).map(new Func1<BaseResponse, NoteEditBean>() {
            @Override
            public NoteEditBean call(BaseResponse baseResponse) {
                return (NoteEditBean)UtilJson.getObject(baseResponse.getData(),NoteEditBean.class);
            }
        }).compose(RxSchedulers.<NoteEditBean>io_main());
    }

}
