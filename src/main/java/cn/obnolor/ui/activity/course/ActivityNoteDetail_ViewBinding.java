/*
 * Connects an ActivityNoteDetail to its layout in one pass. Twelve views go into target fields,
 * and five of them also get a click listener that passes the tapped view to target.onClick. Each
 * clickable view is also kept in a private field of its own, so unbind can take the listeners off
 * after target's fields are nulled. The constructor has to finish before unbind is called, because
 * unbind calls setOnClickListener on those private fields without a null check.
 */
package cn.obnolor.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.obnolor.R;
import cn.obnolor.widgets.TextviewSpinner;

/**
 * Binds the note detail's views and routes clicks on back, edit, delete, like and favourite to target.onClick. unbind undoes both.
 */
public class ActivityNoteDetail_ViewBinding<T extends ActivityNoteDetail> implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  protected T target;

  /**
   * This field and the four View fields below point at the same objects as the matching target
   * fields. They are kept apart so that removing listeners doesn't depend on target.
   */
  private View ivBackView;

  private View ivNoteModifyView;

  private View ivNoteDeleteView;

  private View tvZanView;

  private View tvCollectView;

  @UiThread
  public ActivityNoteDetail_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView keeps the raw View for the listener and still checks
    // the type for the field. The message names both uses, so a missing id is reported against
    // each.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener calls the same target.onClick with the tapped view as p0, so that one method
    // has to tell back, edit, delete, like and favourite apart. The debounce state is shared
    // across these listeners, so two taps in the same instant deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_note_name, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_note_modify, "field 'ivNoteModify' and method 'onClick'");
    target.ivNoteModify = Utils.castView(view, R.id.iv_note_modify, "field 'ivNoteModify'", ImageView.class);
    ivNoteModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_note_delete, "field 'ivNoteDelete' and method 'onClick'");
    target.ivNoteDelete = Utils.castView(view, R.id.iv_note_delete, "field 'ivNoteDelete'", ImageView.class);
    ivNoteDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next six views only land in target fields and get no listener.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_note_content, "field 'tvContent'", TextView.class);
    target.tvJinghua = Utils.findRequiredViewAsType(source, R.id.tv_jinghua, "field 'tvJinghua'", TextView.class);
    target.tvOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_note_owner_name, "field 'tvOwnerName'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_note_update_time, "field 'tvUpdateTime'", TextView.class);
    // tvSpi must be a TextviewSpinner from the app's widgets package; any other class at tv_spi
    // makes the lookup throw.
    target.tvSpi = Utils.findRequiredViewAsType(source, R.id.tv_spi, "field 'tvSpi'", TextviewSpinner.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvZan, "field 'tvZan' and method 'onClick'");
    // The like and favourite toggles are cast to AppCompatCheckedTextView, so the layout must use
    // that class, or a subclass, at these ids.
    target.tvZan = Utils.castView(view, R.id.tvZan, "field 'tvZan'", AppCompatCheckedTextView.class);
    tvZanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCollect, "field 'tvCollect' and method 'onClick'");
    target.tvCollect = Utils.castView(view, R.id.tvCollect, "field 'tvCollect'", AppCompatCheckedTextView.class);
    tvCollectView = view;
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

    // Fields are nulled before the listeners come off. This order doesn't matter, because the
    // listeners are reached through the private copies, not through target.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivNoteModify = null;
    target.ivNoteDelete = null;
    target.tvContent = null;
    target.tvJinghua = null;
    target.tvOwnerName = null;
    target.tvUpdateTime = null;
    target.tvSpi = null;
    target.ivAvatar = null;
    target.tvZan = null;
    target.tvCollect = null;

    // Each listener holds target through the final constructor parameter, so removing it stops the
    // views from keeping the activity reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivNoteModifyView.setOnClickListener(null);
    ivNoteModifyView = null;
    ivNoteDeleteView.setOnClickListener(null);
    ivNoteDeleteView = null;
    tvZanView.setOnClickListener(null);
    tvZanView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;

    // Cleared last, so every step above runs before the binding counts as cleared.
    this.target = null;
  }
}
