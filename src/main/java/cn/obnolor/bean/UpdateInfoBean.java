/*
 * New-version details. Extending BaseResponse means parsing a whole response into it also fills
 * code, msg and data.
 */
package cn.obnolor.bean;

/**
 * 新版本信息（GuideModel.getUpdateInfo），经 Intent 传给主页与更新对话框。
 */
public class UpdateInfoBean extends BaseResponse {

    /**
     * An integer version number, which can be compared numerically; versionName is for display.
     */
    private int versionCode;
    private String versionName;
    private String url;//安装包下载地址
    private String description;//更新说明（HTML）
    /**
     * When true, the update cannot be skipped.
     */
    private boolean forceDownload;//是否强制更新

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public boolean isForceDownload() {
        return forceDownload;
    }
}
