/*
 * Full note. It adds chapter and section names and an ownership flag to the fields of a list row.
 */
package cn.obnolor.bean;

/**
 * 笔记详情。
 */
public class NoteDetailBean {

    private String title;
    private String content;//笔记内容（HTML）
    private String realname;
    private String avatar;
    private String updateTime;
    private String chapterName;
    private String sectionName;
    /**
     * True when the note belongs to the current user. It separates the author's view from a
     * reader's.
     */
    private boolean self;//是否本人的笔记
    private boolean essence;//是否精华
    /**
     * Like and favourite are kept by separate flag and count setters that nothing links. After a
     * toggle the caller changes both, for example setFavourite(false) with
     * setFavouriteNum(favouriteNum - 1), or the screen shows a count that disagrees with the icon.
     */
    private boolean like;
    private int likeNum;
    private boolean favourite;
    private int favouriteNum;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getChapterName() {
        return chapterName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isEssence() {
        return essence;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public int getFavouriteNum() {
        return favouriteNum;
    }

    public void setFavouriteNum(int favouriteNum) {
        this.favouriteNum = favouriteNum;
    }
}
