/*
 * Base fragment whose view lifecycle follows the activity pattern. Every onCreateView inflates the
 * layout, binds views, and builds a fresh RxManager, presenter and model, then runs initPresenter
 * and initView. onDestroyView releases all three, so a fragment whose view is rebuilt gets new
 * instances each time.
 */
package cn.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.common.baserx.RxManager;

/**
 * Fragment 基类。每次创建视图：绑定控件 → 反射创建 Presenter/Model → initPresenter → initView；
 * 视图销毁时解绑控件，取消请求和事件订阅。子类自己的字段不受影响。
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {

    protected T mPresenter;
    protected E mModel;
    protected Context mContext;
    protected RxManager mRxManager;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        mRxManager = new RxManager();
        // The hosting activity, read at view-creation time while the fragment is attached.
        mContext = getActivity();
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            mPresenter.mContext = getActivity();
        }
        initPresenter();
        initView();
        return rootView;
    }

    /** 布局 id */
    protected abstract int getLayoutResource();

    /** 带泛型参数的子类在此调用 mPresenter.setVM(this, mModel) */
    public abstract void initPresenter();

    /** 初始化控件和数据 */
    protected abstract void initView();

    /** 关闭进度对话框；基类不显示对话框，无需处理 */
    public void stopProgressDialog() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Clears only this view's subscriptions; the next onCreateView replaces mRxManager with a
        // new one.
        mRxManager.clear();
    }
}
