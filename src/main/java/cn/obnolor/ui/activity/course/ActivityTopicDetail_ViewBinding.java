/*
 * Binds an ActivityTopicDetail's ten view fields from its layout. Five of them, the comment box,
 * like, reply row, delete and modify buttons, forward taps to target.onClick. ivBack,
 * recyclerView, tvReply, loadedTip and rlZan are fields only. unbind nulls all ten fields, removes
 * the five listeners through the private copies kept at bind time and then nulls target, after
 * which a second call throws.
 */
package cn.obnolor.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;

/**
 * Unlike the note detail binding, the back image here gets no listener from this class.
 */
public class ActivityTopicDetail_ViewBinding<T extends ActivityTopicDetail> implements Unbinder {
  protected T target;

  /**
   * The five View fields mirror the clickable target fields, so unbind can detach listeners
   * without going through target.
   */
  private View circleEtView;

  private View tvZanView;

  private View llReplyView;

  private View ivTopicDeleteView;

  private View ivTopicModifyView;

  @UiThread
  public ActivityTopicDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Bound with a single typed lookup because no listener is needed, unlike circleEt below, which
    // needs both the raw view and the cast.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Uses the id irc, the same id the chapter chooser fragment binds to its list.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.circleEt, "field 'circleEt' and method 'onClick'");
    // The cast only requires a TextView at circleEt, but the raw view is also kept so its listener
    // can be removed later.
    target.circleEt = Utils.castView(view, R.id.circleEt, "field 'circleEt'", TextView.class);
    circleEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReply = Utils.findRequiredViewAsType(source, R.id.tvReply, "field 'tvReply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvZan, "field 'tvZan' and method 'onClick'");
    target.tvZan = Utils.castView(view, R.id.tvZan, "field 'tvZan'", AppCompatCheckedTextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // loadedTip must be the common widgets' LoadingTip; the normal login binding uses the same id
    // and type.
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    view = Utils.findRequiredView(source, R.id.ll_reply, "field 'llReply' and method 'onClick'");
    target.llReply = Utils.castView(view, R.id.ll_reply, "field 'llReply'", LinearLayout.class);
    llReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlZan and llReply are both cast to LinearLayout, but only llReply is clickable.
    target.rlZan = Utils.findRequiredViewAsType(source, R.id.rl_zan, "field 'rlZan'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_topic_delete, "field 'ivTopicDelete' and method 'onClick'");
    target.ivTopicDelete = Utils.castView(view, R.id.iv_topic_delete, "field 'ivTopicDelete'", ImageView.class);
    ivTopicDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_topic_modify, "field 'ivTopicModify' and method 'onClick'");
    target.ivTopicModify = Utils.castView(view, R.id.iv_topic_modify, "field 'ivTopicModify'", ImageView.class);
    ivTopicModifyView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled through the local copy of target taken above.
    target.ivBack = null;
    target.recyclerView = null;
    target.circleEt = null;
    target.tvReply = null;
    target.tvZan = null;
    target.loadedTip = null;
    target.llReply = null;
    target.rlZan = null;
    target.ivTopicDelete = null;
    target.ivTopicModify = null;

    // Each setOnClickListener(null) here would throw if the constructor had not run to completion.
    circleEtView.setOnClickListener(null);
    circleEtView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    llReplyView.setOnClickListener(null);
    llReplyView = null;
    ivTopicDeleteView.setOnClickListener(null);
    ivTopicDeleteView = null;
    ivTopicModifyView.setOnClickListener(null);
    ivTopicModifyView = null;

    // Until this line target stays set, so the guard above only rejects calls made after a
    // completed unbind.
    this.target = null;
  }
}
