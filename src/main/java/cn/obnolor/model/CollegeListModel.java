/*
 * Loads the college list from the SPT_LOGIN API in one request, unwraps the paged response with
 * UtilJson and turns each JSON element into a CollegeBean with the shared Gson.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.LoginApi.ApiLogin;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.CollegeBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.contract.CollegeListContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * usage：学院列表界面的数据监听，将model与presenter绑定到一起
 */

public class CollegeListModel implements CollegeListContract.Model {

    @Override
    public Observable<List<CollegeBean>> getCollegeListData(int pageSize) {
        // 固定请求1000条，一次取全部学院
        return ApiLogin.getInstance(HostType.SPT_LOGIN).getCollegeListData(ApiBase.getCacheControl(), 1000)
                .map(baseResponse ->
                {
                    // The list keeps the server's order; an empty data list gives an empty result,
                    // and an element Gson cannot map ends the chain with an error for the
                    // subscriber.
                    List<CollegeBean> list = new ArrayList<>();
                    PageBean pageBean=UtilJson.getPageBeanFromMap(baseResponse.getData());
                    for (JsonElement obj : pageBean.getDataList()){
                        CollegeBean bean  = UtilJson.getGson().fromJson(obj,CollegeBean.class);
                        list.add(bean);
                    }
                    return list;
                })
                .compose(RxSchedulers.io_main());
    }
}
