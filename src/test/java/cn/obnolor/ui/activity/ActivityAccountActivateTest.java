/*
 * Drives account activation through real screens against the replacement server. A login by the
 * not-yet-activated account leads to the activation screen, then the code step, then the password
 * screen. Each screen is reached through Screens.next, which waits for the start intent and builds
 * the activity it names. The server state supplies the code that was issued and then confirms that
 * user 2 is activated with the entered mobile. A second login with the new password must end the
 * login screen and leave user id 2 in the stored config.
 */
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
import replacement.State;

import static org.junit.Assert.assertEquals;

/**
 * J6: the seeded account that is not activated (lisi) logs in and is sent to activation: real name and
 * mobile, the code the server keeps, a new password; then it logs in with that password.
 */
@RunWith(ServerTestRunner.class)
public class ActivityAccountActivateTest {

    @Test
    public void activateThenLogInWithTheNewPassword() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        logIn(login, "lisi", "123456");
        ActivityAccountActivate step1 = Screens.next(ActivityAccountActivate.class);
        ((EditText) step1.findViewById(R.id.et_input_uisername)).setText("李四");
        ((EditText) step1.findViewById(R.id.et_input_phone)).setText("13900000002");
        step1.findViewById(R.id.tv_next_step).performClick();

        ActivityAccountActivateStep2 step2 = Screens.next(ActivityAccountActivateStep2.class);
        // The code is read from the server state, not from any device inbox. State.first picks the
        // first stored code whose target is the entered mobile.
        State.Code code = State.first(ReplacementServer.state().codes, k -> k.target.equals("13900000002"));
        ((EditText) step2.findViewById(R.id.et_veryCode1)).setText(code.code);
        step2.findViewById(R.id.tv_next_step).performClick();

        ActivitySetPsd setPsd = Screens.next(ActivitySetPsd.class);
        ((EditText) setPsd.findViewById(R.id.etPassword_new)).setText("lisi2024");
        ((EditText) setPsd.findViewById(R.id.etPassword_enter)).setText("lisi2024");
        setPsd.findViewById(R.id.tv_save).performClick();
        ActivityLogin again = Screens.next(ActivityLogin.class);
        // The toast is checked after next(), which runs the looper until the login screen has
        // started, so the success toast has already been posted.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        State.User lisi = ReplacementServer.state().user(2);
        // The server must record the account as activated and keep the mobile entered on the first
        // step.
        assertEquals(1, lisi.activate);
        assertEquals("13900000002", lisi.mobile);

        logIn(again, "lisi", "lisi2024");
        // A successful login finishes the screen. Waiting on isFinishing gives the server's answer
        // time to arrive before the stored user id is read.
        Screens.waitFor(again::isFinishing);
        assertEquals(2, UserConfigManager.getInstance(RuntimeEnvironment.getApplication()).getUserId().intValue());
    }

    /**
     * Fills the name and the custom password widget, then taps the login row. The outcome arrives
     * later, on the main looper.
     */
    private static void logIn(ActivityLogin login, String name, String password) {
        ((EditText) login.findViewById(R.id.etUsername)).setText(name);
        ((JxEditTextShowPsd) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.rl_login).performClick();
    }
}
