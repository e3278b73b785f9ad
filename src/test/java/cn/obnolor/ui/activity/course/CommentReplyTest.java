package cn.obnolor.ui.activity.course;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.obnolor.Screens;
import cn.obnolor.bean.TopicReplyBean;
import cn.obnolor.model.TopicDetailModel;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertTrue;

/** J40 the reply thread screen: a topic's reply (as the detail reads it) with its sub-replies. */
@RunWith(ServerTestRunner.class)
public class CommentReplyTest {

    @Test
    public void j40ShowsAReplyWithItsSubReplies() {
        Screens.logIn(1, "zhangsan-token");
        final List<TopicReplyBean> replies = new ArrayList<>();
        new TopicDetailModel().getTopicReplys(1).subscribe(replies::addAll);
        Screens.waitFor(() -> !replies.isEmpty());

        // nothing in the app starts it: a screen calls its startAction with a reply
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCommentReply.startAction(caller, replies.get(0));
        ActivityCommentReply thread = Screens.next(ActivityCommentReply.class);
        Screens.waitForText(thread.getWindow().getDecorView(), "谢谢，已解决。");
        String shown = Screens.texts(thread.getWindow().getDecorView());
        assertTrue(shown, shown.contains("张三") && shown.contains("把 JDK 的 bin 目录加入 PATH。")
                && shown.contains("共1条回复") && shown.contains("赵六:"));
    }
}
