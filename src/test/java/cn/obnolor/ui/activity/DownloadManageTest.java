package cn.obnolor.ui.activity;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23: deleting a download in the edit mode of the download detail. */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class DownloadManageTest {

    @Test
    public void deletesATickedDownloadAndRefusesAnEmptySelection() {
        File file = DownloadListTest.downloadUnit();
        ActivityCourseDownLoadDetail detail = DownloadListTest.openDetail();
        final RecyclerView tree = (RecyclerView) detail.findViewById(R.id.irc);
        Screens.waitFor(() -> tree.findViewHolderForAdapterPosition(2) != null);

        detail.findViewById(R.id.common_title_right).performClick(); // 编辑
        Screens.waitFor(() -> detail.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.tv_delete).performClick();
        assertEquals("请勾选", ShadowToast.getTextOfLatestToast());

        tree.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.checkbox_download).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper has run
        detail.findViewById(R.id.tv_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("您确定移除这条下载?"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(file.exists());
        assertNull(VideoDatabaseManager.getInstance(RuntimeEnvironment.getApplication()).getDownloadInfoByVideoId("VID111"));
        assertTrue(detail.isFinishing());
    }
}
