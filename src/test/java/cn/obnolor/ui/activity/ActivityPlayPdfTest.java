/*
 * Opens the PDF lesson screen twice with the same Intent and uses the server's request log to tell
 * a fresh fetch from a local read. The first open must make exactly one STS request, download the
 * file, show the page count and record the unit. The second must show the same page without
 * another STS request. The failure test points the unit at a key the store lacks, then checks the
 * toast, the hidden progress bar and that no file is left.
 */
package cn.obnolor.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.ui.fragment.mine.ShadowInetAddressesForNames;
import cn.obnolor.utils.UtilJson;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J19 Read a PDF lesson: the file is fetched from the object store (with the STS answer) into the download
 * folder, its page count shows ("页 1/N") and the learning record reaches the server; a second open reads the
 * local file without asking for credentials again. A file the store lacks shows the failure and leaves no copy.
 */
@RunWith(ServerTestRunner.class)
@Config(shadows = ShadowInetAddressesForNames.class)
public class ActivityPlayPdfTest {

    @Test
    public void fetchesThePdfShowsItsPagesAndOpensItOfflineTheSecondTime() {
        Screens.logIn(1, "zhangsan-token");
        List tree = Lessons.tree(1);
        final ChapterDanyuan unit = (ChapterDanyuan) tree.get(Lessons.position(tree, 121));
        Intent intent = Lessons.started(host -> ActivityPlayPdf.startAction(host, unit));
        File file = new File(AppConfigManager.DIR_DOWNLOAD, "121.pdf");
        // The file must not exist yet, or the first open could read it locally and the STS count
        // below would not rise.
        assertTrue(!file.exists());
        // The count is taken as a baseline because the request log also holds earlier requests;
        // only the difference is checked.
        int sts = stsCalls();

        ActivityPlayPdf screen = Robolectric.buildActivity(ActivityPlayPdf.class, intent).setup().get();
        TextView page = (TextView) screen.findViewById(R.id.tv_page);
        // "1/2" is page 1 of the two-page file; the record is awaited too because it arrives
        // separately from the page label.
        Screens.waitFor(() -> "1/2".equals(page.getText().toString()) && Lessons.record(1, 121) != null);
        assertEquals("加载完成", ShadowToast.getTextOfLatestToast());
        // The collected view texts put each view on its own line, so the page label and its value
        // appear as "页", then "1/2".
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("页\n1/2\n"));
        assertTrue(file.length() > 0);
        assertEquals(1, Lessons.record(1, 121).studyStatus);
        // Exactly one STS request for the first open, the one that fetched the file.
        assertEquals(sts + 1, stsCalls());

        // The same Intent opens a second screen while "121.pdf" now exists in the download folder.
        ActivityPlayPdf again = Robolectric.buildActivity(ActivityPlayPdf.class, intent).setup().get();
        TextView againPage = (TextView) again.findViewById(R.id.tv_page);
        Screens.waitFor(() -> "1/2".equals(againPage.getText().toString()));
        // The count is unchanged, so the second open read the local file without asking for
        // credentials.
        assertEquals(sts + 1, stsCalls());
    }

    @Test
    public void showsTheFailureWhenTheStoreLacksTheFile() {
        Screens.logIn(1, "zhangsan-token");
        List tree = Lessons.tree(1);
        ChapterDanyuan unit = UtilJson.getGson().fromJson(UtilJson.getGson().toJson(tree.get(Lessons.position(tree, 121)))
                .replace("hello.pdf", "missing.pdf"), ChapterDanyuan.class);
        Intent intent = Lessons.started(host -> ActivityPlayPdf.startAction(host, unit));

        ActivityPlayPdf screen = Robolectric.buildActivity(ActivityPlayPdf.class, intent).setup().get();
        Screens.waitFor(() -> "加载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The progress bar must be hidden once the fetch has failed, not left spinning.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        // A failed fetch must leave no file under the unit's name, or a later open would read it
        // as if it were complete.
        assertFalse(new File(AppConfigManager.DIR_DOWNLOAD, "121.pdf").exists());
    }

    private static int stsCalls() {
        int n = 0;
        for (String request : ReplacementServer.state().requests) {
            // Each logged request counts once if its text contains "/ali/sts", so a log with two
            // such requests gives 2.
            n += request.contains("/ali/sts") ? 1 : 0;
        }
        return n;
    }
}
