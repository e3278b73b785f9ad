/*
 * Presenter behind a course detail screen with four independent requests, each keyed by courseId:
 * the course detail, its teacher list, its teach plan as a list of ChapterShowZhang, and its
 * settings. Each result is passed unchanged to its own view method, and every failure goes to
 * showErrorTip. Only the detail request shows and clears a loading state, so the other three never
 * touch the indicator. Nothing orders the four calls, so the view receives results in whatever
 * order the replies arrive.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.R;
import cn.obnolor.bean.CourseDetailBean;
import cn.obnolor.bean.CourseSettingBean;
import cn.obnolor.bean.CourseTeacherBean;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.contract.CourseDetailContract;

import java.util.List;

public class CourseDetailPresenter extends CourseDetailContract.Presenter {
    @Override
    public void getCourseDetailRequest(int courseId) {
        // The loading state started here is cleared only in _onNext. The error path calls
        // showErrorTip alone.
        mRxManage.add(mModel.getCourseDetail(courseId)
                .subscribe(new RxSubscriber<CourseDetailBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading((mContext.getString(R.string.loading)));
                    }

                    @Override
                    protected void _onNext(CourseDetailBean courseDetailBean) {
                        mView.returnCourseDetailData(courseDetailBean);
                        mView.stopLoading();
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getTeacherListRequest(int courseId) {
        mRxManage.add(mModel.getTeacherList(courseId)
                .subscribe(new RxSubscriber<List<CourseTeacherBean>>(mContext, false) {
                    // This onStart only calls super, so the teacher request shows no loading state
                    // and leaves the indicator to getCourseDetailRequest.
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(List<CourseTeacherBean> beanList) {
                        mView.returnTeacherList(beanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getTeachPlan(int courseId) {
        mRxManage.add(mModel.getTeachPlan(courseId)
                .subscribe(new RxSubscriber<List<ChapterShowZhang>>(mContext, false) {
                    // Same pattern as the teacher list, with no loading state of its own.
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(List<ChapterShowZhang> beanList) {
                        mView.returnTeachPlan(beanList);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }

    @Override
    public void getCourseSetting( int courseId) {
        // courseId is the only input. The CourseSettingBean is passed to returnCourseSetting
        // without being inspected.
        mRxManage.add(mModel.getCourseSetting(courseId)
                .subscribe(new RxSubscriber<CourseSettingBean>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void _onNext(CourseSettingBean bean) {
                        mView.returnCourseSetting(bean);
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }
                }));
    }
}
