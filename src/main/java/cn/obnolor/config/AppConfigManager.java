/*
 * Singleton for app-wide settings. It finds the app's external files and cache roots and derives
 * seven working directory paths from them into public static fields. It also creates any of those
 * directories that are missing, and keeps version and update-download values in memory. Obtain the
 * instance through getAppconfigManager, then call initAppDir before any code reads the DIR_
 * fields, which stay null until then. Preference storage comes from BaseSpConfig, whose context is
 * set at construction.
 */
package cn.obnolor.config;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用程序配置管理类
 *
 */
public class AppConfigManager extends BaseSpConfig {

    /**
     * Created lazily on the first getAppconfigManager call and reused by every later call.
     */
    private static AppConfigManager mAppConfigManager;        //单例
    private static String mSpFileName;
    private static final String SP_FILE_NAME = "platformConfig";    //SharedPreference 文件

    //----------------应用高频使用的文件目录------------------
    public static String DIR_FILE;            //app文件目录
    public static String DIR_IMAGE;            //图片资源目录
    public static String DIR_DOWNLOAD;        //文件下载(可访问)目录
    public static String DIR_LOG;            //日志目录
    public static String DIR_APK;            //更新包下载目录
    public static String DIR_PATCH;            //补丁包下载目录
    public static String DIR_APP_CACHE;        //缓存目录


    /**
     * 构造函数
     *
     * @param context
     */
    private AppConfigManager(Context context) {
        super.initBaseConfig(context);
        this.mSpFileName = SP_FILE_NAME + ".preferences";
    }

    public static AppConfigManager getAppconfigManager(Context ctx) {
        if (null == mAppConfigManager) {
            mAppConfigManager = new AppConfigManager(ctx);
        } else if (null == mAppConfigManager.mContext) {
            mAppConfigManager.mContext = ctx;
        }

        return mAppConfigManager;
    }

    public void initAppDir() {
        String cache_path = getCacheDir();
        String file_path = getFileDir();

        // The file, download, apk, patch and cache dirs sit under the files root, and the image
        // and log dirs sit under the cache root. For example, with a files root of /x/files,
        // DIR_APK becomes /x/files/apk.
        DIR_FILE = file_path + "/file";
        DIR_IMAGE = cache_path + "/image";
        DIR_DOWNLOAD = file_path + "/download";
        DIR_LOG = cache_path + "/log";
        DIR_APK = file_path + "/apk";
        DIR_PATCH = file_path + "/patch";
        DIR_APP_CACHE = file_path + "/cache";
    /* 创建文件夹 */
        String[] dirArr = {DIR_FILE, DIR_IMAGE, DIR_LOG, DIR_DOWNLOAD, DIR_APK, DIR_PATCH, DIR_APP_CACHE};
        for (int i = 0; i < dirArr.length; i++) {
            File dir = new File(dirArr[i]);
            // mkdirs also creates any missing parent directories; directories that already exist
            // are left as they are.
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
    }

    private String getCacheDir() {
        String cache_path;
        // When the external files dir is available, the context's external cache dir is used.
        // Otherwise the path is built by hand as <external storage>/Android/data/<package>/cache,
        // and getFileDir does the same with /files.
        if (mContext.getExternalFilesDir(null) != null) {
            cache_path = mContext.getExternalCacheDir().getAbsolutePath();
        } else {
            cache_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + mContext.getPackageName() + "/cache";
        }

        return cache_path;
    }

    private String getFileDir() {
        String file_path;
        if (mContext.getExternalFilesDir(null) != null) {
            file_path = mContext.getExternalFilesDir(null).getAbsolutePath();
        } else {
            file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + mContext.getPackageName() + "/files";
        }

        return file_path;
    }


    /**
     * 获取版本号
     */
    private int versionCode;

    /**
     * The version code, version name and download URL live only in these instance fields; nothing
     * here writes them to SharedPreferences.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int version) {
        this.versionCode = version;
    }

    /**
     * 获取版本名称
     */
    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    private String downLoadApkUrl;

    public String getDownLoadApkUrl() {
        return downLoadApkUrl;
    }

    public void setDownLoadApkUrl(String downLoadApkUrl) {
        this.downLoadApkUrl = downLoadApkUrl;
    }

}
