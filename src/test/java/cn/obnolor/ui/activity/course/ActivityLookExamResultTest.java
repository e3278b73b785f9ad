/*
 * Checks the screen that shows a finished attempt. The first test makes its own attempt through
 * the same models the app uses: start test 1, hand in answers, then open the result. The second
 * test opens an attempt from the seed data. In both, open starts ActivityLookExamResult with the
 * bean the model returns, and page waits for each question's page to show before the test moves on
 * with the btn_later clicks.
 */
package cn.obnolor.ui.activity.course;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import cn.obnolor.R;
import cn.obnolor.Screens;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.model.CommitExamAnswerModel;
import cn.obnolor.model.CourseExamModel;
import replacement.ServerTestRunner;

import static cn.obnolor.ui.activity.course.ActivityDoExamTest.text;
import static org.junit.Assert.assertEquals;

/**
 * J26: an attempt picked in the tests tab's dialog opens with the student's answer to each question and, where
 * the test lets answers be seen, the right answer and the analysis.
 */
@RunWith(ServerTestRunner.class)
public class ActivityLookExamResultTest {

    @Test
    public void yourAnswerWithTheRightOneAndTheAnalysis() {
        Screens.logIn(1, "zhangsan-token");
        final TestDetailBean[] started = new TestDetailBean[1];
        final BaseResponse[] submitted = new BaseResponse[1];
        // startDoTest creates the attempt, and its timesResultId is what both the hand-in and the
        // result lookup use, so this call must come first.
        new CourseExamModel().startDoTest(1).subscribe(bean -> started[0] = (TestDetailBean) bean);
        Screens.waitFor(() -> started[0] != null);
        // Question 102 gets no answer, so page 1 is only passed over below. The judge answer "0"
        // is expected to show as 错, and the two blanks get javac and jar.
        new CommitExamAnswerModel().commitAnswer("[{\"questionId\":101,\"answer\":[\"B\"]},"
                        + "{\"questionId\":103,\"answer\":[\"0\"]},{\"questionId\":104,\"answer\":[\"javac\",\"jar\"]}]",
                1, started[0].getTimesResultId()).subscribe(r -> submitted[0] = (BaseResponse) r);
        // The result must only be opened after the server has answered the hand-in; otherwise it
        // could show the attempt without these answers.
        Screens.waitFor(() -> submitted[0] != null);

        AppCompatActivity result = open(1, started[0].getTimesResultId());
        View single = page(result, 0);
        assertEquals("你的答案：B", text(single, R.id.tv_your_answer));
        assertEquals("正确答案：A", text(single, R.id.tv_correct_answer));
        assertEquals(View.VISIBLE, single.findViewById(R.id.tv_correct_answer).getVisibility());
        assertEquals("源文件为 .java，编译后为 .class。", text(single, R.id.tv_analysis).trim());
        // Pages are reached one at a time: each btn_later click moves on, and page then waits for
        // the next POSITION.
        single.findViewById(R.id.btn_later).performClick();
        page(result, 1).findViewById(R.id.btn_later).performClick();
        View judge = page(result, 2);
        assertEquals("你的答案：错", text(judge, R.id.tv_your_answer));
        assertEquals("正确答案：对", text(judge, R.id.tv_correct_answer));
        judge.findViewById(R.id.btn_later).performClick();
        View blanks = page(result, 3);
        blanks.findViewById(R.id.ll_bottom_choose_item).performClick();
        ViewPager pager = (ViewPager) blanks.findViewById(R.id.viewpager_answer);
        // One child per blank of question 104; the second child holds the blank answered jar,
        // whose right answer is java.
        Screens.waitFor(() -> pager.getChildCount() == 2);
        assertEquals("你的答案：jar", text(pager.getChildAt(1), R.id.show_your_answer));
        assertEquals("正确答案：java", text(pager.getChildAt(1), R.id.show_answer));
    }

    @Test
    public void withoutViewAnswerOnlyYourAnswerShows() {
        Screens.logIn(1, "zhangsan-token");
        AppCompatActivity result = open(2, 1);                 // seed: attempt 1 at test 2, answers A and 对
        View single = page(result, 0);
        assertEquals("你的答案：A", text(single, R.id.tv_your_answer));
        // Test 2 does not let answers be seen, so the right answer and the analysis stay hidden,
        // and only the student's own answer shows.
        assertEquals(View.GONE, single.findViewById(R.id.tv_correct_answer).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.tv_analysis).getVisibility());
        single.findViewById(R.id.btn_later).performClick();
        View judge = page(result, 1);
        assertEquals("你的答案：对", text(judge, R.id.tv_your_answer));
        assertEquals(View.GONE, judge.findViewById(R.id.tv_correct_answer).getVisibility());
    }

    /** The Intent of the tests tab's attempts dialog: its presenter's call, then ActivityLookExamResult.startAction. */
    private static AppCompatActivity open(int testId, int timesResultId) {
        Activity course = Robolectric.buildActivity(Activity.class).setup().get();
        new CourseExamModel().lookExamerResult(testId, timesResultId)
                .subscribe(bean -> ActivityLookExamResult.startAction(course, (TestDetailBean) bean));
        // Returns the ActivityLookExamResult screen that the startAction call above started.
        return Screens.next(ActivityLookExamResult.class);
    }

    /**
     * Unlike question in ActivityDoExamTest, this waits only for the shown fragment's POSITION
     * argument and its view, not for the fragment's type or its layout.
     */
    private static View page(AppCompatActivity result, int pos) {
        Screens.waitFor(() -> {
            Fragment shown = ActivityDoExamTest.shown(result);
            return shown != null && shown.getArguments().getInt("POSITION") == pos && shown.getView() != null;
        });
        return ActivityDoExamTest.shown(result).getView();
    }
}
