/*
 * Supplies a course's score page with three reads. The score summary and the learning record are
 * each parsed from data into one bean. The examination items for a course and class are parsed
 * element by element into a list. All go through ApiCourse on SPT_HOST with io_main composed after
 * map, so a parse exception ends that chain with onError.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.CourseScoreBean;
import cn.obnolor.bean.LearningRecordBean;
import cn.obnolor.bean.Test.ExamineItemBean;
import cn.obnolor.contract.CourseScoreContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * 课程成绩页面模型处理层
 */

public class CourseScoreModel implements CourseScoreContract.Model {
    /**
     * Emits a single CourseScoreBean from getObject on data; the response code is not checked
     * first.
     */
    @Override
    public Observable<CourseScoreBean> getCourseScore(int courseId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getCourseScore(ApiBase.getCacheControl(), courseId)
                .map(new Func1<BaseResponse, CourseScoreBean>() {
                    @Override
                    public CourseScoreBean call(BaseResponse baseResponse) {


                        return (CourseScoreBean) UtilJson.getObject(baseResponse.getData(),
                                CourseScoreBean.class);
                    }
                }).compose(RxSchedulers.<CourseScoreBean>io_main());
    }

    /**
     * Follows the same pattern as getCourseScore, parsing data into one LearningRecordBean.
     */
    @Override
    public Observable<LearningRecordBean> getLearningRecord(int courseId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getLearningRecord(ApiBase.getCacheControl(), courseId)
                .map(new Func1<BaseResponse, LearningRecordBean>() {
                    @Override
                    public LearningRecordBean call(BaseResponse baseResponse) {


                        return (LearningRecordBean) UtilJson.getObject(baseResponse.getData(),
                                LearningRecordBean.class);
                    }
                }).compose(RxSchedulers.<LearningRecordBean>io_main());
    }

    /**
     * Sends classId alongside courseId and emits the items in array order; an empty array gives an
     * empty list.
     */
    @Override
    public Observable<List<ExamineItemBean>> getExamineList(int courseId, int classId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getExamineList(ApiBase.getCacheControl(), courseId, classId)
                .map(new Func1<BaseResponse, List<ExamineItemBean>>() {
                    @Override
                    public List<ExamineItemBean> call(BaseResponse baseResponse) {

                        List<ExamineItemBean> examineList = new ArrayList<>();

                        JsonArray jsonArray =
                                UtilJson.getJsonArrayFromMap(baseResponse.getData());

                        // Each element is deserialized on its own, so one element Gson cannot map
                        // throws and fails the whole list rather than being skipped.
                        for (JsonElement item : jsonArray) {
                            ExamineItemBean examineItem =
                                    UtilJson.getGson().fromJson(item,
                                            ExamineItemBean.class);
                            examineList.add(examineItem);
                        }

                        return examineList;
                    }
                })
                .compose(RxSchedulers.<List<ExamineItemBean>>io_main());
    }
}
