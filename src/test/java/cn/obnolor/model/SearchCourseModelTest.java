package cn.obnolor.model;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.obnolor.Screens;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.bean.PageBean;
import cn.obnolor.utils.UtilJson;
import replacement.ServerTestRunner;
import rx.functions.Action1;

import static org.junit.Assert.assertEquals;

/**
 * J11 search courses: SearchCourseModel, which no screen calls, asks the server for a word and gets the page of
 * the courses whose names hold it.
 */
@RunWith(ServerTestRunner.class)
public class SearchCourseModelTest {

    @Test
    public void returnsTheCoursesWhoseNamesMatch() {
        final PageBean[] page = new PageBean[1];
        new SearchCourseModel().getCourseListData("数据").subscribe(new Action1<PageBean>() {
            @Override
            public void call(PageBean pageBean) {
                page[0] = pageBean;
            }
        });
        Screens.waitFor(() -> page[0] != null);

        List<String> titles = new ArrayList<>();
        for (CourseBean course : UtilJson.getListData(page[0], CourseBean.class)) {
            titles.add(course.getTitle());
        }
        assertEquals(Collections.singletonList("数据结构"), titles);
    }
}
