/*
 * Exposes the course server endpoints as rx Observables, one wrapper method per call on a
 * CourseService proxy that Retrofit builds from the retrofit field inherited from ApiBase. Callers
 * get the single instance through getInstance, whose constructor creates the proxy once. Every
 * public method besides getInstance then forwards to that proxy and returns its Observable, so the
 * actual request is defined by CourseService. Most methods take a cacheControl string first. A few
 * adapt arguments on the way: getStuExams and the three note queries turn a -1 chapter or section
 * id into null, and getTopicInForum swaps two arguments.
 */
package cn.obnolor.api;

import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.interf.CourseService;
import cn.obnolor.bean.BaseResponse;

import rx.Observable;

/**
 * Extends ApiBase so the constructor can read the retrofit field set up there. The constructor is
 * private, so outside code can only obtain an instance through getInstance.
 */
public class ApiCourse extends ApiBase {

    /**
     * Retrofit proxy created once in the constructor. Every public call below goes through it, and
     * the constructor sets it before any of them can run.
     */
    private CourseService mCourseService;

    /**
     * Holds the instance handed out by getInstance. It stays null until the first call and is
     * never reset in this class.
     */
    private static ApiCourse INSTANCE;
    /**
     * Lazily created shared instance. Only the hostType of the first call reaches ApiBase. Later
     * calls return that same instance and ignore their argument.
     */
    public static ApiCourse getInstance(int hostType) {
        if (INSTANCE == null) {
            INSTANCE = new ApiCourse(hostType);
        }
        return INSTANCE;
    }

    private ApiCourse(int hostType) {
        super(hostType);
        // retrofit is inherited from ApiBase and used here, so super(hostType) must run first.
        // The service proxy is created once per instance.
        mCourseService = retrofit.create(CourseService.class);
    }

    /**
     * 获取课程列表
     * @param offset    每次返回数据的条数
     * @return          课程JavaBean
     */
    public Observable getCourseList(String cacheControl, int offset) {
        // offset is forwarded unchanged. No paging or bounds check is done here, so any range rule
        // belongs to the service.
        return mCourseService.getCourseList(cacheControl, offset);
    }

    /**
     * 获取课程的所有分类
     * @param cacheControl      缓存控制
     * @param courseType        课程类型
     * @return                  课程分类JavaBean
     */
    public Observable<BaseResponse> getCourseCategory(String cacheControl, int courseType) {
        // Typed as Observable<BaseResponse>, while many methods here return a raw Observable whose
        // element type callers must cast themselves.
        return mCourseService.getCourseCategory(cacheControl, courseType);
    }

    public Observable getCourseSearchResult(String cacheControl, String courseName) {
        return mCourseService.getCourseSearchResult(cacheControl, courseName);
    }

    public Observable<BaseResponse> getCategoryResult(String cacheControl, String categoryCode, int courseType, int page, int pageSize) {
        return mCourseService.getCategoryResult(cacheControl, categoryCode, courseType, page, pageSize);
    }

    public Observable getMineCourseList(String cacheControl, int page, int pageSize, int status) {
        return mCourseService.getMineCourseList(cacheControl, page, pageSize, status);
    }

    public Observable quitMineCourse(String cacheControl, int courseId) {
        return mCourseService.quitMineCourse(cacheControl, courseId);
    }

    public Observable getCourseDetail(String cacheControl, int courseId) {
        return mCourseService.getCourseDetail(cacheControl, courseId);
    }

    public Observable getTeacherList(String cacheControl, int courseId) {
        return mCourseService.getTeacherList(cacheControl, courseId);
    }

    public Observable getBannerList(String cacheControl, String category) {
        return mCourseService.getBannerList(cacheControl, category);
    }

    public Observable getTeachPlanList(String cacheControl, int courseId) {
        return mCourseService.getTeachPlanList(cacheControl, courseId);
    }

    public Observable getCourseSetting(String cacheControl, int courseId) {
        return mCourseService.getCourseSetting(cacheControl, courseId);
    }

    public Observable<BaseResponse> getCourseChapterList(String cacheControl, int courseId) {
        return mCourseService.getCourseChapterList(cacheControl, courseId);
    }

    public Observable<BaseResponse> getCourseAnnouncementList(String cacheControl, int courseId, int page, int pageSize) {
        // Forwards to getAnnounceList, whose name differs from this wrapper's. page and pageSize
        // pass through unchanged.
        return mCourseService.getAnnounceList(cacheControl, courseId, page, pageSize);
    }

    public Observable<BaseResponse> getAnnouncementDetail(String cacheControl, int announceId) {
        // Likewise maps to getAnnounceDetail rather than a method with the wrapper's own name.
        return mCourseService.getAnnounceDetail(cacheControl, announceId);
    }

    public Observable getOpenForum(String cacheControl, int courseId) {
        return mCourseService.getOpenForum(cacheControl, courseId);
    }

    public Observable getMyClassForum(String cacheControl, int courseId) {
        return mCourseService.getMyClassForum(cacheControl, courseId);
    }

    public Observable getTopicInForum(String cacheControl, int forumId, int searchType, String sortedType, int page, int pageSize) {
        // This method takes searchType before sortedType, but the service receives sortedType then
        // searchType. Example: getTopicInForum(cc, 7, 2, s, 1, 20) calls the service with (cc, 7,
        // s, 2, 1, 20).
        return mCourseService.getTopicInForum(cacheControl, forumId, sortedType, searchType, page, pageSize);
    }

    public Observable deleteTopic(String cacheControl, int classId, int topicId) {
        return mCourseService.deleteTopic(cacheControl, classId, topicId);
    }

    public Observable deleteReply(String cacheControl, int classId, int replyId) {
        return mCourseService.deleteReply(cacheControl, classId, replyId);
    }

    public Observable zanTopic(String cacheControl, int bbsId, int topicId) {
        return mCourseService.zanTopic(cacheControl, bbsId, topicId);
    }

    public Observable replyComments(String cacheControl, int bbsId, String content, int floor, int floorLevel, int parentId, String parentName, int topicId) {
        // All eight arguments keep their order. floor, floorLevel, parentId and parentName are
        // forwarded without checks.
        return mCourseService.replyComments(cacheControl, bbsId, content, floor, floorLevel, parentId, parentName, topicId);
    }

    public Observable getTopicDetail(String cacheControl, int bbsId, int topicId) {
        return mCourseService.getTopicDetail(cacheControl, bbsId, topicId);
    }

    public Observable getTopicReplys(String cacheControl, int topicId) {
        return mCourseService.getTopicReplys(cacheControl, topicId);
    }

    public Observable zanReply(String cacheControl, int bbsId, int replyId) {
        return mCourseService.zanReply(cacheControl, bbsId, replyId);
    }

    public  Observable getStuExams(String cacheControl,int courseId, int chapterId, int page, int pageSize){
        // -1 stands for no chapter: it becomes null, so the service receives null instead of a
        // chapter id, while any other value is boxed and sent. Example: chapterId -1 gives
        // getStuExams(cc, courseId, null, page, pageSize), and chapterId 4 sends 4.
        return  chapterId == -1 ?
                mCourseService.getStuExams(cacheControl,courseId, null, page, pageSize) :
                mCourseService.getStuExams(cacheControl,courseId, chapterId, page, pageSize);
    }

    public Observable getTestResultList(String cacheControl, int testId, int userId){
        return mCourseService.getTestResultList(cacheControl, testId, userId);
    }

    public Observable getAllNote(String cacheControl, int courseId , int chapterId,int sectionId, int page, int pageSize){
        // Chapter and section are converted separately, so chapterId -1 with sectionId 5 sends
        // null and 5. The two note queries below follow the same rule.
        return mCourseService.getAllNote(cacheControl, courseId , convertChapterId(chapterId),convertSectionId(sectionId), page, pageSize);
    }
    public Observable getMyPublishNote(String cacheControl, int courseId , int chapterId,int sectionId, int page, int pageSize){
        return mCourseService.getMyPublishNote(cacheControl, courseId , convertChapterId(chapterId),convertSectionId(sectionId), page, pageSize);
    }
    public Observable getMyCollectNote(String cacheControl, int courseId , int chapterId,int sectionId, int page, int pageSize){
        return mCourseService.getMyCollectNote(cacheControl, courseId ,convertChapterId(chapterId),convertSectionId(sectionId), page, pageSize);
    }

    /**
     * Maps only -1 to null and returns every other id boxed, including 0 and other negative
     * values.
     */
    private Integer convertChapterId(int chapterId){
        if (chapterId == -1) {
            return null;
        }
        return chapterId;
    }

    /**
     * Same mapping as convertChapterId, applied to section ids.
     */
    private Integer convertSectionId(int sectionId){
        if (sectionId == -1) {
            return null;
        }
        return sectionId;
    }



    public Observable getNoteDetail(String cacheControl, int noteId){
        return mCourseService.getNoteDetail(cacheControl, noteId);
    }

    public Observable addNote(String cacheControl, int cId, int chapterId, int sectionId, String title, String content){
        // Unlike the note queries, chapterId and sectionId are sent as given with no -1 to null
        // mapping, so -1 reaches the service as -1.
        return mCourseService.addNote(cacheControl, cId, chapterId,sectionId,title,content);
    }

    public Observable updateNote(String cacheControl, int cId, int noteId, int chapterId, int sectionId, String title, String content){
        // Same as addNote, with noteId passed second. The chapter and section ids are not
        // converted.
        return mCourseService.updateNote(cacheControl, cId, noteId, chapterId,sectionId,title,content);
    }

    public Observable deleteNote(String cacheControl, int noteId){
        return mCourseService.deleteNote(cacheControl, noteId);
    }

    public Observable getCourseScore(String cacheControl, int courseId){
        return mCourseService.getCourseScore(cacheControl, courseId);
    }

    public Observable getLearningRecord(String cacheControl, int courseId){
        return mCourseService.getLearningRecord(cacheControl, courseId);
    }

    public Observable getExamineList(String cacheControl, int courseId, int classId){
        return mCourseService.getExamineList(cacheControl, courseId, classId);
    }

    public Observable zanNote(String cacheControl, int noteId){
        return mCourseService.zanNote(cacheControl, noteId);
    }

    public Observable zanOffNote(String cacheControl, int noteId){
        return mCourseService.zanOffNote(cacheControl, noteId);
    }

    public Observable collectNote(String cacheControl, int noteId){
        return mCourseService.collectNote(cacheControl, noteId);
    }

    public Observable collectOffNote(String cacheControl, int noteId){
        return mCourseService.collectOffNote(cacheControl, noteId);
    }

    public Observable addTopic(String cacheControl, int bbsId, String title, String content){
        return mCourseService.addTopic(cacheControl,  bbsId, title, content);
    }

    public Observable getNoteEdit(String cacheControl, int noteId){
        return mCourseService.getNoteEdit(cacheControl, noteId);
    }

    public Observable updateTopic(String cacheControl, int bbsId, int topicId, String title, String content){
        return mCourseService.updateTopic(cacheControl, bbsId, topicId, title, content);
    }

    public Observable startDoTest(String cacheControl, int testId){
        return mCourseService.startDoTest(cacheControl, testId);
    }

    public Observable lookExamerResult(String cacheControl, int testId, int resultId){
        return mCourseService.lookExamerResult(cacheControl, testId, resultId);
    }

    public Observable commitAnswer(String answer, int testId, int resultId){
        // Takes no cacheControl. answer is passed first, followed by testId and resultId.
        return mCourseService.commitAnswer(answer, testId , resultId);
    }

    /**
     * playTime is an int and recordTime a String, and both are forwarded unchanged.
     */
    public Observable uploadLearningProgress(String cacheControl, int cId, int unitId, int playTime, String recordTime){
        return mCourseService.uploadLearningProgress(cacheControl, cId, unitId, playTime, recordTime);
    }

}
