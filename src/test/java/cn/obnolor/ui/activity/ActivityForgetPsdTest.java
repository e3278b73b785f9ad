/*
 * Walks the forgotten-password flow from the login screen through the code screen and the
 * new-password screen. It clicks views found by id and reads each screen's result from ShadowToast
 * and from ReplacementServer's state. The code the server issued is taken straight from that
 * state's code list and typed in, so the test does not depend on any mail delivery.
 */
package cn.obnolor.ui.activity;

import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.obnolor.R;
import cn.obnolor.Screens;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;
import replacement.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * J7: "忘记密码" on the login screen. A malformed e-mail is refused with its toast; the user's e-mail, the code
 * the server keeps and a new password reset it, and the screens end on the login screen.
 */
@RunWith(ServerTestRunner.class)
public class ActivityForgetPsdTest {

    @Test
    public void resetThePasswordByEmail() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ActivityForgetPsd forget = Screens.next(ActivityForgetPsd.class);
        EditText address = forget.findViewById(R.id.et_input_phone_email);
        address.setText("zhaoliu@example");
        forget.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        // The bad address must be refused before any request is made, so no code with purpose
        // "forget" may exist yet; State.first gives null when nothing matches.
        assertNull(State.first(ReplacementServer.state().codes, k -> k.purpose.equals("forget")));

        address.setText("zhaoliu@example.com");
        // Runs whatever the main looper has queued since the first click before the corrected
        // address is submitted.
        shadowOf(Looper.getMainLooper()).idle();
        forget.findViewById(R.id.tv_next_step).performClick();
        ActivityAccountActivateStep2 step2 = Screens.next(ActivityAccountActivateStep2.class);
        // The code is found by its target address, so it is the one issued for this reset; if none
        // were issued, the next line would fail on a null code.
        State.Code code = State.first(ReplacementServer.state().codes, k -> k.target.equals("zhaoliu@example.com"));
        ((EditText) step2.findViewById(R.id.et_veryCode1)).setText(code.code);
        step2.findViewById(R.id.tv_next_step).performClick();

        ActivitySetPsd setPsd = Screens.next(ActivitySetPsd.class);
        ((EditText) setPsd.findViewById(R.id.etPassword_new)).setText("zhaoliu99");
        ((EditText) setPsd.findViewById(R.id.etPassword_enter)).setText("zhaoliu99");
        setPsd.findViewById(R.id.tv_save).performClick();
        // Saving must lead back to the login screen; the toast is read only after that screen has
        // started.
        Screens.next(ActivityLogin.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new password is read back from the server's stored user 4, so the check covers what
        // the server saved and not only what the screens showed.
        assertEquals("zhaoliu99", ReplacementServer.state().user(4).password);
    }
}
