/*
 * Presenter that loads the chapter list of a course and hands it to the view, showing a loading
 * state while the request runs.
 */
package cn.obnolor.presenter;

import cn.common.baserx.RxSubscriber;
import cn.obnolor.R;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.contract.CourseChapterContract;

import java.util.List;

public class CourseChapterPresenter extends CourseChapterContract.Presenter {

    @Override
    public void getCourseChapter(int courseId) {
        mRxManage.add(mModel.getCourseChapter(courseId)
                .subscribe(new RxSubscriber<List<ChapterZhang>>(mContext, false) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoading((mContext.getString(R.string.loading)));
                    }

                    @Override
                    protected void _onNext(List<ChapterZhang> list) {
                        // Here loading is cleared before the list is delivered, the reverse order
                        // of the other presenters. returnCourseChapter therefore runs with loading
                        // already stopped.
                        mView.stopLoading();
                        mView.returnCourseChapter(list);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Failures reach the view only through showErrorTip.
                        mView.showErrorTip(message);
                    }
                }));
    }
}
