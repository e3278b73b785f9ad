/*
 * Walks from a degree's category grid to the paged course list of one category, and on to a
 * course's detail. First it adds eleven open courses under category code 0101 to the replacement
 * server's state, so the list needs a second page. The test then opens the category screen for
 * degree 1 and clicks the first category. It scrolls that list to its end to load the next page
 * and the end footer, and finally checks the Intent that the first course row sends.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.CourseBean;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;
import replacement.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J10: the categories of a degree, then the paged courses of one category. */
@RunWith(ServerTestRunner.class)
public class CourseCategoryTest {

    @Test
    public void listsCategoriesThenTheCoursesOfOneWithASecondPage() {
        // Eleven more open courses of 计算机科学与技术 (本科), so its list takes two pages of ten.
        synchronized (ReplacementServer.class) {
            for (int i = 1; i <= 11; i++) {
                State.Course course = new State.Course();
                course.id = 100 + i;
                // Titles run from 算法1 to 算法11, so the last course of the second page can be found
                // by 算法11.
                course.title = "算法" + i;
                course.lecturerCompany = "信息学院";
                course.categoryCode = "0101";
                course.type = 0;
                course.startTime = "2020-09-01 00:00:00";
                course.endTime = "2099-01-01 00:00:00";
                course.setting.open = true;
                ReplacementServer.state().courses.add(course);
            }
        }
        // 首页的「本科」入口
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCourseCategory.startAction(home, 1);
        final ActivityCourseCategory category = Screens.next(ActivityCourseCategory.class);
        final RecyclerView grid = (RecyclerView) category.findViewById(R.id.recycle_view);
        // Two items, the categories 计算机科学与技术 and 会计学 that the next assertion looks for.
        Screens.waitFor(() -> grid.getAdapter().getItemCount() == 2);
        String shown = Screens.texts(category.getWindow().getDecorView());
        assertTrue(shown, shown.contains("本科") && shown.contains("计算机科学与技术") && shown.contains("会计学"));

        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        final ActivityCategoryResult courses = Screens.next(ActivityCategoryResult.class);
        final RecyclerView list = (RecyclerView) courses.findViewById(R.id.irc);
        // The first page holds ten rows.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);
        shown = Screens.texts(courses.getWindow().getDecorView());
        assertTrue(shown, shown.contains("本科-计算机科学与技术") && shown.contains("数据结构"));

        // 滑到底加载下一页：第 11、12 门和脚部
        list.scrollBy(0, 100000);
        // Idling the main looper for a second lets the delayed load-more work that the scroll
        // triggered run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ten rows from page one, the 11th and 12th courses from page two, and the end footer give
        // 13 items.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 13);
        // Position 12 is the footer; scrolling there binds it so its text can be read.
        list.scrollToPosition(12);
        Screens.waitForText(list, "哥，这次真的没有了！");
        assertTrue(Screens.texts(list).contains("算法11"));

        // 点一门课进入课程详情
        list.scrollToPosition(0);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(courses).getNextStartedActivity();
        assertEquals(ActivityCourseDetail.class.getName(), detail.getComponent().getClassName());
        // The first row is the course with id 2, not one of the ids 101 to 111 added here.
        assertEquals(2, ((CourseBean) detail.getSerializableExtra("COURSE_BEAN")).getId());
    }
}
