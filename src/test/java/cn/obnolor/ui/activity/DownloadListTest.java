package cn.obnolor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bokecc.sdk.mobile.download.Downloader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.utils.UtilDownload;
import cn.obnolor.utils.UtilFile;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22: the offline downloads list, its course's chapter tree, and a downloaded unit played from its file. */
@RunWith(ServerTestRunner.class)
public class DownloadListTest {

    /**
     * Downloads the video unit 安装 JDK (VID111, course 1, seed.json) as the course's chapter tree and the
     * download service do: the row into the database, the video through the CC downloader into its file, the
     * row stored as done (400). (The service itself is left out: its 500 ms progress timer may write 200 back
     * over the 400 when a download ends at once, as the server's small video does.)
     */
    static File downloadUnit() throws Exception {
        VideoDatabaseManager db = VideoDatabaseManager.getInstance(RuntimeEnvironment.getApplication());
        DownloadInfoBean bean = new DownloadInfoBean();
        bean.setCourseId(1);
        bean.setCourseName("Java程序设计");
        bean.setCover("http://images.example/cover/1.png");
        bean.setLecturerCompany("东华职业技术学院");
        bean.setVideoId("VID111");
        bean.setSectionId(11);
        bean.setUnitId(111);
        bean.setUnitName("安装 JDK");
        bean.setUnitNumber(1);
        bean.setType(1);
        bean.setParentIdDanyuan(11);
        bean.setSectionName("开发环境");
        bean.setStatus(100);
        bean.setClarity(10);
        bean.setPath(UtilFile.getCcDownloadFile("VID111").getAbsolutePath());
        bean.setChapterId(1);
        bean.setChapterName("Java 入门");
        bean.setChapterNumber(1);
        bean.setParentIdJie(1);
        bean.setSectionNumber(1);
        db.insertDownloadInfoBean(bean);
        final Downloader downloader = UtilDownload.getCCDownloader("VID111");
        downloader.start();
        Screens.waitFor(() -> downloader.getStatus() == 400);
        UtilDownload.updateDownloadInfoByStatus(db, 400, "VID111", 100, null);
        return new File(bean.getPath());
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
        assertTrue(shown, shown.contains("我的下载") && shown.contains("Java程序设计") && shown.contains("缓存 1个"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.card_view).performClick();
        return Robolectric.buildActivity(ActivityCourseDownLoadDetail.class,
                shadowOf(downloads).getNextStartedActivity()).setup().get();
    }

    @Test
    public void listsTheDownloadedCourseAndPlaysItsUnitFromTheFile() throws Exception {
        File file = downloadUnit();
        assertTrue(file.length() > 0);

        ActivityCourseDownLoadDetail detail = openDetail();
        final RecyclerView tree = (RecyclerView) detail.findViewById(R.id.irc);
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
        Screens.waitFor(() -> "05:00".equals(length.getText().toString()));
        assertTrue(Screens.texts(player.getWindow().getDecorView()).contains("开发环境"));
        ImageView play = (ImageView) player.findViewById(R.id.btn_play);
        assertEquals(R.drawable.widget_audio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
    }
}
