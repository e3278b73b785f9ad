package cn.obnolor.api.interf;

import cn.obnolor.bean.BaseResponse;

import retrofit2.http.GET;

import rx.Observable;

/**
 * Retrofit定义的OSS相关接口
 */
public interface OssService {

    /**
     * 获取OssToken
     * @return ossToken
     */
    @GET("ali/sts")
    Observable<BaseResponse> getOssInfo();
}
