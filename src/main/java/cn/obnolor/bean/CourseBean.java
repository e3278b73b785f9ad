/*
 * Course list row passed between screens as a Serializable extra. The setters for id and
 * lecturerCompany let a course be built or adjusted locally, since title and cover can only come
 * from parsing.
 */
package cn.obnolor.bean;

import java.io.Serializable;

/**
 * 课程列表项，经 Intent 传给课程详情页。
 */
public class CourseBean implements Serializable {

    private int id;
    private String title;
    private String cover;//封面图
    private String lecturerCompany;//开课学院

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getLecturerCompany() {
        return lecturerCompany;
    }

    public void setLecturerCompany(String lecturerCompany) {
        this.lecturerCompany = lecturerCompany;
    }
}
