/*
 * One page of a paged list. Items stay as raw JSON so each caller can convert them to its own bean
 * type.
 */
package cn.obnolor.bean;

import com.google.gson.JsonArray;

/**
 * 分页数据：current 为当前页（从 1 开始），total 为总条数，dataList 为本页的条目。
 */
public class PageBean {

    private int current;
    private int total;
    private JsonArray dataList;

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public JsonArray getDataList() {
        // A null list becomes a fresh empty array, so callers can loop without a null check.
        // Anything added to that array is not stored back.
        return dataList == null ? new JsonArray() : dataList;
    }
}
