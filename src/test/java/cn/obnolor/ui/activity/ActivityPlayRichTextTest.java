/*
 * Opens the rich-text lesson with the Intent its startAction builds, waits for the server to hold
 * unit 122's record, then checks its status and the text the screen shows.
 */
package cn.obnolor.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import replacement.ServerTestRunner;
import replacement.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J20 Read a rich-text lesson: the unit tapped in the courseware tree shows its HTML as text, and its learning
 * record reaches the server (studyStatus 1).
 */
@RunWith(ServerTestRunner.class)
public class ActivityPlayRichTextTest {

    @Test
    public void showsTheUnitsHtmlAsTextAndRecordsItOnTheServer() {
        Screens.logIn(1, "zhangsan-token");
        List tree = Lessons.tree(1);
        final ChapterDanyuan unit = (ChapterDanyuan) tree.get(Lessons.position(tree, 122));
        // No record exists before the screen opens, so a record found later was made by this
        // screen.
        assertNull(Lessons.record(1, 122));
        Intent intent = Lessons.started(host -> ActivityPlayRichText.startAction(host, unit));

        ActivityPlayRichText screen = Robolectric.buildActivity(ActivityPlayRichText.class, intent).setup().get();

        // The record reaches the server asynchronously, so the test polls until it appears before
        // reading it.
        Screens.waitFor(() -> Lessons.record(1, 122) != null);
        State.Record record = Lessons.record(1, 122);
        assertEquals(1, record.studyStatus);
        String text = Screens.texts(screen.getWindow().getDecorView());
        assertTrue(text, text.contains("阅读材料"));
        TextView content = (TextView) screen.findViewById(R.id.tv_richtext);
        // Trimming drops the whitespace left around the text after HTML conversion, so only the
        // paragraph itself is compared.
        assertEquals("一个 Java 程序由类组成，从 main 方法开始执行。", content.getText().toString().trim());
    }
}
