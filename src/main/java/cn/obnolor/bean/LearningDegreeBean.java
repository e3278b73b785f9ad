/*
 * Holds one set of three int progress counters, all 0 until set, which LearningRecordBean uses for
 * examDegree, hwDegree and testDegree.
 */
package cn.obnolor.bean;

public class LearningDegreeBean {

    /**
     * complateDegree : 0
     * learnedNum : 0
     * publishNum : 0
     */

    private int complateDegree;
    /**
     * The three counts are independent; nothing here keeps learnedNum at or below publishNum or
     * derives complateDegree from them.
     */
    private int learnedNum;
    private int publishNum;

    public int getComplateDegree() {
        return complateDegree;
    }

    public void setComplateDegree(int complateDegree) {
        this.complateDegree = complateDegree;
    }

    public int getLearnedNum() {
        return learnedNum;
    }

    public void setLearnedNum(int learnedNum) {
        this.learnedNum = learnedNum;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }
}
