package cn.obnolor.ui.activity.course;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.ui.fragment.course.FragmentCourseScore;
import cn.obnolor.ui.fragment.course.FragmentLearningRecord;
import cn.obnolor.widgets.RingProgressBar;
import replacement.ServerTestRunner;

import static cn.obnolor.ui.activity.course.ActivityDoExamTest.text;
import static cn.obnolor.ui.activity.course.ForumDetailTest.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * J27: the course menu's 成绩 shows the learning statistics and the score of the server's reports (seed: one of
 * three media lessons done, one note, three posts, the exam at 10 of 20, no test handed in); 考核标准 lists the
 * course's items and their total, also when made again from its intent.
 */
@RunWith(ServerTestRunner.class)
public class ActivityCourseScoreTest {

    @Test
    public void statisticsScoreRingAndStandard() throws Exception {
        Screens.logIn(1, "zhangsan-token");
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCourseScore.startAction(course, 1);
        AppCompatActivity activity = Screens.next(ActivityCourseScore.class);
        View record = fragment(activity, FragmentLearningRecord.class).getView();
        final View score = fragment(activity, FragmentCourseScore.class).getView();
        Screens.waitFor(() -> text(record, R.id.tv_note).length() > 0 && text(score, R.id.tv_kaoshi).length() > 0);

        assertEquals("33.33", text(record, R.id.tv_shipin));
        assertEquals("1条", text(record, R.id.tv_note));
        assertEquals("3条", text(record, R.id.tv_topic));
        assertEquals("100%", text(record, R.id.tv_exam));
        assertEquals("0%", text(record, R.id.tv_test));
        assertEquals("0%", text(record, R.id.tv_homework));

        assertEquals("10分", text(score, R.id.tv_shipin));
        assertEquals("0分", text(score, R.id.tv_ceyan));
        assertEquals("15分", text(score, R.id.tv_kaoshi));
        assertEquals("6分", text(score, R.id.tv_taolun));
        assertEquals("2分", text(score, R.id.tv_biji));
        Field ring = RingProgressBar.class.getDeclaredField("mCurrentProgress");
        ring.setAccessible(true);
        assertEquals(33f, ring.getFloat(score.findViewById(R.id.ring_progress)), 0f);

        score.findViewById(R.id.tv_standard).performClick();
        Activity table = Screens.next(ActivityScoreStandard.class);
        String rows = Screens.texts(table.findViewById(R.id.irc));
        assertTrue(rows, rows.startsWith("考核项\n单项满分\n学生成绩计算说明\n视频\n30.0分\n"));
        assertTrue(rows, rows.endsWith("笔记\n10.0分\n笔记 5 条得满分\n合计\n100.0分\n课程总成绩为100.0分\n"));

        // made again from the same intent, as after a rotation: the same rows
        Activity again = Robolectric.buildActivity(ActivityScoreStandard.class, table.getIntent()).setup().get();
        assertEquals(rows, Screens.texts(again.findViewById(R.id.irc)));
    }
}
