/*
 * Tests the user's course lists by status and quitting a course by long press, against the
 * replacement server. open logs in user 1, opens the list of the given status and waits for more
 * than one item. The tests then check which courses appear, the Intent a row sends, and that
 * confirming the quit dialog removes the enrollment on the server. The last test gives user 4
 * eleven closed courses so the list spans two pages, then checks that quitting from there reloads
 * the list.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.CourseBean;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;
import replacement.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12 my courses by status, J13 quitting a course (zhangsan: 1 正在开课, 2 即将开课, 3 已结课). */
@RunWith(ServerTestRunner.class)
public class MineCourseTest {

    /** 我的 → 正在开课 / 已结课, as the mine screen opens it. */
    private static ActivityMineCourse open(int status) {
        Screens.logIn(1, "zhangsan-token");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // 2 shows the 正在开课 list and 3 the 已结课 list, as the tests use them.
        ActivityMineCourse.startAction(mine, status);
        final ActivityMineCourse screen = Screens.next(ActivityMineCourse.class);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.irc);
        // More than one item means at least one course row besides the end footer.
        Screens.waitFor(() -> list.getAdapter().getItemCount() > 1);
        return screen;
    }

    @Test
    public void listsTheRunningCoursesOfTheUser() {
        ActivityMineCourse screen = open(2);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.irc);
        String shown = Screens.texts(screen.getWindow().getDecorView());
        // 哥，已经到底了！ is the end footer, shown when every course fits on the first page.
        assertTrue(shown, shown.contains("正在开课") && shown.contains("Java程序设计") && shown.contains("哥，已经到底了！"));
        // Courses of the other statuses must not appear.
        assertFalse(shown, shown.contains("数据结构") || shown.contains("高等数学"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityCourseDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, ((CourseBean) detail.getSerializableExtra("COURSE_BEAN")).getId());
        // The row also passes COURSE_ENTER as true along with the course.
        assertTrue(detail.getBooleanExtra("COURSE_ENTER", false));
    }

    @Test
    public void quitsACourseByALongPress() {
        ActivityMineCourse screen = open(3);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.irc);
        assertTrue(Screens.texts(list).contains("高等数学"));

        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("确认退出该课程？"));
        dialog.findViewById(R.id.tv_ensure).performClick();

        final View refresh = screen.findViewById(R.id.refresh_layout);
        // Quitting the only closed course leaves nothing to list, so the refresh layout is hidden
        // and the list is no longer shown.
        Screens.waitFor(() -> refresh.getVisibility() == View.GONE);
        assertFalse(list.isShown());
        // Reads the enrollments under the same lock used to write them; no enrollment of user 1 in
        // course 3 may remain.
        synchronized (ReplacementServer.class) {
            assertNull(State.first(ReplacementServer.state().enrollments, e -> e.userId == 1 && e.courseId == 3));
        }
    }

    /** Quitting from the second page reloads the list from its first page, without the course. */
    @Test
    public void quitsACourseFromTheSecondPage() {
        synchronized (ReplacementServer.class) {                      // zhaoliu: eleven closed courses
            for (int i = 1; i <= 11; i++) {
                State.Course course = new State.Course();
                course.id = 200 + i;
                course.title = "旧课" + i;
                // Start and end dates in the past make these closed courses, listed under status
                // 3.
                course.startTime = "2019-02-25 00:00:00";
                course.endTime = "2019-07-01 00:00:00";
                ReplacementServer.state().courses.add(course);
                State.Enrollment e = new State.Enrollment();
                // Enrolls user 4 in each added course.
                e.userId = 4;
                e.courseId = course.id;
                ReplacementServer.state().enrollments.add(e);
            }
        }
        Screens.logIn(4, "zhaoliu-token");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityMineCourse.startAction(mine, 3);
        final ActivityMineCourse screen = Screens.next(ActivityMineCourse.class);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.irc);
        // The first page shows ten rows.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Scrolling to the end loads the 11th course and then the footer, giving 12 items.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);   // eleven and the end footer

        list.scrollToPosition(0);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        // After the quit, ten courses remain plus the footer, giving 11 items.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 11);   // ten and the end footer
        // The list is not empty, so the refresh layout stays visible.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.refresh_layout).getVisibility());
        // Of the eleven added enrollments, ten remain on the server.
        assertEquals(10, State.all(ReplacementServer.state().enrollments, e -> e.userId == 4 && e.courseId > 200).size());
    }
}
