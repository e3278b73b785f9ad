/*
 * Starts process-wide services when Android creates the application. onCreate installs multidex,
 * runs the base class setup, then init sets logging, the app directories, user settings, the
 * network layer for one host type, analytics, feedback and the database, in that order.
 */
package cn.obnolor.app;

import android.support.multidex.MultiDex;

import cn.common.baseapp.BaseApplication;
import cn.common.commonutils.LogUtils;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.db.base.DataBaseManager;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.umeng.analytics.MobclickAgent;

public class Application extends BaseApplication {

    @Override
    public void onCreate() {
        // Installing multidex first lets classes kept in secondary dex files load during the base
        // setup and init.
        MultiDex.install(this);
        super.onCreate();
        init();
    }

    /**
     * The singleton results are discarded; these calls are made for their start-up effects, and
     * the database is opened last.
     */
    private void init() {
        LogUtils.logInit(false);
        //初始化配置文件
        AppConfigManager appConfigManager = AppConfigManager.getAppconfigManager(this);
        appConfigManager.initAppDir();
        //初始化用户信息（配置文件抽出来的）
        UserConfigManager.getInstance(this);
        //配置网络库
        new ApiBase(HostType.SPT_HOST);
        initAnalysis();
        initFeedback();
        //初始化数据库
        DataBaseManager.getInstance(this);
    }

    private void initFeedback() {
        FeedbackAPI.init(Application.this, AppConstant.ALIYUN_APPKEY,
                AppConstant.ALIYUN_APPSECRET);
    }

    /**
     * 初始化友盟统计分析
     */
    private void initAnalysis() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        // 1000 * 60 * 5 = 300000 ms, so a return within five minutes counts as the same analytics
        // session.
        MobclickAgent.setSessionContinueMillis(1000 * 60 * 5);
        MobclickAgent.enableEncrypt(false);
    }



}
