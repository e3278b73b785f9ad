/*
 * Loads a course's chapters from the SPT_HOST course API and turns each element of the response
 * data into a ChapterZhang, returning the list through RxSchedulers.io_main().
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.contract.CourseChapterContract;
import cn.obnolor.utils.UtilJson;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * usage：课程章节界面的数据监听，将model与presenter绑定在一起
 */

public class CourseChapterModel implements CourseChapterContract.Model {
    /**
     * 获取当前课程章节接口
     * @param courseId 课程ID
     * @return 章节列表
     */
    @Override
    public Observable getCourseChapter(int courseId) {

       // The return type is raw, so subscribers must cast each item to List<ChapterZhang>
       // themselves.
       return ApiCourse.getInstance(HostType.SPT_HOST).getCourseChapterList(ApiBase.getCacheControl(), courseId)
               .map(baseResponse ->
               {
                   List<ChapterZhang> list = new ArrayList<>();
                   // Null data gives an empty list rather than an error, so a successful response
                   // always delivers a list to the presenter.
                   if(baseResponse.getData() != null){
                       for (JsonElement obj : UtilJson.getJsonArrayFromMap(baseResponse.getData())){
                           ChapterZhang bean  = UtilJson.getGson().fromJson(obj,ChapterZhang.class);
                           list.add(bean);
                       }
                   }

                   return list;
               })
               .compose(RxSchedulers.io_main());
    }
}
