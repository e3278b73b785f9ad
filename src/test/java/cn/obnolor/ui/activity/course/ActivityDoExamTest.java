package cn.obnolor.ui.activity.course;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.model.CourseExamModel;
import cn.obnolor.ui.fragment.course.FragmentCheckAnswer;
import cn.obnolor.ui.fragment.course.FragmentDoQuestion;
import cn.obnolor.widgets.CheckableLinearLayout;
import replacement.ReplacementServer;
import replacement.State;
import replacement.ServerTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J25: the tests tab starts an attempt at the seed's test 1 (one question of each type, 10 points each); the
 * student answers, some right and some wrong, hands in from the answer sheet and sees the score that the
 * server computed, which then stands as the attempt's.
 */
@RunWith(ServerTestRunner.class)
public class ActivityDoExamTest {

    @Test
    public void answerEveryTypeSubmitAndSeeTheScore() {
        Screens.logIn(1, "zhangsan-token");
        ActivityDoExam exam = start(1);
        assertEquals("题目1/6", text(exam.findViewById(R.id.ntb), R.id.common_title_text));

        option(question(exam, 0), "A");                       // 单选 A: right, 10
        next(exam, 0);
        option(question(exam, 1), "A");                       // 多选 A C of A C D: wrong, 0
        option(question(exam, 1), "C");
        next(exam, 1);
        option(question(exam, 2), "对");                       // 判断 对: right, 10
        next(exam, 2);
        View blanks = question(exam, 3);                       // 填空 javac / python: one of two, 5
        blanks.findViewById(R.id.ll_bottom_choose_item).performClick();
        ViewPager pager = (ViewPager) blanks.findViewById(R.id.viewpager_answer);
        Screens.waitFor(() -> pager.getChildCount() == 2);
        ((EditText) pager.getChildAt(0).findViewById(R.id.et_tiankong_answer)).setText("javac");
        ((EditText) pager.getChildAt(1).findViewById(R.id.et_tiankong_answer)).setText("python");
        next(exam, 3);
        for (String head : Arrays.asList("A", "B", "D")) {     // 不定项 A B D: right, 10
            option(question(exam, 4), head);
        }
        next(exam, 4);
        View cloze = question(exam, 5);                        // 完形填空 A, A of A, B: 5
        cloze.findViewById(R.id.ll_bottom_choose_item).performClick();
        ViewPager subs = (ViewPager) cloze.findViewById(R.id.viewpager_answer);
        Screens.waitFor(() -> frame() && subs.getChildCount() == 2 && rows(subs.getChildAt(1)) > 0);
        option(subs.getChildAt(0), "A");
        option(subs.getChildAt(1), "A");

        exam.findViewById(R.id.common_title_right).performClick();        // 交卷 → the answer sheet
        Screens.waitFor(() -> shown(exam) instanceof FragmentCheckAnswer);
        TextView commit = (TextView) exam.findViewById(R.id.tv_commit_exam_answer);
        assertEquals("确认交卷", commit.getText().toString());
        commit.performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("测试成绩", text(dialog.getWindow().getDecorView(), R.id.dialog_title));
        assertEquals("本次测验得分：40分", text(dialog.getWindow().getDecorView(), R.id.tv_login_tip));

        State.Attempt attempt = attempt(exam);
        assertEquals(1, attempt.status);
        assertEquals(40, attempt.score, 0);
        assertEquals(Collections.singletonList("A"), attempt.studentAnswers.get(1061));
        dialog.findViewById(R.id.tv_ensure).performClick();
        assertTrue(exam.isFinishing());
    }

    @Test
    public void timeUpHandsInByItself() {
        Screens.logIn(1, "zhangsan-token");
        ActivityDoExam exam = start(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(exam.getTestDetailBean().getSurplusTime() + 1));
        assertEquals("测验时间已到，系统将自动提交", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> frame() && ShadowDialog.getLatestDialog() != null);
        assertEquals("确认交卷 (你还有6道题没完成)", text(exam.getWindow().getDecorView(), R.id.tv_commit_exam_answer));
        assertEquals("本次测验得分：0分", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_login_tip));
        assertEquals(1, attempt(exam).status);
    }

    /** A hand-in the server refuses (the attempt was handed in elsewhere) says why, and the button sends it again; its URL holds no token. */
    @Test
    public void aRefusedHandInSaysWhyAndCanBeSentAgain() {
        Screens.logIn(1, "zhangsan-token");
        ActivityDoExam exam = start(1);
        question(exam, 0);
        exam.findViewById(R.id.common_title_right).performClick();
        Screens.waitFor(() -> shown(exam) instanceof FragmentCheckAnswer);
        TextView commit = (TextView) exam.findViewById(R.id.tv_commit_exam_answer);
        synchronized (ReplacementServer.class) {
            attempt(exam).status = 1;
        }
        commit.performClick();
        Screens.waitFor(commit::isEnabled); // the answer to this screen's hand-in, not a late one of an earlier test
        assertEquals("本次作答已交卷", ShadowToast.getTextOfLatestToast());

        synchronized (ReplacementServer.class) {
            attempt(exam).status = 4;
        }
        commit.performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("本次测验得分：0分", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_login_tip));
        // the token goes in the hand-in's body, not its URL
        assertTrue(ReplacementServer.state().requests.stream()
                .filter(r -> r.contains("testing_result/submit")).noneMatch(r -> r.contains("token=")));
    }

    /** Leaving the exam ends its time; time that runs out in the background shows the answer sheet on return. */
    @Test
    public void timeUpAfterLeavingOrInTheBackground() {
        Screens.logIn(1, "zhangsan-token");
        ActivityController<ActivityDoExam> left = Robolectric.buildActivity(ActivityDoExam.class, intent(1)).setup();
        long seconds = left.get().getTestDetailBean().getSurplusTime() + 2; // past the end of both screens' time
        left.get().onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        left.pause().stop().destroy();
        ActivityController<ActivityDoExam> away = Robolectric.buildActivity(ActivityDoExam.class, intent(1)).setup();
        away.pause().saveInstanceState(new Bundle()).stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        away.start().resume();
        Screens.waitFor(() -> shown(away.get()) instanceof FragmentCheckAnswer);
    }

    private static State.Attempt attempt(ActivityDoExam exam) {
        int id = exam.getTestDetailBean().getTimesResultId();
        return State.first(ReplacementServer.state().attempts, a -> a.timesResultId == id);
    }

    /** The Intent of the tests tab: its presenter's start call, then ActivityDoExam.startAction. */
    static ActivityDoExam start(int testId) {
        return Robolectric.buildActivity(ActivityDoExam.class, intent(testId)).setup().get();
    }

    private static Intent intent(int testId) {
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        new CourseExamModel().startDoTest(testId)
                .subscribe(bean -> ActivityDoExam.startAction(course, (TestDetailBean) bean));
        Intent[] started = new Intent[1];
        Screens.waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static Fragment shown(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }

    /** The page of question pos, once it shows, laid out. */
    private static View question(AppCompatActivity exam, int pos) {
        Screens.waitFor(() -> shown(exam) instanceof FragmentDoQuestion
                && shown(exam).getArguments().getInt("POSITION") == pos && shown(exam).getView() != null);
        View page = shown(exam).getView();
        Screens.waitFor(() -> frame() && page.getHeight() > 0 && !page.findViewById(R.id.irc).isLayoutRequested());
        return page;
    }

    private static void next(AppCompatActivity exam, int pos) {
        question(exam, pos).findViewById(R.id.btn_later).performClick();
    }

    /** Taps the option whose head (or, for true/false, body) reads text. */
    private static void option(View root, String text) {
        CheckableLinearLayout row = find(root, text);
        if (row == null) {
            throw new AssertionError("no option " + text + " in\n" + Screens.texts(root));
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CheckableLinearLayout find(View view, String text) {
        if (view instanceof CheckableLinearLayout && Screens.texts(view).trim().split("\n")[0].trim().equals(text)) {
            return (CheckableLinearLayout) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckableLinearLayout found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets a frame's time pass, so that views added since are laid out. */
    private static boolean frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return true;
    }

    private static int rows(View page) {
        return ((ViewGroup) page.findViewById(R.id.lv_wanxing_option)).getChildCount();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
