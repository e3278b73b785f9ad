// Replacement server, the stand-in for the teaching platform's server (stubs/server): the note endpoints.
package replacement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Notes (lists, detail, create, update, delete, like, favourite). Only students of
 * the note's course reach it. A note's chapterId / sectionId is -1 for none; the lists leave them out for "all".
 */
final class NoteApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
        s.user("note/student/all/list", c -> list(c, n -> true));
        s.user("note/student/list", c -> list(c, n -> n.userId == c.user.id));
        s.user("note/student/favourite/list", c -> list(c, n -> n.favouriteUserIds.contains(c.user.id)));
        s.user("note/student/detail", c -> {
            State.Note n = note(c);
            Map<String, Object> detail = row(c, n);
            detail.remove("id");
            State.Section section = section(c.state, n.courseId, n.sectionId);
            detail.put("chapterName", chapterName(c.state, n));
            detail.put("sectionName", section == null ? "" : section.title);
            detail.put("self", n.userId == c.user.id);
            return detail;
        });
        s.user("note/get", c -> {
            State.Note n = own(c, note(c));
            State.Section section = section(c.state, n.courseId, n.sectionId);
            return Call.obj("id", n.id, "title", n.title, "content", n.content, "chapterId", n.chapterId,
                    "chapterName", chapterName(c.state, n), "sectionId", n.sectionId,
                    "sectionName", section == null ? "" : section.title);
        });
        s.user("note/create", c -> {
            State.Note n = new State.Note();
            n.courseId = c.intParam("courseId", -1);
            c.enrollment(n.courseId);
            n.id = State.nextId(c.state.notes, x -> x.id);
            n.userId = c.user.id;
            write(c, n);
            c.state.notes.add(n);
            return null;
        });
        s.user("note/update", c -> {
            write(c, own(c, note(c)));
            return null;
        });
        s.user("note/student/delete", c -> {
            State.Note n = own(c, note(c));
            c.state.notes.remove(n);
            return null;
        });
        s.user("note/like/add", c -> mark(note(c).likeUserIds, c.user.id, true));
        s.user("note/like/cancel", c -> mark(note(c).likeUserIds, c.user.id, false));
        s.user("note/favourite/add", c -> mark(note(c).favouriteUserIds, c.user.id, true));
        s.user("note/favourite/cancel", c -> mark(note(c).favouriteUserIds, c.user.id, false));
    }

    /** A page of the course's notes that pass `which` and the chapter / section filter, newest first. */
    private static Object list(Call c, Predicate<State.Note> which) {
        int courseId = c.intParam("courseId", -1);
        c.enrollment(courseId);
        int chapterId = c.intParam("chapterId", -1);
        int sectionId = c.intParam("sectionId", -1);
        List<State.Note> notes = State.all(c.state.notes, n -> n.courseId == courseId && which.test(n)
                && (chapterId == -1 || n.chapterId == chapterId) && (sectionId == -1 || n.sectionId == sectionId));
        notes.sort(Comparator.comparing((State.Note n) -> n.updateTime).thenComparingInt(n -> n.id).reversed());
        List<Object> rows = new ArrayList<>();
        for (State.Note n : notes) {
            rows.add(row(c, n));
        }
        return c.page(rows);
    }

    /** CourseNoteBean: the note with its author and the user's like and favourite. */
    private static Map<String, Object> row(Call c, State.Note n) {
        State.User author = c.state.user(n.userId);
        return Call.obj("id", n.id, "title", n.title, "content", n.content, "realname", author.realname,
                "avatar", author.avatar, "updateTime", n.updateTime, "essence", n.essence,
                "like", n.likeUserIds.contains(c.user.id), "likeNum", n.likeUserIds.size(),
                "favourite", n.favouriteUserIds.contains(c.user.id), "favouriteNum", n.favouriteUserIds.size());
    }

    /** The note of noteId, in a course of the user. */
    private static State.Note note(Call c) {
        int id = c.intParam("noteId", -1);
        State.Note n = State.first(c.state.notes, x -> x.id == id);
        if (n == null) {
            throw new Fail(40400, "笔记不存在");
        }
        c.enrollment(n.courseId);
        return n;
    }

    private static State.Note own(Call c, State.Note n) {
        if (n.userId != c.user.id) {
            throw new Fail(40300, "只能修改或删除自己的笔记");
        }
        return n;
    }

    /** Title, content and place from the request (a section brings its chapter); the time is now. */
    private static void write(Call c, State.Note n) {
        int chapterId = c.intParam("chapterId", -1);
        int sectionId = c.intParam("sectionId", -1);
        if (sectionId != -1) {
            State.Section section = section(c.state, n.courseId, sectionId);
            if (section == null) {
                throw new Fail(40000, "小节不属于该课程");
            }
            chapterId = section.parentId;
        } else if (chapterId != -1 && chapter(c.state, n.courseId, chapterId) == null) {
            throw new Fail(40000, "章节不属于该课程");
        }
        n.chapterId = chapterId;
        n.sectionId = sectionId;
        n.title = c.param("title");
        n.content = c.param("content");
        n.updateTime = State.now();
    }

    private static Object mark(List<Integer> userIds, int userId, boolean on) {
        userIds.remove(Integer.valueOf(userId));
        if (on) {
            userIds.add(userId);
        }
        return null;
    }

    private static State.Chapter chapter(State s, int courseId, int chapterId) {
        return State.first(s.chapters, ch -> ch.courseId == courseId && ch.chapterId == chapterId);
    }

    private static String chapterName(State s, State.Note n) {
        State.Chapter chapter = chapter(s, n.courseId, n.chapterId);
        return chapter == null ? "" : chapter.title;
    }

    private static State.Section section(State s, int courseId, int sectionId) {
        for (State.Chapter chapter : State.all(s.chapters, ch -> ch.courseId == courseId)) {
            State.Section section = State.first(chapter.sectionList, x -> x.sectionId == sectionId);
            if (section != null) {
                return section;
            }
        }
        return null;
    }
}
