/*
 * Discussion post passed as a Serializable extra. Only the praise state and its count are
 * writable, so a list row can change after a like without reloading.
 */
package cn.obnolor.bean;

import java.io.Serializable;

/**
 * 讨论区帖子，经 Intent 传给发帖页。
 */
public class TopicBean implements Serializable {

    private int id;
    private int bbsId;
    private String title;
    private String content;//帖子内容（HTML）
    private String userName;
    private String userHeadUrl;
    private String createAt;
    private String lastReplyAt;
    /**
     * Marked as featured, shown apart from ordinary posts.
     */
    private boolean good;//是否精华
    private boolean top;//是否置顶
    /**
     * The getter keeps the field name with the is prefix. Gson binds by field name, so the JSON
     * key must be isPraise.
     */
    private boolean isPraise;//当前用户是否已点赞
    /**
     * Nothing links this to isPraise. A caller that calls setIsPraise(true) also raises upsCount
     * by 1, or the shown count drifts from the icon.
     */
    private int upsCount;//点赞数
    /**
     * Read-only; it counts replies as the server reported them.
     */
    private int replyCount;//回复数

    public int getId() {
        return id;
    }

    public int getBbsId() {
        return bbsId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getLastReplyAt() {
        return lastReplyAt;
    }

    public boolean isGood() {
        return good;
    }

    public boolean isTop() {
        return top;
    }

    public boolean getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(boolean isPraise) {
        this.isPraise = isPraise;
    }

    public int getUpsCount() {
        return upsCount;
    }

    public void setUpsCount(int upsCount) {
        this.upsCount = upsCount;
    }

    public int getReplyCount() {
        return replyCount;
    }
}
