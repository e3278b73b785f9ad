/*
 * Hosts three note lists for one course in swipeable tabs and opens the add-note screen.
 * startAction passes the course id and plan list as extras, and initView reads them. initView
 * builds the three fragments with those two values as arguments and hooks the floating button to
 * ActivityAddNote. A "NOTEBEAN_CHANGE" event received through mRxManager makes each created
 * fragment reload quietly. That reload depends on the fragment fields that the create methods set
 * during initFragment.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.bean.event.NoteChangeEvent;
import cn.obnolor.ui.fragment.course.FragmentNoteAll;
import cn.obnolor.ui.fragment.course.FragmentNoteMyCollect;
import cn.obnolor.ui.fragment.course.FragmentNoteMyPublish;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ActivityCourseNote extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_course_tab)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.re_fab)
    FloatingActionButton fab;
    /**
     * These references let the change event reach each page; they are set inside the create
     * methods.
     */
    private FragmentNoteAll mFragmentNoteAll;
    private FragmentNoteMyCollect mFragmentNoteMyCollect;
    private FragmentNoteMyPublish mFragmentNoteMyPublish;
    private MyPagerAdapter mAdapter;
    /**
     * Holds the pages in order: all notes, own notes, collected notes. getItem and getCount both
     * read from this list.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Paired by index with mFragments: 全部 with FragmentNoteAll, 我的笔记 with FragmentNoteMyPublish
     * and 我的收藏 with FragmentNoteMyCollect.
     */
    private final String[] mTitles = {
            "全部", "我的笔记",
            "我的收藏"
    };
    private int curPos;
    /**
     * Course plan list from the intent, passed on unchanged to ActivityAddNote and into each
     * fragment's arguments.
     */
    private List listPlan;
    /**
     * Set to -1 when the intent carries no COURSE_ID.
     */
    private int courseId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_note;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        // Both extras must be read before initFragment runs, since the create methods copy them
        // into each fragment's Bundle.
        listPlan = getIntent().getParcelableArrayListExtra("COURSE_PLAN");
        courseId = getIntent().getIntExtra("COURSE_ID", -1);
        ntb.setTitleText("笔记");
        ntb.setTitleColor(getResources().getColor(R.color.text_color_464753));
        ntb.setBackgroundColor(mContext.getResources().getColor(R.color.white_color));
        ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
        ntb.setOnLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initFragment();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityAddNote.startAction(ActivityCourseNote.this, courseId, listPlan);
            }
        });
        // Any non-null NoteChangeEvent refreshes all three lists, whatever the event holds.
        mRxManager.on("NOTEBEAN_CHANGE", new Action1<NoteChangeEvent>() {
            @Override
            public void call(NoteChangeEvent data) {
                if (data == null) {
                    return;
                }
                // Each field is null-checked, so an event arriving before initFragment has filled
                // it is simply skipped for that page.
                if (mFragmentNoteMyCollect != null)
                    mFragmentNoteMyCollect.onRefreshQuiet();
                if (mFragmentNoteMyPublish != null)
                    mFragmentNoteMyPublish.onRefreshQuiet();
                if (mFragmentNoteAll != null)
                    mFragmentNoteAll.onRefreshQuiet();
            }
        });
    }

    private void initFragment() {
        mFragments.add(createFragmentNoteAll());
        mFragments.add(createFragmentNoteMyPublish());
        mFragments.add(createFragmentNoteMyCollect());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // With three pages, a limit of 3 covers every page, so no page is torn down when the user
        // swipes between tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);
        // The tab strip takes its labels from mTitles, so the titles must stay in step with the
        // order of mFragments.
        tabLayout.setViewPager(viewPager, mTitles);
    }

    /**
     * The cast requires listPlan to be an ArrayList of Parcelable items; courseId travels as an
     * int extra.
     */
    public static void startAction(Context context, int courseId, List listPlan) {
        Intent intent = new Intent(context, ActivityCourseNote.class);
        intent.putParcelableArrayListExtra("COURSE_PLAN", (ArrayList<? extends Parcelable>) listPlan);
        intent.putExtra("COURSE_ID", courseId);
        context.startActivity(intent);
    }

    /**
     * Each create method stores the new fragment in its field before returning it, which lets the
     * change listener reach that page later.
     */
    private FragmentNoteAll createFragmentNoteAll() {
        mFragmentNoteAll = new FragmentNoteAll();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList<? extends Parcelable>) listPlan);
        bundle.putInt("COURSE_ID", courseId);
        mFragmentNoteAll.setArguments(bundle);
        return mFragmentNoteAll;
    }

    private FragmentNoteMyPublish createFragmentNoteMyPublish() {
        mFragmentNoteMyPublish = new FragmentNoteMyPublish();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", courseId);
        bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList<? extends Parcelable>) listPlan);
        mFragmentNoteMyPublish.setArguments(bundle);
        return mFragmentNoteMyPublish;
    }

    private FragmentNoteMyCollect createFragmentNoteMyCollect() {
        mFragmentNoteMyCollect = new FragmentNoteMyCollect();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", courseId);
        bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList<? extends Parcelable>) listPlan);
        mFragmentNoteMyCollect.setArguments(bundle);
        return mFragmentNoteMyCollect;
    }

    /**
     * Serves the fragments built in initFragment by position, and labels each tab from mTitles at
     * the same index.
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
