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
 * 用于登录功能的相关接口
 */
public interface LoginService {

    /*******************************************登陆期间的一些接口******************************************/
    @GET("user/student/activate")
    Observable<BaseResponse> accountActive(@Header("Cache-Control") String cacheControl, @Query("realname") String realname, @Query("mobile") String mobile,
                                    @Query("token") String token);

    @GET("user/mobilecode/valid")
    Observable<BaseResponse> accountActive2(@Header("Cache-Control") String cacheControl, @Query("code") String code, @Query("mobile") String mobile,
                                     @Query("token") String token);

    /**
     * 学校列表
     *
     * @param pageSize
     * @return 学校列表数据
     */
    @GET("org/list")
    Observable<BaseResponse> getCollegeListData(@Header("Cache-Control") String cacheControl, @Query("pageSize") int pageSize);

    /**
     * 学号登录接口
     *
     * @param orgId
     * @param studno
     * @param password
     * @return 登录信息数据
     */
    @FormUrlEncoded
    @POST("student/login_studno")
    Observable<BaseResponse> studnumLogin(@Header("Cache-Control") String cacheControl, @Query("orgId") int orgId, @Query("studno") String studno,
                                          @Field("password") String password);

    /**
     * 登陆的接口
     *
     * @param uname
     * @param password
     * @return token信息数据
     */
    @FormUrlEncoded
    @POST("student/login")
    Observable<BaseResponse> normalLogin(@Header("Cache-Control") String cacheControl, @Query("username") String uname, @Field("password") String password);

    /**
     * 请求获取验证码,忘记密码界面，修改密码界面
     *
     * @param userName 用户名
     * @return 获取到验证码
     */
    @GET("user/verifycode/get")
    Observable<BaseResponse> getPsdVerycode(@Header("Cache-Control") String cacheControl, @Query("username") String userName);

    /**
     * 检查验证码是否正确
     *
     * @param verycode 验证码
     * @param username 用户名
     * @return 验证码是否正确信息
     */
    @GET("user/forget/code/valid")
    Observable<BaseResponse> checkVeryCode(@Header("Cache-Control") String cacheControl, @Query("code") String verycode, @Query("username") String username);

    /**
     * 保存新的密码
     *
     * @param password 新的密码
     * @param username 用户名
     * @param uuid     uuid信息
     * @return 保存是否成功信息
     */
    @FormUrlEncoded
    @POST("user/forget/password/reset")
    Observable<BaseResponse> forgetPsdsaveNewPsd(@Header("Cache-Control") String cacheControl, @Field("password") String password, @Query("username") String username, @Query("uuid") String uuid);

    /**
     * 保存新的密码
     *
     * @param newpw 新的密码
     * @param oldpw 旧的密码
     * @return 保存是否成功数据
     */
    @FormUrlEncoded
    @POST("user/change/password")
    Observable<BaseResponse> revisePsdSave(@Header("Cache-Control") String cacheControl, @Field("newpw") String newpw, @Field("oldpw") String oldpw);


    /**
     * 保存新的密码
     *
     * @param password 新的密码
     * @param token    token信息
     * @return 保存是否成功信息
     */
    @FormUrlEncoded
    @POST("user/password/set")
    Observable<BaseResponse> saveNewPsd(@Header("Cache-Control") String cacheControl, @Field("password") String password, @Query("token") String token);

}
