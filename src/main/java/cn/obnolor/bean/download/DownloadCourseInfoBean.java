package cn.obnolor.bean.download;

/**
 * Has no fields or methods, so instances carry no data.
 */
public class DownloadCourseInfoBean {
}
