/*
 * Requests one page of courses for a category code and type from the SPT_HOST course API. It
 * converts the response data into a PageBean with UtilJson, timing and logging that conversion,
 * before applying the scheduler transformer.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.common.commonutils.LogUtils;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.CategoryResultContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;

/**
 * usage：分类结果列表的数据监听，将model与presenter绑定在一起
 */

public class CategoryResultModel implements CategoryResultContract.Model {
    /**
     * 获取分类结果列表集合数据
     * @param aCode 分类code码
     * @param type 分类类型
     * @param current 当前页
     * @param pageSize 页面size
     * @return 分类结果列表
     */
    @Override
    public Observable<PageBean> getCourseListData(String aCode, int type, int current, int pageSize) {

        // current and pageSize go to the API unchanged, with no range check here.
        return ApiCourse.getInstance(HostType.SPT_HOST).getCategoryResult(ApiBase.getCacheControl(), aCode, type, current, pageSize)
                .map(baseResponse ->
                {
                    long startTime=System.currentTimeMillis();
                    PageBean pageBean = UtilJson.getPageBeanFromMap(baseResponse.getData());
                    LogUtils.logd("------------------" +(System.currentTimeMillis()-startTime));
                    return pageBean;
                })
                .compose(RxSchedulers.io_main());
    }
}
