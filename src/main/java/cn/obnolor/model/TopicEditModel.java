/*
 * Creates and updates topics through ApiCourse and fetches OSS info from ApiOss, all on SPT_HOST
 * and composed with RxSchedulers.io_main; nothing is stored between calls.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.ApiOss;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.contract.TopicEditContract;

import rx.Observable;
import rx.functions.Func1;

public class TopicEditModel implements TopicEditContract.Model {
    @Override
    public Observable addTopic(int bbsId, String title, String content) {
        // Raw Observable that emits the BaseResponse unchanged; bbsId, title and content are
        // forwarded without checks.
        return ApiCourse.getInstance(HostType.SPT_HOST).addTopic(ApiBase.getCacheControl(),bbsId, title, content).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<BaseResponse> getOssInfo() {
        // Identity map: the ApiOss BaseResponse is emitted as it arrives.
        return ApiOss.getInstance(HostType.SPT_HOST).getOssInfo().map(new Func1<BaseResponse, BaseResponse>() {
            @Override
            public BaseResponse call(BaseResponse baseResponse) {
                return baseResponse;
            }
        }).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable updateTopic(int bbsId, int topicId, String title, String content) {
        // Raw return type like addTopic. Arguments go through in the order bbsId, topicId, title,
        // content.
        return ApiCourse.getInstance(HostType.SPT_HOST).updateTopic(ApiBase.getCacheControl(),bbsId, topicId, title, content).compose(RxSchedulers.<BaseResponse>io_main());

    }
}
