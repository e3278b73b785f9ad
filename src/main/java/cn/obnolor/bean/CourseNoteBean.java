/*
 * Note list row. The paired like and favourite setters let a list update its row after a toggle
 * without reloading.
 */
package cn.obnolor.bean;

/**
 * 课程笔记列表项。
 */
public class CourseNoteBean {

    private int id;
    private String title;
    private String content;//笔记内容（HTML）
    private String realname;
    private String avatar;
    private String updateTime;
    private boolean essence;//是否精华
    /**
     * Nothing ties the flag to its count, so a caller who toggles it must change likeNum too. For
     * example, setLike(true) goes with setLikeNum(likeNum + 1).
     */
    private boolean like;//是否已点赞
    private int likeNum;
    /**
     * Same rule as like: keep favouriteNum in step when this changes.
     */
    private boolean favourite;//是否已收藏
    private int favouriteNum;

    public int getId() {
        return id;
    }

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
