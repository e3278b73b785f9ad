package cn.obnolor.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.obnolor.R;
import cn.obnolor.Screens;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;
import replacement.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J45, J46: binding a mobile number or an e-mail from the profile, with the code the server keeps. One bound
 * to another account is refused at the code step; a new one is bound and the profile shows it.
 */
@RunWith(ServerTestRunner.class)
public class ActivityBindMobileOrEmailTest {

    /** ButterKnife's click debouncing re-enables clicks through a post on the main looper: run it before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bindAMobileNumber() {
        ActivityBindMobileOrEmail bind = fromProfile(4, "zhaoliu-token", R.id.rl_phone_number);
        bind.findViewById(R.id.tv_next_step).performClick();
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        enterCode(bind, "13800000001");
        Screens.next(ActivityProfile.class);
        assertEquals("该手机号码已绑定其他帐号", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000004", ReplacementServer.state().user(4).mobile);

        enterCode(fromProfile(1, "zhangsan-token", R.id.rl_phone_number), "13900000001");
        ActivityProfile profile = Screens.next(ActivityProfile.class);
        Screens.waitFor(() -> profile.findViewById(R.id.tv_phone_num) != null);
        assertTrue(Screens.texts(profile.findViewById(R.id.container)).contains("13900000001"));
        assertEquals("13900000001", ReplacementServer.state().user(1).mobile);
    }

    @Test
    public void bindAnEmail() {
        ActivityBindMobileOrEmail bind = fromProfile(4, "zhaoliu-token", R.id.rl_email);
        ((EditText) bind.findViewById(R.id.et_input_phone_email)).setText("zhaoliu@");
        bind.findViewById(R.id.tv_next_step).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        enterCode(bind, "zhangsan@example.com");
        Screens.next(ActivityProfile.class);
        assertEquals("该邮箱已绑定其他帐号", ShadowToast.getTextOfLatestToast());
        assertEquals("zhaoliu@example.com", ReplacementServer.state().user(4).email);

        enterCode(fromProfile(1, "zhangsan-token", R.id.rl_email), "zs@example.org");
        ActivityProfile profile = Screens.next(ActivityProfile.class);
        Screens.waitFor(() -> profile.findViewById(R.id.tv_email) != null);
        assertTrue(Screens.texts(profile.findViewById(R.id.container)).contains("zs@example.org"));
        assertEquals("zs@example.org", ReplacementServer.state().user(1).email);
    }

    @Test
    public void aWrongCodeIsShownAndTheCodeStepStays() {
        synchronized (ReplacementServer.class) { // wangwu signed in: the other tests' users may ask a code once a minute
            ReplacementServer.state().sessions.put("wangwu-token", 3);
        }
        ActivityBindMobileOrEmail bind = fromProfile(3, "wangwu-token", R.id.rl_phone_number);
        ((EditText) bind.findViewById(R.id.et_input_phone_email)).setText("13900000009");
        bind.findViewById(R.id.tv_next_step).performClick();
        ActivityAccountActivateStep2 step2 = Screens.next(ActivityAccountActivateStep2.class);
        State.Code code = State.first(ReplacementServer.state().codes, k -> k.target.equals("13900000009"));
        ((EditText) step2.findViewById(R.id.et_veryCode1)).setText("000000".equals(code.code) ? "111111" : "000000");
        step2.findViewById(R.id.tv_next_step).performClick();
        Screens.waitFor(() -> "验证码校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(step2.isFinishing());
    }

    /** Signs the user in, opens the profile and taps its row for the mobile or the e-mail. */
    private static ActivityBindMobileOrEmail fromProfile(int userId, String token, int row) {
        Screens.logIn(userId, token);
        ActivityProfile profile = Robolectric.buildActivity(ActivityProfile.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityProfile.class)).setup().get();
        Screens.waitFor(() -> profile.findViewById(row) != null);
        profile.findViewById(row).performClick();
        return Screens.next(ActivityBindMobileOrEmail.class);
    }

    /** Asks a code for the address, and enters in step 2 the code that the server sent. */
    private static void enterCode(ActivityBindMobileOrEmail bind, String address) {
        ((EditText) bind.findViewById(R.id.et_input_phone_email)).setText(address);
        bind.findViewById(R.id.tv_next_step).performClick();
        ActivityAccountActivateStep2 step2 = Screens.next(ActivityAccountActivateStep2.class);
        State.Code code = State.first(ReplacementServer.state().codes, k -> k.target.equals(address));
        ((EditText) step2.findViewById(R.id.et_veryCode1)).setText(code.code);
        step2.findViewById(R.id.tv_next_step).performClick();
    }
}
