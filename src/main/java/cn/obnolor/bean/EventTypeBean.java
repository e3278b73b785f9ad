package cn.obnolor.bean;

/**
 * 设置密码 / 找回密码页面之间的 RxBus 事件：type 1 设置密码，2 找回密码。
 */
public class EventTypeBean {

    private int type;

    public int getType() {
        return type;
    }
}
