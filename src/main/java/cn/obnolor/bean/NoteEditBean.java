/*
 * Note handed to the editor as a Serializable extra. Its ids let the editor keep the chapter and
 * section chosen before.
 */
package cn.obnolor.bean;

import java.io.Serializable;

/**
 * 待编辑的笔记，经 Intent 传给笔记编辑页；chapterId / sectionId 为 -1 表示未选章节。
 */
public class NoteEditBean implements Serializable {

    private int id;
    private String title;
    private String content;//笔记内容（HTML）
    /**
     * -1 means no chapter is chosen. The same holds for sectionId.
     */
    private int chapterId;
    private String chapterName;
    private int sectionId;
    private String sectionName;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getChapterId() {
        return chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public int getSectionId() {
        return sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }
}
