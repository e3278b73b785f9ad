/*
 * Reads server-shaped JSON through UtilJson.getGson into a BaseResponse and checks the helpers
 * that turn its untyped data field into typed values. Paged results go through getPageBeanFromMap
 * and then getListData, and plain arrays go through getJsonArrayFromMap. Both paths are also tried
 * with null data, which yields an empty list or array instead of failing.
 */
package cn.obnolor.utils;

import com.google.gson.JsonArray;

import org.junit.Test;

import java.util.List;

import cn.obnolor.bean.BannerInfo;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.bean.PageBean;

import static org.junit.Assert.assertEquals;

/**
 * 把服务器返回的 data（Gson 解析为 Map / List，数字为 Double）转成分页与列表
 */
public class UtilJsonTest {

    @Test
    public void page() {
        BaseResponse response = UtilJson.getGson().fromJson("{\"code\":20000,\"msg\":\"\",\"data\":{\"current\":2,\"total\":12,"
                + "\"dataList\":[{\"id\":11,\"title\":\"高等数学\",\"cover\":\"a.png\",\"lecturerCompany\":\"数学学院\"},{\"id\":12,\"title\":\"大学英语\"}]}}", BaseResponse.class);

        PageBean pageBean = UtilJson.getPageBeanFromMap(response.getData());
        List<CourseBean> courses = UtilJson.getListData(pageBean, CourseBean.class);

        // current and total sit in the map as 2.0 and 12.0, and these asserts show they come out
        // of the PageBean as the whole numbers 2 and 12.
        assertEquals(2, pageBean.getCurrent());
        assertEquals(12, pageBean.getTotal());
        assertEquals(2, courses.size());
        assertEquals(11, courses.get(0).getId());
        assertEquals("高等数学", courses.get(0).getTitle());
        assertEquals("数学学院", courses.get(0).getLecturerCompany());
        // The second course carries only id and title, and it is still read into a CourseBean.
        assertEquals(12, courses.get(1).getId());
        // 没有数据的一页
        assertEquals(0, UtilJson.getListData(UtilJson.getPageBeanFromMap(null), CourseBean.class).size());
    }

    @Test
    public void list() {
        BaseResponse response = UtilJson.getGson().fromJson("{\"code\":20000,\"data\":[{\"imageUrl\":\"http://img.example/1.png\"},{\"imageUrl\":\"http://img.example/2.png\"}]}", BaseResponse.class);

        JsonArray array = UtilJson.getJsonArrayFromMap(response.getData());

        assertEquals(2, array.size());
        // Array elements stay JsonElements, and the caller turns each one into a BannerInfo on its
        // own.
        assertEquals("http://img.example/2.png", UtilJson.getGson().fromJson(array.get(1), BannerInfo.class).getImageUrl());
        assertEquals(0, UtilJson.getJsonArrayFromMap(null).size());
    }
}
