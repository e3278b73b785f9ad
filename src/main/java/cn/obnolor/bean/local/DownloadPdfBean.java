/*
 * Records which courseware of which course is stored. Both values are write-only here, set through
 * the two setters with no getters; id is never assigned by this class.
 */
package cn.obnolor.bean.local;

/**
 * 已下载的 PDF 课件记录（数据库表）。
 */
public class DownloadPdfBean {

    private int id;//主键，由数据库生成
    private int courseId;
    private String coursewareId;//课件 id

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCoursewareId(String coursewareId) {
        this.coursewareId = coursewareId;
    }
}
