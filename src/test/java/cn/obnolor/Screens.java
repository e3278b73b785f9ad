package cn.obnolor;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import cn.obnolor.config.UserConfigManager;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the job tests share: signing a seeded user in as the login screen leaves it, waiting on the main
 * looper until the replacement server's answer shows, building the screen that one started, and reading a
 * screen's texts.
 */
public final class Screens {

    private Screens() {
    }

    /** Stores the seeded user's id and token, as a login does (seed.json: 1 zhangsan-token, 4 zhaoliu-token). */
    public static void logIn(int userId, String token) {
        UserConfigManager config = UserConfigManager.getInstance(RuntimeEnvironment.getApplication());
        config.setUserId(userId);
        config.setUserToken(token);
        config.commit();
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("still waiting after 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity of the type that the screen started next, once it has started it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The main screen's bottom tab with the title. */
    public static View tab(Activity activity, String title) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.bottom_bar)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Runs the main looper until the view's texts contain the text; fails after ten seconds. */
    public static void waitForText(View view, String text) {
        waitFor(() -> texts(view).contains(text));
    }

    /** Every TextView's text under the view, one per line, shown or not. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
