/*
 * Announcement detail with read-only fields. It has no setters, so values arrive only through
 * parsing or Java deserialization.
 */
package cn.obnolor.bean;

import java.io.Serializable;

/**
 * 公告详情（AnnounceModel.getAnnouncementDetail），经 Intent 传给公告详情页。
 */
public class AnnouncementBean implements Serializable {

    private String title;
    private String realname;//发布人
    private String updateTime;
    private String content;//公告内容（HTML）

    public String getTitle() {
        return title;
    }

    public String getRealname() {
        return realname;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getContent() {
        return content;
    }
}
