/*
 * Wraps four exam requests on ApiCourse and converts each response. The paged exam list becomes a
 * PageBean, a result list becomes a TestViewBean, and starting or reviewing a test gives a
 * TestDetailBean. Every method returns a raw Observable, so the emitted type is fixed only by its
 * map step and callers must cast. Only startDoTest and lookExamerResult check the response code;
 * the other two parse data regardless of code.
 */
package cn.obnolor.model;

import cn.common.baserx.RxSchedulers;
import cn.obnolor.api.ApiCourse;
import cn.obnolor.api.base.ApiBase;
import cn.obnolor.api.base.HostType;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;
import cn.obnolor.bean.Test.TestDetailBean;
import cn.obnolor.bean.Test.TestViewBean;
import cn.obnolor.constants.NetRepCode;
import cn.obnolor.contract.CourseExamContract;
import cn.obnolor.utils.UtilJson;

import rx.Observable;
import rx.functions.Func1;

/**
 * 课程测验模型
 */

public class CourseExamModel implements CourseExamContract.Model {


    /**
     * courseId, chapterId, current and pageSize go to the server unchanged; the caller holds the
     * paging state and asks for page current of size pageSize.
     */
    @Override
    public Observable getCourseExam(int courseId, int chapterId, int current, int pageSize) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getStuExams(ApiBase.getCacheControl(), courseId, chapterId,
                        current, pageSize)
                .map(new Func1<BaseResponse, PageBean>() {
                    @Override
                    public PageBean call(BaseResponse baseResponse) {

                        // The PageBean is built from the data map by UtilJson, with no
                        // response-code check.
                        return UtilJson.getPageBeanFromMap(baseResponse.getData());
                    }
                })
                .compose(RxSchedulers.<PageBean>io_main());
    }

    /**
     * Emits one TestViewBean for the given test and user, parsed from data without checking the
     * response code.
     */
    @Override
    public Observable getTestResultList(int testId, int userId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .getTestResultList(ApiBase.getCacheControl(), testId, userId)
                .map(new Func1<BaseResponse, TestViewBean>() {
                    @Override
                    public TestViewBean call(BaseResponse baseResponse) {


                        return (TestViewBean) UtilJson.getObject(baseResponse.getData(),
                                TestViewBean.class);
                    }
                })
                .compose(RxSchedulers.<TestViewBean>io_main());
    }

    @Override
    public Observable startDoTest(int testId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .startDoTest(ApiBase.getCacheControl(), testId)
                .map(new Func1<BaseResponse, TestDetailBean>() {
                    @Override
                    public TestDetailBean call(BaseResponse baseResponse) {

                        // When the code differs from NetRepCode.RESPONSE_SUCCESS the map emits
                        // null instead of an error, so subscribers must test the bean for null;
                        // only a success code leads to parsing data.
                        return (baseResponse.getCode() == NetRepCode.RESPONSE_SUCCESS) ?
                                        (TestDetailBean) UtilJson.getObject(baseResponse.getData(), TestDetailBean.class)
                                        : null;
                    }
                })
                .compose(RxSchedulers.<TestDetailBean>io_main());
    }

    /**
     * Uses the same success check and null result as startDoTest, and also sends timesResultId
     * with the test id.
     */
    @Override
    public Observable lookExamerResult(int testId, int timesResultId) {
        return ApiCourse.getInstance(HostType.SPT_HOST)
                .lookExamerResult(ApiBase.getCacheControl(), testId, timesResultId)
                .map(new Func1<BaseResponse, TestDetailBean>() {
                    @Override
                    public TestDetailBean call(BaseResponse baseResponse) {

                        return (baseResponse.getCode()
                                == NetRepCode.RESPONSE_SUCCESS) ?
                                (TestDetailBean) UtilJson.getObject(baseResponse.getData(), TestDetailBean.class)
                                : null;
                    }
                })
                .compose(RxSchedulers.<TestDetailBean>io_main());
    }
}
