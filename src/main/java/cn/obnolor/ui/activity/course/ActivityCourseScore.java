/*
 * Shows a course's learning statistics and its score in two swipeable tabs. startAction passes the
 * course id to this screen. initView sets up the title bar, reads the id and builds both fragments
 * with it in their arguments. A pager adapter serves those fragments to the ViewPager, which the
 * tab strip follows. Tapping the back image finishes the activity.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.obnolor.ui.fragment.course.FragmentCourseScore;
import cn.obnolor.ui.fragment.course.FragmentLearningRecord;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class ActivityCourseScore extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_course_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Index-paired with the fragments added in initFragment.
     */
    private final String[] mTitles = {
            "学习统计", "成绩"
    };
    /**
     * Pages in tab order: the learning record at position 0 and the score at position 1.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    private int courseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learning_record;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        ntb.setTitleText("成绩");
        ntb.setTitleColor(getResources().getColor(R.color.text_color_464753));
        ntb.setBackgroundColor(getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        // Read before initFragment, because each fragment copies courseId into its arguments when
        // created. -1 marks a missing id.
        courseId = getIntent().getIntExtra("COURSE_ID", -1);
        initFragment();
    }

    /**
     * The order of the adds sets the tab order, and it must match mTitles.
     */
    private void initFragment() {
        mFragments.add(createCourseRecordFragment());
        mFragments.add(createCourseScoreFragment());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // With two pages, a limit of 2 keeps both pages alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(mAdapter);
        tabLayout.setViewPager(viewPager, mTitles);
    }

    /**
     * Each fragment gets its own Bundle carrying only COURSE_ID, so a missing id reaches it as -1.
     */
    private FragmentLearningRecord createCourseRecordFragment() {
        FragmentLearningRecord fragment = new FragmentLearningRecord();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private FragmentCourseScore createCourseScoreFragment() {
        FragmentCourseScore fragment = new FragmentCourseScore();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The extra key must match the one initView reads, or the fragments receive -1.
     */
    public static void startAction(Context context, int courseId) {
        Intent intent = new Intent(context, ActivityCourseScore.class);
        intent.putExtra("COURSE_ID", courseId);
        context.startActivity(intent);
    }

    /**
     * Bound to the title bar's left image; any other view id falls through the switch with no
     * action.
     */
    @OnClick(R.id.image_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_left:
                finish();
                break;
        }
    }

    /**
     * Serves the fragments in mFragments by position, and labels each tab from mTitles at the same
     * index.
     */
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
