package cn.obnolor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import replacement.ServerTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The launch example (README, Start): the replacement server (ServerTestRunner), the manifest's Application and
 * its LAUNCHER activity under Robolectric, followed to the main screen as a user goes: the guide pages of the
 * first run, their enter button, the home page with the server's courses and banner, then the mine tab. It
 * prints each activity it shows and writes a PNG of each screen to target/screens/. Not a test (no *Test name):
 * run it with the README's start command.
 */
@RunWith(ServerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchExample {

    private final File screens = new File("target/screens");
    private int shots;

    @Test
    public void launch() throws IOException {
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity guide = show(launcher);

        // The first run: the guide pages, paged through to the last one's enter button.
        final ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        Screens.waitFor(() -> pager.getVisibility() == View.VISIBLE || guide.isFinishing());
        if (!guide.isFinishing()) {
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                settle();
                shoot(guide, "guide page " + (page + 1));
            }
            View enter = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View button = pager.getChildAt(i).findViewById(R.id.btn_enter);
                if (button.getVisibility() == View.VISIBLE) {
                    enter = button;
                }
            }
            System.out.println("  tap: " + ((TextView) enter).getText());
            enter.performClick();
        }

        // The main screen: the home tab fills with the server's hot courses and banner.
        Activity main = show(shadowOf(guide).getNextStartedActivity());
        final RecyclerView courses = (RecyclerView) main.findViewById(R.id.irc);
        Screens.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() > 1);
        settle();
        System.out.println("  home page: " + (courses.getAdapter().getItemCount() - 1) + " courses");
        shoot(main, "home page");

        View mine = Screens.tab(main, "我的");
        System.out.println("  tap: 我的");
        mine.performClick();
        settle();
        shoot(main, "mine");
    }

    /** Builds the activity an Intent names, as the phone does, and shows it. */
    private Activity show(Intent intent) throws IOException {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("Activity shown: " + type.getName());
        settle();
        shoot(activity, type.getSimpleName());
        return activity;
    }

    /** Runs the main looper for a second of real time, while images arrive. */
    private static void settle() {
        final long end = System.currentTimeMillis() + 1000;
        Screens.waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Draws the activity's window into target/screens/NN-name.png. */
    private void shoot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name.replace(' ', '-')));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screen: " + file.getPath());
    }
}
