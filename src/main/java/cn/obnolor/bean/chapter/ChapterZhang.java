/*
 * A Serializable chapter record with an id, number, title and list of ChapterJie entries. It is
 * filled through plain setters and passed as a whole; serializing it also serializes the nested
 * list.
 */
package cn.obnolor.bean.chapter;

import java.io.Serializable;
import java.util.List;

/**
 * 课程章：含它的节。catalogType 1 为章。
 */
public class ChapterZhang implements Serializable {

    private int chapterId;
    private int number;
    private String title;
    /**
     * Writing a ChapterZhang through Java serialization fails with NotSerializableException unless
     * every ChapterJie in this list is itself Serializable.
     */
    private List<ChapterJie> sectionList;
    private int catalogType;

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ChapterJie> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<ChapterJie> sectionList) {
        this.sectionList = sectionList;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }
}
