// Replacement server, the stand-in for the teaching platform's server (stubs/server): its data in memory, seeded from stubs/server/seed.json.
package replacement;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

/**
 * The server's data, in memory. Seeded from stubs/server/seed.json (read relative to the working directory,
 * the project's base directory under surefire); the JSON keys are these field names, which are the app's
 * bean field names wherever a bean carries the value. Ids of seeded rows are unique within their kind; an
 * optional id of "none" is -1 (note and test chapterId / sectionId, as NoteEditBean has it). Dates and times
 * are strings "yyyy-MM-dd HH:mm:ss" (Reply.updateAt: epoch seconds as a string). The lists below "made while
 * running" are never seeded.
 */
public final class State {

    public List<Org> orgs = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    /** token → user id; a login adds one, logout / a password change removes them. */
    public Map<String, Integer> sessions = new HashMap<>();
    public List<Category> categories = new ArrayList<>();
    public List<Lecturer> lecturers = new ArrayList<>();
    public List<Course> courses = new ArrayList<>();
    public List<Clazz> classes = new ArrayList<>();
    public List<Enrollment> enrollments = new ArrayList<>();
    /** chapters → sectionList → thirdCatalogList; the loader fills the parent and course ids. */
    public List<Chapter> chapters = new ArrayList<>();
    public List<Record> records = new ArrayList<>();
    public List<Announcement> announcements = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<Forum> forums = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<Reply> replies = new ArrayList<>();
    public List<Note> notes = new ArrayList<>();
    public List<Test> tests = new ArrayList<>();
    public List<Attempt> attempts = new ArrayList<>();
    /** score templates (ExamineItemBean rows) by course, or by class where classId is set. */
    public List<Template> templates = new ArrayList<>();
    /** app version by its type ("android_version"). */
    public Map<String, Version> versions = new HashMap<>();

    // made while running
    /** every request, oldest first, as "GET host/path?query" (the raw query): what the app sent. */
    public List<String> requests = new ArrayList<>();
    public List<Code> codes = new ArrayList<>();
    /** forgot-password tickets: uuid → user id. */
    public Map<String, Integer> resetTickets = new HashMap<>();
    /** STS credentials by accessKeyId. */
    public Map<String, Sts> sts = new HashMap<>();
    /**
     * Object store: bucket → key → object. Media.make fills it at start from the seed (lesson files, videos,
     * the APK, images); uploads are added. Media.HOSTS: the public hosts and the buckets they serve.
     */
    public Map<String, Map<String, Obj>> objects = new HashMap<>();

    public static final class Org {
        public int id;
        public String name;
    }

    public static final class User {
        public int id;
        public String username;
        public String password;
        public String realname;
        public String studno;
        public int orgId;
        /** a teacher account: student logins answer 80036. */
        public boolean teacher;
        public int activate;
        public String mobile = "";
        public String email = "";
        public String avatar = "";
        public String birthday = "";
        public int sex = 2;
        public String introduction = "";
    }

    public static final class Category {
        public String code;
        public String name;
        /** 0 本科, 1 高职 (course/major/one/list ?type). */
        public int type;
    }

    public static final class Lecturer {
        public int id;
        public String name;
        public String avatar;
        public String company;
        public String title;
    }

    public static final class Course {
        public int id;
        public String title;
        public String cover;
        /** intro video id; "" for none. */
        public String video = "";
        public String introduction;
        public String summarize;
        public String lecturerCompany;
        public String categoryCode;
        public int type;
        public String startTime;
        public String endTime;
        public int weeks;
        public boolean longTerm;
        public List<Integer> lecturerIds = new ArrayList<>();
        /** the CourseSettingBean; setting.open = listed in the portal. */
        public Setting setting = new Setting();
    }

    public static final class Setting {
        public boolean copy;
        public boolean download = true;
        public boolean needPassword;
        public boolean open;
        public String password;
        public boolean quote;
        public boolean watch;
    }

    public static final class Clazz {
        public int id;
        public int courseId;
        public String className;
    }

    public static final class Enrollment {
        public int userId;
        public int courseId;
        public int classId;
    }

    public static final class Chapter {
        public int chapterId;
        public int courseId;
        public int number;
        public String title;
        public int type = 1;
        public List<Section> sectionList = new ArrayList<>();
    }

    public static final class Section {
        public int sectionId;
        /** the chapter id. */
        public int parentId;
        public int number;
        public String title;
        public List<Unit> thirdCatalogList = new ArrayList<>();
    }

    public static final class Unit {
        public int thirdCatalogId;
        /** the section id. */
        public int parentId;
        public int courseId;
        public int number;
        public String title;
        /** 1 video, 2 audio, 3 PDF, 4 rich text. */
        public int resourceType;
        public String videoId = "";
        /** audio: http://p0.media.example/<key>, PDF: http://p0.files.example/<key>. */
        public String url = "";
        public String content = "";
        /** seconds (video, audio). */
        public int duration;
    }

    /** a user's state of one unit; no record means studyStatus -1. */
    public static final class Record {
        public int userId;
        public int thirdCatalogId;
        /** 0 studying, 1 finished. */
        public int studyStatus;
        public int playPosition;
        public String uploadTime;
    }

    public static final class Announcement {
        public int id;
        public int courseId;
        public String title;
        public String content;
        public String realname;
        public String updateTime;
    }

    public static final class Banner {
        public String code;
        public String imageUrl;
    }

    public static final class Forum {
        public int bbsId;
        public int courseId;
        /** null: the course's open forum (综合讨论区); else the class forum. */
        public Integer classId;
        public List<Integer> adminUserIds = new ArrayList<>();
    }

    public static final class Topic {
        public int id;
        public int bbsId;
        public int userId;
        public String title;
        public String content;
        public String createAt;
        public String lastReplyAt;
        public boolean good;
        public boolean top;
        public List<Integer> praiseUserIds = new ArrayList<>();
    }

    public static final class Reply {
        public int id;
        public int topicId;
        public int userId;
        public int floor;
        /** 1 a reply to the topic, 2 a reply to the main reply parentId. */
        public int floorLevel = 1;
        public int parentId = -1;
        public String parentUserName = "";
        public String content;
        public String updateAt;
        public List<Integer> praiseUserIds = new ArrayList<>();
    }

    public static final class Note {
        public int id;
        public int courseId;
        public int chapterId = -1;
        public int sectionId = -1;
        public int userId;
        public String title;
        public String content;
        public boolean essence;
        public String updateTime;
        public List<Integer> likeUserIds = new ArrayList<>();
        public List<Integer> favouriteUserIds = new ArrayList<>();
    }

    public static final class Test {
        public int testId;
        public int courseId;
        public int chapterId = -1;
        public String name;
        /** test, exam or homework: the column of the score and the learning record. */
        public String kind = "test";
        public int commitTimes;
        public String deadlineTime;
        /** time allowed for one attempt, seconds. */
        public int surplusTime;
        public boolean viewAnswer;
        public List<Question> questions = new ArrayList<>();
    }

    public static final class Question {
        public int id;
        /** 1 single, 2 multiple, 3 true/false, 4 fill-in, 7 indefinite, 8 cloze. */
        public int type;
        public double score;
        public String stem;
        public List<Option> options = new ArrayList<>();
        /** fill-in: one list per blank, the first text shown, any of them right. */
        public List<List<String>> answers = new ArrayList<>();
        public boolean judgeAnswer;
        public String analysis = "";
        /** cloze: its sub-questions, each scored on its own. */
        public List<Question> questionList = new ArrayList<>();
    }

    public static final class Option {
        public String head;
        public String body;
        public boolean answer;
    }

    /** one attempt at a test ("timesResult"); status 4 started, 1 submitted. */
    public static final class Attempt {
        public int timesResultId;
        public int testId;
        public int userId;
        public int status = 4;
        public String startTime;
        public String commitTime = "";
        public double score;
        /** question id (cloze: sub-question id) → the answer as sent. */
        public Map<Integer, List<String>> studentAnswers = new HashMap<>();
    }

    public static final class Template {
        public int courseId;
        public Integer classId;
        public String label;
        public float score;
        public String type;
        public String remark;
        /** what it measures: video, test, exam, homework, discuss or note. */
        public String metric;
        /** discuss / note: the count that earns the full score. */
        public int target;
    }

    public static final class Version {
        public int versionCode;
        public String versionName = "";
        public String url = "";
        public String description = "";
        public boolean forceDownload;
    }

    /** a verification code "sent" (logged; no SMS or mail exists). */
    public static final class Code {
        /** activate, forget, bindMobile or bindEmail. */
        public String purpose;
        /** the mobile or e-mail it went to. */
        public String target;
        public int userId;
        public String code;
        public long sentAt;
        public boolean verified;
    }

    public static final class Sts {
        public String accessKeyId;
        public String accessKeySecret;
        public String securityToken;
        public String expiration;
        public int userId;
    }

    public static final class Obj {
        public byte[] bytes;
        public String contentType;

        public Obj(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    static State load() {
        State s;
        try (Reader in = Files.newBufferedReader(Paths.get("stubs", "server", "seed.json"), StandardCharsets.UTF_8)) {
            s = new Gson().fromJson(in, State.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Chapter chapter : s.chapters) {
            for (Section section : chapter.sectionList) {
                section.parentId = chapter.chapterId;
                for (Unit unit : section.thirdCatalogList) {
                    unit.parentId = section.sectionId;
                    unit.courseId = chapter.courseId;
                }
            }
        }
        Media.make(s);
        return s;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : sessions.get(token);
        return id == null ? null : first(users, u -> u.id == id);
    }

    /** the user with that id, or null. */
    public User user(int id) {
        return first(users, u -> u.id == id);
    }

    /** the first row that matches, or null. */
    public static <T> T first(List<T> rows, Predicate<T> match) {
        for (T row : rows) {
            if (match.test(row)) {
                return row;
            }
        }
        return null;
    }

    public static <T> List<T> all(List<T> rows, Predicate<T> match) {
        List<T> found = new ArrayList<>();
        for (T row : rows) {
            if (match.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    /** an id for a new row: one above the largest. */
    public static <T> int nextId(List<T> rows, ToIntFunction<T> id) {
        int max = 0;
        for (T row : rows) {
            max = Math.max(max, id.applyAsInt(row));
        }
        return max + 1;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }
}
