/*
 * Opens the audio lesson screen with the same Intent its static startAction builds, after telling
 * Robolectric's MediaPlayer how long the target file plays. The first test checks that the fetched
 * bytes match the stored object. It also checks the shown length and that the record stays at
 * studyStatus 0 until the player reaches the end. Advancing the looper clock then completes
 * playback, and the record turns to 1. The second test points the unit at a key the store lacks
 * and waits for the failure text.
 */
package cn.obnolor.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.ui.fragment.mine.ShadowInetAddressesForNames;
import cn.obnolor.utils.UtilJson;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J18 Play an audio lesson: the file is fetched from the object store (with the STS answer) into the download
 * folder and plays; when it ends, its learning record reaches the server (studyStatus 1). A file the store
 * lacks shows the failure.
 */
@RunWith(ServerTestRunner.class)
@Config(shadows = ShadowInetAddressesForNames.class)
public class ActivityPlayAudioTest {

    @Test
    public void fetchesTheAudioIntoTheDownloadFolderPlaysItAndRecordsIt() throws Exception {
        Screens.logIn(1, "zhangsan-token");
        // Course 1's courseware tree is a flat list; unit 112 is found by its id, and its index is
        // passed along so the screen knows its place in the tree.
        List tree = Lessons.tree(1);
        int pos = Lessons.position(tree, 112);
        ChapterDanyuan unit = (ChapterDanyuan) tree.get(pos);
        List plan = Lessons.plan(1);
        boolean forceWatch = Lessons.forceWatch(1, unit);
        // Lessons.started runs startAction on a host and gives back the Intent used to build the
        // screen, so the screen gets exactly the extras the app would send.
        Intent intent = Lessons.started(host -> ActivityPlayAudio.startAction(host, unit, tree, plan, pos, forceWatch));
        // The local file is named from the unit id plus the audio extension, here "112.mp3" in the
        // download folder.
        File file = new File(AppConfigManager.DIR_DOWNLOAD, "112.mp3");
        // the host's part: Robolectric's MediaPlayer plays the file as one second of sound
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(file)),
                new ShadowMediaPlayer.MediaInfo(1000, 0));

        ActivityPlayAudio screen = Robolectric.buildActivity(ActivityPlayAudio.class, intent).setup().get();
        ImageView play = (ImageView) screen.findViewById(R.id.btn_play);
        // Playback has started once the play button's drawable has switched to the pause image.
        Screens.waitFor(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.widget_audio_pause);

        assertArrayEquals(ReplacementServer.state().objects.get("example-file-private").get("course/1/guide.mp3").bytes,
                Files.readAllBytes(file.toPath()));
        // The 1000 ms duration is shown in minutes and seconds as "00:01".
        assertEquals("00:01", ((TextView) screen.findViewById(R.id.tvVideoDuration)).getText().toString());
        // The record must still be unfinished before playback ends, so the later change to 1 comes
        // from completion.
        assertEquals(0, Lessons.record(1, 112).studyStatus);
        // Moving the main looper's clock on by 2 seconds passes the 1-second length, so the player
        // completes and the screen sends the record.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor(() -> Lessons.record(1, 112).studyStatus == 1);
    }

    @Test
    public void showsTheFailureWhenTheStoreLacksTheFile() {
        Screens.logIn(1, "zhangsan-token");
        List tree = Lessons.tree(1);
        int pos = Lessons.position(tree, 112);
        // A Gson round trip with "guide.mp3" replaced gives a separate copy of the unit that
        // points at "missing.mp3"; the tree passed alongside keeps the original unit.
        ChapterDanyuan unit = UtilJson.getGson().fromJson(UtilJson.getGson().toJson(tree.get(pos))
                .replace("guide.mp3", "missing.mp3"), ChapterDanyuan.class);
        Intent intent = Lessons.started(host -> ActivityPlayAudio.startAction(host, unit, tree, Lessons.plan(1), pos, false));

        ActivityPlayAudio screen = Robolectric.buildActivity(ActivityPlayAudio.class, intent).setup().get();
        Screens.waitForText(screen.findViewById(R.id.loadedTip), "加载失败");
    }
}
