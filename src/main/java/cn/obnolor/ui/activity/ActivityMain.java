/*
 * Main screen with a two-tab bottom bar that swaps a home fragment and a mine fragment inside one
 * container. onCreate reads an optional update bean from the launching intent and, when it is
 * present, starts the update check. It then creates the FragmentManagerOperator and adds the home
 * fragment as the first page. Tab taps go to switchTo, which creates each fragment on first use,
 * sets the status bar style for that tab and asks the operator to change the visible fragment. The
 * back key is captured for a press-twice exit, and onDestroy calls the download manager's exit
 * handling.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.commonutils.ToastUitl;
import cn.obnolor.R;
import cn.obnolor.bean.TabEntity;
import cn.obnolor.bean.UpdateInfoBean;
import cn.obnolor.ccdownload.CCDownloadManager;
import cn.obnolor.ccdownload.download.UpdateManager;
import cn.obnolor.ui.fragment.DiscoveryFragment;
import cn.obnolor.ui.fragment.MineFragment;
import cn.obnolor.utils.FragmentManagerOperator;
import cn.obnolor.utils.StatusBarUtil;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityMain extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.bottom_bar)
    CommonTabLayout bottomNavigationBar;
    private FragmentManagerOperator mFragmentManagerOperator;
    private DiscoveryFragment mDiscoveryFragment;
    private MineFragment mMineFragment;
    private UpdateManager mUpdateManager;
    private UpdateInfoBean updateInfoBean;
    /**
     * mTitles, mIconSelectIds and mIconUnselectIds are read by the same index in initView, so they
     * must keep the same length and order. Position 0 is the home tab and 1 is the mine tab,
     * matching switchTo.
     */
    private String[] mTitles = {"首页", "我的"};
    private int[] mIconUnselectIds = new int[]{R.drawable.iv_home_page_off, R.drawable.iv_mine_off};
    private int[] mIconSelectIds = new int[]{R.drawable.iv_home_page_on, R.drawable.iv_mine_on};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Written by the timer thread and read on the UI thread, hence volatile.
     */
    private volatile boolean isExit = false;
    private BottomNavigationBar.OnTabSelectedListener mBottomBarSelectedListener = new BottomNavigationBar.OnTabSelectedListener() {
        @Override
        public void onTabSelected(int position) {
            switchTo(position);
        }

        @Override
        public void onTabUnselected(int position) {

        }

        @Override
        public void onTabReselected(int position) {

        }
    };

    public static void startAction(Activity activity) {
        Intent intent = new Intent(activity, ActivityMain.class);
        activity.startActivity(intent);
        // Both entry points use the same fade transition; the overload below also carries the
        // update bean under the key that onCreate reads.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void startAction(Activity activity, UpdateInfoBean updateInfoBean) {
        Intent intent = new Intent(activity, ActivityMain.class);
        // This key must match the one checked and read in onCreate.
        intent.putExtra("UPDATE_BEAN", updateInfoBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, mContext.getResources().getColor(R.color.app_color));
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        initBottomBar();
        // checkUpdate in onCreate uses this manager, so initView must have run before the extra is
        // read there.
        mUpdateManager = new UpdateManager(this);
    }

    private void initBottomBar() {
        bottomNavigationBar.setTabData(mTabEntities);
        bottomNavigationBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, as when the guide screen found no newer version, no update check
        // runs.
        if (getIntent().hasExtra("UPDATE_BEAN")) {
            updateInfoBean = (UpdateInfoBean) getIntent().getSerializableExtra("UPDATE_BEAN");
            checkUpdate();
        }
        // The home fragment is added here, so position 0 is already showing before any tab is
        // tapped; switchTo(0) reuses this same instance.
        mFragmentManagerOperator = new FragmentManagerOperator(getSupportFragmentManager(), R.id.container);
        mDiscoveryFragment = new DiscoveryFragment();
        mFragmentManagerOperator.add(mDiscoveryFragment);
    }

    private void checkUpdate() {
        mUpdateManager.checkUpdate(updateInfoBean,getSupportFragmentManager());
    }



    public void switchTo(int position) {
        switch (position) {
            case 0:
                StatusBarUtil.setStatusBarColor(this, mContext.getResources().getColor(R.color.app_color));
                // The null checks create each fragment once and reuse it on later switches; the
                // mine fragment is first created on the first tap of tab 1.
                if (mDiscoveryFragment == null) {
                    mDiscoveryFragment = new DiscoveryFragment();
                }
                mFragmentManagerOperator.changeFragment(mDiscoveryFragment);
                break;
            case 1:
                // The mine tab uses a translucent status bar, while the home tab restores the app
                // color.
                setTranslucentStatusBar();
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                }
                mFragmentManagerOperator.changeFragment(mMineFragment);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exitBy2Click();
                // Returning true consumes every back press, so the default handling never finishes
                // the screen; only the second press inside exitBy2Click closes the app.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Two back presses within 2000 ms exit the app. The timer resets isExit on its own thread
     * after 2 seconds, and a fresh Timer is created on each first press and ends after its task.
     */
    private void exitBy2Click() {
        if (!isExit) {
            isExit = true; // 准备退出程序
            ToastUitl.showShort("再按一次退出程序");
            final Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                    tExit.cancel();
                }
            }, 2000); // 如果2秒钟内没有按下返回键，则启动定时器取消掉刚才执行的任务
        } else {
            finish();
            System.exit(0); // 彻底退出程序
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CCDownloadManager.getInstance(this).exitApp();
    }
}
