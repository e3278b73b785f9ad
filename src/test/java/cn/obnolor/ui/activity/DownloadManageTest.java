/*
 * Deletes downloads from the download detail screen, using DownloadListTest's helpers to create
 * them through the UI first. One test enters edit mode and checks that deleting with nothing
 * ticked is refused. It then ticks the unit, confirms, and checks that the file, the database
 * record and the screen are gone. The other downloads two units and deletes them one by one by
 * long press. It checks that after the first delete the remaining row still opens a new
 * confirmation dialog, and that the last delete closes the screen.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.db.VideoDatabaseManager;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: deleting a download in the edit mode of the download detail, or by a long press with more left. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DownloadManageTest {

    @Test
    public void deletesATickedDownloadAndRefusesAnEmptySelection() {
        File file = DownloadListTest.downloadUnit();
        ActivityCourseDownLoadDetail detail = DownloadListTest.openDetail();
        final RecyclerView tree = (RecyclerView) detail.findViewById(R.id.irc);
        // Row 2 is the unit 安装 JDK, under its chapter and section rows.
        Screens.waitFor(() -> tree.findViewHolderForAdapterPosition(2) != null);

        detail.findViewById(R.id.common_title_right).performClick(); // 编辑
        // The bottom bar with the delete action only shows in edit mode.
        Screens.waitFor(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_delete).performClick();
        assertEquals("请勾选", ShadowToast.getTextOfLatestToast());

        tree.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkbox_download).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper has run
        detail.findViewById(R.id.tv_delete).performClick();
        // The confirmation is the latest dialog the app showed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("您确定移除这条下载?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the delete work that the confirm button queued before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        assertNull(VideoDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDownloadInfoByVideoId("VID111"));
        // With no download left, the screen finishes itself.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theRowsLeftAfterALongPressDeleteStillAnswer() {
        DownloadListTest.downloadUnit();
        DownloadListTest.downloadUnit("类的定义", "VID211");
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the detail straight from the download record of VID111, bypassing the downloads
        // list.
        ActivityCourseDownLoadDetail.startAction(mine,
                VideoDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDownloadInfoByVideoId("VID111"));
        ActivityCourseDownLoadDetail detail = Robolectric.buildActivity(ActivityCourseDownLoadDetail.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        final RecyclerView tree = (RecyclerView) detail.findViewById(R.id.irc);
        // Waiting for row 5 makes sure the rows of the second unit are bound as well as those of
        // the first.
        Screens.waitFor(() -> tree.findViewHolderForAdapterPosition(5) != null);

        tree.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_unit_item).performLongClick(); // 安装 JDK
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tree is rebuilt after the first delete, and row 2 now holds 类的定义.
        Screens.waitFor(() -> tree.findViewHolderForAdapterPosition(2) != null);
        assertTrue(Screens.texts(tree).contains("类的定义"));
        assertFalse(Screens.texts(tree).contains("安装 JDK"));

        tree.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_unit_item).performLongClick(); // 类的定义
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        // A new dialog must appear, so the long press still works on the rebuilt rows.
        assertNotSame(first, second);
        assertTrue(Screens.texts(second.getWindow().getDecorView()).contains("您确定移除这条下载?"));
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting the last download closes the screen.
        assertTrue(detail.isFinishing());
    }
}
