/*
 * Fetches the course categories of a given type from the SPT_HOST course API, reads the response
 * data as a JSON array and maps each element to a CourseCategoryBean, logging the milliseconds
 * spent.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.common.commonutils.LogUtils;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.CourseCategoryBean;
import cn.obnolor.contract.CourseCategoryContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * usage：课程分类列表弹窗界面的数据的监听，将model与presenter绑定在一起
 */

public class CourseCategoryModel implements CourseCategoryContract.Model {
    /**
     * 获取当前课程分类列表信息
     * @param type 分类类型
     * @return 课程分类列表
     */
    @Override
    public Observable<List<CourseCategoryBean>> getCourseCategoryData(int type) {

        return ApiCourse.getInstance(HostType.SPT_HOST).getCourseCategory(ApiBase.getCacheControl(), type)
                .map(baseResponse ->
                {
                    // Timing starts after the response arrives, so the logged milliseconds cover
                    // only building the list.
                    long startTime=System.currentTimeMillis();
                    List<CourseCategoryBean> list = new ArrayList<>();
                    // Each array element becomes one bean, in server order, and the data goes to
                    // getJsonArrayFromMap as received.
                    for (JsonElement obj : UtilJson.getJsonArrayFromMap(baseResponse.getData())){
                        CourseCategoryBean bean  = UtilJson.getGson().fromJson(obj,CourseCategoryBean.class);
                        list.add(bean);
                    }
                    LogUtils.logd("------------------" +(System.currentTimeMillis()-startTime));
                    return list;
                })
                .compose(RxSchedulers.io_main());
    }
}
