package cn.obnolor.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.ui.activity.ActivityMain;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J9 the home page: the main screen's first tab lists the server's hot courses under its banner, and a course
 * opens its detail (on a screen where the three courses of seed.json show).
 */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DiscoveryFragmentTest {

    @Test
    public void listsTheHotCoursesAndTheBannerAndACourseOpensItsDetail() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.irc);
        // The header row, then the three open courses of seed.json.
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
        String texts = Screens.texts(list);
        assertTrue(texts, texts.contains("Java程序设计") && texts.contains("数据结构") && texts.contains("市场营销基础"));
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.banner);
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("cn.obnolor.ui.activity.ActivityCourseDetail", detail.getComponent().getClassName());
    }
}
