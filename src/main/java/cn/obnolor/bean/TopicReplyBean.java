/*
 * Reply to a post. Its own list of nested replies lets one reply carry the replies made under it.
 */
package cn.obnolor.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 帖子的回复；subReplys 为它下面的回复，由 TopicDetailModel 填入。
 */
public class TopicReplyBean implements Serializable {

    private int id;
    private int topicId;
    /**
     * Floor number of the reply in the thread.
     */
    private int floor;//楼层
    private String userName;
    private String userHeadUrl;
    private String content;//回复内容（HTML）
    /**
     * Seconds, held as a string. Java dates take milliseconds, so the value is parsed and
     * multiplied by 1000; for example, "1" becomes 1000 ms.
     */
    private String updateAt;//时间戳（秒）
    /**
     * Read-only here. Unlike TopicBean, this class has no setter for the flag, only for the count.
     */
    private boolean isPraise;//当前用户是否已点赞
    private int praiseCount;
    /**
     * Null until set through the setter, so readers check for null before looping.
     */
    private List<TopicReplyBean> subReplys;

    public int getId() {
        return id;
    }

    public int getTopicId() {
        return topicId;
    }

    public int getFloor() {
        return floor;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getContent() {
        return content;
    }

    public String getUpdateAt() {
        return updateAt;
    }

    public boolean getIsPraise() {
        return isPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public List<TopicReplyBean> getSubReplys() {
        return subReplys;
    }

    public void setSubReplys(List<TopicReplyBean> subReplys) {
        this.subReplys = subReplys;
    }
}
