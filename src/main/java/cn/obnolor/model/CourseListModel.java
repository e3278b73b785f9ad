/*
 * Loads the course home screen: a list of courses and a list of banners, both from ApiCourse on
 * SPT_HOST. Each map step turns the response data into a JsonArray, deserializes every element
 * with the shared Gson, and logs how long that took. Only the course chain adds distinct() before
 * io_main, so a list equal to one already emitted on the same subscription is dropped.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.common.commonutils.LogUtils;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BannerInfo;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.contract.CourseListContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 课堂model
 */

public class CourseListModel implements CourseListContract.Model {
    /**
     * 获取课堂列表信息
     *
     * @param count
     * @return 课堂列表
     */
    @Override
    public Observable<List<CourseBean>> getCourseListData(int count) {

        // distinct() compares whole lists with List.equals, which checks elements pairwise by
        // their own equals, so a repeated course list is suppressed only when CourseBean equality
        // says the lists match.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getCourseList(ApiBase.getCacheControl(), count)
                .map(new Func1<BaseResponse, List<CourseBean>>() {
                    @Override
                    public List<CourseBean> call(BaseResponse baseResponse) {

                        // Timing covers only the conversion below, because map runs after the
                        // response has arrived.
                        long start = System.currentTimeMillis();

                        List<CourseBean> courseBeanList = new ArrayList<>();

                        JsonArray jsonArray =
                                UtilJson.getJsonArrayFromMap(baseResponse.getData());

                        // Each array element becomes one CourseBean in array order; an empty array
                        // yields an empty list.
                        for (JsonElement item : jsonArray) {
                            CourseBean course =
                                    UtilJson.getGson().fromJson(item,
                                            CourseBean.class);
                            courseBeanList.add(course);
                        }

                        LogUtils.logd("------------------" + (System.currentTimeMillis() - start));

                        return courseBeanList;
                    }
                })
                .distinct()
                .compose(RxSchedulers.<List<CourseBean>>io_main());
    }

    /**
     * 获取轮播图列表
     *
     * @return 轮播图列表
     */
    @Override
    public Observable<List<BannerInfo>> getBannerList() {

        // Requests banners with the fixed key "APP-01". There is no distinct() here, so every
        // emitted list reaches the subscriber.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getBannerList(ApiBase.getCacheControl(), "APP-01")
                .map(new Func1<BaseResponse, List<BannerInfo>>() {
                    @Override
                    public List<BannerInfo> call(BaseResponse baseResponse) {

                        long start = System.currentTimeMillis();

                        List<BannerInfo> bannerList = new ArrayList<>();

                        JsonArray jsonArray =
                                UtilJson.getJsonArrayFromMap(baseResponse.getData());

                        for (JsonElement item : jsonArray) {
                            BannerInfo bannerInfo = UtilJson.getGson().
                                    fromJson(item, BannerInfo.class);

                            bannerList.add(bannerInfo);
                        }

                        // Logs the parse time in milliseconds after the dash prefix, as the course
                        // list does.
                        LogUtils.logd("------------------" + (System.currentTimeMillis() - start));

                        return bannerList;
                    }
                })
                .compose(RxSchedulers.<List<BannerInfo>>io_main());
    }
}
