/*
 * Section of a course chapter, with its units. The setters let the download screen build sections
 * itself and attach download items in place of units.
 */
package cn.obnolor.bean.chapter;

import cn.obnolor.bean.download.DownloadInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * 课程节：含它的单元（thirdCatalogList），下载页用 downloadInfoBeanList。catalogType 2 为节。
 */
public class ChapterJie implements Serializable {

    private int sectionId;
    /**
     * The id of the enclosing chapter, matching how ChapterDanyuan.parentId points to this
     * section.
     */
    private int parentId;//所属章 id
    private int number;
    private String title;
    /**
     * Only the parsed response fills this, since it has no setter.
     */
    private List<ChapterDanyuan> thirdCatalogList;
    private boolean end;//是否最后一节
    /**
     * Used only on the download screen and set there; it is null otherwise.
     */
    private List<DownloadInfoBean> downloadInfoBeanList;
    /**
     * 2 marks a section. It has a setter but no getter, so the value is only written here.
     */
    private int catalogType;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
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

    public List<ChapterDanyuan> getThirdCatalogList() {
        return thirdCatalogList;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public List<DownloadInfoBean> getDownloadInfoBeanList() {
        return downloadInfoBeanList;
    }

    public void setDownloadInfoBeanList(List<DownloadInfoBean> downloadInfoBeanList) {
        this.downloadInfoBeanList = downloadInfoBeanList;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }
}
