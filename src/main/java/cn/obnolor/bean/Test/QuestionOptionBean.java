/*
 * One answer option. It carries server fields plus local selection and marking state. It is
 * Serializable so it travels with its question.
 */
package cn.obnolor.bean.Test;

import java.io.Serializable;

/**
 * 题目的一个选项；check、studentAnswer、isRight、type、panduanFlag 为本地状态。
 */
public class QuestionOptionBean implements Serializable {

    private String head;//选项字母
    private String body;//选项内容（HTML）
    /**
     * True for a correct option, which is what the answer view compares check against.
     */
    private boolean answer;//是否正确选项
    /**
     * Local selection state that the answer screen toggles as the user taps.
     */
    private boolean check;//是否选中
    /**
     * Object because the value can be a string, a list or a number, depending on the question
     * type.
     */
    private Object studentAnswer;
    private int isRight;
    /**
     * Copied from the question so the option can be shown the right way on its own.
     */
    private int type;//题型
    /**
     * Only meaningful for true/false questions, where 1 is true and 0 is false.
     */
    private int panduanFlag;//判断题：1 对，0 错

    public String getHead() {
        return head;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public boolean isAnswer() {
        return answer;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public Object getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(Object studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public void setIsRight(int isRight) {
        this.isRight = isRight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPanduanFlag(int panduanFlag) {
        this.panduanFlag = panduanFlag;
    }
}
