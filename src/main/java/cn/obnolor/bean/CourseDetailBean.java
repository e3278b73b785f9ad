/*
 * Course detail. Only getters exist, so every value comes from the parsed response.
 */
package cn.obnolor.bean;

/**
 * 课程详情。status：1 即将开课，2 正在开课，3 已结束。
 */
public class CourseDetailBean {

    private String title;
    private String cover;
    private String video;//课程介绍视频
    /**
     * True when the current user has already chosen this course.
     */
    private boolean select;//是否已选课
    private int status;
    /**
     * When this is false, ongoingWeeks against weeks gives the progress, for example week 3 of 10.
     */
    private boolean longTerm;//是否长期开课
    private int ongoingWeeks;//进行至第几周
    private int weeks;//共几周
    private int studentNum;//学习人数
    private String startTime;//开课时间
    /**
     * Both text fields are HTML and need an HTML renderer, not plain text.
     */
    private String introduction;//课程简介（HTML）
    private String summarize;//课程概述（HTML）

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getVideo() {
        return video;
    }

    public boolean isSelect() {
        return select;
    }

    public int getStatus() {
        return status;
    }

    public boolean isLongTerm() {
        return longTerm;
    }

    public int getOngoingWeeks() {
        return ongoingWeeks;
    }

    public int getWeeks() {
        return weeks;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getSummarize() {
        return summarize;
    }
}
