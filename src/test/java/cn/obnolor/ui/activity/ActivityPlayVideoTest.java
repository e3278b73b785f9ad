package cn.obnolor.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.List;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.ui.activity.course.ActivityAddNote;
import replacement.ServerTestRunner;
import replacement.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J17 Watch a video lesson: the unit's video from the media host plays on a tap of play, and when it ends its
 * learning record (the whole length watched) reaches the server, studyStatus 1.
 */
@RunWith(ServerTestRunner.class)
public class ActivityPlayVideoTest {

    @Test
    public void playsTheUnitsVideoAndRecordsItOnTheServer() {
        Screens.logIn(1, "zhangsan-token");
        List tree = Lessons.tree(1);
        int pos = Lessons.position(tree, 211);
        ChapterDanyuan unit = (ChapterDanyuan) tree.get(pos);
        List plan = Lessons.plan(1);
        boolean forceWatch = Lessons.forceWatch(1, unit);
        Intent intent = Lessons.started(host -> ActivityPlayVideo.startAction(host, unit, tree, plan, pos, forceWatch));
        assertNull(Lessons.record(1, 211));
        // the host's part: Robolectric's MediaPlayer plays the media host's video as ten minutes of picture
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://p0.media.example/video/VID211.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));

        ActivityPlayVideo screen = Robolectric.buildActivity(ActivityPlayVideo.class, intent).setup().get();
        TextView length = (TextView) screen.findViewById(R.id.tvVideoDuration);
        Screens.waitFor(() -> "10:00".equals(length.getText().toString()));
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("类的定义"));
        assertEquals(View.GONE, screen.findViewById(R.id.bufferProgressBar).getVisibility());

        ImageView play = (ImageView) screen.findViewById(R.id.btn_play);
        play.performClick();
        assertEquals(R.drawable.widget_audio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        Screens.waitFor(() -> Lessons.record(1, 211) != null);
        State.Record record = Lessons.record(1, 211);
        assertEquals(1, record.studyStatus);
        assertEquals(600, record.playPosition);
        assertEquals("10:00", ((TextView) screen.findViewById(R.id.tvPlayDuration)).getText().toString());

        // a slow upward drag on the left (brightness), then a leftward drag in a new gesture: the second rewinds
        View picture = screen.findViewById(R.id.rl_play);
        drag(picture, 40, 400, 40, 100);
        drag(picture, 300, 100, 20, 110);
        assertFalse("10:00".equals(((TextView) screen.findViewById(R.id.tvPlayDuration)).getText().toString()));

        // the add-note button opens the note editor on the unit's section
        screen.findViewById(R.id.btn_add_note).performClick();
        Intent note = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityAddNote.class.getName(), note.getComponent().getClassName());
        assertEquals(21, note.getIntExtra("SECTION_ID", -1));
    }

    /** A course that makes its videos be watched in order: a unit not yet finished cannot be skipped forward. */
    @Test
    public void forcedWatchingRefusesASeekPastWhatWasWatched() {
        Screens.logIn(1, "zhangsan-token");
        List tree = Lessons.tree(3);
        int pos = Lessons.position(tree, 412);
        ChapterDanyuan unit = (ChapterDanyuan) tree.get(pos);
        boolean forceWatch = Lessons.forceWatch(3, unit);
        assertTrue(forceWatch);
        Intent intent = Lessons.started(host -> ActivityPlayVideo.startAction(host, unit, tree, null, pos, forceWatch));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://p0.media.example/video/VID412.mp4"),
                new ShadowMediaPlayer.MediaInfo(900000, 0));

        ActivityPlayVideo screen = Robolectric.buildActivity(ActivityPlayVideo.class, intent).setup().get();
        TextView length = (TextView) screen.findViewById(R.id.tvVideoDuration);
        Screens.waitFor(() -> "15:00".equals(length.getText().toString()));
        SeekBar seekBar = (SeekBar) screen.findViewById(R.id.seekBar);
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));

        assertEquals(0, seekBar.getProgress());
        assertEquals("00:00", ((TextView) screen.findViewById(R.id.tvPlayDuration)).getText().toString());
    }

    /** One finger from (x1, y1) to (x2, y2), resting before it lifts, so the gesture ends in no fling. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, x2, y2, 0));
    }
}
