// Replacement server, the stand-in for the teaching platform's server (stubs/server): the course, category, banner and announcement endpoints.
package replacement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Course browse (discovery, banner, categories, search, my courses
 * and quitting, detail, lecturers, teaching plan, settings, announcements).
 */
final class CourseApi implements ReplacementServer.Group {

    private static final long WEEK = 7L * 24 * 3600 * 1000;

    @Override
    public void register(ReplacementServer s) {
        s.open("course/portal/hot/list", c -> {
            List<State.Course> open = State.all(c.state.courses, x -> x.setting.open);
            open.sort(Comparator.comparingInt((State.Course x) -> -students(c.state, x.id))
                    .thenComparing(x -> x.startTime, Comparator.reverseOrder()));
            return courses(open.subList(0, Math.min(open.size(), Math.max(0, c.intParam("count", 8)))));
        });
        s.open("banner/obtain", c -> {
            List<Object> rows = new ArrayList<>();
            for (State.Banner b : State.all(c.state.banners, b -> b.code.equals(c.param("code")))) {
                rows.add(Call.obj("imageUrl", b.imageUrl));
            }
            return rows;
        });
        s.open("course/major/one/list", c -> {
            List<Object> rows = new ArrayList<>();
            for (State.Category k : State.all(c.state.categories, k -> k.type == c.intParam("type", 0))) {
                rows.add(Call.obj("code", k.code, "name", k.name));
            }
            return rows;
        });
        // 分类（aCode、type）或搜索（search：课程名、讲师名）
        s.open("course/portal/list", c -> {
            String code = c.param("aCode");
            String search = c.param("search");
            return c.page(courses(State.all(c.state.courses, x -> x.setting.open
                    && (code == null || code.equals(x.categoryCode) && x.type == c.intParam("type", x.type))
                    && (search == null || searchText(c.state, x).contains(search.toLowerCase(Locale.ROOT))))));
        });
        s.user("course/student/list", c -> {
            int status = c.intParam("status", 0);
            List<State.Course> mine = new ArrayList<>();
            for (State.Enrollment e : State.all(c.state.enrollments, e -> e.userId == c.user.id)) {
                State.Course course = course(c, e.courseId);
                if (status(course) == status) {
                    mine.add(course);
                }
            }
            return c.page(courses(mine));
        });
        s.user("course/student/delete", c -> {
            c.state.enrollments.remove(c.enrollment(c.intParam("courseId", -1)));
            return null;
        });
        s.open("course/app/info", c -> {
            State.Course x = course(c, c.intParam("courseId", -1));
            int status = status(x);
            long since = System.currentTimeMillis() - State.millis(x.startTime);
            int ongoing = status == 1 ? 0 : status == 3 ? x.weeks : (int) Math.min(x.weeks, since / WEEK + 1);
            boolean select = c.user != null
                    && State.first(c.state.enrollments, e -> e.userId == c.user.id && e.courseId == x.id) != null;
            return Call.obj("title", x.title, "cover", x.cover, "video", x.video, "select", select, "status", status,
                    "longTerm", x.longTerm, "ongoingWeeks", ongoing, "weeks", x.weeks,
                    "studentNum", students(c.state, x.id), "startTime", x.startTime, "introduction", x.introduction,
                    "summarize", x.summarize);
        });
        s.open("course/lecturer/brief", c -> {
            List<Object> rows = new ArrayList<>();
            for (int id : course(c, c.intParam("courseId", -1)).lecturerIds) {
                State.Lecturer l = State.first(c.state.lecturers, x -> x.id == id);
                rows.add(Call.obj("avatar", l.avatar, "name", l.name, "company", l.company, "title", l.title));
            }
            return rows;
        });
        s.open("course/chapter/preview/list", c -> chapters(c.state, course(c, c.intParam("courseId", -1)).id));
        s.open("course/set/info", c -> course(c, c.intParam("courseId", -1)).setting);
        s.user("course/notice/list", c -> {
            int courseId = c.enrollment(c.intParam("courseId", -1)).courseId;
            List<State.Announcement> notices = State.all(c.state.announcements, a -> a.courseId == courseId);
            notices.sort(Comparator.comparing((State.Announcement a) -> a.updateTime).reversed());
            List<Object> rows = new ArrayList<>();
            for (State.Announcement a : notices) {
                rows.add(Call.obj("id", a.id, "title", a.title, "realname", a.realname, "updateTime", a.updateTime));
            }
            return c.page(rows);
        });
        s.user("course/notice/detail", c -> {
            State.Announcement a = State.first(c.state.announcements, x -> x.id == c.intParam("noticeId", -1));
            if (a == null) {
                throw new Fail(40400, "公告不存在");
            }
            c.enrollment(a.courseId);
            return Call.obj("title", a.title, "realname", a.realname, "updateTime", a.updateTime, "content", a.content);
        });
    }

    static State.Course course(Call c, int id) {
        State.Course course = State.first(c.state.courses, x -> x.id == id);
        if (course == null) {
            throw new Fail(40400, "课程不存在");
        }
        return course;
    }

    /** The course's chapters, in order. */
    static List<State.Chapter> chapters(State s, int courseId) {
        List<State.Chapter> chapters = State.all(s.chapters, ch -> ch.courseId == courseId);
        chapters.sort(Comparator.comparingInt(ch -> ch.number));
        return chapters;
    }

    /** 1 即将开课, 2 进行中, 3 已结束 (a long-term course does not end). */
    static int status(State.Course x) {
        long now = System.currentTimeMillis();
        return now < State.millis(x.startTime) ? 1 : now > State.millis(x.endTime) && !x.longTerm ? 3 : 2;
    }

    private static int students(State s, int courseId) {
        return State.all(s.enrollments, e -> e.courseId == courseId).size();
    }

    private static String searchText(State s, State.Course x) {
        StringBuilder text = new StringBuilder(x.title);
        for (int id : x.lecturerIds) {
            text.append(' ').append(State.first(s.lecturers, l -> l.id == id).name);
        }
        return text.toString().toLowerCase(Locale.ROOT);
    }

    /** CourseBean rows. */
    private static List<Object> courses(List<State.Course> courses) {
        List<Object> rows = new ArrayList<>();
        for (State.Course x : courses) {
            rows.add(Call.obj("id", x.id, "title", x.title, "cover", x.cover, "lecturerCompany", x.lecturerCompany));
        }
        return rows;
    }
}
