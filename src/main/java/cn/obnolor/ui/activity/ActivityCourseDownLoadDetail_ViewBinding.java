/*
 * Looks up, for an ActivityCourseDownLoadDetail, the title bar, the course image and names, the
 * list, the bottom bar with its divider, and four clickable views, and stores them in the
 * activity's fields. The all-checked text, the delete text, the content layout and the image_left
 * view all report clicks to the same onClick, which has to tell them apart by view id. unbind
 * reverses this: it nulls each field, removes the four listeners and finally clears target, and
 * calling it twice throws.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

public class ActivityCourseDownLoadDetail_ViewBinding<T extends ActivityCourseDownLoadDetail> implements Unbinder {
  protected T target;

  /**
   * The fields named by number hold the four clicked views so that unbind can remove their
   * listeners. view2131689676 holds tv_all_checked, view2131689677 holds tv_delete, view2131689672
   * holds layout_content and view2131689760 holds image_left.
   */
  private View view2131689672;

  private View view2131689676;

  private View view2131689677;

  private View view2131689760;

  @UiThread
  public ActivityCourseDownLoadDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCollegeName = Utils.findRequiredViewAsType(source, R.id.tv_college_name, "field 'tvCollegeName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
    // Each clickable view is fetched once with findRequiredView, cast into its field and
    // remembered for unbind, so the same instance that gets the listener later loses it.
    view = Utils.findRequiredView(source, R.id.tv_all_checked, "field 'tvAllChecked' and method 'onClick'");
    target.tvAllChecked = Utils.castView(view, R.id.tv_all_checked, "field 'tvAllChecked'", TextView.class);
    view2131689676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131689677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_content, "field 'layoutContent' and method 'onClick'");
    target.layoutContent = Utils.castView(view, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    view2131689672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // diverLine is kept as a plain View, so no type check is made for it.
    target.diverLine = Utils.findRequiredView(source, R.id.diver_line, "field 'diverLine'");
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    view2131689760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fields are cleared before listeners are detached, and target is cleared last; reaching this
    // throw means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.ivCourseImg = null;
    target.tvCourseName = null;
    target.tvCollegeName = null;
    target.recyclerView = null;
    target.tvAllChecked = null;
    target.tvDelete = null;
    target.layoutContent = null;
    target.llBottom = null;
    target.diverLine = null;

    view2131689676.setOnClickListener(null);
    view2131689676 = null;
    view2131689677.setOnClickListener(null);
    view2131689677 = null;
    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689760.setOnClickListener(null);
    view2131689760 = null;

    this.target = null;
  }
}
