/*
 * Discussion board entry passed as a Serializable extra. bbsId selects the board for later
 * requests.
 */
package cn.obnolor.bean;

import java.io.Serializable;

/**
 * 课程讨论区，经 Intent 传给讨论区详情页。
 */
public class ForumListBean implements Serializable {

    private int bbsId;
    /**
     * A null or empty name marks the course-wide board rather than a class board.
     */
    private String className;//班级名称，空时为综合讨论区
    private int countTopic;//帖子数
    private int countJoinAll;//加入人数

    public int getBbsId() {
        return bbsId;
    }

    public String getClassName() {
        return className;
    }

    public int getCountTopic() {
        return countTopic;
    }

    public int getCountJoinAll() {
        return countJoinAll;
    }
}
