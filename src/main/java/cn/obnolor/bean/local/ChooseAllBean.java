/*
 * Holds a single display string for the leading list entry, with a plain getter and setter. text
 * stays null until set.
 */
package cn.obnolor.bean.local;

import java.io.Serializable;

/**
 * 选择章节列表的第一项（"所有笔记" 或 "不选择章节"）。
 */
public class ChooseAllBean implements Serializable {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
