/*
 * Gathers a learner's progress record: two int degrees, three nested LearningDegreeBean sets, a
 * video degree kept as text and a message. Each field is set and read through plain accessors with
 * no checks.
 */
package cn.obnolor.bean;

public class LearningRecordBean {

    /**
     * bbsDegree : 0
     * examDegree : {"complateDegree":0,"learnedNum":0,"publishNum":0}
     * hwDegree : {"complateDegree":0,"learnedNum":0,"publishNum":0}
     * noteDegree : 0
     * testDegree : {"complateDegree":0,"learnedNum":0,"publishNum":0}
     * videoDegree : 0.00
     */

    private String message;
    /**
     * bbsDegree and noteDegree are plain ints and read as 0 until set.
     */
    private int bbsDegree;
    /**
     * The nested beans stay null until set, so a call such as getExamDegree().getLearnedNum()
     * needs a null check first.
     */
    private LearningDegreeBean examDegree;
    private LearningDegreeBean hwDegree;
    private int noteDegree;
    private LearningDegreeBean testDegree;
    /**
     * videoDegree is a String, as in the sample value 0.00, so numeric use needs parsing, which
     * throws on null or non-numeric text.
     */
    private String videoDegree;

    public int getBbsDegree() {
        return bbsDegree;
    }

    public void setBbsDegree(int bbsDegree) {
        this.bbsDegree = bbsDegree;
    }

    public LearningDegreeBean getExamDegree() {
        return examDegree;
    }

    public void setExamDegree(LearningDegreeBean examDegree) {
        this.examDegree = examDegree;
    }

    public LearningDegreeBean getHwDegree() {
        return hwDegree;
    }

    public void setHwDegree(LearningDegreeBean hwDegree) {
        this.hwDegree = hwDegree;
    }

    public int getNoteDegree() {
        return noteDegree;
    }

    public void setNoteDegree(int noteDegree) {
        this.noteDegree = noteDegree;
    }

    public LearningDegreeBean getTestDegree() {
        return testDegree;
    }

    public void setTestDegree(LearningDegreeBean testDegree) {
        this.testDegree = testDegree;
    }

    public String getVideoDegree() {
        return videoDegree;
    }

    public void setVideoDegree(String videoDegree) {
        this.videoDegree = videoDegree;
    }

    /**
     * message is not among the sample keys above and stays null until set.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
