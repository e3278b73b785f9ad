/*
 * One test attempt sent to the answer screen as a Serializable extra. It must be small enough for
 * an Intent.
 */
package cn.obnolor.bean.Test;

import java.io.Serializable;
import java.util.List;

/**
 * 一次测验的题目（开始答题或查看结果），经 Intent 传给答题页。
 */
public class TestDetailBean implements Serializable {

    private int id;//测验 id
    /**
     * Identifies this attempt, separate from the test id. A test allowing several attempts gets a
     * new value each time.
     */
    private int timesResultId;//本次作答 id
    private int questionNum;//题目数
    /**
     * Seconds, so 1800 leaves thirty minutes on the timer.
     */
    private long surplusTime;//剩余时间（秒）
    /**
     * Decides whether the screen may show correct answers and analysis.
     */
    private boolean viewAnswer;//是否可以查看答案
    private List<TestQuestionBean> questions;

    public int getId() {
        return id;
    }

    public int getTimesResultId() {
        return timesResultId;
    }

    public int getQuestionNum() {
        return questionNum;
    }

    public long getSurplusTime() {
        return surplusTime;
    }

    public boolean isViewAnswer() {
        return viewAnswer;
    }

    public List<TestQuestionBean> getQuestions() {
        return questions;
    }
}
