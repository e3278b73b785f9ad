/*
 * Turns the untyped data that Gson produced, such as maps and lists, into typed beans by
 * converting it back to a JSON tree and parsing that as the target class. All methods share one
 * Gson instance.
 */
package cn.obnolor.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import cn.obnolor.bean.PageBean;

/**
 * BaseResponse.getData() 转换工具：data 是 Gson 解析出的 Map / List，先转回 JSON 再映射到目标类型。
 */
public class UtilJson {

    /**
     * A Gson instance can be shared across threads, so this one serves every call.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static Object getObject(Object data, Class<?> cls) {
        if (data == null) {
            return null;
        }
        // Converting through a JsonElement tree lets a map from an earlier untyped parse become an
        // instance of cls, with field names matched to keys.
        return gson.fromJson(gson.toJsonTree(data), cls);
    }

    public static PageBean getPageBeanFromMap(Object data) {
        PageBean pageBean = (PageBean) getObject(data, PageBean.class);
        // Never returns null: a null data gives an empty PageBean.
        return pageBean == null ? new PageBean() : pageBean;
    }

    public static JsonArray getJsonArrayFromMap(Object data) {
        JsonElement element = gson.toJsonTree(data);
        // toJsonTree(null) yields JsonNull, so a null data, like an object, gives an empty
        // JsonArray.
        return element.isJsonArray() ? element.getAsJsonArray() : new JsonArray();
    }

    public static <T> List<T> getListData(PageBean pageBean, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (pageBean == null) {
            return list;
        }
        // Each element is parsed separately as cls, and the order of the list is kept.
        for (JsonElement element : pageBean.getDataList()) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
