package cn.obnolor.api.LoginApi;

import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.interf.LoginService;
import cn.obnolor.bean.BaseResponse;

import rx.Observable;

/**
 * Login and password wrapper. In each method the first String, though named dataSource and
 * documented as force refresh, goes in the slot the other wrappers fill with cacheControl. It is
 * separate from the int passed to the constructor.
 */
public class ApiLogin extends ApiBase {

    private LoginService mApiService;

    private static ApiLogin INSTANCE;
    /**
     * Returns the shared instance. Only the first call's dataSource is used.
     */
    public static ApiLogin getInstance(int dataSource) {
        if (INSTANCE == null) {
            INSTANCE = new ApiLogin(dataSource);
        }
        return INSTANCE;
    }

    /**
     * This constructor is public, unlike the other wrappers. So new ApiLogin(...) builds a
     * separate instance with its own service proxy, apart from the one getInstance keeps.
     */
    public ApiLogin(int dataSource) {
        super(dataSource);
        mApiService = retrofit.create(LoginService.class);
    }

    /**
     * 普通登录
     * @param dataSource 是否强制刷新
     * @param username 用户名
     * @param password 密码
     * @return Observable
     */
    public Observable normalLogin(String dataSource, String username, String password) {
        return mApiService.normalLogin(dataSource, username, password);
    }

    /**
     * 学号登录
     * @param dataSource 是否强制刷新
     * @param orgCode    学校编码
     * @param studNum    学号
     * @param password   密码
     * @return           Observable
     */
    public Observable studnumLogin(
            String dataSource, int orgCode, String studNum, String password) {
        return mApiService.studnumLogin(dataSource, orgCode, studNum, password);
    }

    /**
     * 学号登录获取学校列表
     * @param pageSize   每页条数
     * @return           学校列表数据
     */
    public Observable<BaseResponse> getCollegeListData(String dataSource, int pageSize) {
        return mApiService.getCollegeListData(dataSource, pageSize);
    }

    /**
     * @param dataSource    是否强制更新
     * @param realName      姓名
     * @param mobile        手机号码
     * @param usertoken     学号登录返回的usertoken
     * @return              Observable
     */
    public Observable<BaseResponse> accountActive(String dataSource
            , String realName, String mobile, String usertoken) {
        return  mApiService.accountActive(dataSource, realName, mobile, usertoken);
    }

    /**
     * @param datasource   是否强制更新
     * @param code         验证码
     * @param mobile       手机
     * @param usertoken    账户登录后的的usertoken
     * @return Observable
     */
    public Observable<BaseResponse> accountActive2(String datasource
            , String code, String mobile, String usertoken) {
        // Unlike accountActive, which sends a real name, this variant sends a verification code
        // along with the mobile and usertoken.
        return mApiService.accountActive2(datasource, code, mobile, usertoken);
    }

    /**
     * 提交验证码校验请求
     * @param datasource     是否强制更新
     * @param code           手机或邮箱验证码
     * @param mobileOrEmail  手机号码或邮箱
     * @return               Observable
     */
    public Observable<BaseResponse> checkVeryCode(String datasource
            , String code, String mobileOrEmail) {
        return mApiService.checkVeryCode(datasource, code, mobileOrEmail);
    }

    /**
     * 获取手机或邮箱验证码
     * @param datasource     是否强制更新
     * @param mobileOrEmail  手机号码或邮箱
     * @return               Observable
     */
    public Observable<BaseResponse> getPsdVerycode(String datasource, String mobileOrEmail) {
        return mApiService.getPsdVerycode(datasource, mobileOrEmail);
    }

    /**
     * 保存新的密码
     * @param datasource  是否强制更新
     * @param newPassword 用户的新密码
     * @param userToken   用户的userToken
     * @return            Observable
     */
    public Observable saveNewPsd(String datasource, String newPassword, String userToken) {
        return mApiService.saveNewPsd(datasource, newPassword, userToken);
    }

    /**
     * 手机验证码验证密码后保存新密码
     * @param datasource         是否强制更新
     * @param password           新密码
     * @param mobileOrUsername   手机号码或用户名
     * @param UUID               uuid
     * @return                   Observable
     */
    public Observable forgetPsdsaveNewPsd(
            String datasource, String password, String mobileOrUsername, String UUID) {
        // password, mobileOrUsername and UUID are forwarded in this order, and nothing here checks
        // them.
        return mApiService.forgetPsdsaveNewPsd(datasource, password, mobileOrUsername, UUID);
    }

    /**
     * 修改密码并保存为新密码
     * @param datasource         是否强制更新
     * @param newPassword        新密码
     * @param oldPassword        旧密码
     * @return                   Observable
     */
    public Observable revisePsdSave(String datasource, String newPassword, String oldPassword ) {
        return mApiService.revisePsdSave(datasource, newPassword, oldPassword);
    }

}
