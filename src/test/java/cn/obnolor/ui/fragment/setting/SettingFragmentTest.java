package cn.obnolor.ui.fragment.setting;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.ui.activity.ActivitySetting;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J8, J48–J50 on the settings screen: log out, the toggles, feedback and rating the app.
 */
@RunWith(ServerTestRunner.class)
public class SettingFragmentTest {

    /** ButterKnife's click debouncing re-enables clicks through a post on the main looper: run it before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivitySetting open() {
        return Robolectric.buildActivity(ActivitySetting.class).setup().get();
    }

    private static ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /** J8: "退出" ends the session on the server and clears the stored token. */
    @Test
    public void logOut() {
        Screens.logIn(1, "zhangsan-token");
        ActivitySetting activity = open();
        TextView label = activity.findViewById(R.id.settings_logout);
        assertEquals("退出", label.getText().toString());
        activity.findViewById(R.id.rl_exit).performClick();
        Screens.waitFor(() -> "登录".equals(label.getText().toString()));
        assertEquals("退出帐号成功", ShadowToast.getTextOfLatestToast());
        UserConfigManager config = UserConfigManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", config.getUserToken());
        assertEquals(0, config.getUserId().intValue());
        assertFalse(ReplacementServer.state().sessions.containsKey("zhangsan-token"));
    }

    /** J48: a toggle is stored, and the screen started anew shows it (a tap there turns it back). */
    @Test
    public void toggleSurvivesANewStart() {
        UserConfigManager config = UserConfigManager.getInstance(RuntimeEnvironment.getApplication());
        boolean before = config.isWifiDownloadVideo();
        open().findViewById(R.id.switch_wifi_download_course).performClick();
        assertEquals(!before, config.isWifiDownloadVideo());
        shadowOf(Looper.getMainLooper()).idle();
        open().findViewById(R.id.switch_wifi_download_course).performClick();
        assertEquals(before, config.isWifiDownloadVideo());
    }

    /** J49: feedback goes to the feedback SDK (its stand-in has no screen) and the settings screen stays. */
    @Test
    public void feedback() {
        ActivitySetting activity = open();
        activity.findViewById(R.id.rl_feedback).performClick();
        assertNull(app().getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** J50: with no store nothing opens; where a store resolves the link, the app's store page opens. */
    @Test
    public void rateTheApp() {
        ActivitySetting activity = open();
        activity.findViewById(R.id.rl_rate_me).performClick();
        assertNull(app().getNextStartedActivity());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=cn.obnolor"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "StoreActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(market, store);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.rl_rate_me).performClick();
        Intent started = app().getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
