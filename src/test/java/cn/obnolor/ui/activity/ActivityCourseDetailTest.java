/*
 * Tests the course detail screen and the course space it opens into. Each test starts the screen
 * through ActivityCourseDetail.startAction with a CourseBean built like a list row. A plain
 * Activity created in signIn serves as the starting screen, and Screens.next builds the detail
 * from the intent it produced. Most checks wait for text anywhere in the decor view, because the
 * detail's parts arrive from several server answers. Others walk the view tree with find, read
 * started intents through the Robolectric shadow, or inspect the replacement server's state after
 * a download or a forum change.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.bean.download.DownloadInfoBean;
import cn.obnolor.db.VideoDatabaseManager;
import cn.obnolor.service.CcDownloadService;
import cn.obnolor.ui.activity.course.ActivityAnnouncementDetail;
import cn.obnolor.ui.activity.course.ActivityCourseNote;
import cn.obnolor.ui.activity.course.ActivityCourseScore;
import cn.obnolor.ui.activity.course.ActivityForumDetail;
import cn.obnolor.ui.activity.course.ActivityLookExamResult;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;
import replacement.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J14–J16, J21, J24, J33 (forum cards) and J41: the course detail and the course space, opened as a course
 * list opens them (ActivityCourseDetail.startAction with the list's CourseBean), signed in as zhangsan.
 * Seed: course 1 joined and running (downloads allowed), 3 joined and closed (no downloads), 4 not joined.
 */
@RunWith(ServerTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ActivityCourseDetailTest {

    /**
     * Host screen used only as the source of start intents; it is rebuilt before each test.
     */
    private Activity list;

    @Before
    public void signIn() {
        // Stores user 1 and its seeded token before any screen reads the config.
        Screens.logIn(1, "zhangsan-token");
        list = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The detail screen as a list item's tap starts it (the list row's bean, enter as the list sets it). */
    private ActivityCourseDetail open(int id, String title, boolean enter) {
        // The bean is built from JSON so that only the fields a list row carries are set.
        // lecturerCompany depends on the id: ids below 3 get one school and the others a second
        // one, so id 3 gets the second.
        CourseBean bean = new Gson().fromJson("{\"id\":" + id + ",\"title\":\"" + title
                + "\",\"cover\":\"http://images.example/cover/" + id + ".png\",\"lecturerCompany\":\"" + (id < 3 ? "东华职业技术学院" : "滨江开放大学") + "\"}",
                CourseBean.class);
        ActivityCourseDetail.startAction(list, new View(list), bean, enter);
        return Screens.next(ActivityCourseDetail.class);
    }

    /** The course space of a joined course, once its four tabs have loaded. */
    private ActivityCourseDetail enter(int id, String title, String shown) {
        // With enter set to true the detail opens on the course space. The text passed in must
        // come from the tab page the calling test reads.
        final ActivityCourseDetail detail = open(id, title, true);
        Screens.waitForText(detail.getWindow().getDecorView(), shown);
        return detail;
    }

    /**
     * Searches depth-first for the first TextView whose text matches exactly. It returns null when
     * nothing matches, so callers must check the result.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view showing the text in the course space (the tabs and their pages). */
    private static TextView find(Activity activity, String text) {
        // Limits the search to the course space container, so equal texts elsewhere on the screen
        // are not matched.
        TextView view = find(activity.findViewById(R.id.scrollview_join_course), text);
        assertNotNull(text, view);
        return view;
    }

    /** The screen that the activity started last. */
    private static String next(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk the
        // started screens in order; a null intent fails the assert.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent.getComponent().getClassName();
    }

    @Test
    public void j14DetailOfAJoinedAndANotJoinedCourse() {
        // With enter set to false, the detail part opens first and the space stays closed.
        ActivityCourseDetail joined = open(1, "Java程序设计", false);
        // The joined label appears only once the course's state has arrived, so it is waited for
        // before the other parts.
        Screens.waitForText(joined.getWindow().getDecorView(), "已参加，进入学习");
        // the detail's parts come from several calls, in any order
        for (String text : new String[]{"Java程序设计", "3人学习", "进行至第16周 共16周", "开课时间：2020-09-01 00:00:00",
                "本课程讲授 Java 语言基础与面向对象编程。", "能独立编写简单的 Java 程序。", "1 Java 入门", "1 开发环境",
                "安装 JDK", "2 面向对象", "陈明", "东华职业技术学院  教授", "刘芳", "滨江开放大学  副教授"}) {
            // Each text gets its own ten-second wait.
            Screens.waitForText(joined.getWindow().getDecorView(), text);
        }
        View play = joined.findViewById(R.id.iv_play);
        assertEquals(View.VISIBLE, play.getVisibility());
        // Tapping play starts the video player at once, so next() finds its intent without any
        // waiting.
        play.performClick();
        assertEquals(ActivityPlayVideo.class.getName(), next(joined));

        // Course 4 is not joined in the seed, so the bottom button shows the contact hint, and
        // tapping it must leave the space hidden.
        ActivityCourseDetail notJoined = open(4, "市场营销基础", false);
        Screens.waitForText(notJoined.getWindow().getDecorView(), "请联系课程老师，由学校导入账号");
        Screens.waitForText(notJoined.getWindow().getDecorView(), "长期开课");
        Screens.waitForText(notJoined.getWindow().getDecorView(), "刘芳");
        notJoined.findViewById(R.id.tv_bottom_button).performClick();
        assertEquals(View.GONE, notJoined.findViewById(R.id.scrollview_join_course).getVisibility());
    }

    @Test
    public void j14BottomButtonBeforeTheDetailArrives() {
        ActivityCourseDetail detail;
        synchronized (ReplacementServer.class) { // the server answers nothing until the tap is done
            detail = open(1, "Java程序设计", false);
            detail.findViewById(R.id.tv_bottom_button).performClick();
        }
        // The check after the block makes sure that a tap made before any answer does not spoil
        // the joined state shown later.
        Screens.waitForText(detail.getWindow().getDecorView(), "已参加，进入学习");
    }

    @Test
    public void j15EnterTheCourseSpaceByTheBottomButton() {
        ActivityCourseDetail detail = open(1, "Java程序设计", false);
        Screens.waitForText(detail.getWindow().getDecorView(), "已参加，进入学习");
        detail.findViewById(R.id.tv_bottom_button).performClick();
        // This announcement title appears only after the space's pages have loaded.
        Screens.waitForText(detail.getWindow().getDecorView(), "开课通知");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scrollview_join_course).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_bottom_button).getVisibility());
        String shown = Screens.texts(detail.findViewById(R.id.layout_course_tab));
        // Lists the tab texts in layout order, each followed by the newline that texts() adds.
        assertEquals("课件\n测验\n讨论\n公告\n", shown);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        String[] titles = {"课件", "测验", "讨论", "公告"};
        // Tabs are tapped from last to first, so every tap moves the pager off its current page.
        // Starting with the first tab would leave index 0 unchanged and prove nothing.
        for (int i = titles.length - 1; i >= 0; i--) {
            find(detail, titles[i]).performClick();
            assertEquals(titles[i], i, pager.getCurrentItem());
        }

        Toolbar toolbar = detail.findViewById(R.id.toolbar);
        // performIdentifierAction runs the menu item as if it were selected, without opening the
        // menu.
        toolbar.getMenu().performIdentifierAction(R.id.action_score, 0);
        assertEquals(ActivityCourseScore.class.getName(), next(detail));
        toolbar.getMenu().performIdentifierAction(R.id.action_note, 0);
        assertEquals(ActivityCourseNote.class.getName(), next(detail));
    }

    @Test
    public void j16CoursewareTreeOpensTheRightPlayer() {
        ActivityCourseDetail detail = enter(1, "Java程序设计", "阅读材料");
        String shown = Screens.texts((View) detail.findViewById(R.id.view_pager));
        // The expected order is chapter, section, unit and then the unit's study state, with the
        // second chapter following.
        assertTrue(shown, shown.contains("1 Java 入门\n1 开发环境\n安装 JDK\n已学完\n课程导读\n学习中\n2 第一个程序\n"
                + "讲义：Hello World\n未学过\n阅读材料\n未学过\n2 面向对象\n1 类与对象\n类的定义\n未学过\n"));
        // types and units are parallel arrays: index 0 is video, 1 audio, 2 PDF and 3 text. Only
        // index 0, the video row, may show the download button.
        int[] types = {R.drawable.iv_video, R.drawable.iv_audio, R.drawable.iv_pdf, R.drawable.iv_text};
        String[] units = {"安装 JDK", "课程导读", "讲义：Hello World", "阅读材料"};
        for (int i = 0; i < units.length; i++) {
            // The row is the title's parent, so the icon and the download button are looked up
            // from there.
            View row = (View) find(detail, units[i]).getParent();
            android.widget.ImageView type = row.findViewById(R.id.courseware_type);
            // getCreatedFromResId shows which drawable resource the icon was loaded from.
            assertEquals(units[i], types[i], shadowOf(type.getDrawable()).getCreatedFromResId());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, row.findViewById(R.id.iv_download).getVisibility());
        }
        find(detail, "安装 JDK").performClick();
        assertEquals(ActivityPlayVideo.class.getName(), next(detail));
        find(detail, "讲义：Hello World").performClick();
        assertEquals(ActivityPlayPdf.class.getName(), next(detail));
    }

    @Test
    public void j21DownloadAVideoUnitAndRefuseACourseWithoutDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The download taps below run while a connected Wi-Fi network is reported.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Course 3 is closed and allows no downloads, so its tap shows a toast and starts no
        // service.
        ActivityCourseDetail closed = enter(3, "高等数学", "极限的定义");
        ((View) find(closed, "极限的定义").getParent()).findViewById(R.id.iv_download).performClick();
        assertEquals("本课程不允许下载", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedService());

        ActivityCourseDetail detail = enter(1, "Java程序设计", "安装 JDK");
        ((View) find(detail, "安装 JDK").getParent()).findViewById(R.id.iv_download).performClick();
        // Robolectric records a started service without running it, so the intent is checked here
        // and the service is then built by hand.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(CcDownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals("安装 JDK", start.getStringExtra("intent_key_download_title"));
        // create() followed by startCommand with flags 0 and start id 1 runs the service as a real
        // start would.
        Robolectric.buildService(CcDownloadService.class, start).create().startCommand(0, 1);
        final VideoDatabaseManager db = VideoDatabaseManager.getInstance(app);
        // Polls the database until the row's status reaches 400, the value this test expects once
        // the download is done.
        Screens.waitFor(() -> db.getDownloadInfoByVideoId("VID111").getStatus() == 400);
        DownloadInfoBean row = db.getDownloadInfoByVideoId("VID111");
        // Joining the four stored names checks that every level of the course tree was recorded
        // with the download.
        assertEquals("Java程序设计/Java 入门/开发环境/安装 JDK", row.getCourseName() + "/" + row.getChapterName() + "/"
                + row.getSectionName() + "/" + row.getUnitName());
        File file = new File(row.getPath());
        // The file is named after the video id and placed under DIR_DOWNLOAD.
        assertEquals(new File(cn.obnolor.config.AppConfigManager.DIR_DOWNLOAD, "VID111.mp4"), file);
        assertTrue(file.length() > 0);
        // The length must equal the bytes the server stores for that object, which shows the whole
        // file was written.
        assertEquals(replacement.ReplacementServer.state().objects.get("example-file-private").get("video/VID111.mp4")
                .bytes.length, file.length());
    }

    @Test
    public void j24TestsAndAPastAttempt() {
        ActivityCourseDetail detail = enter(1, "Java程序设计", "期中考试");
        String shown = Screens.texts((View) detail.findViewById(R.id.view_pager));
        // Each card reads as title, attempts used over attempts allowed, total score and question
        // count.
        assertTrue(shown, shown.contains("第一章测验\n0/2次\n总分60分\n6道\n"));
        assertTrue(shown, shown.contains("期中考试\n1/1次\n总分20分\n2道\n"));
        assertTrue(shown, shown.contains("测验成绩 10分"));
        ViewGroup row = (ViewGroup) find(detail, "期中考试").getParent();
        // The score link of a test that has been attempted opens a dialog whose attempt list loads
        // from the server.
        row.findViewById(R.id.tv_look_score).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        final ListView attempts = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        // Waits until the list has laid out its single row before reading it.
        Screens.waitFor(() -> attempts.getChildCount() == 1);
        assertEquals("第1次\n2020-11-01 09:20:00\n10\n", Screens.texts(attempts));
        attempts.performItemClick(attempts.getChildAt(0), 0, 0);
        // peekNextStartedActivity leaves the intent in place, so the next line can still take it.
        Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent look = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityLookExamResult.class.getName(), look.getComponent().getClassName());
        Screens.waitForText(Robolectric.buildActivity(ActivityLookExamResult.class, look).setup().get().getWindow()
                .getDecorView(), "你的答案：A");

        ((ViewGroup) find(detail, "第一章测验").getParent()).findViewById(R.id.tv_look_score).performClick();
        // A test with no attempts gives a toast instead of a dialog.
        Screens.waitFor(() -> "你还没有做过测验".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j33ForumCardsOpenTheForum() {
        ActivityCourseDetail detail = enter(1, "Java程序设计", "软件1801班");
        String shown = Screens.texts((View) detail.findViewById(R.id.view_pager));
        // Expects two forum cards, each showing a title, a post count and a member count.
        assertTrue(shown, shown.contains("综合讨论区\n2条帖子\n3人已加入\n软件1801班\n1条帖子\n3人已加入\n"));
        ((View) find(detail, "软件1801班").getParent()).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityForumDetail.class.getName(), intent.getComponent().getClassName());
        ActivityForumDetail forum = Robolectric.buildActivity(ActivityForumDetail.class, intent).setup().get();
        Screens.waitForText(forum.getWindow().getDecorView(), "班级讨论：第一次作业");

        // 高等数学 with three open and three class forums: each answer keeps the other's cards
        synchronized (ReplacementServer.class) {
            // Adds forums 20 to 23 to course 3. The first two (i is 0 or 1) have no class, and the
            // last two have class 3.
            for (int i = 0; i < 4; i++) {
                State.Forum f = new State.Forum();
                f.bbsId = 20 + i;
                f.courseId = 3;
                f.classId = i < 2 ? null : 3;
                ReplacementServer.state().forums.add(f);
            }
        }
        ActivityCourseDetail closed = enter(3, "高等数学", "软件1801班");
        // Six cards each contain the post-count text once, so splitting on it gives seven parts.
        // Fewer parts would mean one answer replaced the other's cards.
        Screens.waitFor(() -> Screens.texts((View) closed.findViewById(R.id.view_pager)).split("条帖子").length == 7);
    }

    @Test
    public void j41AnnouncementsAndOneInFull() {
        ActivityCourseDetail detail = enter(1, "Java程序设计", "开课通知");
        String shown = Screens.texts((View) detail.findViewById(R.id.view_pager));
        // Expects both announcements, the newer one listed first.
        assertTrue(shown, shown.contains("刘芳\n2020-09-10 09:00:00\n第一章测验安排\n陈明\n2020-08-28 09:00:00\n开课通知\n"));
        ((View) find(detail, "开课通知").getParent()).performClick();
        Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityAnnouncementDetail.class.getName(), intent.getComponent().getClassName());
        ActivityAnnouncementDetail full = Robolectric.buildActivity(ActivityAnnouncementDetail.class, intent).setup().get();
        // android.R.id.content covers the whole layout, the toolbar title included.
        shown = Screens.texts(full.findViewById(android.R.id.content));
        assertTrue(shown, shown.contains("公告详情\n"));
        assertTrue(shown, shown.contains("开课通知\n陈明\n2020-08-28 09:00:00\n本课程 9 月 1 日开课，请按时学习第一章。"));
    }
}
