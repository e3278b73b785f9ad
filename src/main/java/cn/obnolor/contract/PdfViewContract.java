/*
 * Declares the contract for a course's PDF viewing screen. The Model reports learning progress for
 * a unit, loads the course's chapter list and fetches the info the View receives as an OssBean.
 * The Presenter declares the same three calls with the same arguments.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.local.OssBean;

import java.util.List;

import rx.Observable;

public interface PdfViewContract {
    interface Model extends BaseModel {
        /**
         * pos and uploadTime are passed through unchanged.
         */
        Observable<BaseResponse> getLearningProgress(int courseId, int unitId, int pos, String uploadTime);

        /**
         * This returns a raw Observable, while the View receives the chapters as a List of
         * ChapterZhang.
         */
        Observable getCourseChapter(int courseId);

        Observable<BaseResponse> getOssInfo();
    }

    interface View extends BaseView {
        void returnLearningProgressSuccess(BaseResponse bean);

        void returnCourseChapter(List<ChapterZhang> chapterBeanList);

        void returnOssInfoSuccess(OssBean ossBean);
    }

    abstract class Presenter extends BasePresenter<PdfViewContract.View, PdfViewContract.Model> {
        public abstract void getLearningProgress(int courseId, int unitId, int pos, String uploadTime);

        public abstract void getCourseChapter(int courseId);

        public abstract void getOssInfo();
    }
}
