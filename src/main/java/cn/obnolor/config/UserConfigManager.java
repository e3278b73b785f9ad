/*
 * Singleton for per-user settings stored in userConfig.preferences: user ids, token, names, an
 * app-init flag, a tenant id and four video or push toggles. Most getters read SharedPreferences
 * through BaseSpConfig on every call, and setters only queue the change, so callers must commit or
 * call save2Sp(true) to persist. The constructor also copies the stored values into private fields
 * once. Of those fields, only tenantId is read back, by getTenantid, and appInitTag only through
 * toString.
 */
package cn.obnolor.config;

import android.content.Context;

/**
 * 应用程序用户配置管理类
 */
public class UserConfigManager extends BaseSpConfig {

    private static UserConfigManager mUserConfigManager;    //单例
    /**
     * Fallback tenant id, used when no tenant id has been stored.
     */
    private static final int TENANTID = 2; //教育站
    private static String mSpFileName;
    private static final String SP_FILE_NAME = "userConfig";    //SharedPreference 文件

    /**
     * 构造函数
     * @param ctx
     */
    private UserConfigManager(Context ctx){
        super.initBaseConfig(ctx);
        // Must be set before importPref2Mem, which reads with this name. It is also the first name
        // given to init, so it fixes the file this instance uses.
        UserConfigManager.mSpFileName = SP_FILE_NAME + ".preferences";
        importPref2Mem();
    }

    private void importPref2Mem(){
        // Absent keys load as 0 here, while getUserId and getPreUserId fall back to -1.
        userId = getInt(mSpFileName, TAG_PRE.PREF_USER_ID, 0);
        preUserId = getInt(mSpFileName, TAG_PRE.PREF_USER_PREID, 0);
        userToken = getString(mSpFileName, TAG_PRE.PREF_USER_TOKEN, "");
        userName = getString(mSpFileName, TAG_PRE.PREF_USER_NAME, "");
        realname = getString(mSpFileName, TAG_PRE.PREF_USER_REALNAME, "");
        appInitTag = getBoolean(mSpFileName, TAG_PRE.PREF_APP_INIT_TAG, true);
        tenantId = getInt(mSpFileName, TAG_PRE.PREF_USER_TENANTID, TENANTID);
    }

    public static UserConfigManager getInstance(Context ctx){
        if(null == mUserConfigManager) {
            mUserConfigManager = new UserConfigManager(ctx);
        }else if(null == mUserConfigManager.mContext) {
            mUserConfigManager.mContext = ctx;
        }
        return mUserConfigManager;
    }

    /**
     * These are the key names inside the preference file. Renaming one makes values saved under
     * the old key unreachable.
     */
    private static class TAG_PRE {
        /**
         * 用户Id
         */
        public static final String PREF_USER_ID = "pre_key_userId";
        /**
         * 上一个用户Id
         */
        public static final String PREF_USER_PREID = "pre_key_preuserId";

        /**
         * 用户令牌
         */
        public static final String PREF_USER_TOKEN = "pre_key_userToken";
        /**
         * 用户name
         */
        public static final String PREF_USER_NAME = "pre_key_userName";

        /**
         * 用户 真实姓名
         */
        public static final String PREF_USER_REALNAME = "pre_key_realname";

        /**
         * APP初始化
         */
        public static final String PREF_APP_INIT_TAG = "pre_key_app_init";

        // 教育站id
        public static final String PREF_USER_TENANTID = "pre_key_tenantid";

        //视频是否为wifi下下载
        public static final String PRE_KEY_WIFI_DOWNLOAD_VIDEO = "pre_key_wifi_download_video";

        //视频是否为wifi下自动播放
        public static final String PRE_KEY_WIFI_PLAY_VIDEO = "pre_key_wifi_play_video";

        //是否开启消息推送
        public static final String PRE_KEY_PUSH_MESSAGE= "pre_key_push_message";

        //是否开启视频续播
        public static final String PRE_KEY_IS_CONTINUE= "pre_key_is_continue";
    }


    //用户Id
    private Integer userId;
    /**
     * Reads the stored value, not the userId field, so a value from setUserId is seen only after
     * commit. -1 means no value has been stored.
     */
    public Integer getUserId() {
        return this.getInt(mSpFileName,TAG_PRE.PREF_USER_ID,-1);
    }
    public void setUserId(Integer userId) {
        // userId is unboxed, so it must not be null. The value stays queued until commit.
        this.setInt(mSpFileName, TAG_PRE.PREF_USER_ID, userId);
    }
    //上一个用户Id
    private Integer preUserId;
    public Integer getPreUserId() {
        return this.getInt(mSpFileName,TAG_PRE.PREF_USER_PREID,-1);
    }
    public void setPreUserId(Integer preUserId) {
        // Unboxed like setUserId, so preUserId must not be null.
        this.setInt(mSpFileName, TAG_PRE.PREF_USER_PREID, preUserId);
    }

    // 用户令牌
    private String userToken;
    public String getUserToken() {
        return this.getString(mSpFileName,TAG_PRE.PREF_USER_TOKEN,"");
    }
    public void setUserToken(String userToken) {
        // A null is stored as the empty string, which matches this getter's default; setUserName
        // and setRealname do the same.
        this.setString(mSpFileName,TAG_PRE.PREF_USER_TOKEN, userToken == null ? "" : userToken);
    }
    // user name
    private String userName;
    public String getUserName() {
        return this.getString(mSpFileName,TAG_PRE.PREF_USER_NAME,"");
    }
    public void setUserName(String userName) {
        this.setString(mSpFileName,TAG_PRE.PREF_USER_NAME, userName == null ? "" : userName);
    }
    //真实姓名
    private String realname;
    public String getRealname() {
        return this.getString(mSpFileName, TAG_PRE.PREF_USER_REALNAME,"");
    }
    public void setRealname(String realname) {
        this.setString(mSpFileName,TAG_PRE.PREF_USER_REALNAME, realname == null ? "" : realname);
    }

    // APP初始化
    private boolean appInitTag;
    public boolean isAppInitTag() {
        // Defaults to true when no value is stored.
        return this.getBoolean(mSpFileName, TAG_PRE.PREF_APP_INIT_TAG, true);
    }
    public void setAppInitTag(boolean appInitTag) {
        this.setBoolean(mSpFileName,TAG_PRE.PREF_APP_INIT_TAG, appInitTag);
    }



    // 教育站id
    private int tenantId;

    /**
     * Returns the value loaded in the constructor, not a fresh read. It therefore reports the
     * tenant id stored when the singleton was built, or 2 if none was.
     */
    public int getTenantid() {
        return tenantId;
    }
    //Wifi下自动下载
    public boolean isWifiDownloadVideo() {
        // All four toggles default to true until a false value is stored and committed.
        return this.getBoolean(mSpFileName, TAG_PRE.PRE_KEY_WIFI_DOWNLOAD_VIDEO, true);
    }

    public void setIsWifiDownloadVideo(boolean isWifiDownloadVideo){
        this.setBoolean(mSpFileName,TAG_PRE.PRE_KEY_WIFI_DOWNLOAD_VIDEO, isWifiDownloadVideo);
    }
    //Wifi下自动播放视频
    public boolean isWifiPlayVideo() {
        return this.getBoolean(mSpFileName, TAG_PRE.PRE_KEY_WIFI_PLAY_VIDEO, true);
    }
    public void setIsWifiPlayVideo(boolean isWifiPlayVideo){
        this.setBoolean(mSpFileName,TAG_PRE.PRE_KEY_WIFI_PLAY_VIDEO, isWifiPlayVideo);
    }

    //是否开启消息推送
    public boolean isPushMessage(){
        return this.getBoolean(mSpFileName, TAG_PRE.PRE_KEY_PUSH_MESSAGE, true);
    }
    public void setIsPushMessage(boolean isPushMessage){
        this.setBoolean(mSpFileName, TAG_PRE.PRE_KEY_PUSH_MESSAGE, isPushMessage);
    }

    //是否开启视频续播
    public boolean isVideoContinue(){
        return this.getBoolean(mSpFileName, TAG_PRE.PRE_KEY_IS_CONTINUE,true);
    }
    public void setIsVideoContinue(boolean isVideoContinue){
        this.setBoolean(mSpFileName, TAG_PRE.PRE_KEY_IS_CONTINUE, isVideoContinue);
    }




    @Override
    public String toString() {
        return "UserConfigManager{" +
                "appInitTag=" + appInitTag +
                '}';
    }
}
