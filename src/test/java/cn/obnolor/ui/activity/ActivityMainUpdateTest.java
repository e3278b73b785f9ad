/*
 * Drives the update journey from launch to installer with the server's version record raised above
 * the app's. Robolectric only simulates service binding, so the test builds the real download
 * service and registers its binder for the component before the prompt's button binds it. It then
 * hands the started Intent to the service, as the phone would. It waits for the installer Intent
 * and compares the downloaded file's bytes with the object the server holds.
 */
package cn.obnolor.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.ccdownload.download.DownloadApkService;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.config.UserConfigManager;
import replacement.ReplacementServer;
import replacement.State;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J3 update the app: when the server offers a newer version, the launcher opens the main screen with it, which
 * prompts; "前往更新" starts and binds DownloadApkService, which fetches the APK into the app's apk folder and
 * opens the installer.
 */
@RunWith(ServerTestRunner.class)
public class ActivityMainUpdateTest {

    @Test
    public void aNewerVersionIsPromptedAndItsApkDownloaded() throws Exception {
        State.Version version = ReplacementServer.state().versions.get("android_version");
        // A versionCode of 2 makes the server's "android_version" record newer than the running
        // app, so the launcher passes an update on to the main screen.
        version.versionCode = 2;
        version.description = "<p>修复了已知问题</p>";
        Application app = RuntimeEnvironment.getApplication();
        // With the init tag false, the launcher finishes and moves on to the main screen rather
        // than staying on the guide pages, which the wait on isFinishing below depends on.
        UserConfigManager.getInstance(app).setAppInitTag(false);

        ActivityGuide guide = Robolectric.buildActivity(ActivityGuide.class).setup().get();
        Screens.waitFor(guide::isFinishing);
        Screens.next(ActivityMain.class);
        // The latest dialog created is the update prompt that the main screen opened.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        String texts = Screens.texts(prompt.getWindow().getDecorView());
        // The collected text is passed as the failure message, so a failing run shows what the
        // prompt actually contained.
        assertTrue(texts, texts.contains("发现新版本") && texts.contains("修复了已知问题") && texts.contains("暂不更新"));

        // The phone's part: the service that bindService reaches, its binder, and the Intent it is bound with.
        DownloadApkService service = Robolectric.buildService(DownloadApkService.class).create().get();
        // bindService under Robolectric delivers only a binder registered for the component, so
        // the real service's binder is taken here and registered on the next line.
        IBinder binder = service.onBind(new Intent());
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadApkService.class), binder);
        prompt.findViewById(R.id.tv_ensure).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadApkService.class.getName(), started.getComponent().getClassName());
        // The service receives the Intent the app really started it with, extras included, since
        // Robolectric does not route a started Intent to the service by itself.
        service.onBind(started);

        // peekNextStartedActivity does not consume the Intent, so getNextStartedActivity on the
        // next line still returns the installer Intent.
        Screens.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is named after the offered versionCode, so version 2 is saved as "2.apk" in the
        // apk folder.
        File apk = new File(AppConfigManager.DIR_APK, "2.apk");
        assertEquals(apk.getAbsolutePath(), install.getData().getPath());
        byte[] served = ReplacementServer.state().objects.get("course-files-private").get("app/teaching-app-1.0.apk").bytes;
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }
}
