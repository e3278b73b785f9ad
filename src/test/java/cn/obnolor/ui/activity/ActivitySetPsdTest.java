/*
 * Drives a password change from the profile screen against the replacement server. A logged-in
 * user opens the change screen and is refused without the old password, then saves a new one. The
 * test then checks that the token was cleared, that the server holds the new password and that no
 * recorded request carried a pw= parameter. Last, it checks that the login screen that follows
 * rejects the old password.
 */
package cn.obnolor.ui.activity;

import android.content.Intent;
import android.os.Looper;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J47: "修改密码" on the profile. The old password is required; the change signs the user out and opens the
 * login screen, where the old password no longer logs in. The passwords are not in the URL.
 */
@RunWith(ServerTestRunner.class)
public class ActivitySetPsdTest {

    @Test
    public void changeThePasswordThenTheOldOneFails() {
        // Logs in as user 1, so the profile loads and the change request is made with a token.
        Screens.logIn(1, "zhangsan-token");
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityProfile.class)).setup().get();
        Screens.waitFor(() -> profile.findViewById(R.id.rl_profile_changepw) != null);
        profile.findViewById(R.id.rl_profile_changepw).performClick();
        ActivitySetPsd setPsd = Screens.next(ActivitySetPsd.class);

        ((EditText) setPsd.findViewById(R.id.etPassword_new)).setText("abc123");
        ((EditText) setPsd.findViewById(R.id.etPassword_enter)).setText("abc123");
        setPsd.findViewById(R.id.tv_save).performClick();
        // A save with only the new pair filled must stop at the old-password check.
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        ((EditText) setPsd.findViewById(R.id.etPassword_old)).setText("123456");
        // Runs the pending main-looper work before the second click, so that click is taken as a
        // fresh one.
        shadowOf(Looper.getMainLooper()).idle();
        setPsd.findViewById(R.id.tv_save).performClick();
        Screens.waitFor(setPsd::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // An empty stored token shows that the change signed the user out.
        assertEquals("", UserConfigManager.getInstance(RuntimeEnvironment.getApplication()).getUserToken());
        assertEquals("abc123", ReplacementServer.state().user(1).password);
        // Scans every request the server recorded; none may carry a password as a pw= parameter.
        assertTrue(ReplacementServer.state().requests.stream().noneMatch(r -> r.contains("pw=")));

        // The change opened the login screen next.
        ActivityLogin login = Screens.next(ActivityLogin.class);
        ((EditText) login.findViewById(R.id.etUsername)).setText("zhangsan");
        ((JxEditTextShowPsd) login.findViewById(R.id.etPassword)).setText("123456");
        login.findViewById(R.id.rl_login).performClick();
        // 123456 is the old password entered before the change, so the login must end on the
        // wrong-credentials toast.
        Screens.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }
}
