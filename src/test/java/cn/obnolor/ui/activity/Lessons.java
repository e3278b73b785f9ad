package cn.obnolor.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonElement;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CourseSettingBean;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilJson;
import replacement.ReplacementServer;
import replacement.State;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the lesson tests share: the courseware tree as FragmentCourseChapter holds it (the server's catalogue,
 * flattened by MyUtils) and the Intent a player's startAction gives from it.
 */
final class Lessons {

    private Lessons() {
    }

    /** FragmentCourseChapter's realDataList of the course: chapters, sections and units in row order. */
    static List tree(int courseId) {
        BaseResponse answer = (BaseResponse) ApiCourse.getInstance(HostType.SPT_HOST)
                .getCourseChapterList(ApiBase.getCacheControl(), courseId).toBlocking().single();
        List<ChapterZhang> chapters = new ArrayList<>();
        for (JsonElement chapter : UtilJson.getJsonArrayFromMap(answer.getData())) {
            chapters.add(UtilJson.getGson().fromJson(chapter, ChapterZhang.class));
        }
        return MyUtils.getListChapterStructure(chapters);
    }

    /** The course's teaching plan (COURSE_PLAN), as ActivityCourseDetail hands it to the tab. */
    static List plan(int courseId) {
        BaseResponse answer = (BaseResponse) ApiCourse.getInstance(HostType.SPT_HOST)
                .getTeachPlanList(ApiBase.getCacheControl(), courseId).toBlocking().single();
        List<ChapterShowZhang> plan = new ArrayList<>();
        for (JsonElement chapter : UtilJson.getJsonArrayFromMap(answer.getData())) {
            plan.add(UtilJson.getGson().fromJson(chapter, ChapterShowZhang.class));
        }
        return plan;
    }

    /** The row of the unit in the tree. */
    static int position(List tree, int unitId) {
        for (int i = 0; i < tree.size(); i++) {
            if (tree.get(i) instanceof ChapterDanyuan && ((ChapterDanyuan) tree.get(i)).getThirdCatalogId() == unitId) {
                return i;
            }
        }
        throw new AssertionError("no unit " + unitId);
    }

    /** FragmentCourseChapter's forceWatch: the course's watch setting and a unit not yet finished. */
    static boolean forceWatch(int courseId, ChapterDanyuan unit) {
        BaseResponse answer = (BaseResponse) ApiCourse.getInstance(HostType.SPT_HOST)
                .getCourseSetting(ApiBase.getCacheControl(), courseId).toBlocking().single();
        CourseSettingBean setting = (CourseSettingBean) UtilJson.getObject(answer.getData(), CourseSettingBean.class);
        return setting.isWatch() && unit.getStudyStatus() != 1;
    }

    /** The Intent that the start action sends from an activity. */
    static Intent started(StartAction start) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        start.from(host);
        return shadowOf(host).getNextStartedActivity();
    }

    interface StartAction {
        void from(Activity host);
    }

    /** The user's learning record of the unit on the server; null: none. */
    static State.Record record(int userId, int unitId) {
        return State.first(ReplacementServer.state().records, r -> r.userId == userId && r.thirdCatalogId == unitId);
    }
}
