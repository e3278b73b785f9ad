/*
 * School entry. sortLetters is set locally, not parsed.
 */
package cn.obnolor.bean;

/**
 * 学校（机构）；sortLetters 为拼音首字母 A-Z 或 "#"，本地排序用。
 */
public class CollegeBean {

    private int id;//机构 id（orgId）
    private String name;
    private String sortLetters;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    /**
     * Must be non-null before sorting with PinyinComparator, which calls equals on it.
     */
    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
