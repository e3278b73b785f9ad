package cn.obnolor.api.interf;

import cn.obnolor.bean.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 用于个人信息修改的接口
 */
public interface UserService {

    /*******************************************修改个人信息期间的一些接口******************************************/
    @GET("info_token")
    Observable<BaseResponse> checkToken(@Header("Cache-Control") String cacheControl, @Query("token") String token);

    /**
     * 获取用户个人信息
     *
     * @return 用户信息
     */
    @GET("user/get/profile")
    Observable<BaseResponse> getUserProfile(@Header("Cache-Control") String cacheControl);

    /**
     * 退出登录用接口
     */
    @GET("logout")
    Observable<BaseResponse> logout();

    /**
     * 上传个人信息
     *
     * @param avatar       头像地址
     * @param birthday     生日
     * @param email        邮箱
     * @param introduction 介绍信息
     * @param mobile       手机号
     * @param username     用户名
     * @param sex          性别
     * @return 上传成功失败信息
     */
    @FormUrlEncoded
    @POST("user/set/profile")
    Observable<BaseResponse> uploadUserProfile(@Field("avatar") String avatar, @Field("birthday") String birthday, @Field("email") String email,
                                               @Field("introduction") String introduction, @Field("mobile") String mobile, @Field("username") String username,
                                               @Field("sex") int sex);

    /**
     * 获取绑定验证码
     * @param mobile
     * @return
     */
    @GET("user/checkmobilecode")
    Observable<BaseResponse> bindMobileVerycode(@Query("mobile") String mobile);

    /**
     * 检查绑定验证码
     * @param code
     * @param mobile
     * @return
     */
    @GET("user/bindMobile")
    Observable<BaseResponse> bindMobileCheckVerycode(@Query("code") String code, @Query("mobile") String mobile);

    /**
     * 获取邮箱绑定验证码
     * @param email
     * @return
     */
    @GET("user/checkmailcode")
    Observable<BaseResponse> bindEmailVerycode(@Query("email") String email);

    /**
     * 检查邮箱绑定验证码
     * @param newEmail
     * @param code
     * @return
     */
    @GET("user/bindmail")
    Observable<BaseResponse> bindEmailCheckVerycode(@Query("code") String code, @Query("newEmail") String newEmail);

    /**
     * 通过接口，获取OssToken
     * @return ossToken
     */
    @POST("common/upload/getOssUploadPolicy")
    Observable<BaseResponse> getOssInfo();

    /**
     * 检查更新版本
     * @return
     */
    @GET("app/version/latest")
    Observable<BaseResponse> getUpdateInfo(
            @Header("Cache-Control") String cacheControl,
            @Query("type") String type);
}
