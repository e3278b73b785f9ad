package cn.obnolor.api.LoginApi;

import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.interf.LoginService;
import cn.obnolor.bean.BaseResponse;

import rx.Observable;

/**
 * Login and password wrapper. Each method takes the cacheControl string first, as the other
 * wrappers do. It is separate from the int hostType passed to the constructor.
 */
public class ApiLogin extends ApiBase {

    private LoginService mApiService;

    private static ApiLogin INSTANCE;
    /**
     * Returns the shared instance. Only the first call's hostType is used.
     */
    public static ApiLogin getInstance(int hostType) {
        if (INSTANCE == null) {
            INSTANCE = new ApiLogin(hostType);
        }
        return INSTANCE;
    }

    /**
     * This constructor is public, unlike the other wrappers. So new ApiLogin(...) builds a
     * separate instance with its own service proxy, apart from the one getInstance keeps.
     */
    public ApiLogin(int hostType) {
        super(hostType);
        mApiService = retrofit.create(LoginService.class);
    }

    /**
     * 普通登录
     * @param cacheControl 缓存控制
     * @param username 用户名
     * @param password 密码
     * @return Observable
     */
    public Observable normalLogin(String cacheControl, String username, String password) {
        return mApiService.normalLogin(cacheControl, username, password);
    }

    /**
     * 学号登录
     * @param cacheControl 缓存控制
     * @param orgCode    学校编码
     * @param studNum    学号
     * @param password   密码
     * @return           Observable
     */
    public Observable studnumLogin(
            String cacheControl, int orgCode, String studNum, String password) {
        return mApiService.studnumLogin(cacheControl, orgCode, studNum, password);
    }

    /**
     * 学号登录获取学校列表
     * @param pageSize   每页条数
     * @return           学校列表数据
     */
    public Observable<BaseResponse> getCollegeListData(String cacheControl, int pageSize) {
        return mApiService.getCollegeListData(cacheControl, pageSize);
    }

    /**
     * @param cacheControl  缓存控制
     * @param realName      姓名
     * @param mobile        手机号码
     * @param usertoken     学号登录返回的usertoken
     * @return              Observable
     */
    public Observable<BaseResponse> accountActive(String cacheControl
            , String realName, String mobile, String usertoken) {
        return  mApiService.accountActive(cacheControl, realName, mobile, usertoken);
    }

    /**
     * @param cacheControl 缓存控制
     * @param code         验证码
     * @param mobile       手机
     * @param usertoken    账户登录后的的usertoken
     * @return Observable
     */
    public Observable<BaseResponse> accountActive2(String cacheControl
            , String code, String mobile, String usertoken) {
        // Unlike accountActive, which sends a real name, this variant sends a verification code
        // along with the mobile and usertoken.
        return mApiService.accountActive2(cacheControl, code, mobile, usertoken);
    }

    /**
     * 提交验证码校验请求
     * @param cacheControl   缓存控制
     * @param code           手机或邮箱验证码
     * @param mobileOrEmail  手机号码或邮箱
     * @return               Observable
     */
    public Observable<BaseResponse> checkVeryCode(String cacheControl
            , String code, String mobileOrEmail) {
        return mApiService.checkVeryCode(cacheControl, code, mobileOrEmail);
    }

    /**
     * 获取手机或邮箱验证码
     * @param cacheControl   缓存控制
     * @param mobileOrEmail  手机号码或邮箱
     * @return               Observable
     */
    public Observable<BaseResponse> getPsdVerycode(String cacheControl, String mobileOrEmail) {
        return mApiService.getPsdVerycode(cacheControl, mobileOrEmail);
    }

    /**
     * 保存新的密码
     * @param cacheControl 缓存控制
     * @param newPassword 用户的新密码
     * @param userToken   用户的userToken
     * @return            Observable
     */
    public Observable saveNewPsd(String cacheControl, String newPassword, String userToken) {
        return mApiService.saveNewPsd(cacheControl, newPassword, userToken);
    }

    /**
     * 手机验证码验证密码后保存新密码
     * @param cacheControl       缓存控制
     * @param password           新密码
     * @param mobileOrUsername   手机号码或用户名
     * @param UUID               uuid
     * @return                   Observable
     */
    public Observable forgetPsdsaveNewPsd(
            String cacheControl, String password, String mobileOrUsername, String UUID) {
        // password, mobileOrUsername and UUID are forwarded in this order, and nothing here checks
        // them.
        return mApiService.forgetPsdsaveNewPsd(cacheControl, password, mobileOrUsername, UUID);
    }

    /**
     * 修改密码并保存为新密码
     * @param cacheControl       缓存控制
     * @param newPassword        新密码
     * @param oldPassword        旧密码
     * @return                   Observable
     */
    public Observable revisePsdSave(String cacheControl, String newPassword, String oldPassword ) {
        return mApiService.revisePsdSave(cacheControl, newPassword, oldPassword);
    }

}
