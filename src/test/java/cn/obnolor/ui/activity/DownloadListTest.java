/*
 * Covers the offline downloads path and shares two helpers with the delete tests. downloadUnit
 * walks the UI from the running-courses list into a course's chapter tab and presses a unit's
 * download button. It then runs the download service that the click queued and waits for the video
 * database to mark the record done. openDetail opens the downloads list and the detail of its
 * first course. One test plays the downloaded unit from its file; the other checks that the
 * downloads screen keeps exactly one receiver while shown and none once stopped.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.service.CcDownloadService;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: the offline downloads list, its course's chapter tree, and a downloaded unit played from its file. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DownloadListTest {

    /**
     * Downloads the video unit 安装 JDK (VID111) of the running course Java程序设计 on Wi-Fi as a user does: 我的 →
     * 正在开课 → the course → its chapter tab → the unit's download button; the download service that the button
     * starts fetches it; returns once the service has stored it as done (400).
     */
    static File downloadUnit() {
        // Delegates with the first unit that both tests use.
        return downloadUnit("安装 JDK", "VID111");
    }

    /** The same for the video unit of the title and id in that course. */
    static File downloadUnit(String title, String videoId) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Sets a connected Wi-Fi network as the active one before any screen opens, so the course
        // screens see it from the start.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        Screens.logIn(1, "zhangsan-token");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Status 2 opens the running-courses list.
        ActivityMineCourse.startAction(mine, 2);
        // Builds the screen from the Intent that startAction recorded, so the extras set by
        // startAction reach it.
        Activity courses = Robolectric.buildActivity(ActivityMineCourse.class, shadowOf(mine).getNextStartedActivity())
                .setup().get();
        final RecyclerView list = (RecyclerView) courses.findViewById(R.id.irc);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        final Activity course = Robolectric.buildActivity(ActivityCourseDetail.class,
                shadowOf(courses).getNextStartedActivity()).setup().get();
        // Polls until the chapter content has been inflated with a row of that title that has a
        // download button.
        Screens.waitFor(() -> downloadButton(course.getWindow().getDecorView(), title) != null);
        downloadButton(course.getWindow().getDecorView(), title).performClick();
        // The click only queues the service Intent; the test builds the service from it and runs
        // one start command with flags 0 and startId 1.
        Robolectric.buildService(CcDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        final VideoDatabaseManager db = VideoDatabaseManager.getInstance(app);
        // Polls the record by video id until the service stores the done status.
        Screens.waitFor(() -> db.getDownloadInfoByVideoId(videoId).getStatus() == 400);
        // Returns the file at the stored path, so callers can check or delete it.
        return new File(db.getDownloadInfoByVideoId(videoId).getPath());
    }

    /** The download button beside a text of that title (the teaching plan shows the titles without one). */
    private static View downloadButton(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Looks for the button among the title's siblings through its parent. Where the parent
            // has none, null comes back for this branch and the caller's loop goes on with the
            // next child.
            return ((View) view.getParent()).findViewById(R.id.iv_download);
        }
        // Depth-first over the children; the instanceof test in the condition ends the loop at
        // once for views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = downloadButton(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // Null when no title in this subtree matches.
        return null;
    }

    /** 我的 → 我的下载 → the course → its detail. */
    static ActivityCourseDownLoadDetail openDetail() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityMineCourseDownLoad.startAction(mine);
        final Activity downloads = Robolectric.buildActivity(ActivityMineCourseDownLoad.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) downloads.findViewById(R.id.irc);
        Screens.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        String shown = Screens.texts(downloads.getWindow().getDecorView());
        // 缓存 1个 holds only while exactly one unit has been downloaded.
        assertTrue(shown, shown.contains("我的下载") && shown.contains("Java程序设计") && shown.contains("缓存 1个"));
        // The click goes to card_view inside the row, not to the row itself.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        return Robolectric.buildActivity(ActivityCourseDownLoadDetail.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheDownloadedCourseAndPlaysItsUnitFromTheFile() {
        File file = downloadUnit();
        assertTrue(file.length() > 0);

        ActivityCourseDownLoadDetail detail = openDetail();
        final RecyclerView tree = (RecyclerView) detail.findViewById(R.id.irc);
        // Row 2 is the unit, below the rows of its chapter (Java 入门) and section (开发环境).
        Screens.waitFor(() -> tree.findViewHolderForAdapterPosition(2) != null);
        String shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Java 入门") && shown.contains("开发环境") && shown.contains("安装 JDK")
                && shown.contains("已下载"));

        tree.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        // the host's part: Robolectric's MediaPlayer plays the downloaded file as five minutes of picture
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(300000, 0));
        ActivityPlayVideo player = Robolectric.buildActivity(ActivityPlayVideo.class, intent).setup().get();
        final TextView length = (TextView) player.findViewById(R.id.tvVideoDuration);
        // 300000 ms is five minutes, shown as 05:00.
        Screens.waitFor(() -> "05:00".equals(length.getText().toString()));
        assertTrue(Screens.texts(player.getWindow().getDecorView()).contains("开发环境"));
        ImageView play = (ImageView) player.findViewById(R.id.btn_play);
        // The pause drawable on the play button shows that playback started.
        assertEquals(R.drawable.widget_audio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    /** The downloads screen listens for finished downloads while it shows, once, also after the user comes back. */
    @Test
    public void theDownloadsScreenListensWhileItShows() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityMineCourseDownLoad.startAction(mine);
        ActivityController<ActivityMineCourseDownLoad> downloads = Robolectric.buildActivity(
                ActivityMineCourseDownLoad.class, shadowOf(mine).getNextStartedActivity()).setup();
        // A pause and resume after setup must leave one receiver, not register a second.
        downloads.pause().resume();
        assertEquals(1, receivers());
        downloads.pause().stop();
        // After stop the receiver is gone.
        assertEquals(0, receivers());
    }

    private static long receivers() {
        // Matches by class name, so inner or anonymous classes of MineDownloadFragment are counted
        // too.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver().getClass().getName().contains("MineDownloadFragment")).count();
    }
}
