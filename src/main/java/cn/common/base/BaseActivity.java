/*
 * Base activity for every screen: onCreate runs window, layout, view-binding, reflection and
 * subclass steps in one fixed sequence, and onDestroy undoes them. Presenter and model are built
 * by TUtil from this subclass's type arguments. The presenter gets this activity as its context
 * before initPresenter runs.
 */
package cn.common.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.common.baserx.RxManager;

/**
 * Activity 基类。onCreate 的顺序：setFullScreen → setContentView → 绑定控件 → 反射创建 Presenter/Model
 * → initPresenter → initView。继承时不带泛型参数的子类没有 Presenter/Model（均为 null）。
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends AppCompatActivity {

    protected T mPresenter;
    protected E mModel;
    protected Context mContext;
    protected RxManager mRxManager;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any subclass hook, so initView can already register events or add
        // requests on it.
        mRxManager = new RxManager();
        mContext = this;
        // 窗口特性必须在 setContentView 之前设置
        setFullScreen();
        setContentView(getLayoutId());
        // Binding must follow setContentView, since the annotated views only exist once the layout
        // is inflated.
        unbinder = ButterKnife.bind(this);
        mPresenter = TUtil.getT(this, 0);
        mModel = TUtil.getT(this, 1);
        if (mPresenter != null) {
            // Set before initPresenter, so setVM and the presenter's onStart can already use the
            // context.
            mPresenter.mContext = this;
        }
        initPresenter();
        initView();
    }

    /** 布局 id */
    public abstract int getLayoutId();

    /** 带泛型参数的子类在此调用 mPresenter.setVM(this, mModel) */
    public abstract void initPresenter();

    /** 初始化控件和数据 */
    public abstract void initView();

    /** 全屏等窗口设置，在 setContentView 之前调用；基类不做任何事 */
    public void setFullScreen() {
    }

    /** 透明状态栏，内容绘制到状态栏下面 */
    public void setTranslucentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        // Clears this activity's own subscriptions; the presenter's are cleared by its onDestroy
        // call above.
        mRxManager.clear();
    }
}
