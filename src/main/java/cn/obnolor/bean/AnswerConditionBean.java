/*
 * Local answer-sheet entry that pairs a question number with a flag set once that question has an
 * answer.
 */
package cn.obnolor.bean;

/**
 * 答题卡中一道题的状态：题号与是否已作答（本地使用）。
 */
public class AnswerConditionBean {

    private int number;//题目序号
    private boolean doing;//是否已作答

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isDoing() {
        return doing;
    }

    public void setDoing(boolean doing) {
        this.doing = doing;
    }
}
