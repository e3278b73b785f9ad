package cn.obnolor.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.ui.fragment.DiscoveryFragment;
import cn.obnolor.ui.fragment.MineFragment;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * J2 the main screen: its bottom tabs switch between the home page and the mine page, and back pressed twice
 * exits (the first press toasts, the second finishes the screen and ends the process).
 */
@RunWith(ServerTestRunner.class)
public class ActivityMainTest {

    @Test
    public void tabsSwitchAndTheSecondBackPressExits() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Screens.waitFor(() -> shown(main) instanceof DiscoveryFragment);

        Screens.tab(main, "我的").performClick();
        Screens.waitFor(() -> shown(main) instanceof MineFragment);
        assertEquals(View.VISIBLE, shown(main).getView().findViewById(R.id.tv_login).getVisibility());
        Screens.tab(main, "首页").performClick();
        Screens.waitFor(() -> shown(main) instanceof DiscoveryFragment);

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The process's end is the phone's part: here it is stopped at System.exit and reported.
        final Integer[] status = new Integer[1];
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals(Integer.valueOf(0), status[0]);
        assertTrue(main.isFinishing());
    }

    /** The mine page's avatar opens the profile, and after a logout (as the settings leave it) the login again. */
    @Test
    public void theAvatarOpensLoginAfterALogout() {
        Screens.logIn(1, "zhangsan-token");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        Screens.tab(main, "我的").performClick();
        Screens.waitFor(() -> shown(main) instanceof MineFragment);
        View avatar = shown(main).getView().findViewById(R.id.iv_avatar);
        Screens.waitFor(() -> {
            avatar.performClick();
            return started(ActivityProfile.class);
        });

        Screens.logIn(0, "");
        avatar.performClick();
        assertTrue(started(ActivityLogin.class));
    }

    private static boolean started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(screen.getName());
    }

    /** The one fragment of the main screen's container that shows. */
    private static Fragment shown(ActivityMain main) {
        Fragment shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.container && !fragment.isHidden()) {
                assertNull(shown);
                shown = fragment;
            }
        }
        return shown;
    }
}
