package cn.obnolor.ui.activity;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.widgets.JxEditTextShowPsd;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J4: the user-name tab of the login screen. A wrong password shows its toast and stores nothing; the right
 * one stores the user's id and the token the server gave, and closes the screen. The password is not in the URL.
 */
@RunWith(ServerTestRunner.class)
public class ActivityLoginTest {

    @Test
    public void wrongPasswordIsRefusedThenTheRightOneLogsIn() {
        ActivityLogin activity = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        ((EditText) activity.findViewById(R.id.etUsername)).setText("zhangsan");
        JxEditTextShowPsd password = activity.findViewById(R.id.etPassword);

        password.setText("654321");
        activity.findViewById(R.id.rl_login).performClick();
        Screens.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        UserConfigManager config = UserConfigManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals("", config.getUserToken());

        password.setText("123456");
        activity.findViewById(R.id.rl_login).performClick();
        Screens.waitFor(activity::isFinishing);
        assertEquals(1, config.getUserId().intValue());
        assertEquals("zhangsan", config.getUserName());
        assertEquals(Integer.valueOf(1), ReplacementServer.state().sessions.get(config.getUserToken()));
        assertTrue(ReplacementServer.state().requests.get(ReplacementServer.state().requests.size() - 1)
                .contains("student/login?"));
        assertFalse(ReplacementServer.state().requests.get(ReplacementServer.state().requests.size() - 1)
                .contains("password="));
    }
}
