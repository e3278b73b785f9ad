/*
 * Connects ActivityCommentReply's annotated fields and its onClick handler to views under a given
 * root, and undoes that in unbind. The constructor looks up each view by id and assigns it to the
 * matching field on the target. It then registers a debouncing listener on image_left that
 * forwards clicks to target.onClick. unbind clears every field, detaches that listener and drops
 * the target, so it can succeed only once.
 */
package cn.obnolor.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

public class ActivityCommentReply_ViewBinding<T extends ActivityCommentReply> implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View view2131689760;

  @UiThread
  public ActivityCommentReply_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup names its field in the message, so a missing view or a view of the wrong type is
    // reported against that field.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.mainReplyAvatar = Utils.findRequiredViewAsType(source, R.id.main_reply_avatar, "field 'mainReplyAvatar'", ImageView.class);
    target.tvMainReplyName = Utils.findRequiredViewAsType(source, R.id.tv_main_reply_name, "field 'tvMainReplyName'", TextView.class);
    target.tvMainReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_main_reply_time, "field 'tvMainReplyTime'", TextView.class);
    target.tvMainReplyContent = Utils.findRequiredViewAsType(source, R.id.tv_main_reply_content, "field 'tvMainReplyContent'", TextView.class);
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tvZan, "field 'tvZan'", AppCompatCheckedTextView.class);
    target.tvReplySize = Utils.findRequiredViewAsType(source, R.id.tv_reply_size, "field 'tvReplySize'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_rc, "field 'mRecyclerView'", RecyclerView.class);
    target.circleEt = Utils.findRequiredViewAsType(source, R.id.circleEt, "field 'circleEt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_left, "method 'onClick'");
    view2131689760 = view;
    // DebouncingOnClickListener calls doClick, which hands the clicked view to the activity's
    // onClick switch.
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
    // A repeated unbind throws instead of clearing a target that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.mainReplyAvatar = null;
    target.tvMainReplyName = null;
    target.tvMainReplyTime = null;
    target.tvMainReplyContent = null;
    target.tvReply = null;
    target.tvZan = null;
    target.tvReplySize = null;
    target.mRecyclerView = null;
    target.circleEt = null;

    // Removing the listener drops the view's reference to the anonymous class, and through it to
    // the activity.
    view2131689760.setOnClickListener(null);
    view2131689760 = null;

    this.target = null;
  }
}
