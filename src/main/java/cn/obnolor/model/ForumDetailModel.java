package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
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
    @Override
    public Observable<PageBean> getTopicList(int bbsId, int type, int current, int pageSize) {

        // Topics are requested with getInstance(2) and the fixed "ct" argument, while zanTopic
        // uses getInstance(1). Keep each pairing when editing either call.
        return ApiCourse.getInstance(2)
                .getTopicInForum(ApiBase.getCacheControl(), bbsId, type, "ct", current, pageSize)
                .map(new Func1<BaseResponse, PageBean>() {
                    @Override
                    public PageBean call(BaseResponse baseResponse) {


                        PageBean pageBean = UtilJson.getPageBeanFromMap(baseResponse.getData());

                        return pageBean;
                    }
                })
                .compose(RxSchedulers.<PageBean>io_main());
    }

    @Override
    public Observable<BaseResponse> zanTopic(int bbsId, int topicId) {
        // The like result is not parsed, so the subscriber reads the BaseResponse code itself.
        return ApiCourse.getInstance(1)
                .zanTopic(ApiBase.getCacheControl(), bbsId, topicId)
                .compose(RxSchedulers.<BaseResponse>io_main());
    }

}
