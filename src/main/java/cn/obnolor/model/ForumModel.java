/*
 * Loads the forums for a course: the open forums as a plain list, and the class forum as a
 * PageBean. getOpenForum treats a null data field as no forums. getMyClassForum passes data
 * straight to getPageBeanFromMap. Both use ApiCourse on SPT_HOST with io_main composed last.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.ForumListBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.ForumContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ForumModel implements ForumContract.Model {
    /**
     * Builds the list of ForumListBean from the data array with the shared Gson, keeping server
     * order.
     */
    @Override
    public Observable<List<ForumListBean>> getOpenForum(int courseId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getOpenForum(ApiBase.getCacheControl(), courseId)
                .map(new Func1<BaseResponse, List<ForumListBean>>() {
                    @Override
                    public List<ForumListBean> call(BaseResponse baseResponse) {

                        List<ForumListBean> forumList = new ArrayList<>();

                        // Null data skips parsing, so the subscriber gets an empty list instead of
                        // an error.
                        if (baseResponse.getData() != null) {
                            JsonArray jsonArray =
                                    UtilJson.getJsonArrayFromMap(baseResponse.getData());

                            for (JsonElement item : jsonArray) {
                                ForumListBean bean = UtilJson.getGson().
                                        fromJson(item, ForumListBean.class);

                                forumList.add(bean);
                            }
                        }

                        return forumList;
                    }
                }).compose(RxSchedulers.<List<ForumListBean>>io_main());
    }

    /**
     * Only courseId is sent and no page position is passed, even though the result is a PageBean,
     * so this call always asks for the same data for a given course.
     */
    @Override
    public Observable<PageBean> getMyClassForum(int courseId) {

        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getMyClassForum(ApiBase.getCacheControl(), courseId)
                .map(new Func1<BaseResponse, PageBean>() {
                    @Override
                    public PageBean call(BaseResponse baseResponse) {

                        return UtilJson.getPageBeanFromMap(baseResponse.getData());
                    }
                }).compose(RxSchedulers.<PageBean>io_main());

    }
}
