/*
 * MVP contract for loading a list of CollegeBean items, requested with a pageSize. The Model
 * returns an Observable of the list, the View takes it in returnCollegeListData, and the Presenter
 * declares the request.
 */
package cn.obnolor.contract;

import cn.common.base.BaseModel;
import cn.common.base.BasePresenter;
import cn.common.base.BaseView;
import cn.obnolor.bean.CollegeBean;

import java.util.List;

import rx.Observable;

public interface CollegeListContract {
    interface View extends BaseView {
        // 专业列表返回
        void returnCollegeListData(List<CollegeBean> list);
    }

    interface Model extends BaseModel {
        // 专业列表
        Observable<List<CollegeBean>> getCollegeListData(int pageSize);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCollegeListDataRequest(int pageSize);
    }
}
