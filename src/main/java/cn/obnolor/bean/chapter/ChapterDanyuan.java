/*
 * Third-level catalog unit that the player and download lists work on.
 */
package cn.obnolor.bean.chapter;

import java.io.Serializable;

/**
 * 课程单元。resourceType：1 视频，2 音频，3 PDF，4 图文；studyStatus：-1 未学，0 学习中，1 已学完。
 */
public class ChapterDanyuan implements Serializable {

    private int thirdCatalogId;//单元 id
    /**
     * Matches the sectionId of the ChapterJie that holds this unit.
     */
    private int parentId;//所属节 id
    private int courseId;
    private int number;
    private String title;
    /**
     * The value picks the player: video and audio use url and videoId, while the image-and-text
     * type uses content.
     */
    private int resourceType;
    /**
     * Three states rather than a boolean, so -1 (not started) differs from 0 (in progress).
     */
    private int studyStatus;
    private String videoId;
    private String url;//资源地址
    private String content;//图文内容（HTML）
    private boolean downloaded;
    /**
     * Local state for highlighting the unit being played. Only one unit at a time should be true.
     */
    private boolean selected;//是否正在播放
    /**
     * Local flag that lets the list treat the last unit differently, for example its layout.
     */
    private boolean end;//是否最后一个单元

    public int getThirdCatalogId() {
        return thirdCatalogId;
    }

    public int getParentId() {
        return parentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public int getResourceType() {
        return resourceType;
    }

    public int getStudyStatus() {
        return studyStatus;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }
}
