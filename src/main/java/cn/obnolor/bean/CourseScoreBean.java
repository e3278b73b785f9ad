/*
 * Score breakdown of one course. Each assessment item is kept as a string as received, while total
 * is numeric.
 */
package cn.obnolor.bean;

/**
 * 课程成绩：各考核项得分、总分与班级 id。
 */
public class CourseScoreBean {

    private String video;//视频
    private String homework;//作业
    private String test;//测验
    private String exam;//考试
    private String discuss;//讨论
    private String note;//笔记
    /**
     * A float, unlike the string items, so it can be formatted or compared as a number directly.
     */
    private float total;//总成绩
    /**
     * Class the score belongs to; it links the score to that class's data.
     */
    private int classId;

    public String getVideo() {
        return video;
    }

    public String getHomework() {
        return homework;
    }

    public String getTest() {
        return test;
    }

    public String getExam() {
        return exam;
    }

    public String getDiscuss() {
        return discuss;
    }

    public String getNote() {
        return note;
    }

    public float getTotal() {
        return total;
    }

    public int getClassId() {
        return classId;
    }
}
