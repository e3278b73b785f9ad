// Replacement server, the stand-in for the teaching platform's server (stubs/server): the test, submit and score-report endpoints.
package replacement;

import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Tests and scores (list, start an attempt, submit on either API host, attempts,
 * result) and the reports (score, learning record, score template), which weigh records, notes, posts and
 * attempts.
 */
final class ExamApi implements ReplacementServer.Group {

    /** One entry of the submitted studentAnswers (the app's QuestionAnswer); answer is absent when unanswered. */
    private static final class Answer {
        int questionId;
        List<String> answer;
    }

    @Override
    public void register(ReplacementServer s) {
        s.user("testing/student/list", c -> {
            int courseId = c.enrollment(c.intParam("courseId", -1)).courseId;
            int chapterId = c.intParam("chapterId", -1);
            List<Object> rows = new ArrayList<>();
            List<State.Test> tests = State.all(c.state.tests,
                    t -> t.courseId == courseId && (chapterId == -1 || t.chapterId == chapterId));
            for (State.Test t : tests) {
                rows.add(Call.obj("testId", t.testId, "name", t.name, "commitTimes", t.commitTimes,
                        "committedTimes", counted(c, t).size(), "deadlineTime", t.deadlineTime,
                        "items", t.questions.size(), "totalScore", total(t), "score", effective(c, t)));
            }
            return c.page(rows);
        });
        s.user("testing_result/view_details", c -> {
            State.Test t = test(c);
            List<Object> rows = new ArrayList<>();
            State.Attempt latest = null;
            for (State.Attempt a : attempts(c, t)) {
                String score = a.status == 1 ? num(a.score) : "";
                rows.add(Call.obj("timesResultId", a.timesResultId, "countText", "第" + (rows.size() + 1) + "次",
                        "commitTime", a.commitTime, "score", score, "resultScore", score, "status", a.status));
                if (a.status == 1 && (latest == null || a.commitTime.compareTo(latest.commitTime) >= 0)) {
                    latest = a;
                }
            }
            double effective = effective(c, t);
            return Call.obj("commitTimes", t.commitTimes, "committedTimes", counted(c, t).size(),
                    "deadlineTime", t.deadlineTime, "effectiveScore", num(effective), "testingTimesResultDTOList", rows,
                    "commitTime", latest == null ? "" : latest.commitTime, "resultScore", Math.round(effective),
                    "timesResultId", latest == null ? 0 : latest.timesResultId);
        });
        // 开始作答：未交卷且还有剩余时间的作答继续计时，否则新开一次（超过次数或过了截止时间也可作答，只是不计入成绩）
        s.user("testing_result/student/answer", c -> {
            State.Test t = test(c);
            long now = System.currentTimeMillis();
            State.Attempt a = State.first(attempts(c, t), x -> x.status == 4 && left(t, x, now) > 0);
            if (a == null) {
                a = new State.Attempt();
                a.timesResultId = State.nextId(c.state.attempts, x -> x.timesResultId);
                a.testId = t.testId;
                a.userId = c.user.id;
                a.startTime = State.now();
                c.state.attempts.add(a);
            }
            List<Object> questions = new ArrayList<>();
            for (State.Question q : t.questions) {
                questions.add(question(q, null, false));
            }
            return Call.obj("id", t.testId, "timesResultId", a.timesResultId, "questionNum", t.questions.size(),
                    "surplusTime", left(t, a, now) / 1000, "viewAnswer", t.viewAnswer, "questions", questions);
        });
        s.user("testing_result/submit", c -> {
            State.Test t = test(c);
            State.Attempt a = attempt(c, t);
            if (a.status == 1) {
                throw new Fail(40300, "本次作答已交卷");
            }
            Answer[] answers;
            try {
                answers = ReplacementServer.GSON.fromJson(c.param("studentAnswers"), Answer[].class);
            } catch (JsonParseException e) {
                throw new Fail(40000, "参数错误：studentAnswers");
            }
            for (Answer answer : answers == null ? new Answer[0] : answers) {
                if (answer.answer != null) {
                    a.studentAnswers.put(answer.questionId, answer.answer);
                }
            }
            double score = 0;
            for (State.Question q : t.questions) {
                score += mark(q, a.studentAnswers);
            }
            a.score = round2(score);
            a.status = 1;
            a.commitTime = State.now();
            return num(a.score);
        });
        s.user("testing_result/student_answer/student", c -> {
            State.Test t = test(c);
            State.Attempt a = attempt(c, t);
            if (a.status != 1) {
                throw new Fail(40300, "本次作答还未交卷");
            }
            List<Object> questions = new ArrayList<>();
            for (State.Question q : t.questions) {
                questions.add(question(q, a.studentAnswers, t.viewAnswer));
            }
            return Call.obj("id", t.testId, "timesResultId", a.timesResultId, "questionNum", t.questions.size(),
                    "surplusTime", 0, "viewAnswer", t.viewAnswer, "questions", questions);
        });
        s.user("report/learn/result", c -> {
            State.Enrollment e = c.enrollment(c.intParam("courseId", -1));
            Map<String, Double> points = new HashMap<>();
            double total = 0;
            for (State.Template item : template(c.state, e.courseId, e.classId)) {
                double value = item.score * completion(c, e.courseId, item);
                points.merge(item.metric, value, Double::sum);
                total += value;
            }
            return Call.obj("video", num(points.getOrDefault("video", 0d)),
                    "homework", num(points.getOrDefault("homework", 0d)), "test", num(points.getOrDefault("test", 0d)),
                    "exam", num(points.getOrDefault("exam", 0d)), "discuss", num(points.getOrDefault("discuss", 0d)),
                    "note", num(points.getOrDefault("note", 0d)), "total", round2(total), "classId", e.classId);
        });
        s.user("report/learn/record", c -> {
            int courseId = c.enrollment(c.intParam("courseId", -1)).courseId;
            return Call.obj("videoDegree", String.format(Locale.ROOT, "%.2f", 100 * videoShare(c, courseId)),
                    "noteDegree", notes(c, courseId), "bbsDegree", posts(c, courseId),
                    "testDegree", degree(c, courseId, "test"), "examDegree", degree(c, courseId, "exam"),
                    "hwDegree", degree(c, courseId, "homework"));
        });
        s.user("class/result/template/details", c -> {
            int courseId = c.enrollment(c.intParam("courseId", -1)).courseId;
            List<Object> rows = new ArrayList<>();
            for (State.Template item : template(c.state, courseId, c.intParam("classId", -1))) {
                rows.add(Call.obj("label", item.label, "score", item.score, "type", item.type, "remark", item.remark));
            }
            return rows;
        });
    }

    /** The test of ?testId, in a course of the user's. */
    private static State.Test test(Call c) {
        State.Test t = State.first(c.state.tests, x -> x.testId == c.intParam("testId", -1));
        if (t == null) {
            throw new Fail(40400, "测验不存在");
        }
        c.enrollment(t.courseId);
        return t;
    }

    /** The user's attempt of ?timesResultId at the test. */
    private static State.Attempt attempt(Call c, State.Test t) {
        State.Attempt a = State.first(attempts(c, t), x -> x.timesResultId == c.intParam("timesResultId", -1));
        if (a == null) {
            throw new Fail(40400, "作答记录不存在");
        }
        return a;
    }

    /** The user's attempts at the test, oldest first. */
    private static List<State.Attempt> attempts(Call c, State.Test t) {
        List<State.Attempt> mine = State.all(c.state.attempts, a -> a.userId == c.user.id && a.testId == t.testId);
        mine.sort(Comparator.comparingInt(a -> a.timesResultId));
        return mine;
    }

    /** The attempts that count: the first commitTimes submitted by the deadline, in the order they were handed in. */
    private static List<State.Attempt> counted(Call c, State.Test t) {
        List<State.Attempt> in = State.all(attempts(c, t),
                a -> a.status == 1 && a.commitTime.compareTo(t.deadlineTime) <= 0);
        in.sort(Comparator.comparing(a -> a.commitTime));
        return in.subList(0, Math.min(in.size(), t.commitTimes));
    }

    /** The effective score: the best counted attempt, 0 without one. */
    private static double effective(Call c, State.Test t) {
        double best = 0;
        for (State.Attempt a : counted(c, t)) {
            best = Math.max(best, a.score);
        }
        return best;
    }

    private static double total(State.Test t) {
        double total = 0;
        for (State.Question q : t.questions) {
            total += q.score;
        }
        return total;
    }

    /** Milliseconds left of an attempt: the time allowed, and no later than the deadline if it started before it. */
    private static long left(State.Test t, State.Attempt a, long now) {
        long start = State.millis(a.startTime);
        long left = t.surplusTime * 1000L - (now - start);
        long deadline = State.millis(t.deadlineTime);
        return start < deadline ? Math.min(left, deadline - now) : left;
    }

    /** The points that the answers earn on the question. */
    private static double mark(State.Question q, Map<Integer, List<String>> answers) {
        if (q.type == 8) {
            double sum = 0;
            for (State.Question sub : q.questionList) {
                sum += mark(sub, answers);
            }
            return sum;
        }
        List<String> a = answers.get(q.id);
        if (a == null) {
            return 0;
        }
        if (q.type == 3) {
            return a.equals(Collections.singletonList(q.judgeAnswer ? "1" : "0")) ? q.score : 0;
        }
        if (q.type == 4) {
            int right = 0;
            for (int i = 0; i < q.answers.size() && i < a.size(); i++) {
                String given = String.valueOf(a.get(i)).trim();
                right += q.answers.get(i).stream().anyMatch(x -> x.trim().equalsIgnoreCase(given)) ? 1 : 0;
            }
            return q.answers.isEmpty() ? 0 : q.score * right / q.answers.size();
        }
        Set<String> heads = new HashSet<>();
        for (State.Option o : q.options) {
            if (o.answer) {
                heads.add(o.head);
            }
        }
        return new HashSet<>(a).equals(heads) ? q.score : 0;
    }

    /**
     * A TestQuestionBean: with answers, the student's answer (typed as the result screens read it) and isRight;
     * right answers and analysis only when reveal, else fill-in answers as blanks of the same shape.
     */
    private static Map<String, Object> question(State.Question q, Map<Integer, List<String>> answers, boolean reveal) {
        List<Object> options = new ArrayList<>();
        for (State.Option o : q.options) {
            options.add(Call.obj("head", o.head, "body", o.body, "answer", reveal && o.answer));
        }
        List<List<String>> blanks = new ArrayList<>();
        for (List<String> right : q.answers) {
            blanks.add(reveal ? right : Collections.singletonList(""));
        }
        List<Object> subs = new ArrayList<>();
        for (State.Question sub : q.questionList) {
            subs.add(question(sub, answers, reveal));
        }
        Map<String, Object> row = Call.obj("id", q.id, "type", q.type, "score", q.score, "stem", q.stem,
                "options", options, "answers", blanks, "questionList", subs,
                "judgeAnswer", reveal && q.judgeAnswer, "analysis", reveal ? q.analysis : "");
        if (answers != null) {
            List<String> a = answers.get(q.id);
            Object mine = a;
            if (a == null || a.isEmpty() || q.type == 8) {
                mine = null;
            } else if (q.type == 1) {
                mine = a.get(0);
            } else if (q.type == 3) {
                mine = "1".equals(a.get(0)) ? 1 : 0;
            } else if (q.type == 4) {
                List<String> padded = new ArrayList<>(a);
                while (padded.size() < q.answers.size()) {
                    padded.add("");
                }
                mine = padded;
            }
            row.put("studentAnswer", mine);
            row.put("isRight", mark(q, answers) == q.score ? 1 : 0);
        }
        return row;
    }

    /** score items of the class, else the course's default ones. */
    private static List<State.Template> template(State s, int courseId, int classId) {
        List<State.Template> items = State.all(s.templates,
                t -> t.courseId == courseId && Objects.equals(t.classId, classId));
        return items.isEmpty() ? State.all(s.templates, t -> t.courseId == courseId && t.classId == null) : items;
    }

    /** 0…1: how much of what the item measures the user has done. */
    private static double completion(Call c, int courseId, State.Template item) {
        switch (item.metric) {
            case "video":
                return videoShare(c, courseId);
            case "discuss":
                return Math.min(1, posts(c, courseId) / (double) Math.max(1, item.target));
            case "note":
                return Math.min(1, notes(c, courseId) / (double) Math.max(1, item.target));
            default:
                List<State.Test> tests = State.all(c.state.tests,
                        t -> t.courseId == courseId && t.kind.equals(item.metric));
                double sum = 0;
                for (State.Test t : tests) {
                    sum += total(t) == 0 ? 0 : effective(c, t) / total(t);
                }
                return tests.isEmpty() ? 0 : sum / tests.size();
        }
    }

    /** finished video and audio lessons ÷ all of them. */
    private static double videoShare(Call c, int courseId) {
        List<State.Unit> media = State.all(ChapterApi.units(c.state, courseId), u -> u.resourceType <= 2);
        List<State.Unit> done = State.all(media, u -> {
            State.Record r = ChapterApi.record(c.state, c.user.id, u.thirdCatalogId);
            return r != null && r.studyStatus == 1;
        });
        return media.isEmpty() ? 0 : done.size() / (double) media.size();
    }

    private static int notes(Call c, int courseId) {
        return State.all(c.state.notes, n -> n.userId == c.user.id && n.courseId == courseId).size();
    }

    /** the user's topics and replies in the course's forums. */
    private static int posts(Call c, int courseId) {
        Set<Integer> forums = new HashSet<>();
        for (State.Forum f : State.all(c.state.forums, f -> f.courseId == courseId)) {
            forums.add(f.bbsId);
        }
        Set<Integer> topics = new HashSet<>();
        int mine = 0;
        for (State.Topic t : State.all(c.state.topics, t -> forums.contains(t.bbsId))) {
            topics.add(t.id);
            mine += t.userId == c.user.id ? 1 : 0;
        }
        return mine + State.all(c.state.replies, r -> r.userId == c.user.id && topics.contains(r.topicId)).size();
    }

    /** LearningDegreeBean of a kind of test: published, handed in at least once, the percentage. */
    private static Map<String, Object> degree(Call c, int courseId, String kind) {
        List<State.Test> tests = State.all(c.state.tests, t -> t.courseId == courseId && t.kind.equals(kind));
        int learned = State.all(tests, t -> State.first(attempts(c, t), a -> a.status == 1) != null).size();
        return Call.obj("complateDegree", tests.isEmpty() ? 0 : Math.round(100f * learned / tests.size()),
                "learnedNum", learned, "publishNum", tests.size());
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** a score as text: "85", "85.5", "3.33". */
    private static String num(double v) {
        return BigDecimal.valueOf(round2(v)).stripTrailingZeros().toPlainString();
    }
}
