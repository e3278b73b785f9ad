/*
 * Runs a course search through ApiCourse on SPT_HOST and converts the response data into a
 * PageBean via UtilJson.getPageBeanFromMap, composed with RxSchedulers.io_main.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.common.commonutils.LogUtils;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.SearchContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;
import rx.functions.Func1;

public class SearchCourseModel implements SearchContract.Model {
    @Override
    public Observable<PageBean> getCourseListData(String search) {
        // The search text is forwarded as given, with no trimming or empty check.
        return ApiCourse.getInstance(HostType.SPT_HOST).getCourseSearchResult(ApiBase.getCacheControl(),search).map(new Func1<BaseResponse, PageBean>() {
            @Override
            public PageBean call(BaseResponse baseResponse) {
                // Only the conversion is timed. For example, a start of 1000 ms and an end of 1012
                // ms logs the dash run followed by 12.
                long startTime = System.currentTimeMillis();
                    PageBean pageBean = UtilJson.getPageBeanFromMap(baseResponse.getData());
                LogUtils.logd("------------------"+ (System.currentTimeMillis()-startTime));
                return pageBean;
            }
        }).compose(RxSchedulers.<PageBean>io_main());
    }
}
