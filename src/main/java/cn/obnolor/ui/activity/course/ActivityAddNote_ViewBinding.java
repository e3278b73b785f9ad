/*
 * Wires the views of an add-note screen into the fields of an ActivityAddNote instance, then
 * clears them again. The constructor looks up six views by resource id under source and casts each
 * one to its field's type. unbind then nulls those fields and the target.
 */
package cn.obnolor.ui.activity.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.widgets.JxRichTextView;
import cn.obnolor.widgets.TextviewSpinner;

import jp.wasabeef.richeditor.RichEditor;

public class ActivityAddNote_ViewBinding<T extends ActivityAddNote> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityAddNote_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when the id is absent under source or
    // the view has another type, so the layout must contain all six ids.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'richEditor'", RichEditor.class);
    target.richTextView = Utils.findRequiredViewAsType(source, R.id.rich_tv, "field 'richTextView'", JxRichTextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_note_title, "field 'etTitle'", EditText.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
    target.tvSpi = Utils.findRequiredViewAsType(source, R.id.tv_spi, "field 'tvSpi'", TextviewSpinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Because target is nulled at the end, any second call to unbind lands here and throws, which
    // makes unbinding a one-time step per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.richEditor = null;
    target.richTextView = null;
    target.etTitle = null;
    target.loadedTip = null;
    target.tvSpi = null;

    this.target = null;
  }
}
