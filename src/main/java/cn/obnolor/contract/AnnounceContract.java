/*
 * MVP contract for course announcements. The Model returns an Observable of one PageBean page of
 * announcements for a course, and an Observable of one AnnouncementBean by id. The View has a
 * callback for each, and the Presenter declares the same two requests.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.AnnouncementBean;
import cn.obnolor.bean.PageBean;

import rx.Observable;

/**
 * Description 公告MVP
 */

public interface AnnounceContract {
    interface View extends BaseView{
        // 公告列表返回
        void returnAnnouncementList(PageBean mPageList);

        // 公告详细返回
        void returnAnnouncementDetail(AnnouncementBean response);
    }

    interface Model extends BaseModel{
        // 公告列表
        Observable<PageBean> getAnnouncementList(int courseId, int current, int pageSize);
        // 公告详情
        Observable<AnnouncementBean> getAnnouncementDetail(int announcementId);
    }

    abstract class Presenter extends BasePresenter<AnnounceContract.View, AnnounceContract.Model> {
        public abstract void getAnnouncementList(int courseId, int current, int pageSize);
        public abstract void getAnnouncementDetail(int announcementId);
    }
}
