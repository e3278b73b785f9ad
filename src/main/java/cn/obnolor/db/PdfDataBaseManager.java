/*
 * Saves, looks up and drops records of downloaded PDF files, keyed by courseware id, through the
 * shared xUtils DbUtils held by DataBaseManager. Every method fetches that DbUtils again and
 * prints a DbException instead of throwing it, so callers get null or nothing back when a call
 * fails.
 */
package cn.obnolor.db;

import android.content.Context;

import cn.obnolor.bean.local.DownloadPdfBean;
import cn.obnolor.db.base.DataBaseManager;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

/**
 * usage：Pdf表数据库的操作的封装类
 */

public class PdfDataBaseManager {
    private Context mContext;
    private static PdfDataBaseManager INSTANCE = null;

    private PdfDataBaseManager(Context context) {
        mContext = context;
    }

    /**
     * The context from the first call is kept for the life of the process; later calls return the
     * same instance and ignore their argument.
     */
    public static PdfDataBaseManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PdfDataBaseManager(context);
        }
        return INSTANCE;
    }

    /**
     * 保存或者更新下载的pdf文件记录
     */
    public void updateDownloadPdfBean(DownloadPdfBean pdfBean){
        try {
            DataBaseManager.getInstance(mContext).getDbUtils().saveOrUpdate(pdfBean);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询当前课件ID下载的pdf文件
     */
    public DownloadPdfBean getDownloadPdfByCoursewareId(String coursewareId){
        DownloadPdfBean pdfBean = null;
        try {
            // findFirst returns only the first matching row, so if two rows share a coursewareId
            // only one comes back; null means no match or a failed query.
            pdfBean = DataBaseManager.getInstance(mContext)
                    .getDbUtils().findFirst(Selector.from(DownloadPdfBean.class)
                            .where("coursewareId", "=", coursewareId));
        } catch (DbException e) {
            e.printStackTrace();
        }
       return  pdfBean;
    }


    /**
     * 清除表数据
     */
    public void clearTable(){
        try {
            // Removes the whole table, not just its rows.
            DataBaseManager.getInstance(mContext).getDbUtils().dropTable(DownloadPdfBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

}
