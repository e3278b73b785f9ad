/*
 * MVP contract for a course's chapter list. The Model takes a courseId, and the View receives a
 * List of ChapterZhang.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.chapter.ChapterZhang;

import java.util.List;

import rx.Observable;

/**
 * Description 课程章节MVP
 */

public interface CourseChapterContract {
    interface View extends BaseView {
        /**
         * 课程章节
         * @param response  章节列表
         */
        void returnCourseChapter(List<ChapterZhang> response);
    }

    // 接口
    interface Model extends BaseModel {

        /**
         * Declared as a raw Observable, so emitted items are Object and must be cast before they
         * reach returnCourseChapter.
         */
        Observable getCourseChapter(int courseId);
    }

    //P,关联的V、M层
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCourseChapter(int courseId);
    }
}
