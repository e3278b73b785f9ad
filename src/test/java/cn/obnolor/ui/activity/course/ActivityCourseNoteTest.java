package cn.obnolor.ui.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.model.CourseDetailModel;
import cn.obnolor.ui.fragment.course.FragmentNoteAll;
import cn.obnolor.utils.MyUtils;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28: the course space's 笔记 opens the course's notes in three tabs; the chapter filter narrows the list, and a
 * like and a favourite show in the counts, in the favourites tab and in the server's data.
 */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ActivityCourseNoteTest {

    static final String CHOOSER = "mFragmentChooseChapter";

    @Test
    public void browseFilterLikeAndFavourite() {
        Screens.logIn(1, "zhangsan-token");
        Activity notes = Robolectric.buildActivity(ActivityCourseNote.class, courseNoteIntent(1)).setup().get();
        View all = tab(notes, 0), collect = tab(notes, 2);
        Screens.waitForText(all, "课程小结");
        assertTrue(Screens.texts(all).contains("JDK 安装步骤"));
        assertTrue(Screens.texts(all).contains("类与对象的关系"));
        Screens.waitForText(tab(notes, 1), "JDK 安装步骤");
        Screens.waitForText(collect, "类与对象的关系");
        assertFalse(Screens.texts(collect).contains("课程小结"));

        View row = row(all, "课程小结");
        row.findViewById(R.id.tvZan).performClick();
        Screens.waitFor(() -> "1".equals(((TextView) row(all, "课程小结").findViewById(R.id.tvZan)).getText().toString()));
        row(all, "课程小结").findViewById(R.id.tvCollect).performClick();
        Screens.waitForText(collect, "课程小结");
        // the "all" tab's own reload may come after the favourites tab's
        Screens.waitFor(() -> "1".equals(((TextView) row(all, "课程小结").findViewById(R.id.tvCollect)).getText().toString()));
        TextView collectCount = (TextView) row(all, "课程小结").findViewById(R.id.tvCollect);
        assertTrue(((Checkable) collectCount).isChecked());
        assertEquals("[1]", note(3).likeUserIds.toString());
        assertEquals("[1]", note(3).favouriteUserIds.toString());

        // 章节筛选：第2章 only keeps its note. On a screen of its own: the reloads that the like and the favourite
        // started may still come back, unfiltered, to the first one. 类与对象的关系 now has no content: the row it
        // takes over from 课程小结 keeps none of that note's text.
        note(2).content = "";
        Activity filtered = Robolectric.buildActivity(ActivityCourseNote.class, courseNoteIntent(1)).setup().get();
        View list = tab(filtered, 0);
        Screens.waitForText(list, "课程小结");
        list.findViewById(R.id.tv_spi).performClick();
        Screens.waitFor(() -> dialog(filtered, CHOOSER) != null && dialog(filtered, CHOOSER).getView() != null);
        row(dialog(filtered, CHOOSER).getView(), "面向对象").performClick();
        Screens.waitFor(() -> !Screens.texts(list).contains("课程小结"));
        assertFalse(Screens.texts(list).contains("前两章的重点。"));
        assertTrue(Screens.texts(list).contains("类与对象的关系"));
        assertFalse(Screens.texts(list).contains("JDK 安装步骤"));
        assertTrue(Screens.texts(list.findViewById(R.id.tv_spi)).contains("面向对象"));

        // a pull to refresh keeps the chapter
        final int[] reloads = {0};
        RecyclerView rows = list.findViewById(R.id.irc);
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        ((FragmentNoteAll) fragment(filtered, 0)).onRefresh((SmartRefreshLayout) list.findViewById(R.id.refresh_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor(() -> reloads[0] > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(Screens.texts(list).contains("类与对象的关系"));
        assertFalse(Screens.texts(list).contains("课程小结"));
    }

    /** The Intent the course space's 笔记 gives: the course id and its plan as the course space builds it. */
    static Intent courseNoteIntent(int courseId) {
        Activity courseSpace = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCourseNote.startAction(courseSpace, courseId, plan(courseId));
        return shadowOf(courseSpace).getNextStartedActivity();
    }

    /** The course's teaching plan, fetched and flattened as the course space does. */
    static List plan(int courseId) {
        final Object[] plan = new Object[1];
        new CourseDetailModel().getTeachPlan(courseId).subscribe(list -> plan[0] = list);
        Screens.waitFor(() -> plan[0] != null);
        return MyUtils.getListChapter((List<ChapterShowZhang>) plan[0]);
    }

    static View tab(Activity notes, int position) {
        return fragment(notes, position).getView();
    }

    static Fragment fragment(Activity notes, int position) {
        ViewPager pager = notes.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position);
    }

    /** The dialog a screen shows under the tag (the chapter chooser that tv_spi opens: "mFragmentChooseChapter"). */
    static DialogFragment dialog(Activity activity, String tag) {
        return (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The list row (a child of the RecyclerView under view) that shows the text. */
    static View row(View view, String text) {
        RecyclerView list = view.findViewById(R.id.irc);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in\n" + Screens.texts(list));
    }

    static replacement.State.Note note(int id) {
        return replacement.State.first(ReplacementServer.state().notes, n -> n.id == id);
    }
}
