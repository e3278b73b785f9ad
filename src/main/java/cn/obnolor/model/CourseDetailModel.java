/*
 * Fetches four kinds of course data for one course id: detail, teachers, teaching plan and
 * settings. Each method builds one RxJava chain in the same way.
 * ApiCourse.getInstance(HostType.SPT_HOST) issues the request with ApiBase.getCacheControl(), a
 * map step turns the BaseResponse data field into beans, and RxSchedulers.io_main() is composed
 * last so it wraps the parse step too. No state is kept between calls. Because parsing runs inside
 * map, an exception thrown while converting data ends that subscription with onError instead of
 * emitting a bean.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.common.commonutils.LogUtils;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CourseDetailBean;
import cn.obnolor.bean.CourseSettingBean;
import cn.obnolor.bean.CourseTeacherBean;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.contract.CourseDetailContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class CourseDetailModel implements CourseDetailContract.Model {
    /**
     * Emits one CourseDetailBean built by UtilJson.getObject from the response data field; the
     * response code is not checked before parsing.
     */
    @Override
    public Observable<CourseDetailBean> getCourseDetail(int courseId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getCourseDetail(ApiBase.getCacheControl(), courseId)
                .map(new Func1<BaseResponse, CourseDetailBean>() {
                    @Override
                    public CourseDetailBean call(BaseResponse baseResponse) {

                        // Timing starts inside map, after the response has arrived, so the logged
                        // figure covers JSON conversion only and not the network request.
                        long start = System.currentTimeMillis();

                        CourseDetailBean courseDetailBean =
                                (CourseDetailBean) UtilJson.getObject(baseResponse.getData(), CourseDetailBean.class);

                        // Logs the elapsed milliseconds after the dash prefix; for example, a
                        // start of 1000 and a current time of 1012 logs the dashes followed by 12.
                        LogUtils.logd("------------------" + (System.currentTimeMillis() - start));

                        return courseDetailBean;

                    }
                })
                .compose(RxSchedulers.<CourseDetailBean>io_main());
    }

    /**
     * Emits the teacher list: the data field becomes a JsonArray and each element is deserialized
     * with the shared Gson into a CourseTeacherBean.
     */
    @Override
    public Observable<List<CourseTeacherBean>> getTeacherList(int courseId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getTeacherList(ApiBase.getCacheControl(), courseId)
                .map(new Func1<BaseResponse, List<CourseTeacherBean>>() {
                    @Override
                    public List<CourseTeacherBean> call(BaseResponse baseResponse) {

                        long start = System.currentTimeMillis();

                        List<CourseTeacherBean> courseTeacherList = new ArrayList<>();

                        JsonArray jsonArray =
                                UtilJson.getJsonArrayFromMap(baseResponse.getData());

                        // Elements are added in array order, so a response with three teachers
                        // gives a list of three in the same order; an empty array gives an empty
                        // list.
                        for (JsonElement item : jsonArray) {
                            CourseTeacherBean teacherBean =
                                    UtilJson.getGson().fromJson(item,
                                            CourseTeacherBean.class);
                            courseTeacherList.add(teacherBean);
                        }

                        LogUtils.logd("------------------" + (System.currentTimeMillis() - start));

                        return courseTeacherList;
                    }
                })
                .compose(RxSchedulers.<List<CourseTeacherBean>>io_main());
    }

    /**
     * Emits the chapters of the teaching plan as ChapterShowZhang beans in array order.
     */
    @Override
    public Observable<List<ChapterShowZhang>> getTeachPlan(int courseId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getTeachPlanList(ApiBase.getCacheControl(), courseId)
                .map(new Func1<BaseResponse, List<ChapterShowZhang>>() {
                    @Override
                    public List<ChapterShowZhang> call(BaseResponse baseResponse) {

                        List<ChapterShowZhang> zhangs = new ArrayList<>();

                        // A null data field skips parsing entirely, so the subscriber receives an
                        // empty list rather than a call to getJsonArrayFromMap with null.
                        if (baseResponse.getData() != null) {
                            JsonArray jsonArray = UtilJson.getJsonArrayFromMap(baseResponse.getData());

                            for (JsonElement item : jsonArray) {
                                ChapterShowZhang chapterShowZhang = UtilJson.getGson().fromJson(item, ChapterShowZhang.class);
                                zhangs.add(chapterShowZhang);
                            }
                        }

                        return zhangs;
                    }
                }).compose(RxSchedulers.<List<ChapterShowZhang>>io_main());
    }

    /**
     * Emits the course settings parsed from data with no timing, code check or null handling;
     * whatever getObject returns is passed through as is.
     */
    @Override
    public Observable<CourseSettingBean> getCourseSetting(int courseId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getCourseSetting(ApiBase.getCacheControl(), courseId)
                .map(new Func1<BaseResponse, CourseSettingBean>() {
                    @Override
                    public CourseSettingBean call(BaseResponse baseResponse) {


                        return (CourseSettingBean) UtilJson.getObject(baseResponse.getData(), CourseSettingBean.class);
                    }
                }).compose(RxSchedulers.<CourseSettingBean>io_main());
    }
}
