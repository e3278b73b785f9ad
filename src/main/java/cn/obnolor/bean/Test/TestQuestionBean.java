/*
 * One question, possibly holding sub-questions of the same type.
 */
package cn.obnolor.bean.Test;

import java.io.Serializable;
import java.util.List;

/**
 * 一道题。type：1 单选，2 多选，3 判断，4 填空，7 不定项，8 完形填空（questionList 为其小题）。
 * studentAnswer 按题型为字符串、字符串列表或数字，故为 Object。
 */
public class TestQuestionBean implements Serializable {

    private int id;
    private int type;
    private int score;//分值
    private String stem;//题干（HTML）
    private String analysis;//解析（HTML）
    private List<QuestionOptionBean> options;
    /**
     * Each inner list is one blank's accepted answers. For example, [["a","b"],["c"]] lets blank 1
     * take a or b and blank 2 take c.
     */
    private List<List<String>> answers;//填空题每个空的正确答案
    /**
     * Only filled for the cloze type. Its items are full questions, so the structure nests.
     */
    private List<TestQuestionBean> questionList;
    /**
     * When parsed as Object, Gson turns JSON numbers into Double, so a numeric answer like 1 reads
     * back as 1.0.
     */
    private Object studentAnswer;
    /**
     * Used only by true/false questions in place of options.
     */
    private boolean judgeAnswer;//判断题的正确答案
    private int isRight;//1 为答对
    /**
     * The setter lets the screen switch one question to answer display locally, apart from the
     * test-wide flag.
     */
    private boolean viewAnswer;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getScore() {
        return score;
    }

    public String getStem() {
        return stem;
    }

    public String getAnalysis() {
        return analysis;
    }

    public List<QuestionOptionBean> getOptions() {
        return options;
    }

    public List<List<String>> getAnswers() {
        return answers;
    }

    public List<TestQuestionBean> getQuestionList() {
        return questionList;
    }

    public Object getStudentAnswer() {
        return studentAnswer;
    }

    public boolean isJudgeAnswer() {
        return judgeAnswer;
    }

    public int getIsRight() {
        return isRight;
    }

    public boolean isViewAnswer() {
        return viewAnswer;
    }

    public void setViewAnswer(boolean viewAnswer) {
        this.viewAnswer = viewAnswer;
    }
}
