/*
 * Backs the note pages with three paged queries and four actions on a single note. The queries
 * fetch all notes, my published notes and my collected notes; the actions like, collect, or undo
 * either one. The queries share the same filters (course, chapter, jieId and page position) and
 * turn data into a PageBean. The actions emit the raw BaseResponse with no mapping, leaving
 * success checks to the caller. Every method uses ApiCourse on SPT_HOST, composes io_main last,
 * and returns a raw Observable, so callers cast the emitted item.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.CourseNoteContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;
import rx.functions.Func1;

/**
 * 笔记页面模型处理层
 */

public class CourseNoteModel implements CourseNoteContract.Model {



    /**
     * 获取全部笔记
     * @param courseId
     * @param chapterId
     * @param jieId
     * @param current
     * @param pageSize
     * @return
     */
    @Override
    public Observable getAllNote(int courseId, int chapterId, int jieId, int current, int pageSize) {
        // Filters and page position go to the server unchanged; the caller tracks which page comes
        // next and asks for page current of size pageSize.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getAllNote(ApiBase.getCacheControl(), courseId, chapterId,  jieId,  current,  pageSize)
                .map(new Func1<BaseResponse, PageBean>() {
                    @Override
                    public PageBean call(BaseResponse baseResponse) {


                        // The data map is turned into a PageBean without a response-code check;
                        // the other two queries map the same way.
                        return UtilJson.getPageBeanFromMap(baseResponse.getData());
                    }
                })
                .compose(RxSchedulers.<PageBean>io_main());
    }

    /**
     * 获取我发表的笔记
     * @param courseId
     * @param chapterId
     * @param jieId
     * @param current
     * @param pageSize
     * @return
     */
    @Override
    public Observable getMyPublishNote(int courseId, int chapterId, int jieId, int current, int pageSize) {
        // Differs from getAllNote only in the endpoint, so all three queries emit the same
        // PageBean shape to the caller.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getMyPublishNote(ApiBase.getCacheControl(), courseId, chapterId,  jieId,  current,  pageSize)
                .map(new Func1<BaseResponse, PageBean>() {
                    @Override
                    public PageBean call(BaseResponse baseResponse) {


                        return UtilJson.getPageBeanFromMap(baseResponse.getData());
                    }
                })
                .compose(RxSchedulers.<PageBean>io_main());

    }

    /**
     * 获取我收藏的笔记
     * @param courseId
     * @param chapterId
     * @param jieId
     * @param current
     * @param pageSize
     * @return
     */
    @Override
    public Observable getMyCollectNote(int courseId, int chapterId, int jieId, int current, int pageSize) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getMyCollectNote(ApiBase.getCacheControl(), courseId, chapterId,  jieId,  current,  pageSize)
                .map(new Func1<BaseResponse, PageBean>() {
                    @Override
                    public PageBean call(BaseResponse baseResponse) {


                        return UtilJson.getPageBeanFromMap(baseResponse.getData());
                    }
                })
                .compose(RxSchedulers.<PageBean>io_main());
    }

    /**
     * 赞笔记
     * @param noteId
     * @return
     */
    @Override
    public Observable zanNote(int noteId) {
        // No map step: the subscriber receives the BaseResponse itself and must read its code to
        // know whether the like was recorded.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .zanNote(ApiBase.getCacheControl(), noteId )
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * 收藏笔记
     * @param noteId
     * @return
     */
    @Override
    public Observable collectNote(int noteId) {
        // Passes the raw response on, like zanNote; collectOffNote is the matching undo for the
        // same noteId.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .collectNote(ApiBase.getCacheControl(), noteId )
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * 取消赞笔记
     * @param noteId
     * @return
     */
    @Override
    public Observable zanOffNote(int noteId) {
        // Undoes zanNote for the same noteId; the caller keeps the like state and chooses which of
        // the pair to call.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .zanOffNote(ApiBase.getCacheControl(), noteId )
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * 取消收藏笔记
     * @param noteId
     * @return
     */
    @Override
    public Observable collectOffNote(int noteId) {
        // Undoes collectNote; the raw response is emitted so the caller can confirm it before
        // changing its collect state.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .collectOffNote(ApiBase.getCacheControl(), noteId )
                .compose(RxSchedulers.<BaseResponse>io_main());
    }
}
