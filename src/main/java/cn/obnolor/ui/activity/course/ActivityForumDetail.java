/*
 * Shows one forum's topics in three tabbed pages; the forum bean from the intent sets the title
 * and supplies the forum id each page fragment receives as BBS_ID. A tab layout and a view pager
 * are kept in step, with tab taps moving the pager and page swipes moving the tab. The floating
 * button opens the add-topic screen for this forum, and a TOPICBEAN_CHANGE event on mRxManager
 * makes all three pages request their topics again.
 */
package cn.obnolor.ui.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.bean.ForumListBean;
import cn.obnolor.bean.TabEntity;
import cn.obnolor.bean.event.TopicChangeEvent;
import cn.obnolor.ui.fragment.course.FragmentForumAll;
import cn.obnolor.ui.fragment.course.FragmentForumMyJoin;
import cn.obnolor.ui.fragment.course.FragmentForumMyPublish;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import rx.functions.Action1;

public class ActivityForumDetail extends BaseActivity {
    @BindView(R.id.ntb)
    NormalTitleBar ntb;
    @BindView(R.id.layout_course_tab)
    CommonTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.re_fab)
    FloatingActionButton fab;
    /**
     * Page order is all, my publish, my join; it pairs by index with mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab labels, also returned as pager titles; there must be at least as many entries as pages,
     * since getPageTitle indexes this array by page position.
     */
    private final String[] mTitles = {
            "全部", "我的帖子", "我的回复"
    };
    private MyPagerAdapter mAdapter;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    /**
     * Read once in initView; its forum id feeds each page fragment and the add-topic screen.
     */
    private ForumListBean mForumListBean;
    /**
     * Kept in fields so the topic-change handler can reach each page directly.
     */
    private FragmentForumAll fragmentForumAll;
    private FragmentForumMyPublish fragmentForumMyPublish;
    private FragmentForumMyJoin fragmentForumMyJoin;


    @Override
    public int getLayoutId() {
        return R.layout.activity_forum_detail;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        mForumListBean = (ForumListBean) getIntent().getSerializableExtra("FORUM_LIST_BEAN");
        // TextUtils.isEmpty treats null and empty alike, so a forum with no class name gets the
        // general discussion title.
        if (TextUtils.isEmpty(mForumListBean.getClassName())) {
            ntb.setTitleText("综合讨论区");
        } else {
            ntb.setTitleText(mForumListBean.getClassName());
        }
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
                // Passes only the forum id to the add-topic screen.
                ActivityAddTopic.startAction(ActivityForumDetail.this, mForumListBean.getBbsId());
            }
        });

        // Any non-null event reloads all three pages, whichever tab is visible; the fields are
        // null-checked, though initFragment has already set them.
        mRxManager.on("TOPICBEAN_CHANGE", new Action1<TopicChangeEvent>() {
            @Override
            public void call(TopicChangeEvent topicChangeEvent) {
                if (topicChangeEvent != null) {
                    if (fragmentForumAll != null) {
                        fragmentForumAll.sendRequestGetTopic();
                    }

                    if (fragmentForumMyJoin != null) {
                        fragmentForumMyJoin.sendRequestGetTopic();
                    }

                    if (fragmentForumMyPublish != null) {
                        fragmentForumMyPublish.sendRequestGetTopic();
                    }
                }
            }
        });
    }

    /**
     * Must run after mForumListBean is read, because each create method reads its forum id.
     */
    private void initFragment() {
        //初始化Fragment
        mFragments.add(createFragmentForumAll());
        mFragments.add(createFragmentForumMyPublish());
        mFragments.add(createFragmentForumMyJoin());
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // All three pages are made at once: the topic-change handler reloads each of them.
        viewPager.setOffscreenPageLimit(mFragments.size());
        // Tabs are built from mTitles while pages come from mFragments; the two counts must match
        // for tab positions to map onto pages.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i]));
        }
        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            // Tapping the already selected tab does nothing.
            @Override
            public void onTabReselect(int position) {
            }
        });
        // A swipe of the pager moves the selected tab to the same index.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
    }

    /**
     * The extra key must match the one initView reads; the bean goes in as a Serializable.
     */
    public static void startAction(Context context, ForumListBean bean) {
        Intent intent = new Intent(context, ActivityForumDetail.class);
        intent.putExtra("FORUM_LIST_BEAN", bean);
        context.startActivity(intent);
    }

    /**
     * Each create method stores the new fragment in its field and passes the forum id as BBS_ID;
     * the three differ only in the fragment class.
     */
    private FragmentForumAll createFragmentForumAll() {
        fragmentForumAll = new FragmentForumAll();
        Bundle bundle = new Bundle();
        bundle.putInt("BBS_ID", mForumListBean.getBbsId());
        fragmentForumAll.setArguments(bundle);
        return fragmentForumAll;
    }

    private FragmentForumMyPublish createFragmentForumMyPublish() {
        fragmentForumMyPublish = new FragmentForumMyPublish();
        Bundle bundle = new Bundle();
        bundle.putInt("BBS_ID", mForumListBean.getBbsId());
        fragmentForumMyPublish.setArguments(bundle);
        return fragmentForumMyPublish;
    }

    private FragmentForumMyJoin createFragmentForumMyJoin() {
        fragmentForumMyJoin = new FragmentForumMyJoin();
        Bundle bundle = new Bundle();
        bundle.putInt("BBS_ID", mForumListBean.getBbsId());
        fragmentForumMyJoin.setArguments(bundle);
        return fragmentForumMyJoin;
    }

    /**
     * Serves the prebuilt fragments from mFragments by position; FragmentPagerAdapter calls
     * getItem only for a page not yet held by the fragment manager.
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
