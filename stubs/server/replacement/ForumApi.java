// Replacement server, the stand-in for the teaching platform's server (stubs/server): the forum endpoints.
package replacement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Forums (forums, topics, replies, praise). A course's open forum is for its
 * students, a class forum for the class's; a topic and its replies are reached through their forum.
 */
final class ForumApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
        s.user("bbs/comprehensive/count", c -> forums(c, false));
        s.user("bbs/class/student/count", c -> c.page(forums(c, true)));
        s.user("bbs/tab/list", c -> {
            // type 99 all, 0 the user's topics, 1 the topics the user replied to; orderBy is always "ct"
            State.Forum f = forum(c, c.intParam("bbsId", -1));
            int type = c.intParam("type", 99);
            List<State.Topic> topics = State.all(c.state.topics, t -> t.bbsId == f.bbsId && (type == 99
                    || type == 0 && t.userId == c.user.id
                    || type == 1 && State.first(c.state.replies,
                            r -> r.topicId == t.id && r.userId == c.user.id) != null));
            // the pinned first, then the newest
            topics.sort(Comparator.comparing((State.Topic t) -> !t.top).thenComparing(
                    Comparator.comparing((State.Topic t) -> t.createAt).thenComparingInt(t -> t.id).reversed()));
            List<Object> rows = new ArrayList<>();
            for (State.Topic t : topics) {
                rows.add(row(c, t));
            }
            return c.page(rows);
        });
        s.user("bbs/topicView", c -> {
            State.Topic t = topic(c, c.intParam("topicId", -1));
            return Call.obj("bbsTopic", row(c, t), "hasUpedTopic", t.praiseUserIds.contains(c.user.id),
                    "isBBSAdmin", forum(c, t.bbsId).adminUserIds.contains(c.user.id),
                    "isTopicOwner", t.userId == c.user.id);
        });
        s.user("bbs/reply/list", c -> {
            State.Topic t = topic(c, c.intParam("topicId", -1));
            List<State.Reply> mains = State.all(c.state.replies, r -> r.topicId == t.id && r.floorLevel == 1);
            mains.sort(Comparator.comparingInt(r -> r.floor));
            List<Object> rows = new ArrayList<>();
            for (State.Reply main : mains) {
                List<Object> subs = new ArrayList<>();
                for (State.Reply sub : State.all(c.state.replies, r -> r.floorLevel == 2 && r.parentId == main.id)) {
                    subs.add(row(c, sub));
                }
                rows.add(Call.obj("mainReply", row(c, main), "subRelpys", subs));
            }
            return rows;
        });
        s.user("bbs/upTopic", c -> toggle(topic(c, c.intParam("topicId", -1)).praiseUserIds, c.user.id));
        s.user("bbs/praiseReply", c -> toggle(reply(c).praiseUserIds, c.user.id));
        s.user("bbs/publish/topic", c -> {
            State.Topic t = new State.Topic();
            t.bbsId = forum(c, c.intParam("bbsId", -1)).bbsId;
            t.id = State.nextId(c.state.topics, x -> x.id);
            t.userId = c.user.id;
            t.title = c.param("title");
            t.content = c.param("content");
            t.createAt = State.now();
            t.lastReplyAt = t.createAt;
            c.state.topics.add(t);
            return null;
        });
        s.user("bbs/editTopic", c -> {
            State.Topic t = own(c, topic(c, c.intParam("id", -1)));
            t.title = c.param("title");
            t.content = c.param("content");
            return null;
        });
        s.user("bbs/deleteTopic", c -> {
            State.Topic t = own(c, topic(c, c.intParam("id", -1)));
            c.state.topics.remove(t);
            c.state.replies.removeIf(r -> r.topicId == t.id);
            return null;
        });
        s.user("bbs/addReply", c -> {
            // floorLevel 1 answers the topic (the app's floor and parentId are then stale), 2 a main reply
            State.Topic t = topic(c, c.intParam("topicId", -1));
            State.Reply r = new State.Reply();
            if (c.intParam("floorLevel", 1) == 2) {
                int parentId = c.intParam("parentId", -1);
                State.Reply parent = State.first(c.state.replies, x -> x.id == parentId && x.topicId == t.id);
                if (parent == null) {
                    throw new Fail(40400, "回复不存在");
                }
                r.floorLevel = 2;
                r.parentId = parent.floorLevel == 2 ? parent.parentId : parent.id;
                r.floor = parent.floor;
                r.parentUserName = c.param("parentUserName") == null ? "" : c.param("parentUserName");
            } else {
                r.floor = 1 + State.all(c.state.replies, x -> x.topicId == t.id && x.floorLevel == 1).stream()
                        .mapToInt(x -> x.floor).max().orElse(0);
            }
            r.id = State.nextId(c.state.replies, x -> x.id);
            r.topicId = t.id;
            r.userId = c.user.id;
            r.content = c.param("content");
            r.updateAt = String.valueOf(System.currentTimeMillis() / 1000);
            c.state.replies.add(r);
            t.lastReplyAt = State.now();
            return null;
        });
        s.user("bbs/deleteReply", c -> {
            State.Reply r = reply(c);
            if (r.userId != c.user.id) {
                throw new Fail(40300, "不允许删除别人的回复");
            }
            // a main reply takes its replies with it
            c.state.replies.removeIf(x -> x.id == r.id || x.parentId == r.id);
            return null;
        });
    }

    /** ForumListBean rows of the course's open forum, or of the forum of the user's class in it. */
    private static List<Object> forums(Call c, boolean ofClass) {
        int courseId = c.intParam("courseId", -1);
        State.Enrollment e = c.enrollment(courseId);
        State.Clazz clazz = ofClass ? State.first(c.state.classes, x -> x.id == e.classId) : null;
        List<Object> rows = new ArrayList<>();
        for (State.Forum f : State.all(c.state.forums, x -> x.courseId == courseId
                && (ofClass ? x.classId != null && x.classId == e.classId : x.classId == null))) {
            rows.add(Call.obj("bbsId", f.bbsId, "className", clazz == null ? "" : clazz.className,
                    "countTopic", State.all(c.state.topics, t -> t.bbsId == f.bbsId).size(),
                    "countJoinAll", State.all(c.state.enrollments, x -> x.courseId == courseId
                            && (!ofClass || x.classId == e.classId)).size()));
        }
        return rows;
    }

    /** The forum, if the user is a student of its course (and of its class, for a class forum). */
    private static State.Forum forum(Call c, int bbsId) {
        State.Forum f = State.first(c.state.forums, x -> x.bbsId == bbsId);
        if (f == null) {
            throw new Fail(40400, "讨论区不存在");
        }
        State.Enrollment e = c.enrollment(f.courseId);
        if (f.classId != null && f.classId != e.classId) {
            throw new Fail(40300, "你不在该班级");
        }
        return f;
    }

    private static State.Topic topic(Call c, int id) {
        State.Topic t = State.first(c.state.topics, x -> x.id == id);
        if (t == null) {
            throw new Fail(40400, "帖子不存在");
        }
        forum(c, t.bbsId);
        return t;
    }

    private static State.Reply reply(Call c) {
        int id = c.intParam("replyId", -1);
        State.Reply r = State.first(c.state.replies, x -> x.id == id);
        if (r == null) {
            throw new Fail(40400, "回复不存在");
        }
        topic(c, r.topicId);
        return r;
    }

    /** The topic, if the user wrote it or is an admin of its forum. */
    private static State.Topic own(Call c, State.Topic t) {
        if (t.userId != c.user.id && !forum(c, t.bbsId).adminUserIds.contains(c.user.id)) {
            throw new Fail(40300, "只能修改或删除自己的帖子");
        }
        return t;
    }

    /** TopicBean: the topic with its author, counts and the user's praise. */
    private static Map<String, Object> row(Call c, State.Topic t) {
        State.User author = c.state.user(t.userId);
        return Call.obj("id", t.id, "bbsId", t.bbsId, "title", t.title, "content", t.content,
                "userName", author.realname, "userHeadUrl", author.avatar, "createAt", t.createAt,
                "lastReplyAt", t.lastReplyAt, "good", t.good, "top", t.top,
                "isPraise", t.praiseUserIds.contains(c.user.id), "upsCount", t.praiseUserIds.size(),
                "replyCount", State.all(c.state.replies, r -> r.topicId == t.id).size());
    }

    /** TopicReplyBean: userName is the author's realname, which the app compares to tell the user's own. */
    private static Map<String, Object> row(Call c, State.Reply r) {
        State.User author = c.state.user(r.userId);
        return Call.obj("id", r.id, "topicId", r.topicId, "floor", r.floor, "userName", author.realname,
                "userHeadUrl", author.avatar, "content", r.content, "updateAt", r.updateAt,
                "isPraise", r.praiseUserIds.contains(c.user.id), "praiseCount", r.praiseUserIds.size());
    }

    private static Object toggle(List<Integer> userIds, int userId) {
        if (!userIds.remove(Integer.valueOf(userId))) {
            userIds.add(userId);
        }
        return null;
    }
}
