/*
 * Quiz list row. Scores are doubles so fractional marks are kept.
 */
package cn.obnolor.bean.Test;

/**
 * 课程测验列表项；分数为小数。
 */
public class CourseExamBean {

    private int testId;
    private String name;
    /**
     * Attempts left are commitTimes minus committedTimes. For example, 3 allowed and 1 taken
     * leaves 2.
     */
    private int commitTimes;//允许考试次数
    private int committedTimes;//已考次数
    private String deadlineTime;//截止时间
    private int items;//题目数
    private double totalScore;//总分
    /**
     * The score that counts, out of totalScore. It is not necessarily the latest attempt.
     */
    private double score;//有效成绩

    public int getTestId() {
        return testId;
    }

    public String getName() {
        return name;
    }

    public int getCommitTimes() {
        return commitTimes;
    }

    public int getCommittedTimes() {
        return committedTimes;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public int getItems() {
        return items;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public double getScore() {
        return score;
    }
}
