/*
 * Shows one course's detail screen and can switch it into an in-course view with four tabbed
 * pages. initView reads the course and the enter flag from the Intent and asks the presenter for
 * the teaching plan, the detail, the teacher list and the settings by course id. The results come
 * back through the return callbacks. returnCourseDetailData either fills the not-joined summary
 * views or calls enterCourse, which swaps the scroll views, inflates the joined menu and builds
 * the pager fragments. The plan and the settings reach a fragment through its arguments when it is
 * created after they arrive, or through setters when it already exists, so either arrival order is
 * covered. Two app bar listeners switch the toolbar look and allow refresh in the discuss and exam
 * pages only while the bar is fully expanded.
 */
package cn.obnolor.ui.activity;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.commonutils.ImageLoaderUtils;
import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterTeachingPlan;
import cn.obnolor.bean.CourseBean;
import cn.obnolor.bean.CourseDetailBean;
import cn.obnolor.bean.CourseSettingBean;
import cn.obnolor.bean.CourseTeacherBean;
import cn.obnolor.bean.chapter.ChapterShowZhang;
import cn.obnolor.contract.CourseDetailContract;
import cn.obnolor.model.CourseDetailModel;
import cn.obnolor.presenter.CourseDetailPresenter;
import cn.obnolor.ui.activity.course.ActivityCourseNote;
import cn.obnolor.ui.activity.course.ActivityCourseScore;
import cn.obnolor.ui.fragment.FragmentCourseAnnounce;
import cn.obnolor.ui.fragment.course.FragmentCourseChapter;
import cn.obnolor.ui.fragment.course.FragmentCourseDiscuss;
import cn.obnolor.ui.fragment.course.FragmentCourseExam;
import cn.obnolor.utils.MyUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.tablayout.SlidingTabLayout;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.List;

/**
 *   课程详情的Activity
 */

public class ActivityCourseDetail extends BaseActivity<CourseDetailPresenter,CourseDetailModel> implements
        CourseDetailContract.View,View.OnClickListener{
    /**
     * Cover image, loaded by setImageBackground from the passed CourseBean, or from the detail
     * result when the passed bean has no cover.
     */
    @BindView(R.id.img_course_detail)
    ImageView imgCourseBack;
    //底部按钮
    @BindView(R.id.tv_bottom_button)
    TextView tvBottom;
    //标题
    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    //开课状态
    @BindView(R.id.tv_time_duration)
    TextView tvCourseDuration;
    /**
     * Filled with the "开课时间：" prefix followed by the start time from the detail.
     */
    @BindView(R.id.tv_start_time)
    TextView tvCourseStartTime;
    //学习人数
    @BindView(R.id.tv_stu_number)
    TextView tvStuNumber;
    //课程简介
    @BindView(R.id.tv_summerize)
    TextView tvSummerize;
    //课程概述
    @BindView(R.id.tv_gaishu)
    TextView tvGaishu;
    /**
     * Scroll view shown only after enterCourse; it holds the tabs and the pager, and fillViewport
     * is set on it in initView.
     */
    @BindView(R.id.scrollview_join_course)
    NestedScrollView viewJoinCourse;

    /**
     * Switched to loading or finished by showLoading and stopLoading.
     */
    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;
    //老师列表
    @BindView(R.id.layout_hor_view)
    LinearLayout layoutHorView;
    /**
     * Scroll view holding the not-joined summary; enterCourse hides it.
     */
    @BindView(R.id.scrollview_not_join_course)
    NestedScrollView viewNotJoinCourse;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Header that enterCourse hides when the in-course view is shown.
     */
    @BindView(R.id.layout_header_view)
    LinearLayout headerView;
    @BindView(R.id.hor_teacher_list)
    HorizontalScrollView horView;
    /**
     * Hidden when the detail has no introduction.
     */
    @BindView(R.id.layout_jianjie)
    LinearLayout layoutJianjie;
    /**
     * Hidden when the detail has no summary.
     */
    @BindView(R.id.layout_gaishu)
    LinearLayout layoutGaishu;
    /**
     * Hidden when the teaching plan comes back empty.
     */
    @BindView(R.id.layout_jihua)
    LinearLayout layoutJihua;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    /**
     * Made visible and clickable only when the detail carries a non-empty video address.
     */
    @BindView(R.id.iv_play)
    ImageButton ibPlay;

    /**
     * Kept from onCreateOptionsMenu so that changeMenu can re-inflate it later; null until the
     * system has created the menu.
     */
    private Menu mMenu;
    /**
     * Score and note items are null until changeMenu has inflated course_join_menu; the offset
     * listener checks both before setting icons.
     */
    private MenuItem mMenuItemScore;
    private MenuItem mMenuItemNote;
    /**
     * Defaults to true and may be overridden by the COURSE_ENTER extra. When false, a joined
     * course still opens on the summary view; enterCourse sets it back to true.
     */
    private boolean enter = true;
    @BindView(R.id.recyclerView)
    RecyclerView rvCoursePlan;
    //教学计划
    private List listPlan;
    private AdapterTeachingPlan mAdapterTeachingPlan;

    //课程信息
    private CourseBean mCourseBean;
    /**
     * Null until returnCourseDetailData runs; the menu, the title and the click code each check it
     * first.
     */
    private CourseDetailBean mCourseDetailBean;
    private CourseSettingBean mCourseSettingBean;

    //viewpager组件
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MyPagerAdapter mAdapter;
    /**
     * Filled by initFragmentInCourse in the same order as mTitles; the pager adapter reads pages
     * from it.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Indexed by getPageTitle, so its order must match the order in which fragments are added.
     */
    private final String[] mTitles = {
            "课件", "测验", "讨论", "公告"
    };
    @BindView(R.id.layout_course_tab)
    SlidingTabLayout tabLayout;

    /**
     * Chapter and announce fragments are created once and reused; exam and discuss are replaced on
     * every create call.
     */
    private FragmentCourseChapter mFragmentCourseChapter;
    private FragmentCourseExam mFragmentCourseExam;
    private FragmentCourseAnnounce mFragmentCourseAnnounce;
    private FragmentCourseDiscuss mFragmentDiscuss;

    @Override
    public int getLayoutId() {
        return R.layout.activity_course_detail;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The course bean extra is required: mCourseBean is used without a null check right below.
     */
    @Override
    public void initView() {
        setTranslucentStatusBar();
        toolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.text_common_color_767676));
        toolbar.setNavigationIcon(R.drawable.iv_course_back);
        setSupportActionBar(toolbar);
        Intent intent = getIntent();
        if (intent.hasExtra("COURSE_BEAN")) {
            mCourseBean = (CourseBean) (intent.getSerializableExtra("COURSE_BEAN"));
        }
        if (intent.hasExtra("COURSE_ENTER")) {
            // A missing extra and a missing value both leave enter at true.
            enter = getIntent().getBooleanExtra("COURSE_ENTER", true);
        }
        // The list item's cover is shown at once; if it is empty, returnCourseDetailData loads the
        // detail's cover instead.
        if (!TextUtils.isEmpty(mCourseBean.getCover())) {
            setImageBackground(mCourseBean.getCover());
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finishAfterTransition plays the shared element transition in reverse on Lollipop
                // and later; older versions just finish.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAfterTransition();
                } else {
                    finish();
                }
            }
        });

        // On a fresh start the detail is still null, so all four requests are issued with the same
        // course id.
        if (mCourseDetailBean == null) {
            int courseId = mCourseBean.getId();
            mPresenter.getTeachPlan(courseId);
            mPresenter.getCourseDetailRequest(courseId);
            mPresenter.getTeacherListRequest(courseId);
            mPresenter.getCourseSetting(courseId);
        }

        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Offsets are zero or negative, so the starting value of 1 never matches and the first
            // callback always runs.
            private int lastOffset = 1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The bar reports its offset after every layout, and setting the menu icons asks for
                // another layout, so only a changed offset is handled.
                if (verticalOffset == lastOffset) {
                    return;
                }
                lastOffset = verticalOffset;
                // Collapsed when the offset reaches the full scroll range; with a range of 400, an
                // offset of -400 sets the title and the plain back arrow, and -399 takes the other
                // branch.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (mCourseDetailBean != null) {
                        toolbarLayout.setTitle(mCourseDetailBean.getTitle());
                    }
                    toolbar.setNavigationIcon(R.drawable.iv_back_arrow);
                    if (mMenuItemScore != null && mMenuItemNote != null) {
                        mMenuItemScore.setIcon(getResources().getDrawable(R.drawable.iv_ceyan));
                        mMenuItemNote.setIcon(getResources().getDrawable(R.drawable.iv_biji));
                    }
                } else {
                    // Expanded or partly collapsed: the title is cleared and the course back icon
                    // is restored. Both branches set the same menu icons.
                    toolbarLayout.setStatusBarScrimColor(getResources().getColor(R.color.white));
                    toolbarLayout.setTitle("");
                    toolbar.setNavigationIcon(R.drawable.iv_course_back);
                    if (mMenuItemScore != null && mMenuItemNote != null) {
                        mMenuItemScore.setIcon(getResources().getDrawable(R.drawable.iv_ceyan));
                        mMenuItemNote.setIcon(getResources().getDrawable(R.drawable.iv_biji));
                    }
                }
            }
        });

        // Refresh in the discuss and exam pages is enabled only at offset 0, when the bar is fully
        // expanded; any offset such as -1 disables it.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (mFragmentDiscuss != null) {
                    mFragmentDiscuss.setRefreshEnable(verticalOffset == 0);
                }
                if (mFragmentCourseExam != null) {
                    mFragmentCourseExam.setRefreshEnable(verticalOffset == 0);
                }
            }
        });

        tvBottom.setOnClickListener(this);
        viewJoinCourse.setFillViewport(true);
    }

    /**
     * If the detail has already arrived and the user is joined and entering, the joined menu is
     * inflated here; otherwise changeMenu from enterCourse does it once the menu exists.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        if (mCourseDetailBean != null && mCourseDetailBean.isSelect() && enter) {
            changeMenu();
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The score and note items exist only after course_join_menu has been inflated. Both use the
     * id of the bean from the Intent, and the note screen gets listPlan as it stands at that
     * moment.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();
        switch (id) {
            case R.id.action_score:
                //  跳转到成绩界面
                ActivityCourseScore.startAction(mContext, mCourseBean.getId());
                break;
            case R.id.action_note:
                // 跳转到笔记
                ActivityCourseNote.startAction(mContext, mCourseBean.getId(), listPlan);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing first means repeated calls replace the items instead of adding copies. With no menu
     * yet nothing happens, and onCreateOptionsMenu repeats the inflation later.
     */
    private void changeMenu() {
        if (mMenu != null) {
            mMenu.clear();
            getMenuInflater().inflate(R.menu.course_join_menu, mMenu);
            mMenuItemScore = mMenu.findItem(R.id.action_score);
            mMenuItemNote = mMenu.findItem(R.id.action_note);
        }
    }


    /**
     * Glide decodes the address as a bitmap, caches it on disk, centre-crops it into the cover
     * view and shows placeholder and error drawables.
     */
    private void setImageBackground(String imgSrc) {
        Glide.with(mContext).load(imgSrc)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.drawable.ic_image_loading)
                .error(R.drawable.ic_empty_picture)
                .into(imgCourseBack);
    }

    /**
     *   跳转到课程详情的Activity
     * @param context
     * @param view
     * @param courseBean
     * @param enter
     */
    public static void startAction(Context context, View view, CourseBean courseBean, boolean enter) {
        // The bean is stored under COURSE_BEAN and the flag under COURSE_ENTER, the keys initView
        // reads.
        Intent intent = new Intent(context, ActivityCourseDetail.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("COURSE_BEAN", courseBean);
        intent.putExtras(bundle);
        intent.putExtra("COURSE_ENTER", enter);
        // On Lollipop and above, the shared element name must match the transition name on the
        // target image. context must be an Activity because of the cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation((Activity) context,
                    view, "transition_animation_course_back");
            context.startActivity(intent, options.toBundle());
        } else {
            // Before Lollipop the screen scales up from the centre of the tapped view; for a 200
            // by 100 view it starts at (100, 50) with zero size.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(
                    view, view.getWidth() / 2, view.getHeight() / 2, 0, 0);
            ActivityCompat.startActivity(context, intent, options.toBundle());
        }
    }


    /**
     * 返回课程数据
     *
     * @param bean
     */
    @Override
    public void returnCourseDetailData(CourseDetailBean bean) {
        // Stored first so that the menu, the collapsed title and the click handler can read it
        // afterwards.
        mCourseDetailBean = bean;
        if (TextUtils.isEmpty(mCourseBean.getCover())) {
            setImageBackground(bean.getCover());
        }
        if (!TextUtils.isEmpty(bean.getVideo())) {
            ibPlay.setVisibility(View.VISIBLE);
            ibPlay.setOnClickListener(this);
        } else {
            ibPlay.setVisibility(View.GONE);
        }
        // A joined course opened with enter true goes straight to the in-course view; every other
        // case fills the summary views.
        if (bean.isSelect() && enter) {
            enterCourse();
        } else {
            tvStuNumber.setText((bean.getStudentNum()) + "人学习");
            // In this branch the detail cover is loaded again, even if the list item's cover was
            // shown already.
            setImageBackground(bean.getCover());
            tvCourseName.setText(bean.getTitle());
            // Status 1 is upcoming, 2 running and 3 finished; any other value leaves the label as
            // it was. For example, status 2, not long term, 3 ongoing weeks of 10 gives "进行至第3周
            // 共10周".
            switch (bean.getStatus()) {
                case 1:
                    tvCourseDuration.setText("即将开课");
                    break;
                case 2:
                    if (bean.isLongTerm()) {
                        tvCourseDuration.setText("长期开课");
                    } else {
                        tvCourseDuration.setText("进行至第" + bean.getOngoingWeeks() + "周 共" + bean.getWeeks() + "周");
                    }
                    break;
                case 3:
                    tvCourseDuration.setText("已经完结");
                    break;
            }
            tvCourseStartTime.setText("开课时间：" + bean.getStartTime());
            // Only null hides a section; an empty string still shows it.
            if (bean.getIntroduction() != null) {
                RichText.from(mCourseDetailBean.getIntroduction()).autoFix(false).into(tvSummerize);
                layoutJianjie.setVisibility(View.VISIBLE);
            }else{
                layoutJianjie.setVisibility(View.GONE);
            }
            if (bean.getSummarize() != null) {
                RichText.from(mCourseDetailBean.getSummarize()).autoFix(false).into(tvGaishu);
                layoutGaishu.setVisibility(View.VISIBLE);
            }else{
                layoutGaishu.setVisibility(View.GONE);
            }
            // Joined users see a status text; a status outside 1 to 3 leaves the button text
            // unchanged. Users who have not joined get the contact message in the app colour.
            if (bean.isSelect()) {
                if (bean.getStatus() == 2) {
                    tvBottom.setText("已参加，进入学习");
                } else if (bean.getStatus() == 1) {
                    tvBottom.setText("已参加，课程即将开始");
                } else if (bean.getStatus() == 3) {
                    tvBottom.setText("课程已关闭");
                }
            } else {
                tvBottom.setText("请联系课程老师，由学校导入账号");
                tvBottom.setTextColor(getResources().getColor(R.color.app_color));
            }
        }
    }

    /**
     * Fragments go in as chapter, exam, discuss and announce, matching mTitles. With four pages,
     * an offscreen limit of 3 keeps every page alive once created.
     */
    private void initFragmentInCourse() {
        mFragments.add(createFragmentCourseChapter());
        mFragments.add(createFragmentCourseExam());
        mFragments.add(createFragmentCourseDiscuss());
        mFragments.add(createFragmentCourseAnnounce());

        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(mAdapter);

        tabLayout.setViewPager(viewPager, mTitles);

    }

    /**
     * 返回老师列表
     *
     * @param datas
     */
    @Override
    public void returnTeacherList(List<CourseTeacherBean> datas) {
        // Existing teacher views are removed so that a repeated result replaces the row instead of
        // adding to it.
        if (layoutHorView.getChildCount() != 0) {
            layoutHorView.removeAllViews();
        }
        // Only the last teacher has no right margin; for three teachers, indexes 0 and 1 get it
        // and 2 does not. An empty list leaves the row empty.
        for (int i = 0; i < datas.size(); i++) {
            CourseTeacherBean teacherItem = datas.get(i);
            if (i != datas.size() - 1) {
                addTeacherView(teacherItem, false, i);
            } else {
                addTeacherView(teacherItem, true, i);
            }
        }
    }

    /**
     * Inflated without a parent, so the layout params passed to addView decide its size. When only
     * one of company and title is set, both are still joined with two spaces.
     */
    private void addTeacherView(CourseTeacherBean bean, boolean isLast, int pos) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher, null);
        view.setTag(pos);
        ImageView ivAvatar = view.findViewById(R.id.ivAvatar);
        TextView tvTeacherName = view.findViewById(R.id.tv_teacher_name);
        TextView tvCollegeName = view.findViewById(R.id.tv_college_name);
        ImageLoaderUtils.displayRound(mContext, ivAvatar, bean.getAvatar());
        tvTeacherName.setText(bean.getName());
        if (TextUtils.isEmpty(bean.getCompany()) && TextUtils.isEmpty(bean.getTitle())) {
            tvCollegeName.setText("暂无简介");
        } else {
            tvCollegeName.setText(bean.getCompany() + "  " + bean.getTitle());
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!isLast) {
            // The margin is given in pixels, as setMargins expects.
            params.setMargins(0, 0, 24, 0);
        }
        layoutHorView.addView(view, params);
    }

    /**
     * Sets enter to true so that a later onCreateOptionsMenu also inflates the joined menu.
     */
    private void enterCourse() {
        enter = true;
        tvBottom.setVisibility(View.GONE);
        headerView.setVisibility(View.GONE);

        viewNotJoinCourse.setVisibility(View.GONE);
        viewJoinCourse.setVisibility(View.VISIBLE);
        changeMenu();
        initFragmentInCourse();
    }

    /**
     * 返回课程计划
     *
     * @param datas
     */
    @Override
    public void returnTeachPlan(List<ChapterShowZhang> datas) {
        //设置Recyclerview布局管理器
        rvCoursePlan.setLayoutManager(new LinearLayoutManager(ActivityCourseDetail.this));
        // A non-empty plan is pushed to the exam and chapter fragments if they exist; fragments
        // created later get it through their arguments. An empty plan hides the plan section and
        // updates nothing else.
        listPlan = MyUtils.getListChapter(datas);
        if (listPlan.size() != 0) {
            if (mFragmentCourseExam != null)
                mFragmentCourseExam.setPlan(listPlan);
            if (mFragmentCourseChapter != null) {
                mFragmentCourseChapter.setPlan(listPlan);
            }
            mAdapterTeachingPlan = new AdapterTeachingPlan(ActivityCourseDetail.this, listPlan);
            rvCoursePlan.setAdapter(mAdapterTeachingPlan);
        } else {
            layoutJihua.setVisibility(View.GONE);
        }
    }

    /**
     * 返回课程设置
     *
     * @param data
     */
    @Override
    public void returnCourseSetting(CourseSettingBean data) {
        // Stored for a chapter fragment created later, and pushed at once to one that already
        // exists.
        mCourseSettingBean = data;
        if (mFragmentCourseChapter != null) {
            mFragmentCourseChapter.setCourseSetting(mCourseSettingBean);
        }
    }

    @Override
    public void showLoading(String msg) {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
    }

    @Override
    public void stopLoading() {
        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_bottom_button:
                // Both cases read mCourseDetailBean. The play view is clickable only once the detail
                // has arrived; a tap on the bottom button before that does nothing.
                if (mCourseDetailBean != null && mCourseDetailBean.isSelect()) {
                    enterCourse();
                }
                break;
            // The play listener is set only when the detail has a video, so the detail is non-null
            // here.
            case R.id.iv_play:
                ActivityPlayVideo.startAction(mContext, mCourseDetailBean.getTitle(), mCourseDetailBean.getVideo());
                break;
        }
    }


    /**
     * Arguments capture the plan and the settings only as they are at creation; later values reach
     * the fragment through setPlan and setCourseSetting.
     */
    private FragmentCourseChapter createFragmentCourseChapter() {
        if (mFragmentCourseChapter == null) {
            mFragmentCourseChapter = new FragmentCourseChapter();
            Bundle bundle = new Bundle();
            bundle.putSerializable("COURSE_BEAN", mCourseBean);
            if (listPlan != null&&listPlan.size()!=0) {
                bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList) listPlan);
            }
            if (mCourseSettingBean != null) {
                bundle.putSerializable("COURSE_SETTIING", mCourseSettingBean);
            }
            mFragmentCourseChapter.setArguments(bundle);
        }
        return mFragmentCourseChapter;
    }

    private FragmentCourseAnnounce createFragmentCourseAnnounce() {
        if (mFragmentCourseAnnounce == null) {
            mFragmentCourseAnnounce = new FragmentCourseAnnounce();
            Bundle bundle = new Bundle();
            bundle.putInt("COURSE_ID", mCourseBean.getId());
            mFragmentCourseAnnounce.setArguments(bundle);
        }
        return mFragmentCourseAnnounce;
    }

    /**
     * A new instance replaces the field each call, so the offset listener always targets the
     * latest discuss page.
     */
    private FragmentCourseDiscuss createFragmentCourseDiscuss() {
        mFragmentDiscuss = new FragmentCourseDiscuss();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", mCourseBean.getId());
        mFragmentDiscuss.setArguments(bundle);
        return mFragmentDiscuss;
    }

    /**
     * Replaced on each call like the discuss page; the plan is added to the arguments only when it
     * is already known and non-empty.
     */
    private FragmentCourseExam createFragmentCourseExam() {
        mFragmentCourseExam = new FragmentCourseExam();
        Bundle bundle = new Bundle();
        bundle.putInt("COURSE_ID", mCourseBean.getId());
        if (listPlan != null&&listPlan.size()!=0) {
            bundle.putParcelableArrayList("COURSE_PLAN", (ArrayList) listPlan);
        }
        mFragmentCourseExam.setArguments(bundle);
        return mFragmentCourseExam;
    }

    /**
     * Pages come from mFragments, and titles come from mTitles by position, so there can be at
     * most four pages.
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
