package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.CourseCategoryBean;

import java.util.List;

import rx.Observable;

public interface CourseCategoryContract {

    /**
     * Categories are requested by type and come back to the View as List<CourseCategoryBean>.
     */
    interface View extends BaseView{
        //课程分类列表返回
        void returnCourseCategoryData(List<CourseCategoryBean> mCData);
    }

    // 接口
    interface Model extends BaseModel{
        //课程分类接口
        Observable<List<CourseCategoryBean>> getCourseCategoryData(int type);
    }

    //P,关联的V、M层
    abstract class Presenter extends BasePresenter<CourseCategoryContract.View, CourseCategoryContract.Model> {
        //课程分类一级菜单
        public abstract void getCourseCategoryDataRequest(int type);
    }
}
