/*
 * Fetches pages of a course's announcements and single announcement details from the SPT_HOST
 * course API. Inside map it converts the response data with UtilJson and returns the result
 * through RxSchedulers.io_main(). Both chains log how many milliseconds the conversion took.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.common.commonutils.LogUtils;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.AnnouncementBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.AnnounceContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;

/**
 * usage：课程公告列表弹窗界面的数据监听，将model与presenter绑定在一起
 */

public class AnnounceModel implements AnnounceContract.Model {
    /**
     * 获取当前课程公告列表信息
     * @param courseId 课程ID
     * @param current 当前页
     * @param pageSize 每一页大小
     * @return 课程公告分页数据
     */
    @Override
    public Observable<PageBean> getAnnouncementList(int courseId, int current, int pageSize) {
        return ApiCourse.getInstance(HostType.SPT_HOST).getCourseAnnouncementList(ApiBase.getCacheControl(), courseId, current, pageSize)
                .map(baseResponse ->
                {
                    // The timer covers only the UtilJson conversion, not the network call, and the
                    // elapsed milliseconds are logged after a dashed prefix.
                    long startTime=System.currentTimeMillis();
                    PageBean pageBean = UtilJson.getPageBeanFromMap(baseResponse.getData());
                    LogUtils.logd("------------------" +(System.currentTimeMillis()-startTime));
                    return pageBean;
                })
                .compose(RxSchedulers.io_main());
    }

    /**
     * 根据公告Id获取当前公告详情
     * @param noticeId 公告ID
     * @return 公告详情
     */
    @Override
    public Observable<AnnouncementBean> getAnnouncementDetail(int noticeId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).getAnnouncementDetail(ApiBase.getCacheControl(), noticeId)
                .map(baseResponse ->
                {
                    long startTime=System.currentTimeMillis();
                    // The cast expects getObject to return an AnnouncementBean for this class
                    // argument; any other type would throw ClassCastException inside map and reach
                    // the subscriber as an error.
                    AnnouncementBean bean = (AnnouncementBean) UtilJson.getObject(baseResponse.getData(), AnnouncementBean.class);
                    LogUtils.logd("------------------" +(System.currentTimeMillis()-startTime));
                    return bean;
                })
                .compose(RxSchedulers.io_main());
    }
}
