/*
 * Describes one downloaded video together with the course, chapter, section and unit it belongs
 * to, plus its download state and progress. The same class also serves as a per-course summary
 * row, filled through downloading, downloadSize and totalSize. Each field is a stored column, so
 * renaming or retyping a field changes the persisted table. Only id has no setter: a bean that has
 * never been saved keeps the default 0.
 */
package cn.obnolor.bean.download;

import java.io.Serializable;

/**
 * 一个下载视频（单元）的记录：xUtils DbUtils 的表 DownloadInfoBean，列即字段；
 * 也用作我的下载里一门课程的汇总行。
 */
public class DownloadInfoBean implements Serializable {

    // 数据库自增主键，由 DbUtils.saveBindingId 写回
    private int id;
    // 课程
    private int courseId;
    /**
     * Every unit record carries its own copy of the course name, cover and lecturer company. A
     * course with five downloaded units therefore holds these values five times, once per row.
     */
    private String courseName;
    private String cover;
    private String lecturerCompany;
    // CC 视频
    private String videoId;
    // 章、节、单元
    private int chapterId;
    private String chapterName;
    /**
     * Chapter, section and unit each keep an id, a name and a number side by side. Setting one of
     * the three does not fill the others; callers must copy all of them.
     */
    private int chapterNumber;
    private int sectionId;
    private String sectionName;
    private int sectionNumber;
    private int unitId;
    private String unitName;
    private int unitNumber;
    /**
     * type, unitId, clarity and catalogType can be set but have no getter on this class. Code that
     * reads these values back has to go through the stored columns rather than this bean.
     */
    private int type;
    // 单元所属的节 id、节所属的章 id
    private int parentIdDanyuan;
    private int parentIdJie;
    // 100 等待，200 下载中，300 暂停，400 完成，500 出错
    private int status;
    private int clarity;
    /**
     * Set through setPath and returned unchanged. A new bean has null here, as do all its String
     * fields until they are assigned.
     */
    private String path;
    // 下载百分比与进度文本
    private double progress;
    /**
     * Nothing in this class derives progressText from progress. A caller that updates one must set
     * the other itself, or the number and the text will disagree.
     */
    private String progressText;
    // 本地标记：是否最后一个单元、列表中是否选中、目录类型
    private boolean end;
    /**
     * A plain flag read through isChecked. The class never resets it, so a reused bean keeps its
     * previous selection until setChecked is called.
     */
    private boolean checked;
    private int catalogType;
    // 课程汇总行：是否有视频在下载、已下载数、总数
    private boolean downloading;
    /**
     * For a summary row, downloadSize and totalSize are counts set by the caller. For example, 3
     * and 5 mean three of a course's five videos are downloaded; this class does not compute or
     * check them.
     */
    private int downloadSize;
    private int totalSize;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLecturerCompany() {
        return lecturerCompany;
    }

    public void setLecturerCompany(String lecturerCompany) {
        this.lecturerCompany = lecturerCompany;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public int getChapterId() {
        return chapterId;
    }

    public void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterNumber() {
        return chapterNumber;
    }

    public void setChapterNumber(int chapterNumber) {
        this.chapterNumber = chapterNumber;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionNumber() {
        return sectionNumber;
    }

    public void setSectionNumber(int sectionNumber) {
        this.sectionNumber = sectionNumber;
    }

    public void setUnitId(int unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getUnitNumber() {
        return unitNumber;
    }

    public void setUnitNumber(int unitNumber) {
        this.unitNumber = unitNumber;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getParentIdDanyuan() {
        return parentIdDanyuan;
    }

    public void setParentIdDanyuan(int parentIdDanyuan) {
        this.parentIdDanyuan = parentIdDanyuan;
    }

    public int getParentIdJie() {
        return parentIdJie;
    }

    public void setParentIdJie(int parentIdJie) {
        this.parentIdJie = parentIdJie;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setClarity(int clarity) {
        this.clarity = clarity;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String progressText) {
        this.progressText = progressText;
    }

    public boolean isEnd() {
        return end;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCatalogType(int catalogType) {
        this.catalogType = catalogType;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public int getDownloadSize() {
        return downloadSize;
    }

    public void setDownloadSize(int downloadSize) {
        this.downloadSize = downloadSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }
}
