/*
 * Walks the student-number login from the login screen. First the college chooser, narrowed by its
 * search box, fills the college field. Then a login with no student number is refused. Finally a
 * login with a number and password succeeds, and the stored user id and token match a session on
 * the replacement server.
 */
package cn.obnolor.ui.fragment.Login;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.ui.activity.ActivityChooseCollege;
import cn.obnolor.ui.activity.ActivityLogin;
import cn.obnolor.widgets.JxEditTextShowPsd;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J5: the student-number tab. The college comes from the chooser (org/list, narrowed by the search box); a
 * missing student number is refused with its toast; the college, number and password log in.
 */
@RunWith(ServerTestRunner.class)
public class FragmentStuNumLoginTest {

    @Test
    public void chooseCollegeThenLogInWithStudentNumber() {
        ActivityLogin login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // tab stays null if FragmentStuNumLogin is not attached, and the click below then throws.
        View tab = null;
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof FragmentStuNumLogin) {
                tab = f.getView();
            }
        }
        tab.findViewById(R.id.tv_college_name).performClick();
        ActivityChooseCollege chooser = Screens.next(ActivityChooseCollege.class);
        ListView list = chooser.findViewById(R.id.lv_college);
        // The chooser's adapter is set once the college list arrives, and it holds two colleges.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        ((EditText) chooser.findViewById(R.id.et_search_content)).setText("东华");
        // The search text filters the list to one college at once.
        assertEquals(1, list.getAdapter().getCount());
        // Choosing position 0 closes the chooser and writes that college's name into the tab's
        // field.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        EditText college = tab.findViewById(R.id.tv_college_name);
        Screens.waitFor(() -> "东华职业技术学院".equals(college.getText().toString()));

        // This row is the login button; with the number still empty it shows the
        // enter-student-number toast.
        tab.findViewById(R.id.rl_login_college).performClick();
        assertEquals("请输入学号", ShadowToast.getTextOfLatestToast());

        ((EditText) tab.findViewById(R.id.et_stud_num)).setText("2018001");
        ((JxEditTextShowPsd) tab.findViewById(R.id.etPassword)).setText("123456");
        // Drains tasks posted on the main looper, including those left by the first click, before
        // clicking again.
        shadowOf(Looper.getMainLooper()).idle();
        tab.findViewById(R.id.rl_login_college).performClick();
        Screens.waitFor(login::isFinishing);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        UserConfigManager config = UserConfigManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(1, config.getUserId().intValue());
        // The server's sessions map the token stored on the device to user 1.
        assertEquals(Integer.valueOf(1), ReplacementServer.state().sessions.get(config.getUserToken()));
    }
}
