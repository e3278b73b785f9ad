package cn.obnolor.api.interf;

import cn.obnolor.bean.BaseResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit定义的课程功能相关接口
 */
public interface CourseService {

    /**
     * 获取课程设置的相关信息
     *
     * @param courseId
     */
    @GET("course/set/info")
    Observable<BaseResponse> getCourseSetting(
            @Header("Cache-Control") String cacheControl,
            @Query("courseId") int courseId);

    /**
     * 获取考试列表
     *
     * @param courseId
     * @param classId
     * @return
     */
    @GET("class/result/template/details")
    Observable<BaseResponse> getExamineList(
            @Header("Cache-Control") String cacheControl,
            @Query("courseId") int courseId, @Query("classId") int classId
    );

    /**
     * 上传学习记录
     *
     * @param courseId
     * @param lessonId
     * @param playPosition
     * @param uploadTime
     * @return
     */
    @GET("course/learnlog")
    Observable<BaseResponse> uploadLearningProgress(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId,
            @Query("lessonId") int lessonId, @Query("playPosition") int playPosition,
            @Query("uploadTime") String uploadTime
    );

    /**
     * 教学计划列表
     *
     * @param courseId
     * @return
     */
    @GET("course/chapter/preview/list")
    Observable<BaseResponse> getTeachPlanList(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId
    );

    /**
     * 获取我的课程列表
     *
     * @param current
     * @param pagesize
     * @return
     */
    @GET("course/student/list")
    Observable<BaseResponse> getMineCourseList(
            @Header("Cache-Control") String cacheControl, @Query("current") int current,
            @Query("pagesize") int pagesize, @Query("status") int status
    );

    /**
     * 获取课程搜索结果
     *
     * @param search
     * @return
     */
    @GET("course/portal/list")
    Observable<BaseResponse> getCourseSearchResult(
            @Header("Cache-Control") String cacheControl,
            @Query("search") String search);

    /**
     * 获取搜索类型分类
     *
     * @return
     */
    @GET("course/major/one/list")
    Observable<BaseResponse> getCourseCategory(
            @Header("Cache-Control") String cacheControl, @Query("type") int type
    );

    /**
     * 获取课程分类结果
     *
     * @param aCode
     * @param type
     * @param current
     * @param pageSize
     * @return
     */
    @GET("course/portal/list")
    Observable<BaseResponse> getCategoryResult(
            @Header("Cache-Control") String cacheControl, @Query("aCode") String aCode,
            @Query("type") int type, @Query("current") int current, @Query("pagesize") int pageSize
    );

    /**
     * 获取课程列表，用于推荐课程和热门课程
     *
     * @param count
     * @return
     */
    @GET("course/portal/hot/list")
    Observable<BaseResponse> getCourseList(
            @Header("Cache-Control") String cacheControl,
            @Query("count") int count);

    /**
     * 获取轮播图列表
     *
     * @param code
     * @return
     */
    @GET("banner/obtain")
    Observable<BaseResponse> getBannerList(
            @Header("Cache-Control") String cacheControl,
            @Query("code") String code);

    /**
     * 获取我收藏的笔记列表
     *
     * @return
     */
    @GET("note/student/favourite/list")
    Observable<BaseResponse> getMyCollectNote(
            @Header("Cache-Control") String cacheControl,
            @Query("courseId") int courseId,
            @Query("chapterId") Integer chapterId,
            @Query("sectionId") Integer sectionId,
            @Query("current") Integer current,
            @Query("pageSize") Integer pageSize);

    /**
     * 获取全部笔记列表
     *
     * @return
     */
    @GET("note/student/all/list")
    Observable<BaseResponse> getAllNote(
            @Header("Cache-Control") String cacheControl,
            @Query("courseId") int courseId,
            @Query("chapterId") Integer chapterId,
            @Query("sectionId") Integer sectionId,
            @Query("current") Integer current,
            @Query("pageSize") Integer pageSize);


    /**
     * 公告列表
     *
     * @return
     */
    @GET("course/notice/list")
    Observable<BaseResponse> getAnnounceList(
            @Header("Cache-Control") String cacheControl,
            @Query("courseId") int courseId,
            @Query("current") int current,
            @Query("pagesize") int pageSize
    );

    /**
     * 公告详细信息
     *
     * @param noticeId
     * @return
     */
    @GET("course/notice/detail")
    Observable<BaseResponse> getAnnounceDetail(
            @Header("Cache-Control") String cacheControl,
            @Query("noticeId") int noticeId
    );

    /**
     * 笔记详细信息
     *
     * @param noteId
     * @return
     */
    @GET("note/student/detail")
    Observable<BaseResponse> getNoteDetail(
            @Header("Cache-Control") String cacheControl,
            @Query("noteId") int noteId);

    /**
     * 编辑笔记的获取
     *
     * @param noteId
     * @return
     */
    @GET("note/get")
    Observable<BaseResponse> getNoteEdit(
            @Header("Cache-Control") String cacheControl,
            @Query("noteId") int noteId);

    /**
     * 点赞笔记
     *
     * @param noteId
     * @return
     */
    @GET("note/like/add")
    Observable<BaseResponse> zanNote(
            @Header("Cache-Control") String cacheControl,
            @Query("noteId") int noteId
    );

    /**
     * 取消赞
     *
     * @param noteId
     * @return
     */
    @GET("note/like/cancel")
    Observable<BaseResponse> zanOffNote(
            @Header("Cache-Control") String cacheControl,
            @Query("noteId") int noteId);

    /**
     * 添加笔记
     *
     * @param courseId
     * @param chapterId
     * @param sectionId
     * @param title
     * @param content
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8;")
    @POST("note/create")
    Observable<BaseResponse> addNote(
            @Header("Cache-Control") String cacheControl,
            @Query("courseId") int courseId,
            @Query("chapterId") Integer chapterId,
            @Query("sectionId") Integer sectionId,
            @Query("title") String title,
            @Field("content") String content);

    /**
     * 更新笔记
     *
     * @param courseId
     * @param noteId
     * @param sectionId
     * @param chapterId
     * @param title
     * @param content
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8;")
    @POST("note/update")
    Observable<BaseResponse> updateNote(
            @Header("Cache-Control") String cacheControl,
            @Query("courseId") int courseId,
            @Query("noteId") int noteId,
            @Query("chapterId") Integer chapterId,
            @Query("sectionId") Integer sectionId,
            @Query("title") String title,
            @Field("content") String content);

    /**
     * 删除笔记
     *
     * @param noteId
     * @return
     */
    @GET("note/student/delete")
    Observable<BaseResponse> deleteNote(
            @Header("Cache-Control") String cacheControl,
            @Query("noteId") int noteId);

    /**
     * 添加收藏
     *
     * @param noteId
     * @return
     */
    @GET("note/favourite/add")
    Observable<BaseResponse> collectNote(
            @Header("Cache-Control") String cacheControl,
            @Query("noteId") int noteId);

    /**
     * 取消收藏
     *
     * @param noteId
     * @return
     */
    @GET("note/favourite/cancel")
    Observable<BaseResponse> collectOffNote(
            @Header("Cache-Control") String cacheControl,
            @Query("noteId") int noteId);

    /**
     * 获取我发布的笔记列表
     *
     * @param courseId
     * @param chapterId
     * @param sectionId
     * @param current
     * @param pageSize
     * @return
     */
    @GET("note/student/list")
    Observable<BaseResponse> getMyPublishNote(
            @Header("Cache-Control") String cacheControl,
            @Query("courseId") int courseId,
            @Query("chapterId") Integer chapterId,
            @Query("sectionId") Integer sectionId,
            @Query("current") Integer current,
            @Query("pageSize") Integer pageSize);


    /**
     * 删除主题
     *
     * @param bbsId
     * @param id
     * @return
     */
    @POST("bbs/deleteTopic")
    Observable<BaseResponse> deleteTopic(
            @Header("Cache-Control") String cacheControl, @Query("bbsId") int bbsId,
            @Query("id") int id);

    /**
     * 赞数加一
     *
     * @param bbsId
     * @param topicId
     * @return
     */
    @GET("bbs/upTopic")
    Observable<BaseResponse> zanTopic(
            @Header("Cache-Control") String cacheControl,
            @Query("bbsId") int bbsId,
            @Query("topicId") int topicId);

    /**
     * 点赞回复
     *
     * @param bbsId
     * @param replyId
     * @return
     */
    @GET("bbs/praiseReply")
    Observable<BaseResponse> zanReply(
            @Header("Cache-Control") String cacheControl,
            @Query("bbsId") int bbsId,
            @Query("replyId") int replyId);

    /**
     * 我加入班级的论坛
     *
     * @param courseId
     * @return
     */
    @GET("bbs/class/student/count")
    Observable<BaseResponse> getMyClassForum(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId
    );

    /**
     * 公开论坛
     *
     * @param courseId
     * @return
     */
    @GET("bbs/comprehensive/count")
    Observable<BaseResponse> getOpenForum(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId
    );

    /**
     * 获取论坛中的主题列表
     *
     * @param bbsId
     * @param orderBy
     * @param type
     * @param current
     * @param pagesize
     * @return
     */
    @GET("bbs/tab/list")
    Observable<BaseResponse> getTopicInForum(
            @Header("Cache-Control") String cacheControl, @Query("bbsId") int bbsId,
            @Query("orderBy") String orderBy, @Query("type") int type, @Query("current") int current,
            @Query("pagesize") int pagesize
    );

    /**
     * 主题的详情
     *
     * @param bbsId
     * @param topicId
     * @return
     */
    @GET("bbs/topicView")
    Observable<BaseResponse> getTopicDetail(
            @Header("Cache-Control") String cacheControl, @Query("bbsId") int bbsId,
            @Query("topicId") int topicId
    );

    /**
     * 更新主题
     *
     * @param bbsId
     * @param id
     * @param title
     * @param content
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8;")
    @POST("bbs/editTopic")
    Observable<BaseResponse> updateTopic(
            @Header("Cache-Control") String cacheControl,
            @Query("bbsId") int bbsId,
            @Query("id") int id,
            @Query("title") String title,
            @Field("content") String content);

    /**
     * 添加主题
     *
     * @return
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded; charset=UTF-8;")
    @POST("bbs/publish/topic")
    Observable<BaseResponse> addTopic(
            @Header("Cache-Control") String cacheControl,
            @Query("bbsId") int bbsId,
            @Query("title") String title,
            @Field("content") String content);

    /**
     * 获取主题的回复列表
     *
     * @param topicId
     * @return
     */
    @GET("bbs/reply/list")
    Observable<BaseResponse> getTopicReplys(
            @Header("Cache-Control") String cacheControl,
            @Query("topicId") int topicId);

    /**
     * 回复评论
     *
     * @param bbsId
     * @param content
     * @param floor
     * @param floorLevel
     * @param parentId
     * @param parentUserName
     * @param topicId
     * @return
     */
    @POST("bbs/addReply")
    Observable<BaseResponse> replyComments(
            @Header("Cache-Control") String cacheControl, @Query("bbsId") int bbsId,
            @Query("content") String content,
            @Query("floor") int floor, @Query("floorLevel") int floorLevel,
            @Query("parentId") int parentId, @Query("parentUserName") String parentUserName,
            @Query("topicId") int topicId
    );

    /**
     * 移除主题的评论
     *
     * @param bbsId
     * @param replyId
     * @return
     */
    @POST("bbs/deleteReply")
    Observable<BaseResponse> deleteReply(
            @Header("Cache-Control") String cacheControl, @Query("bbsId") int bbsId,
            @Query("replyId") int replyId);

    /**
     * 退出课程
     *
     * @param courseId
     * @return
     */
    @GET("course/student/delete")
    Observable<BaseResponse> quitMineCourse(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId
    );

    /**
     * 获取某个课程的课程信息
     *
     * @param courseId
     * @return
     */
    @GET("course/app/info")
    Observable<BaseResponse> getCourseDetail(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId
    );

    /**
     * 获取老师列表
     *
     * @param courseId
     * @return
     */
    @GET("course/lecturer/brief")
    Observable<BaseResponse> getTeacherList(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId
    );

    /**
     * 获取某个课程的课程章节信息
     *
     * @param courseId
     * @return
     */
    @GET("course/chapter/student/chapter/all")
    Observable<BaseResponse> getCourseChapterList(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId);

    /**
     * 获取某个课程的学习成绩
     *
     * @param courseId
     * @return
     */
    @GET("report/learn/result")
    Observable<BaseResponse> getCourseScore(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId
    );

    /**
     * 获取某个课程的学习记录
     *
     * @param courseId
     * @return
     */
    @GET("report/learn/record")
    Observable<BaseResponse> getLearningRecord(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId);

    /**
     * 获取章节测试列表
     *
     * @param courseId
     * @param chapterId
     */
    @GET("testing/student/list")
    Observable<BaseResponse> getStuExams(
            @Header("Cache-Control") String cacheControl, @Query("courseId") int courseId,
            @Query("chapterId") Integer chapterId, @Query("current") Integer current,
            @Query("pageSize") Integer pageSize);


    /**
     * 开始做题
     *
     * @param testId
     */
    @GET("testing_result/student/answer")
    Observable<BaseResponse> startDoTest(
            @Header("Cache-Control") String cacheControl, @Query("testId") int testId);

    /**
     * 交卷
     *
     * @param studentAnswers
     * @param testId
     * @param timesResultId
     * @return
     */
    @POST("testing_result/submit")
    Observable<BaseResponse> commitAnswer(@Query("studentAnswers") String studentAnswers, @Query("testId") int testId,
                                          @Query("timesResultId") int timesResultId);

    /**
     * 习题解析
     *
     * @param testId
     * @param timesResultId
     * @return
     */
    @GET("testing_result/student_answer/student")
    Observable<BaseResponse> lookExamerResult(
            @Header("Cache-Control") String cacheControl,
            @Query("testId") int testId,
            @Query("timesResultId") int timesResultId
    );


    /**
     * 成绩列表
     *
     * @param userId
     * @param testId
     * @return
     */
    @GET("testing_result/view_details")
    Observable<BaseResponse> getTestResultList(
            @Header("Cache-Control") String cacheControl,
            @Query("testId") int testId,
            @Query("userId") Integer userId
    );
}
