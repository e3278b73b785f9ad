/*
 * Lists the user's own courses page by page and lets the user leave a course, both through
 * ApiCourse on SPT_HOST with io_main composed last.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.MineCourseContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;
import rx.functions.Func1;

public class MineCourseModel implements MineCourseContract.Model {
    /**
     * 获取我的课程列表
     */
    @Override
    public Observable<PageBean> getMineCourseList(int current, int pageSize, int status) {
        // status is sent with the page position to filter the list; the caller owns paging state
        // and asks for page current of size pageSize.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getMineCourseList(ApiBase.getCacheControl(), current, pageSize, status)
                .map(new Func1<BaseResponse, PageBean>() {
                    @Override
                    public PageBean call(BaseResponse baseResponse) {

                        return UtilJson.getPageBeanFromMap(baseResponse.getData());
                    }
                })
                .compose(RxSchedulers.<PageBean>io_main());
    }

    /**
     * 退出课程
     *
     * @param courseId
     * @return
     */
    @Override
    public Observable<BaseResponse> quitCourse(int courseId) {

        // No mapping: the raw BaseResponse is emitted, so the caller checks whether the quit
        // succeeded before changing its list.
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .quitMineCourse(ApiBase.getCacheControl(), courseId).compose(RxSchedulers.<BaseResponse>io_main());

    }
}
