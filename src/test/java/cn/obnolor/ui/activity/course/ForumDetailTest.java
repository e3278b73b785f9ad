/*
 * Drives the forum detail screen under Robolectric against a replacement server whose shared state
 * the tests both read and change. The static helpers fetch a forum card through ForumModel, open
 * ActivityForumDetail with that card as an extra, find a shown fragment by class, and find a list
 * row by its text. The tests use them to check the topic lists and their tabs, a like, posting a
 * topic and paging. TopicDetailTest reuses row and topic. addTopics and topic work directly on
 * ReplacementServer.state(), and addTopics holds the ReplacementServer class lock while it does.
 */
package cn.obnolor.ui.activity.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.ForumListBean;
import cn.obnolor.model.ForumModel;
import cn.obnolor.ui.fragment.course.FragmentForumAll;
import cn.obnolor.ui.fragment.course.FragmentForumMyPublish;
import cn.obnolor.utils.UtilJson;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;
import replacement.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33 a forum's topic lists and a like from the list; J35 posting a topic. */
@RunWith(ServerTestRunner.class)
public class ForumDetailTest {

    /**
     * Runs before each test, so every request the screens send carries user 1's session token.
     */
    @Before
    public void logIn() {
        Screens.logIn(1, "zhangsan-token");
    }

    /** The course discuss tab's cards: the open forum (getOpenForum) or the class forum (getMyClassForum). */
    static ForumListBean forumOfDiscussTab(boolean classForum) {
        // The subscribe callbacks may arrive off the test thread, so waitFor polls until at least
        // one card is in before the first one is returned.
        final List<ForumListBean> cards = new ArrayList<>();
        if (classForum) {
            // The class forum arrives as a page whose list is parsed by UtilJson.getListData,
            // while the open forum already emits ForumListBean items.
            new ForumModel().getMyClassForum(1).subscribe(page -> cards.addAll(UtilJson.getListData(page, ForumListBean.class)));
        } else {
            new ForumModel().getOpenForum(1).subscribe(cards::addAll);
        }
        Screens.waitFor(() -> !cards.isEmpty());
        return cards.get(0);
    }

    static Activity openForum(ForumListBean bean) {
        // The detail reads its forum from the FORUM_LIST_BEAN extra; setup() takes the activity
        // through create, start and resume so its fragments are attached.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForumDetail.class);
        intent.putExtra("FORUM_LIST_BEAN", bean);
        return Robolectric.buildActivity(ActivityForumDetail.class, intent).setup().get();
    }

    static <F> F fragment(Activity activity, Class<F> cls) {
        // Returns the first attached support fragment of the class. If there is none it throws an
        // AssertionError that names the class, so the test fails with a message rather than a
        // NullPointerException.
        for (Object f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    /** The list row (a direct child of the RecyclerView) that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only the rows currently laid out are children, so a row scrolled out of view is not
        // found. Callers rely on the null return to assert that a row has gone.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void j33ListsTheForumsTopicsMyTopicsAndCountsALike() {
        // false picks the open forum from getOpenForum.
        Activity activity = openForum(forumOfDiscussTab(false));
        final View all = fragment(activity, FragmentForumAll.class).getView();
        Screens.waitForText(all, "如何配置 JAVA_HOME？");
        assertTrue(Screens.texts(all).contains("分享：第一章学习笔记"));
        assertTrue(Screens.texts(activity.findViewById(R.id.ntb)).contains("综合讨论区"));

        // 我的帖子
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.layout_course_tab)).getChildAt(0);
        // The second tab holds the user's own topics, where topic 2 shows and topic 1 does not.
        tabs.getChildAt(1).performClick();
        final View mine = fragment(activity, FragmentForumMyPublish.class).getView();
        Screens.waitForText(mine, "分享：第一章学习笔记");
        assertFalse(Screens.texts(mine).contains("如何配置 JAVA_HOME？"));

        // a swipe to the third page selects its tab
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        // Moving the pager to index 2 must select tab 2 and clear tab 1, so the tabs follow the
        // pager as well as the other way round.
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(1).isSelected());

        // like topic 2 from the "all" list
        final TextView zan = row((RecyclerView) all.findViewById(R.id.irc), "分享：第一章学习笔记").findViewById(R.id.tvZan);
        // The like count starts at 0. After the click, the test waits until the row shows 1, then
        // checks that the server recorded user 1 against topic 2.
        assertEquals("0", zan.getText().toString());
        zan.performClick();
        Screens.waitFor(() -> "1".equals(zan.getText().toString()));
        assertTrue(topic(2).praiseUserIds.contains(1));
    }

    @Test
    public void j35PostsATopicThatHeadsTheListAndRefusesAnEmptyTitle() {
        // true picks the class forum from getMyClassForum.
        Activity forum = openForum(forumOfDiscussTab(true));
        final View all = fragment(forum, FragmentForumAll.class).getView();
        Screens.waitForText(all, "班级讨论：第一次作业");

        // The floating button opens ActivityAddTopic, and Screens.next hands back that new screen.
        forum.findViewById(R.id.re_fab).performClick();
        ActivityAddTopic add = Screens.next(ActivityAddTopic.class);
        View publish = add.findViewById(R.id.common_title_right);
        // Publishing with an empty title only shows the title-required toast and leaves the screen
        // open.
        publish.performClick();
        assertEquals("帖子标题必须填写", ShadowToast.getTextOfLatestToast());

        // a title and no content
        ((EditText) add.findViewById(R.id.et_note_title)).setText("第二次作业的提问");
        // A title with no content is enough: the add screen finishes and the success toast shows.
        publish.performClick();
        Screens.waitFor(() -> add.isFinishing());
        assertEquals("新增帖子成功", ShadowToast.getTextOfLatestToast());
        // The new topic is the last one in the server's list. Its bbsId of 2 shows it went to the
        // class forum that was opened.
        State.Topic posted = ReplacementServer.state().topics.get(ReplacementServer.state().topics.size() - 1);
        assertEquals("第二次作业的提问", posted.title);
        assertEquals(2, posted.bbsId);

        // TOPICBEAN_CHANGE reloads the list; the new topic heads it
        final RecyclerView list = all.findViewById(R.id.irc);
        // Polls until the first laid-out row shows the new title.
        Screens.waitFor(() -> list.getChildCount() > 0 && Screens.texts(list.getChildAt(0)).contains("第二次作业的提问"));
        // the row that showed topic 3 shows the new topic without topic 3's content
        assertFalse(Screens.texts(list.getChildAt(0)).contains("大家的作业都提交了吗？"));
    }

    /** A forum's list: empty, then filled by a reload; a refresh that finds a second page drops the end footer and pages on. */
    @Test
    public void anEmptyListFillsAndPagesOnAfterARefresh() {
        final List<ForumListBean> cards = new ArrayList<>();
        new ForumModel().getOpenForum(2).subscribe(cards::addAll);      // 数据结构's open forum, bbs 3: no topics
        Screens.waitFor(() -> !cards.isEmpty());
        FragmentForumAll allTab = fragment(openForum(cards.get(0)), FragmentForumAll.class);
        final SmartRefreshLayout refresh = allTab.getView().findViewById(R.id.refresh_layout);
        final RecyclerView list = allTab.getView().findViewById(R.id.irc);
        // With no topics the refresh layout is hidden.
        Screens.waitFor(() -> refresh.getVisibility() == View.GONE);

        // Ten topics fill exactly one page.
        addTopics(3, 10);
        allTab.sendRequestGetTopic();                                   // as a new topic's TOPICBEAN_CHANGE reloads it
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 11);  // ten topics and the end footer
        assertEquals(View.VISIBLE, refresh.getVisibility());

        // An eleventh topic means the refresh finds two pages.
        addTopics(3, 1);
        allTab.onRefresh(refresh);
        // Moves the main looper's clock two seconds so posts delayed by the refresh run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 10);  // page 1 of two: no footer
        // Scrolling far past the end asks for page 2. Its one topic added to the ten, plus the end
        // footer, gives 12 items.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.waitFor(() -> list.getAdapter().getItemCount() == 12);
    }

    private static void addTopics(int bbsId, int count) {
        // Holds the ReplacementServer class lock so the server's request handling sees the list
        // only before or after the whole batch.
        synchronized (ReplacementServer.class) {
            List<State.Topic> topics = ReplacementServer.state().topics;
            for (int i = 0; i < count; i++) {
                State.Topic t = new State.Topic();
                // The id is 100 plus the list size at that moment, so ids within one call rise by
                // one. For example, 12 existing topics give ids 112, 113 and 114 for a count of 3.
                t.id = 100 + topics.size();
                t.bbsId = bbsId;
                t.userId = 4;
                t.title = "话题" + t.id;
                t.content = "<p>内容</p>";
                t.createAt = t.lastReplyAt = "2020-10-01 10:00:00";
                topics.add(t);
            }
        }
    }

    static State.Topic topic(int id) {
        // Returns the server's topic with that id. j37 expects null once the topic has been
        // deleted.
        return State.first(ReplacementServer.state().topics, t -> t.id == id);
    }
}
