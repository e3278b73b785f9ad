// Replacement server, the stand-in for the teaching platform's server (stubs/server): the chapter catalogue and learning-record endpoints.
package replacement;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Chapters and lessons: the catalogue with the user's study status, and course/learnlog (learning
 * records).
 */
final class ChapterApi implements ReplacementServer.Group {

    @Override
    public void register(ReplacementServer s) {
        s.user("course/chapter/student/chapter/all", c -> {
            int courseId = c.enrollment(c.intParam("courseId", -1)).courseId;
            JsonArray tree = ReplacementServer.GSON.toJsonTree(CourseApi.chapters(c.state, courseId)).getAsJsonArray();
            for (JsonElement chapter : tree) {
                for (JsonElement section : chapter.getAsJsonObject().getAsJsonArray("sectionList")) {
                    for (JsonElement unit : section.getAsJsonObject().getAsJsonArray("thirdCatalogList")) {
                        JsonObject u = unit.getAsJsonObject();
                        State.Record r = record(c.state, c.user.id, u.get("thirdCatalogId").getAsInt());
                        u.addProperty("studyStatus", r == null ? -1 : r.studyStatus);
                    }
                }
            }
            return tree;
        });
        // 播放器在学完时上报（音频、PDF、图文传 playPosition 0）；视频传入播放位置时，不到时长的 90% 记为学习中
        s.user("course/learnlog", c -> {
            int courseId = c.enrollment(c.intParam("courseId", -1)).courseId;
            int lessonId = c.intParam("lessonId", -1);
            State.Unit unit = State.first(units(c.state, courseId), u -> u.thirdCatalogId == lessonId);
            if (unit == null) {
                throw new Fail(40400, "课件不存在");
            }
            int position = Math.max(0, c.intParam("playPosition", 0));
            int status = unit.resourceType != 1 || position == 0 || position >= unit.duration * 0.9 ? 1 : 0;
            State.Record r = record(c.state, c.user.id, lessonId);
            if (r == null) {
                r = new State.Record();
                r.userId = c.user.id;
                r.thirdCatalogId = lessonId;
                c.state.records.add(r);
            }
            r.studyStatus = Math.max(r.studyStatus, status);
            r.playPosition = Math.max(r.playPosition, position);
            String time = c.param("uploadTime");
            r.uploadTime = time == null || time.isEmpty() ? State.now() : time;
            return null;
        });
    }

    /** the user's record of the unit; null: never studied (studyStatus -1). */
    static State.Record record(State s, int userId, int unitId) {
        return State.first(s.records, r -> r.userId == userId && r.thirdCatalogId == unitId);
    }

    /** The course's units (lessons), in catalogue order. */
    static List<State.Unit> units(State s, int courseId) {
        List<State.Unit> units = new ArrayList<>();
        for (State.Chapter chapter : CourseApi.chapters(s, courseId)) {
            for (State.Section section : chapter.sectionList) {
                units.addAll(section.thirdCatalogList);
            }
        }
        return units;
    }
}
