/*
 * Creates once per process the xUtils DbUtils for the app database, and every other database
 * manager reaches it through getDbUtils. The constructor opens the database and makes sure the
 * download-info table exists.
 */
package cn.obnolor.db.base;

import android.content.Context;

import cn.obnolor.bean.download.DownloadInfoBean;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;

/**
 * usage：ORM框架xUtils数据管理实例
 */

public class DataBaseManager {

    private static DataBaseManager INSTANCE = null;
    private DbUtils mDbUtils;

    private DataBaseManager(Context context) {
        // Opens the database named jxplatform at schema version 3; the listener receives upgrades
        // from older versions.
        mDbUtils= DbUtils.create(context, "jxplatform", 3, new DbUtils.DbUpgradeListener(){

            @Override
            public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
            }
        });

        // 创建Table表
        try {
            mDbUtils.createTableIfNotExist(DownloadInfoBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }



    public static DataBaseManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new DataBaseManager(context);
        }
        return INSTANCE;
    }


    public DbUtils getDbUtils(){
        return  mDbUtils;
    }
}
