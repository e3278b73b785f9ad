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
        Observable getAllNote(int sort, int page, int pageSize, int courseId, int courseTaskId);
        //获取我发表的笔记
        Observable getMyPublishNote(int sort, int page, int pageSize, int courseId, int courseTaskId);
        //获取我收藏的笔记
        Observable getMyCollectNote(int sort, int page, int pageSize, int courseId, int courseTaskId);
        //收藏笔记
        Observable collectNote(int racingTopicId);
        //取消收藏笔记
        Observable collectOffNote(int racingTopicId);
        //赞笔记
        Observable zanNote(int racingTopicId);
        //取消赞笔记
        Observable zanOffNote(int racingTopicId);
    }

    //P,关联的V、M层
    abstract class Presenter extends BasePresenter<CourseNoteContract.View, CourseNoteContract.Model> {
        /**
         * The three list queries take sort first, then page, pageSize, courseId and courseTaskId.
         * AnnounceContract and CourseExamContract put sort after pageSize. All are ints, so a
         * swapped order compiles.
         */
        public abstract void getAllNote(int sort, int page, int pageSize, int courseId, int courseTaskId);
        public abstract void getMyPublishNote(int sort, int page, int pageSize, int courseId, int courseTaskId);
        public abstract void getMyCollectNote(int sort, int page, int pageSize, int courseId, int courseTaskId);
        /**
         * Collect, zan and their undo calls are keyed by racingTopicId. The Model returns raw
         * Observable for these, so results arrive as Object and need a cast to BaseResponse.
         */
        public abstract void collectNote(int racingTopicId);
        public abstract void collectOffNote(int racingTopicId);
        public abstract void zanNote(int racingTopicId);
        public abstract void zanOffNote(int racingTopicId);
    }
}
