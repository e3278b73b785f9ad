package cn.obnolor.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.config.UserConfigManager;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J1 launch: the launcher checks for an update and the stored token with the server, then on the first run shows
 * the three guide pages, whose last page's enter button leads to the main screen; a token the server rejects is
 * cleared.
 */
@RunWith(ServerTestRunner.class)
public class ActivityGuideTest {

    @Test
    public void firstRunShowsTheGuideAndItsEnterButtonOpensTheMainScreen() {
        Screens.logIn(1, "token-the-server-does-not-know");
        ActivityGuide guide = Robolectric.buildActivity(ActivityGuide.class).setup().get();
        final ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        Screens.waitFor(() -> pager.getVisibility() == View.VISIBLE);

        UserConfigManager config = UserConfigManager.getInstance(guide);
        assertEquals("", config.getUserToken());
        assertFalse(config.isAppInitTag());
        assertEquals(3, pager.getAdapter().getCount());
        assertNull(shownEnterButton(pager, 0));

        pager.setCurrentItem(2, false);
        Screens.waitFor(() -> shownEnterButton(pager, 2) != null);
        shownEnterButton(pager, 2).performClick();

        assertTrue(guide.isFinishing());
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("UPDATE_BEAN"));
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class, next).setup().get();
        assertTrue(Screens.texts(main.findViewById(R.id.bottom_bar)).contains("首页"));
    }

    /** The enter button of the page now shown, when it shows one. */
    private static View shownEnterButton(ViewPager pager, int item) {
        if (pager.getCurrentItem() != item) {
            return null;
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            View enter = page.findViewById(R.id.btn_enter);
            if (enter.getVisibility() == View.VISIBLE && page.getLeft() == pager.getScrollX()) {
                return enter;
            }
        }
        return null;
    }
}
