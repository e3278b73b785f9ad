/*
 * Opens a note in its own screen from a tap in the course's notes and checks reading, deleting and
 * liking there. Each test logs in as user 1, builds ActivityCourseNote, and calls openNote.
 * openNote waits for the title in the 全部 tab, taps its row and builds ActivityNoteDetail from the
 * Intent that the tap started. The delete test then checks the server state and both list tabs of
 * the same notes screen.
 */
package cn.obnolor.ui.activity.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.obnolor.R;
import cn.obnolor.Screens;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.courseNoteIntent;
import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.note;
import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.row;
import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J29 read a note and J32 delete my note, each from a tap on the note in the course's notes.
 */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class ActivityNoteDetailTest {

    @Test
    public void readsANoteOfAnotherStudent() {
        Screens.logIn(1, "zhangsan-token");
        Activity notes = Robolectric.buildActivity(ActivityCourseNote.class, courseNoteIntent(1)).setup().get();
        Activity detail = openNote(notes, "类与对象的关系");
        View screen = detail.findViewById(android.R.id.content);
        Screens.waitForText(screen, "类是对象的模板。");
        String texts = Screens.texts(screen);
        assertTrue(texts, texts.contains("类与对象的关系") && texts.contains("赵六") && texts.contains("面向对象"));
        // This note is 赵六's, not the logged-in user's. tv_jinghua shows, but the modify and delete
        // icons stay hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_jinghua).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_note_modify).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_note_delete).getVisibility());
    }

    @Test
    public void deletesMyNote() {
        Screens.logIn(1, "zhangsan-token");
        Activity notes = Robolectric.buildActivity(ActivityCourseNote.class, courseNoteIntent(1)).setup().get();
        Activity detail = openNote(notes, "JDK 安装步骤");
        Screens.waitForText(detail.findViewById(android.R.id.content), "下载、安装、配置 PATH。");
        detail.findViewById(R.id.iv_note_delete).performClick();
        Dialog sure = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(sure.getWindow().getDecorView()).contains("确认删除该笔记?"));
        sure.findViewById(R.id.tv_ensure).performClick();
        Screens.waitFor(() -> "删除笔记成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.isFinishing());
        // The server's state no longer holds note 1, the JDK 安装步骤 note that this test deletes.
        assertNull(note(1));
        View all = tab(notes, 0);
        // The 全部 tab reloads after the delete, so the test waits for the title to leave before
        // checking that the other note stays.
        Screens.waitFor(() -> !Screens.texts(all).contains("JDK 安装步骤"));
        assertTrue(Screens.texts(all).contains("课程小结"));
        // 我的笔记 is now empty: the list gives way to the empty tip
        Screens.waitFor(() -> tab(notes, 1).findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
    }

    @Test
    public void likeBeforeTheDetailArrivesDoesNothing() {
        Screens.logIn(1, "zhangsan-token");
        Activity notes = Robolectric.buildActivity(ActivityCourseNote.class, courseNoteIntent(1)).setup().get();
        Screens.waitForText(tab(notes, 0), "类与对象的关系");
        Activity detail;
        synchronized (ReplacementServer.class) { // the server answers nothing until the tap is done
            detail = openNote(notes, "类与对象的关系");
            // The tap lands while the detail request is still held by the lock above.
            detail.findViewById(R.id.tvZan).performClick();
        }
        TextView like = detail.findViewById(R.id.tvZan);
        Screens.waitForText(detail.findViewById(android.R.id.content), "类是对象的模板。");
        // Once the detail has arrived, the count still reads 0, so the early tap left no like.
        assertEquals("0", like.getText().toString());
    }

    /** Taps the note in the 全部 tab and builds the detail screen with the Intent the tap starts. */
    static Activity openNote(Activity notes, String title) {
        View all = tab(notes, 0);
        Screens.waitForText(all, title);
        row(all, title).performClick();
        // The tap only records the start on the notes screen, so the detail screen is built here
        // by hand from that Intent.
        Intent intent = shadowOf(notes).getNextStartedActivity();
        assertEquals(ActivityNoteDetail.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityNoteDetail.class, intent).setup().get();
    }
}
