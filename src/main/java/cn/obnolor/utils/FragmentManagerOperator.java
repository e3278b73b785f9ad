/*
 * Keeps track of the one fragment shown in a container and switches fragments within a single
 * transaction per call, hiding the current one and showing the next. mCurrentFragment is the only
 * state and is updated after every commit.
 */
package cn.obnolor.utils;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * 在一个容器里切换 Fragment：已添加的只隐藏、显示，不重建。
 */
public class FragmentManagerOperator {

    private FragmentManager mFragmentManager;
    private int mContainerId;
    private Fragment mCurrentFragment;//当前显示的 Fragment

    public FragmentManagerOperator(FragmentManager fragmentManager, @IdRes int containerId) {
        this.mFragmentManager = fragmentManager;
        this.mContainerId = containerId;
    }

    /**
     * 添加到容器并显示
     */
    public void add(Fragment fragment) {
        // The previously current fragment is not hidden here, so a second add leaves both visible;
        // changeFragment is the switching call.
        mFragmentManager.beginTransaction().add(mContainerId, fragment).show(fragment).commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }

    /**
     * 隐藏当前的，显示 fragment（第一次时添加）
     */
    public void changeFragment(Fragment fragment) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        // isAdded prevents adding the same fragment twice, which FragmentManager rejects with an
        // exception. Passing the current fragment again hides and shows it in one transaction, so
        // it stays visible.
        if (!fragment.isAdded()) {
            transaction.add(mContainerId, fragment);
        }
        // commitAllowingStateLoss lets a switch run even after the activity saved its state, at
        // the cost that the change may be lost on restore.
        transaction.show(fragment).commitAllowingStateLoss();
        mCurrentFragment = fragment;
    }
}
