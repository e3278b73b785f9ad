/*
 * Immutable carrier for a single int position, set once in the constructor and read back through
 * getPos.
 */
package cn.obnolor.bean.event;

/**
 * 播放页切换单元时发出的事件：pos 为新单元的位置。
 */
public class SelectionChangeEvent {

    private int pos;

    public SelectionChangeEvent(int pos) {
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }
}
