/*
 * Login screen that holds two login fragments, one for user name and one for student number, in a
 * ViewPager driven by a sliding tab strip. initView fills mFragments in the same order as mTitles.
 * MyPagerAdapter reads both lists by position, so each tab title stays matched to its page. The
 * close icon in the title bar finishes the screen.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.ui.fragment.Login.FragmentNormalLogin;
import cn.obnolor.ui.fragment.Login.FragmentStuNumLogin;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class ActivityLogin extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Index-aligned with mTitles. getPageTitle indexes mTitles directly, so a fragment added
     * without a matching title would fail at that position.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private final String[] mTitles = {
            "用户名登录", "学号登录"
    };
    private MyPagerAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * No presenter is set up for this screen.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ntb.setLeftImagSrc(R.drawable.iv_close);
        mFragments.add(FragmentNormalLogin.getInstance(mTitles[0]));
        mFragments.add(FragmentStuNumLogin.getInstance(mTitles[1]));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab strip is bound after the adapter is set and takes its labels from mTitles.
        tabLayout.setViewPager(viewPager, mTitles);
    }
    public static void startAction(Context context){
        Intent intent = new Intent(context,ActivityLogin.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.image_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_left:
                finish();
                break;
        }
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
