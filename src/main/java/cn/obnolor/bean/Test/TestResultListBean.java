/*
 * Holds one entry of a test-result list: the submit time, a count text, a score kept twice (as
 * resultScore and as score), the result id and an integer status. It is a plain mutable holder
 * with no checks. Every string field may stay null, and the int fields stay 0 until they are set.
 */
package cn.obnolor.bean.Test;

public class TestResultListBean {
    private String commitTime;
    private String countText;
    private String resultScore;//成绩
    private int timesResultId;
    private String score;
    private int status;

    public String getCommitTime() {
        return commitTime;
    }

    public void setCommitTime(String commitTime) {
        this.commitTime = commitTime;
    }

    public String getResultScore() {
        return resultScore;
    }

    public void setResultScore(String resultScore) {
        this.resultScore = resultScore;
    }

    public int getTimesResultId() {
        return timesResultId;
    }

    public void setTimesResultId(int timesResultId) {
        this.timesResultId = timesResultId;
    }

    public String getCountText() {
        return countText;
    }

    public void setCountText(String countText) {
        this.countText = countText;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Builds a debug string from every field, and unset string fields print as "null" instead of
     * failing.
     */
    @Override
    public String toString() {
        return "TestResultListBean{" +
                "commitTime='" + commitTime + '\'' +
                ", resultScore=" + resultScore +
                ", timesResultId=" + timesResultId +
                ", countText='" + countText + '\'' +
                ", score='" + score + '\'' +
                ", status='" + status + '\'' +
                '}';
    }
}
