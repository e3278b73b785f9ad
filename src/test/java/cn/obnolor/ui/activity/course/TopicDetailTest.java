/*
 * Opens ActivityTopicDetail directly with a forum id and a topic id, waits for a known text, then
 * exercises likes, editing, deleting and replying. Each test checks three things: the screen, the
 * latest toast and ReplacementServer's stored topics or replies. Before each test user 1 logs in
 * with a stored real name, which the detail compares with reply authors. The row and topic helpers
 * come from ForumDetailTest, and replyRow searches only rows currently laid out in the reply list.
 */
package cn.obnolor.ui.activity.course;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.config.UserConfigManager;
import replacement.ReplacementServer;
import replacement.ServerTestRunner;
import replacement.State;

import static cn.obnolor.ui.activity.course.ForumDetailTest.row;
import static cn.obnolor.ui.activity.course.ForumDetailTest.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * J34 a topic with its replies and a like on a reply, J36 edit, J37 delete, J38 reply, J39 delete a reply.
 * Seed: topic 1 (zhaoliu's, reply 1 by zhangsan), topic 2 (zhangsan's, reply 3 by zhaoliu), both in forum 1;
 * topic 3 (zhangsan's) in the class forum 2. Each test keeps to what the others leave alone.
 */
@RunWith(ServerTestRunner.class)
public class TopicDetailTest {

    @Before
    public void logIn() {
        // Logs in as user 1 with that user's token.
        Screens.logIn(1, "zhangsan-token");
        // the login stores the user's real name too; the detail compares it with a reply's author
        UserConfigManager config = UserConfigManager.getInstance(RuntimeEnvironment.getApplication());
        // The real name is committed so the detail sees it when comparing user 1's name with each
        // reply's author.
        config.setRealname("张三");
        config.commit();
    }

    /** The detail as a topic row of the forum lists opens it (AdapterTopic: startAction(bbsId, id)). */
    private static ActivityTopicDetail open(int bbsId, int topicId, final String shown) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTopicDetail.class);
        // The detail reads BBS_ID and TOPIC_ID. Callers can query views at once because open
        // returns only after the given text is shown.
        intent.putExtra("BBS_ID", bbsId);
        intent.putExtra("TOPIC_ID", topicId);
        final ActivityTopicDetail detail = Robolectric.buildActivity(ActivityTopicDetail.class, intent).setup().get();
        Screens.waitForText(detail.getWindow().getDecorView(), shown);
        return detail;
    }

    private static View replyRow(ActivityTopicDetail detail, String content) {
        return row((RecyclerView) detail.findViewById(R.id.irc), content);
    }

    private static State.Reply reply(int id) {
        // Returns null once the reply has been deleted on the server.
        return State.first(ReplacementServer.state().replies, r -> r.id == id);
    }

    @Test
    public void j34ShowsATopicWithItsRepliesAndCountsALikeOnAReply() {
        // Topic 2, in forum 1, has reply 3 by zhaoliu.
        ActivityTopicDetail detail = open(1, 2, "很有用，收藏了。");
        String shown = Screens.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains("整理了第一章的要点。") && shown.contains("赵六"));
        // the reply's preview view, declared in the row's layout, holds its own rows
        assertTrue(replyRow(detail, "很有用，收藏了。").findViewById(R.id.rl_reply_01) != null);

        // Liking reply 3 moves its count from 0 to 1 and records user 1 on the server.
        final TextView zan = replyRow(detail, "很有用，收藏了。").findViewById(R.id.tvZan);
        assertEquals("0", zan.getText().toString());
        zan.performClick();
        Screens.waitFor(() -> "1".equals(zan.getText().toString()));
        assertTrue(reply(3).praiseUserIds.contains(1));
    }

    @Test
    public void j36ChangesMyTopic() {
        final ActivityTopicDetail detail = open(1, 2, "整理了第一章的要点。");
        View modify = detail.findViewById(R.id.iv_topic_modify);
        // The edit icon shows because topic 2 belongs to user 1, who is logged in.
        assertEquals(View.VISIBLE, modify.getVisibility());
        modify.performClick();
        ActivityAddTopic edit = Screens.next(ActivityAddTopic.class);
        EditText title = edit.findViewById(R.id.et_note_title);
        // The editor opens filled with the current title.
        assertEquals("分享：第一章学习笔记", title.getText().toString());
        title.setText("分享：第一章学习笔记（修订）");
        edit.findViewById(R.id.common_title_right).performClick();
        Screens.waitForText(detail.getWindow().getDecorView(), "（修订）");
        assertEquals("修改帖子成功", ShadowToast.getTextOfLatestToast());
        assertEquals("分享：第一章学习笔记（修订）", topic(2).title);
        // Only the title changed: the content is kept with its HTML markup.
        assertEquals("<p>整理了第一章的要点。</p>", topic(2).content);
    }

    @Test
    public void j37RemovesMyTopic() {
        final ActivityTopicDetail detail = open(2, 3, "大家的作业都提交了吗？");
        // The delete icon asks for confirmation first. tv_ensure confirms, and the detail then
        // finishes.
        detail.findViewById(R.id.iv_topic_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("确认删除该帖子?"));
        dialog.findViewById(R.id.tv_ensure).performClick();
        Screens.waitFor(detail::isFinishing);
        assertEquals("删除帖子成功", ShadowToast.getTextOfLatestToast());
        assertNull(topic(3));
    }

    @Test
    public void j38AddsAReplyUnderTheTopicAndRefusesAnEmptyOne() {
        final ActivityTopicDetail detail = open(1, 1, "如何配置 JAVA_HOME？");
        // Tapping the input bar opens the comment dialog.
        detail.findViewById(R.id.circleEt).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.et_comment_editor);
        // A whitespace-only reply is refused with a toast, and the dialog stays open.
        input.setText("  ");
        dialog.findViewById(R.id.submit_btn).performClick();
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("我也遇到了，重开命令行就好了。");
        dialog.findViewById(R.id.submit_btn).performClick();
        // the reloaded list ends with the new reply: scroll down to it
        final RecyclerView list = detail.findViewById(R.id.irc);
        // The new reply is at the end of the list. Each poll scrolls there, because rows out of
        // view are not children that replyRow can find.
        Screens.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return replyRow(detail, "我也遇到了，重开命令行就好了。") != null;
        });
        State.Reply added = ReplacementServer.state().replies.get(ReplacementServer.state().replies.size() - 1);
        assertEquals(1, added.topicId);
        assertEquals(1, added.userId);
        // A reply made under the topic itself is stored at floor level 1.
        assertEquals(1, added.floorLevel);
        assertEquals("我也遇到了，重开命令行就好了。", added.content);
    }

    @Test
    public void j39RemovesMyReplyAndRefusesAnothers() {
        ActivityTopicDetail other = open(1, 2, "很有用，收藏了。");
        // A long press on someone else's reply only shows the refusal toast, and reply 3 stays on
        // the server.
        replyRow(other, "很有用，收藏了。").performLongClick();
        assertEquals("不允许删除别人的帖子", ShadowToast.getTextOfLatestToast());
        assertTrue(reply(3) != null);

        final ActivityTopicDetail mine = open(1, 1, "把 JDK 的 bin 目录加入 PATH。");
        replyRow(mine, "把 JDK 的 bin 目录加入 PATH。").performLongClick();
        // The confirmation is a support AlertDialog, so it is cast to reach its positive button.
        android.support.v7.app.AlertDialog sure = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(sure.getWindow().getDecorView()).contains("您确定删除该条评论吗？"));
        sure.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.waitFor(() -> "删除回复成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(reply(1));
        // Once reply 1 is deleted its row goes, and so does the text of its sub-reply.
        Screens.waitFor(() -> replyRow(mine, "把 JDK 的 bin 目录加入 PATH。") == null);
        assertFalse(Screens.texts(mine.getWindow().getDecorView()).contains("谢谢，已解决。"));
    }
}
