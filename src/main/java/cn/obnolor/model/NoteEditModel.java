/*
 * Sends note create and update requests to ApiCourse and fetches OSS info from ApiOss, all on the
 * SPT_HOST instance and composed with RxSchedulers.io_main; nothing is stored between calls.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.ApiOss;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.NoteEditContract;

import rx.Observable;
import rx.functions.Func1;

public class NoteEditModel implements NoteEditContract.Model {
    @Override
    public Observable addNote(int courseId, int chapterId, int sectionId, String title,String content) {
        // Ids and text pass straight through in the order courseId, chapterId, sectionId, title,
        // content, with no checks here.
        return ApiCourse.getInstance(HostType.SPT_HOST).addNote(ApiBase.getCacheControl(),courseId,chapterId,sectionId,title,content).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<BaseResponse> getOssInfo() {
        // The map returns its input unchanged, so the stream emits the ApiOss response as it
        // arrives.
        return ApiOss.getInstance(HostType.SPT_HOST).getOssInfo().map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse baseResponse) {
                return baseResponse;
            }
        }).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<BaseResponse> updateNote(int courseId, int noteId, int chapterId, int sectionId, String title, String content) {
        // noteId goes second, between courseId and chapterId, so swapping arguments here would
        // send ids to the wrong parameters.
        return ApiCourse.getInstance(HostType.SPT_HOST).updateNote(ApiBase.getCacheControl(),courseId,noteId,chapterId,sectionId,title,content).compose(RxSchedulers.<BaseResponse>io_main());

    }

}
