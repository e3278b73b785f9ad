/*
 * Assigns the title bar, the PDFView, the progress bar and the page text of an ActivityPlayPdf
 * from the source view, throwing if any id is missing or holds another view type. unbind nulls all
 * four fields and then target; a repeated call finds target null and throws IllegalStateException.
 * No listeners are involved.
 */
package cn.obnolor.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;

import com.github.barteksc.pdfviewer.PDFView;

public class ActivityPlayPdf_ViewBinding<T extends ActivityPlayPdf> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityPlayPdf_ViewBinding(T target, View source) {
    this.target = target;

    target.ntb = Utils.findRequiredViewAsType(source, R.id.ntb, "field 'ntb'", NormalTitleBar.class);
    target.mPDFView = Utils.findRequiredViewAsType(source, R.id.pdfview, "field 'mPDFView'", PDFView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
  }

  @CallSuper
  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ntb = null;
    target.mPDFView = null;
    target.mProgressBar = null;
    target.tvPage = null;

    this.target = null;
  }
}
