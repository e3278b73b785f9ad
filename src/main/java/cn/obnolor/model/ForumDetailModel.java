/*
 * Serves a forum board's detail screen with a paged topic list for a board and a like action on
 * one topic. The topic list maps data into a PageBean, while the like emits the raw BaseResponse
 * for the caller to inspect.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.ForumDetailContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;
import rx.functions.Func1;

/**
 * 板块详情
 */

public class ForumDetailModel implements ForumDetailContract.Model {
    /**
     * bbsId, type and the page position are forwarded as given, and the page is parsed with
     * getPageBeanFromMap without a response-code check.
     */
    @Override
    public Observable<PageBean> getTopicList(int bbsId, int type, int current, int pageSize) {

        // Topics are requested with getInstance(HostType.SPT_LOGIN) and the fixed "ct" argument,
        // while zanTopic uses getInstance(HostType.SPT_HOST). Keep each pairing when editing
        // either call.
        return ApiCourse.getInstance(HostType.SPT_LOGIN)
                .getTopicInForum(ApiBase.getCacheControl(), bbsId, type, "ct", current, pageSize)
                .map(new Func1<BaseResponse, PageBean>() {
                    @Override
                    public PageBean call(BaseResponse baseResponse) {


                        return UtilJson.getPageBeanFromMap(baseResponse.getData());
                    }
                })
                .compose(RxSchedulers.<PageBean>io_main());
    }

    /**
     * Emits the raw response, so the caller reads its code to learn whether the like succeeded;
     * both bbsId and topicId are sent.
     */
    @Override
    public Observable<BaseResponse> zanTopic(int bbsId, int topicId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .zanTopic(ApiBase.getCacheControl(), bbsId, topicId)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

}
