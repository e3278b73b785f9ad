/*
 * Wires the views of the topic editor into an ActivityAddTopic instance and clears them again. The
 * constructor looks up the five views by resource id under source and casts each one to its
 * field's type. unbind nulls those fields and the target.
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

import jp.wasabeef.richeditor.RichEditor;

public class ActivityAddTopic_ViewBinding<T extends ActivityAddTopic> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityAddTopic_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name when its id is missing under source
    // or the view has another type.
    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'richEditor'", RichEditor.class);
    target.richTextView = Utils.findRequiredViewAsType(source, R.id.rich_tv, "field 'richTextView'", JxRichTextView.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_note_title, "field 'etTitle'", EditText.class);
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Since target is nulled at the end, a repeated unbind call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.richEditor = null;
    target.richTextView = null;
    target.etTitle = null;
    target.loadedTip = null;

    this.target = null;
  }
}
