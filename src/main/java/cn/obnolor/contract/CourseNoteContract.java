package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.PageBean;

import rx.Observable;

/**
 * Description 课程笔记MVP
 */

public interface CourseNoteContract {
    interface View extends BaseView {
        /**
         * 获取全部笔记返回
         * @param response  笔记列表
         */
        void returnAllNote(PageBean response);

        /**
         * 获取我发表的笔记
         * @param response  笔记列表
         */
        void returnMyPublishNote(PageBean response);

        /**
         * 获取我收藏的笔记
         * @param response  笔记列表
         */
        void returnMyCollectNote(PageBean response);

        /**
         * 收藏笔记成功
         * @param response  返回结果
         */
        void returnCollectNoteSuccess(BaseResponse response);

        /**
         * 取消收藏笔记成功
         * @param response  返回结果
         */
        void returnCollectOffNoteSuccess(BaseResponse response);

        /**
         * 赞笔记成功
         * @param response  返回结果
         */
        void returnZanNoteSuccess(BaseResponse response);

        /**
         * 取消赞笔记成功
         * @param response  返回结果
         */
        void returnZanOffNoteSuccess(BaseResponse response);

    }

    // 接口
    interface Model extends BaseModel {
        //获取全部笔记
        Observable getAllNote(int courseId, int chapterId, int sectionId, int current, int pageSize);
        //获取我发表的笔记
        Observable getMyPublishNote(int courseId, int chapterId, int sectionId, int current, int pageSize);
        //获取我收藏的笔记
        Observable getMyCollectNote(int courseId, int chapterId, int sectionId, int current, int pageSize);
        //收藏笔记
        Observable collectNote(int noteId);
        //取消收藏笔记
        Observable collectOffNote(int noteId);
        //赞笔记
        Observable zanNote(int noteId);
        //取消赞笔记
        Observable zanOffNote(int noteId);
    }

    //P,关联的V、M层
    abstract class Presenter extends BasePresenter<CourseNoteContract.View, CourseNoteContract.Model> {
        /**
         * A chapterId or sectionId of -1 does not filter the list by chapter.
         */
        public abstract void getAllNote(int courseId, int chapterId, int sectionId, int current, int pageSize);
        public abstract void getMyPublishNote(int courseId, int chapterId, int sectionId, int current, int pageSize);
        public abstract void getMyCollectNote(int courseId, int chapterId, int sectionId, int current, int pageSize);
        /**
         * The Model returns raw Observable for these, so results arrive as Object and need a cast
         * to BaseResponse.
         */
        public abstract void collectNote(int noteId);
        public abstract void collectOffNote(int noteId);
        public abstract void zanNote(int noteId);
        public abstract void zanOffNote(int noteId);
    }
}
