/*
 * Covers the profile screen as ActivityProfile shows it. Each test logs in first, then opens the
 * screen and waits for a ProfileFragment page to be filled. The tests check the shown fields, that
 * a recreated screen keeps a single page, a new avatar taken through pick and crop and stored by
 * the upload, and the gender and birthday rows. Results are read back from
 * ReplacementServer.state(). The @After step drains the main looper so one test's pending posts do
 * not reach the next.
 */
package cn.obnolor.ui.fragment.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.ui.activity.ActivityProfile;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J42–J44 on the profile screen: the profile's fields, a new avatar through the object store, and gender and
 * birthday.
 */
@RunWith(ServerTestRunner.class)
public class ProfileFragmentTest {

    /** ButterKnife's click debouncing re-enables clicks through a post on the main looper: run it before the next test. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the profile as the user and waits until the server's profile fills it. */
    private static ActivityProfile open(int userId, String token) {
        // Logs in before the activity is built, so the profile request carries this user's token.
        Screens.logIn(userId, token);
        ActivityProfile activity = Robolectric.buildActivity(ActivityProfile.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityProfile.class)).setup().get();
        // The nickname view exists only once the profile page has been inflated into the screen.
        Screens.waitFor(() -> activity.findViewById(R.id.tv_profile_nickname) != null);
        return activity;
    }

    /** J42: the fields of the server's profile; the user name cannot be changed. */
    @Test
    public void showsTheProfile() {
        ActivityProfile activity = open(1, "zhangsan-token");
        String texts = Screens.texts(activity.findViewById(R.id.container));
        // Every expected field must appear somewhere in the container's text; the failure message
        // is the whole text.
        for (String field : new String[]{"zhangsan", "男", "1998-05-01", "13800000001", "zhangsan@example.com"}) {
            assertTrue(texts, texts.contains(field));
        }
        // Tapping the nickname row only shows the cannot-change toast.
        activity.findViewById(R.id.rl_profile_nickname).performClick();
        assertEquals("用户名不能修改", ShadowToast.getTextOfLatestToast());
    }

    /** J42: a profile made again (as on a rotation) shows one profile page, from the server's new answer. */
    @Test
    public void aRecreatedProfileShowsOnePage() {
        Screens.logIn(1, "zhangsan-token");
        ActivityController<ActivityProfile> profile = Robolectric.buildActivity(ActivityProfile.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityProfile.class)).setup();
        Screens.waitFor(() -> pages(profile.get()).size() == 1);
        List<Fragment> restored;
        // Holding the lock delays the server's answer to the recreated screen. The snapshot
        // therefore holds only the page restored from saved state.
        synchronized (ReplacementServer.class) { // the new answer comes after the old page is restored
            profile.recreate();
            restored = pages(profile.get());
        }
        // Waits until the pages differ from that snapshot. Exactly one page must then remain, so
        // the restored page was replaced, not joined by a second one.
        Screens.waitFor(() -> !pages(profile.get()).equals(restored));
        assertEquals(1, pages(profile.get()).size());
    }

    private static List<Fragment> pages(ActivityProfile activity) {
        // Collects the ProfileFragment instances attached to the support fragment manager, in its
        // order.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) {
                pages.add(f);
            }
        }
        return pages;
    }

    /** J43: a gallery picture, cropped, goes to the image bucket; the profile's avatar URL serves it. */
    @Test
    @Config(shadows = ShadowInetAddressesForNames.class)
    public void changeTheAvatar() throws Exception {
        // Grants storage read access before the gallery is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityProfile activity = open(1, "zhangsan-token");
        activity.findViewById(R.id.rl_profile_avatar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picture-source dialog is found by its tag; its local-photo row starts the gallery
        // pick.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("mDialogSelectPic");
        dialog.getDialog().findViewById(R.id.rl_profile_local_photo).performClick();

        ShadowActivity shadow = shadowOf(activity);
        // A 270 by 270 PNG in the cache directory serves as the picked picture.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        Bitmap bitmap = Bitmap.createBitmap(270, 270, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first started-for-result intent is the pick, answered with the file's URI. The next
        // is the crop, answered with the bitmap in its data extra.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));

        // After the upload the profile is saved 200 ms later (postDelayed): the main looper's clock moves on here.
        Screens.waitFor(() -> {
            // Each poll moves the clock 50 ms, so the 200 ms delayed save runs after about four
            // polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return "修改成功".equals(ShadowToast.getTextOfLatestToast());
        });
        String avatar = ReplacementServer.state().user(1).avatar;
        assertTrue(avatar, avatar.startsWith("https://images.learning-portal.example/mobile/android/"));
        // The cropped image is written to DIR_IMAGE as exactly one PNG, and that file is compared
        // with what the avatar URL serves.
        File[] saved = new File(AppConfigManager.DIR_IMAGE).listFiles((d, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        try (InputStream in = new URL(avatar).openStream()) {
            // The buffer is one byte longer than the file. Take a 1000-byte file: a 1000-byte
            // response ends with read returning -1 at n = 1000. A longer one fills all 1001 bytes,
            // so read returns 0 and the arrays differ in length.
            byte[] served = new byte[(int) saved[0].length() + 1];
            int n = 0;
            for (int r; (r = in.read(served, n, served.length - n)) > 0; ) {
                n += r;
            }
            assertArrayEquals(Files.readAllBytes(saved[0].toPath()), Arrays.copyOf(served, n));
        }
    }

    /** J44: a gender from the list is saved; a birthday in the future is refused. */
    @Test
    public void changeGenderAndRefuseAFutureBirthday() {
        // Logs in as user 4 with that user's token.
        ActivityProfile activity = open(4, "zhaoliu-token");
        activity.findViewById(R.id.rl_profile_gender).performClick();
        AlertDialog genders = ShadowAlertDialog.getLatestAlertDialog();
        // Picking list item 1 stores sex 1 for user 4 on the server.
        shadowOf(genders).clickOnItem(1);
        Screens.waitFor(() -> ReplacementServer.state().user(4).sex == 1);
        Screens.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // Keeps the birthday so the refused change can be checked against it.
        String birthday = ReplacementServer.state().user(4).birthday;
        activity.findViewById(R.id.rl_profile_birthday).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Two days from now is always in the future. Calendar.MONTH counts from zero, as
        // updateDate expects.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the date callback, which refuses the date with a toast and leaves the server's
        // birthday unchanged.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入正确的生日", ShadowToast.getTextOfLatestToast());
        assertEquals(birthday, ReplacementServer.state().user(4).birthday);
    }
}
