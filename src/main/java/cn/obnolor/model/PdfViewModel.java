/*
 * Supplies three independent requests on the SPT_HOST instance: OSS info from ApiOss, an upload of
 * learning progress, and the chapter list of a course decoded into ChapterZhang beans. Each stream
 * is composed with RxSchedulers.io_main, and nothing is shared between the calls.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.ApiOss;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.contract.PdfViewContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class PdfViewModel implements PdfViewContract.Model {

    @Override
    public Observable<BaseResponse> getOssInfo() {
        // Identity map: the ApiOss BaseResponse is emitted unchanged.
        return ApiOss.getInstance(HostType.SPT_HOST).getOssInfo().map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse baseResponse) {
                return baseResponse;
            }
        }).compose(RxSchedulers.<BaseResponse>io_main());
    }


    @Override
    public Observable<BaseResponse> getLearningProgress(int courseId, int unitId, int pos,String uploadTime) {
        // Although named get, this calls uploadLearningProgress with courseId, unitId, pos and
        // uploadTime in that order and passes the returned BaseResponse through.
        return ApiCourse.getInstance(HostType.SPT_HOST).uploadLearningProgress(ApiBase.getCacheControl(),courseId, unitId, pos,uploadTime).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable getCourseChapter(int courseId) {
        // Raw Observable that emits a List<ChapterZhang>; subscribers must cast it.
        return ApiCourse.getInstance(HostType.SPT_HOST).getCourseChapterList(ApiBase.getCacheControl(),courseId).map(new Func1<BaseResponse, List<ChapterZhang>>() {
            @Override
            public List<ChapterZhang> call(BaseResponse baseResponse) {
                List<ChapterZhang> list = new ArrayList<ChapterZhang>();
                // Null data yields an empty list rather than an error.
                if (baseResponse.getData() != null) {
                    // Each array element is decoded separately with the shared Gson. For example,
                    // a data array of three objects yields a list of three beans in the same
                    // order.
                    for (JsonElement obj : UtilJson.getJsonArrayFromMap(baseResponse.getData())) {
                        ChapterZhang bean = UtilJson.getGson().fromJson(obj, ChapterZhang.class);
                        list.add(bean);
                    }
                }
                return list;
            }
        }).compose(RxSchedulers.<List<ChapterZhang>>io_main());
    }
}
