/*
 * Exposes the user account endpoints as rx Observables through a UserService proxy, built from the
 * inherited retrofit in the single instance returned by getInstance. Each public method forwards
 * to the proxy method of the same name. uploadUserProfile first unpacks a bean into separate
 * fields.
 */
package cn.obnolor.api;

import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.interf.UserService;
import cn.obnolor.bean.UserProfileBean;

import rx.Observable;

public class ApiUser extends ApiBase {

    private UserService mUserService;

    private static ApiUser INSTANCE;
    /**
     * Shared instance. Only the first call's hostType is used, and later arguments are ignored.
     */
    public static ApiUser getInstance(int hostType) {
        if (INSTANCE == null) {
            INSTANCE = new ApiUser(hostType);
        }
        return INSTANCE;
    }

    private ApiUser(int hostType) {
        super(hostType);
        // Needs super(hostType) to have set retrofit, so it must stay after the super call.
        mUserService = retrofit.create(UserService.class);
    }

    /**
     * 获取用户信息
     * @param cacheControl  缓存控制
     * @return              网络数据
     */
    public Observable getUserProfile(String cacheControl) {
        return mUserService.getUserProfile(cacheControl);
    }

    public Observable checkToken(String cacheControl ,String token) {
        return mUserService.checkToken(cacheControl, token);
    }

    public Observable getUpdateInfo(String cacheControl, String type) {
        return mUserService.getUpdateInfo(cacheControl, type);
    }

    public Observable uploadUserProfile(UserProfileBean bean){
        // bean must be non-null, since its getters are called directly. Its seven fields are
        // passed in the service's order: avatar, birthday, email, introduction, mobile, username,
        // sex.
        return mUserService.uploadUserProfile(
                bean.getAvatar(),
                bean.getBirthday(),
                bean.getEmail(),
                bean.getIntroduction(),
                bean.getMobile(),
                bean.getUsername(),
                bean.getSex());
    }

    /**
     * Unlike getUserProfile, checkToken and getUpdateInfo, this call and the bind calls below take
     * no cacheControl.
     */
    public Observable logout(){
        return  mUserService.logout();
    }

    public Observable bindMobileVerycode(String mobile){
        return mUserService.bindMobileVerycode(mobile);
    }

    public Observable bindEmailVerycode(String email){
        return mUserService.bindEmailVerycode(email);
    }

    /**
     * The verification code comes before the mobile number, and in bindEmailCheckVerycode before
     * the email.
     */
    public Observable bindMobileCheckVerycode(String verycode,String mobile){
        return mUserService.bindMobileCheckVerycode(verycode, mobile);
    }

    public Observable bindEmailCheckVerycode(String verycode,String email){
        return mUserService.bindEmailCheckVerycode(verycode, email);
    }
}
