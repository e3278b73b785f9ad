/*
 * One guide page. The type flag tells the pager when the final page is showing.
 */
package cn.obnolor.bean;

/**
 * 引导页的一页：id 为图片资源，type 为 1 时是最后一页。
 */
public class GuideViewBean {

    private int id;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
