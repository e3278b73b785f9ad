/*
 * Looks up the course-detail screen's views in a root view and stores each one in a field of the
 * target activity, then clears those fields again when asked. The constructor fills every field in
 * one pass. unbind() sets the same fields to null and is the only way to release the target. It is
 * meant to run once per binding: a second unbind() call fails. The class implements Butter Knife's
 * Unbinder.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The type parameter lets a subclass of ActivityCourseDetail reuse these bindings while keeping
 * its own type.
 */
public class ActivityCourseDetail_ViewBinding<T extends ActivityCourseDetail> implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null means the bindings were already cleared.
   */
  protected T target;

  /**
   * Each lookup fails fast if its id is absent from source or the view has another type. The
   * quoted field name shows up in that error, and later fields stay unset.
   */
  @UiThread
  public ActivityCourseDetail_ViewBinding(T target, View source) {
    this.target = target;

    // For example, a layout without img_course_detail makes this first lookup throw, so toolbar
    // and everything after it are never assigned.
    target.imgCourseBack = Utils.findRequiredViewAsType(source, R.id.img_course_detail, "field 'imgCourseBack'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.ibPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ibPlay'", ImageButton.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.layout_header_view, "field 'headerView'", LinearLayout.class);
    target.viewNotJoinCourse = Utils.findRequiredViewAsType(source, R.id.scrollview_not_join_course, "field 'viewNotJoinCourse'", NestedScrollView.class);
    target.viewJoinCourse = Utils.findRequiredViewAsType(source, R.id.scrollview_join_course, "field 'viewJoinCourse'", NestedScrollView.class);
    target.horView = Utils.findRequiredViewAsType(source, R.id.hor_teacher_list, "field 'horView'", HorizontalScrollView.class);
    target.layoutHorView = Utils.findRequiredViewAsType(source, R.id.layout_hor_view, "field 'layoutHorView'", LinearLayout.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCourseStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvCourseStartTime'", TextView.class);
    target.tvCourseDuration = Utils.findRequiredViewAsType(source, R.id.tv_time_duration, "field 'tvCourseDuration'", TextView.class);
    target.tvStuNumber = Utils.findRequiredViewAsType(source, R.id.tv_stu_number, "field 'tvStuNumber'", TextView.class);
    target.tvSummerize = Utils.findRequiredViewAsType(source, R.id.tv_summerize, "field 'tvSummerize'", TextView.class);
    target.tvGaishu = Utils.findRequiredViewAsType(source, R.id.tv_gaishu, "field 'tvGaishu'", TextView.class);
    target.layoutJianjie = Utils.findRequiredViewAsType(source, R.id.layout_jianjie, "field 'layoutJianjie'", LinearLayout.class);
    target.layoutGaishu = Utils.findRequiredViewAsType(source, R.id.layout_gaishu, "field 'layoutGaishu'", LinearLayout.class);
    target.layoutJihua = Utils.findRequiredViewAsType(source, R.id.layout_jihua, "field 'layoutJihua'", LinearLayout.class);
    // The plan list uses the generic id recyclerView, so renaming that id in the layout means
    // changing it here too.
    target.rvCoursePlan = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvCoursePlan'", RecyclerView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom_button, "field 'tvBottom'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The tab strip is bound separately from viewPager; linking the two is left to the activity.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.layout_course_tab, "field 'tabLayout'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local so the null check and the clearing below act on the same
    // instance.
    T target = this.target;
    // Guards against clearing twice. The second call sees the null left by the last line and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be reclaimed, and any later use of the fields in
    // the activity sees null.
    target.imgCourseBack = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.ibPlay = null;
    target.headerView = null;
    target.viewNotJoinCourse = null;
    target.viewJoinCourse = null;
    target.horView = null;
    target.layoutHorView = null;
    target.loadedTip = null;
    target.tvCourseName = null;
    target.tvCourseStartTime = null;
    target.tvCourseDuration = null;
    target.tvStuNumber = null;
    target.tvSummerize = null;
    target.tvGaishu = null;
    target.layoutJianjie = null;
    target.layoutGaishu = null;
    target.layoutJihua = null;
    target.rvCoursePlan = null;
    target.tvBottom = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Cleared last, after all view fields, so the guard above only trips once everything is
    // released.
    this.target = null;
  }
}
