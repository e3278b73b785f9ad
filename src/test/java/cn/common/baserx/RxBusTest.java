/*
 * Drives RxManager and RxBus end to end: two managers register under one name and a third
 * registration listens under another. Posts come from the bus singleton, from a manager and from a
 * worker thread, and the main looper is idled before each check so queued deliveries run. recorder
 * marks any delivery off the main thread, so a threading slip shows up as a wrong list.
 */
package cn.common.baserx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 按名称投递的事件到达以该名称注册的所有 RxManager（在主线程），clear() 之后不再到达。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RxBusTest {

    /** 记录收到的事件；不在主线程收到时记为 "off-main" */
    private static Action1<String> recorder(final List<String> received) {
        return new Action1<String>() {
            @Override
            public void call(String s) {
                received.add(Looper.myLooper() == Looper.getMainLooper() ? s : "off-main");
            }
        };
    }

    @Test
    public void postReachesEveryRegistrationUnderItsNameUntilCleared() throws Exception {
        RxManager activityManager = new RxManager();
        RxManager fragmentManager = new RxManager();
        // Synchronized lists, since a delivery could land on a thread other than the test's.
        List<String> inActivity = Collections.synchronizedList(new ArrayList<String>());
        List<String> inFragment = Collections.synchronizedList(new ArrayList<String>());
        List<String> otherName = Collections.synchronizedList(new ArrayList<String>());
        activityManager.on("TEST_EVENT", recorder(inActivity));
        fragmentManager.on("TEST_EVENT", recorder(inFragment));
        fragmentManager.on("OTHER_EVENT", recorder(otherName));

        // Covers both entry points, the singleton and a manager's post, under the same name.
        RxBus.getInstance().post("TEST_EVENT", "1");
        activityManager.post("TEST_EVENT", "2");
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                RxBus.getInstance().post("TEST_EVENT", "3");
            }
        });
        worker.start();
        // join before idling, so the worker's post is queued before the main looper runs;
        // otherwise "3" could be missed.
        worker.join();
        // Runs the tasks queued on the main looper; deliveries scheduled there reach the lists
        // only after this.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("1", "2", "3"), inActivity);
        assertEquals(Arrays.asList("1", "2", "3"), inFragment);
        // A registration under another name receives nothing.
        assertEquals(Collections.<String>emptyList(), otherName);

        // Clearing one manager must leave the other's registration under the same name working.
        activityManager.clear();
        fragmentManager.post("TEST_EVENT", "4");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("1", "2", "3"), inActivity);
        assertEquals(Arrays.asList("1", "2", "3", "4"), inFragment);
        // Cleared last so the shared bus keeps no registration from this test.
        fragmentManager.clear();
    }
}
