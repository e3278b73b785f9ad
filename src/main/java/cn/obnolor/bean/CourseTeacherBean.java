/*
 * Lecturer card. The four strings go straight to display, and avatar is an image address.
 */
package cn.obnolor.bean;

/**
 * 课程讲师。
 */
public class CourseTeacherBean {

    private String avatar;
    private String name;
    private String company;//所在单位
    private String title;//职称

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getTitle() {
        return title;
    }
}
