/*
 * Announcement list row. id identifies the announcement whose detail is loaded.
 */
package cn.obnolor.bean;

/**
 * 课程公告列表项。
 */
public class CourseAnnounceBean {

    private int id;
    private String title;
    private String realname;
    private String updateTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRealname() {
        return realname;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
