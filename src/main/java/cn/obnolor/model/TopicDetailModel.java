/*
 * Wraps the topic endpoints of ApiCourse on SPT_HOST: reading a topic and its replies, the zan
 * calls, replying and deleting. Each method forwards its ids, with the value from
 * ApiBase.getCacheControl(), and composes the stream with RxSchedulers.io_main. getTopicDetail
 * maps the data into a TopicDetailBean. getTopicReplys rebuilds nested replies from the response
 * array. The other methods pass BaseResponse through.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.TopicDetailBean;
import cn.obnolor.bean.TopicReplyBean;
import cn.obnolor.contract.TopicDetailContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

public class TopicDetailModel implements TopicDetailContract.Model {
    @Override
    public Observable<BaseResponse> deleteTopic(int bbsId, int topicId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).deleteTopic(ApiBase.getCacheControl(),bbsId, topicId).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<BaseResponse> zanTopic(int bbsId, int topicId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).zanTopic(ApiBase.getCacheControl(),bbsId, topicId).compose(RxSchedulers.<BaseResponse>io_main());
    }

    @Override
    public Observable<TopicDetailBean> getTopicDetail(int bbsId, int topicId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).getTopicDetail(ApiBase.getCacheControl(),bbsId, topicId).map(new Func1<BaseResponse, TopicDetailBean>() {
            @Override
            public TopicDetailBean call(BaseResponse baseResponse) {
                // Decoded the same way as the note beans: UtilJson.getObject on the data, then a
                // cast.
                return (TopicDetailBean)UtilJson.getObject(baseResponse.getData(),TopicDetailBean.class);
            }
        }).compose(RxSchedulers.<TopicDetailBean>io_main());
    }

    @Override
    public Observable<List<TopicReplyBean>> getTopicReplys(int topicId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).getTopicReplys(ApiBase.getCacheControl(),topicId).map(new Func1<BaseResponse, List<TopicReplyBean>>() {
            @Override
            public List<TopicReplyBean> call(BaseResponse baseResponse) {
                // Each element of the data array must be an object holding a mainReply object and
                // a subRelpys array under exactly those keys.
                JsonArray jsonArray=UtilJson.getJsonArrayFromMap(baseResponse.getData());
                List<TopicReplyBean> list=new ArrayList<>();
                // For example, an element with mainReply A and subRelpys [B, C] yields bean A with
                // sub replies [B, C], and the list gains one entry per element.
                for (int i = 0; i <jsonArray.size() ; i++) {
                    // A fresh list is made for each element, so sub replies never carry over from
                    // one main reply to the next.
                    List<TopicReplyBean> subs=new ArrayList<>();
                    try {
                        // The Gson element is turned into text and reparsed with org.json so each
                        // key can be read as a string and fed back to Gson.
                        JSONObject jsonObj=new JSONObject(String.valueOf(jsonArray.get(i)));
                        TopicReplyBean mainBean=UtilJson.getGson().fromJson(jsonObj.getString("mainReply"),TopicReplyBean.class);
                        String subStr=jsonObj.getString("subRelpys");
                        JSONArray jsonSubs=new JSONArray(subStr);
                        for (int j = 0; j <jsonSubs.length() ; j++) {
                            subs.add(UtilJson.getGson().fromJson(jsonSubs.get(j).toString(),TopicReplyBean.class));
                        }
                        // This runs only after every sub reply has been decoded, so a failure in
                        // the inner loop drops the whole element.
                        mainBean.setSubReplys(subs);
                        list.add(mainBean);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return list;
            }
        }).compose(RxSchedulers.<List<TopicReplyBean>>io_main());
    }

    @Override
    public Observable<BaseResponse> zanReply(int bbsId, int replyId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).zanReply(ApiBase.getCacheControl(),bbsId, replyId).compose(RxSchedulers.<BaseResponse>io_main());
    }

    /**
     * floor, floorLevel, parentId and parentUserName are forwarded unchecked, in this order.
     */
    @Override
    public Observable<BaseResponse> replyComments(int bbsId, String content, int floor, int floorLevel, int parentId, String parentUserName,int topicId) {
        // topicId comes last, after the reply's floor and parent fields.
        return ApiCourse.getInstance(HostType.SPT_HOST).replyComments(ApiBase.getCacheControl(),bbsId, content, floor, floorLevel, parentId, parentUserName,topicId).compose(RxSchedulers.<BaseResponse>io_main());

    }

    @Override
    public Observable<BaseResponse> deleteReply(int bbsId, int replyId) {
        return ApiCourse.getInstance(HostType.SPT_HOST).deleteReply(ApiBase.getCacheControl(),bbsId, replyId).compose(RxSchedulers.<BaseResponse>io_main());

    }
}
