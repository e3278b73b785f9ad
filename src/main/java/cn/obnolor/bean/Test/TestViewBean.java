/*
 * Describes one test's attempt summary: the allowed and used attempt counts, a deadline, an
 * effective score and the list of per-attempt TestResultListBean entries. It also carries
 * commitTime, resultScore and timesResultId directly, mirroring the fields of a single list entry.
 * Here resultScore is an int, while the list entries keep it as a String. Nothing ties the attempt
 * counts to the list size, so callers must keep them consistent.
 */
package cn.obnolor.bean.Test;

import java.util.List;

public class TestViewBean {
    private int commitTimes;//允许考试次数
    private int committedTimes;//已考次数
    private String deadlineTime;//考试日期
    private String effectiveScore;//有效成绩
    /**
     * Stays null until set, and the getter returns the same list reference that was stored, so
     * changes made through it show up in this bean.
     */
    private List<TestResultListBean> testingTimesResultDTOList;//列表成绩

    private String commitTime;
    private int resultScore;
    private int timesResultId;

    public int getCommitTimes() {
        return commitTimes;
    }

    public void setCommitTimes(int commitTimes) {
        this.commitTimes = commitTimes;
    }

    public int getCommittedTimes() {
        return committedTimes;
    }

    public void setCommittedTimes(int committedTimes) {
        this.committedTimes = committedTimes;
    }

    public String getDeadlineTime() {
        return deadlineTime;
    }

    public void setDeadlineTime(String deadlineTime) {
        this.deadlineTime = deadlineTime;
    }

    public String getEffectiveScore() {
        return effectiveScore;
    }

    public void setEffectiveScore(String effectiveScore) {
        this.effectiveScore = effectiveScore;
    }

    public List<TestResultListBean> getTestingTimesResultDTOList() {
        return testingTimesResultDTOList;
    }

    public void setTestingTimesResultDTOList(List<TestResultListBean> testingTimesResultDTOList) {
        this.testingTimesResultDTOList = testingTimesResultDTOList;
    }

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public int getResultScore() {
        return resultScore;
    }

    public void setResultScore(int resultScore) {
        this.resultScore = resultScore;
    }

    public int getTimesResultId() {
        return timesResultId;
    }

    public void setTimesResultId(int timesResultId) {
        this.timesResultId = timesResultId;
    }

    /**
     * Embeds the list through the list's own toString, so each TestResultListBean entry is printed
     * in full.
     */
    @Override
    public String toString() {
        return "TestViewBean{" +
                "commitTimes=" + commitTimes +
                ", committedTimes=" + committedTimes +
                ", deadlineTime='" + deadlineTime + '\'' +
                ", effectiveScore=" + effectiveScore +
                ", testingTimesResultDTOList=" + testingTimesResultDTOList +
                ", commitTime='" + commitTime + '\'' +
                ", resultScore=" + resultScore +
                ", timesResultId=" + timesResultId +
                '}';
    }
}
