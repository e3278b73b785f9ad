/*
 * One answer in a submission. The serializer reads the fields directly, so questionId needs no
 * getter.
 */
package cn.obnolor.bean;

import java.util.List;

/**
 * 一道题的作答，提交时以 JSON 数组发送：{"questionId":…, "answer":[…]}。
 */
public class QuestionAnswer {

    private int questionId;
    /**
     * Holds every choice or blank for the question, for example two letters for a multiple-choice
     * answer.
     */
    private List<String> answer;

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }
}
