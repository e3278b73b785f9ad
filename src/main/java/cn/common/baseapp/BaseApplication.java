/*
 * Holds the Application in a static field for helpers without a Context, such as ToastUitl;
 * getAppContext returns null until onCreate has run.
 */
package cn.common.baseapp;

import android.app.Application;
import android.content.Context;

/**
 * 应用基类：保存全局的 Application Context，供无 Context 的工具类使用。
 */
public class BaseApplication extends Application {

    private static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
    }

    public static Context getAppContext() {
        return baseApplication;
    }
}
