/*
 * Writes and edits course notes through the note editor against the replacement server. Helpers
 * from ActivityCourseNoteTest reach the notes screen, its tabs, the editor's dialogs and the
 * stored notes. The first test starts from course 2's empty list, checks that an empty title is
 * refused, and picks a section. It answers the gallery pick with a file and saves, then checks the
 * stored note and that the picture went to the object store with its address written into the
 * content. The second opens an existing note's detail, changes its title and place, and checks the
 * stored fields and the refreshed detail.
 */
package cn.obnolor.ui.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.ui.fragment.mine.ShadowInetAddressesForNames;
import jp.wasabeef.richeditor.RichEditor;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;
import replacement.State;

import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.CHOOSER;
import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.courseNoteIntent;
import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.dialog;
import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.note;
import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.row;
import static cn.obnolor.ui.activity.course.ActivityCourseNoteTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J30 write the first note of a course (from the notes' add button; an empty title is refused; a gallery
 * picture goes to the object store and its address into the note) and J31 edit my note's title and place (from
 * the note's detail).
 */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp", shadows = ShadowInetAddressesForNames.class)
public class ActivityAddNoteTest {

    @Test
    public void writesANoteWithAPictureFromTheGallery() throws Exception {
        Screens.logIn(1, "zhangsan-token");
        // Course 2 has no notes yet: its lists give way to the empty tip
        Activity notes = Robolectric.buildActivity(ActivityCourseNote.class, courseNoteIntent(2)).setup().get();
        // Tab 1 is the user's own notes.
        View mine = tab(notes, 1);
        // The refresh layout is hidden while the list is empty.
        Screens.waitFor(() -> mine.findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
        notes.findViewById(R.id.re_fab).performClick();
        ActivityAddNote add = Screens.next(ActivityAddNote.class);
        View done = add.findViewById(R.id.common_title_right);
        // A save with no title must only show the refusal toast.
        done.performClick();
        assertEquals("笔记标题必须填写", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_note_title)).setText("顺序表笔记");
        add.findViewById(R.id.tv_spi).performClick();
        // Waits until both the chooser dialog and its view exist before using them.
        Screens.waitFor(() -> dialog(add, CHOOSER) != null && dialog(add, CHOOSER).getView() != null);
        row(dialog(add, CHOOSER).getView(), "顺序表").performClick();
        // The place field then shows the chosen section with its number.
        assertTrue(Screens.texts(add.findViewById(R.id.tv_spi)).contains("第1节 顺序表"));

        // 插入图片 → 从相册选择 → the gallery answers with a picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        add.findViewById(R.id.iv_insert_image).performClick();
        Screens.waitFor(() -> dialog(add, "mDialogSelectPic") != null && dialog(add, "mDialogSelectPic").getView() != null);
        dialog(add, "mDialogSelectPic").getView().findViewById(R.id.rl_profile_local_photo).performClick();
        // The 从相册选择 row starts an activity for a result, and the test answers it itself.
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(add.getCacheDir(), "picture.png");
        // Writes a short file, so the returned Uri points at a file that exists and has content.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // Delivers the gallery's answer: RESULT_OK with the file's Uri.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // What the editor's WebView then holds: the typed text and the inserted picture (under Robolectric,
        // getHtml() returns only what setHtml set).
        ((RichEditor) add.findViewById(R.id.editor)).setHtml("<p>顺序表用数组存放。</p><img src=\"" + picture.getPath()
                + "\" alt=\"from_android\">");
        done.performClick();
        Screens.waitFor(() -> "新增笔记成功".equals(ShadowToast.getTextOfLatestToast()));

        List<State.Note> stored = ReplacementServer.state().notes;
        State.Note written = stored.get(stored.size() - 1);
        assertEquals("顺序表笔记", written.title);
        assertEquals(1, written.userId);
        // The chosen section 顺序表 is section 31 in chapter 3 on the server.
        assertEquals(31, written.sectionId);
        assertEquals(3, written.chapterId);
        String prefix = "https://images.learning-portal.example/";
        // The local path must have been replaced in the stored content.
        assertFalse(written.content, written.content.contains(picture.getPath()));
        // at > 0 also requires the address to come after the text that opens the content.
        int at = written.content.indexOf(prefix + "mobile/android/");
        assertTrue(written.content, at > 0);
        // The key runs from just after the prefix up to the closing quote of the src attribute, so
        // a src of prefix + mobile/android/a.png yields mobile/android/a.png.
        String key = written.content.substring(at + prefix.length(), written.content.indexOf('"', at));
        // That key must exist in the bucket the server keeps for images.
        assertTrue(key, ReplacementServer.state().objects.get("mycloudedu-image-center").containsKey(key));
        Screens.waitForText(mine, "顺序表笔记");
        // The new note makes the list non-empty, so the refresh layout shows again.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void editsMyNotesTitle() {
        Screens.logIn(1, "zhangsan-token");
        Activity notes = Robolectric.buildActivity(ActivityCourseNote.class, courseNoteIntent(1)).setup().get();
        // Opens the note titled JDK 安装步骤 from the notes of course 1.
        Activity detail = ActivityNoteDetailTest.openNote(notes, "JDK 安装步骤");
        View screen = detail.findViewById(android.R.id.content);
        Screens.waitForText(screen, "下载、安装、配置 PATH。");
        detail.findViewById(R.id.iv_note_modify).performClick();
        Activity editor = Screens.next(ActivityAddNote.class);
        EditText title = editor.findViewById(R.id.et_note_title);
        // The editor opens already filled with the note's current title.
        assertEquals("JDK 安装步骤", title.getText().toString());
        title.setText("JDK 安装与配置");
        // the note's section 开发环境 gives way to the chapter 面向对象 alone
        editor.findViewById(R.id.tv_spi).performClick();
        Screens.waitFor(() -> dialog(editor, CHOOSER) != null && dialog(editor, CHOOSER).getView() != null);
        // Picks the chapter row 面向对象 itself, with no section under it.
        row(dialog(editor, CHOOSER).getView(), "面向对象").performClick();
        editor.findViewById(R.id.common_title_right).performClick();
        Screens.waitFor(() -> "修改笔记成功".equals(ShadowToast.getTextOfLatestToast()));
        // The chapter becomes 2, and sectionId -1 records that no section was chosen.
        assertEquals(2, note(1).chapterId);
        assertEquals(-1, note(1).sectionId);
        assertEquals("JDK 安装与配置", note(1).title);
        // The content is the same as before the edit.
        assertEquals("<p>下载、安装、配置 PATH。</p>", note(1).content);
        // The detail screen refreshes with the new title.
        Screens.waitForText(screen, "JDK 安装与配置");
    }
}
