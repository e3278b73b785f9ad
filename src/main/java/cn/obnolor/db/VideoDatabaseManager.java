/*
 * Stores and queries downloaded-video records (DownloadInfoBean) through the single DbUtils held
 * by DataBaseManager. Insert, update and the existence check pass a DbException on to the caller.
 * The query, delete and clear methods print it and return null or do nothing, so callers of the
 * list methods must handle null. Rows are found by the id bound at insert for deletes, by videoId
 * for single lookups and by courseId for per-course lists.
 */
package cn.obnolor.db;

import android.content.Context;
import android.database.Cursor;

import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.db.base.DataBaseManager;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.table.TableUtils;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * usage：视频表数据库操作的封装类
 */

public class VideoDatabaseManager {

    private Context mContext;
    private static VideoDatabaseManager INSTANCE = null;

    private VideoDatabaseManager(Context context) {
        mContext = context;
    }

    /**
     * As in the other managers, the context from the first call is kept and later ones are
     * ignored.
     */
    public static VideoDatabaseManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new VideoDatabaseManager(context);
        }
        return INSTANCE;
    }


    /**
     * 插入表数据
     * */
    public void insertDownloadInfoBean(DownloadInfoBean  infoBean) throws DbException {
        // saveBindingId writes the generated id back into the bean, and deleteDownloadInfo later
        // depends on that id through getId().
        DataBaseManager.getInstance(mContext).getDbUtils().saveBindingId(infoBean);
    }

    /**
     * 更新表的数据
     * */
    public void updateDownloadInfoBean(DownloadInfoBean  infoBean) throws DbException {
        // saveOrUpdate picks update or insert depending on whether a row with the bean's id
        // already exists.
        DataBaseManager.getInstance(mContext).getDbUtils().saveOrUpdate(infoBean);

    }

    /**
     * 查询视频ID是否存在
     * */
    public boolean isDownloadInfoExist(String videoId) throws DbException {
        List<DownloadInfoBean> result = DataBaseManager.getInstance(mContext).getDbUtils().findAll(Selector.from(DownloadInfoBean.class)
                .where("videoId", "=", videoId));
        // Any row with this videoId gives true, including duplicates; a null or empty result gives
        // false.
        return result != null && result.size() != 0;
    }


    /**
     * 查询table所有下载的视频信息
     */
    public List<DownloadInfoBean> getAllListDownloadInfo(){
        // Stays null if findAll throws, so a failure returns null rather than an empty list.
        List<DownloadInfoBean> result = null;
        try {
            result = DataBaseManager.getInstance(mContext).getDbUtils()
                    .findAll(DownloadInfoBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return  result;
    }

    /**
     * 根据课程ID查询当前课程下载的视频列表
     */
    public List<DownloadInfoBean> getListDownloadInfoByCourseId(int courseId){
        List<DownloadInfoBean> result = null;
        try {
            result = DataBaseManager.getInstance(mContext)
                    .getDbUtils().findAll(Selector.from(DownloadInfoBean.class)
                            .where("courseId", "=", courseId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 根据课程ID查询当前课程下载的视频列表,并且根据章节排序
     */
    public List<DownloadInfoBean> getListDownloadInfoByCourseIdOrderByasc(int courseId){
        List<DownloadInfoBean> result = null;
        try {
            // orderBy with only a column name sorts ascending, so chapter numbers stored as 3, 1,
            // 2 come back as 1, 2, 3.
            result = DataBaseManager.getInstance(mContext)
                    .getDbUtils().findAll(Selector.from(DownloadInfoBean.class)
                            .where("courseId", "=", courseId)
                            .orderBy("chapterNumber"));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }





    /**
     * 根据视频id查询相关的下载视频信息
     */
    public DownloadInfoBean getDownloadInfoByVideoId(String videoId){
        DownloadInfoBean result = null;
        try {
            // Returns the first row for the videoId, or null when nothing matches or the query
            // fails.
            result = DataBaseManager.getInstance(mContext)
                    .getDbUtils().findFirst(Selector.from(DownloadInfoBean.class)
                            .where("videoId", "=", videoId));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 删除下载信息
     */
    public void deleteDownloadInfo(DownloadInfoBean downloadInfoBean){
        try {
            // Deletes by primary key alone, so the bean must carry the id bound at insert; its
            // other fields are not compared.
            DataBaseManager.getInstance(mContext).getDbUtils().deleteById(DownloadInfoBean.class,downloadInfoBean.getId());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除表数据
     */
    public void clearTable(){
        try {
            // Drops the table itself; clearDownloadInfoData deletes the rows and keeps the table.
            DataBaseManager.getInstance(mContext).getDbUtils().dropTable(DownloadInfoBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    /**
     * 清除表中所有数据
     */
    public void clearDownloadInfoData(){
        try {
            DataBaseManager.getInstance(mContext).getDbUtils().deleteAll(DownloadInfoBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取当前已下载列表的课程Ids
     */
    public ArrayList<Integer> getDownloadCourseIds(){
        ArrayList<Integer> list = null;
        try {
            DataBaseManager helper = DataBaseManager.getInstance(mContext);
            // The table name comes from TableUtils, so this raw SQL follows the entity's table
            // mapping; distinct gives one row per course, so videos in courses 5, 5 and 7 yield
            // [5, 7].
            Cursor cursor = helper.getDbUtils().execQuery("select distinct courseId from "
                    + TableUtils.getTableName(DownloadInfoBean.class));
            int courseId;

            // If execQuery throws, this line is never reached and the method returns null; a table
            // with no rows gives an empty list.
            list = new ArrayList<>();
            while (cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("courseId");
                courseId = cursor.getInt(columnIndex);
                list.add(courseId);
            }
            cursor.close();

        } catch (DbException e) {
           e.printStackTrace();
        }

        return list;
    }




}
