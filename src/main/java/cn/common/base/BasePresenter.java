package cn.common.base;

import android.content.Context;

import cn.common.baserx.RxManager;

/**
 * Presenter 基类：T 为 View，E 为 Model。基类 Activity/Fragment 先设置 mContext，再在 initPresenter 中调用 setVM。
 */
public abstract class BasePresenter<T extends BaseView, E extends BaseModel> {

    public Context mContext;
    protected T mView;
    protected E mModel;
    protected RxManager mRxManage = new RxManager();

    public void setVM(T v, E m) {
        this.mView = v;
        this.mModel = m;
        this.onStart();
    }

    /** setVM 之后调用，子类在此注册事件 */
    public void onStart() {
    }

    /** 取消进行中的请求和事件订阅 */
    public void onDestroy() {
        mRxManage.clear();
    }
}
