/*
 * Binds TextviewSpinner's two TextView fields by id and clears them on unbind. The constructor
 * looks up both views in source and assigns them to the target. unbind nulls both fields and the
 * target reference, so a second unbind throws IllegalStateException.
 */
package cn.obnolor.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obnolor.R;

public class TextviewSpinner_ViewBinding<T extends TextviewSpinner> implements Unbinder {
  protected T target;

  @UiThread
  public TextviewSpinner_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted string labels the field in the error raised when a lookup fails.
    target.tvSpiZhang = Utils.findRequiredViewAsType(source, R.id.tv_spi_zhang, "field 'tvSpiZhang'", TextView.class);
    target.tvSpiJie = Utils.findRequiredViewAsType(source, R.id.tv_spi_jie, "field 'tvSpiJie'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvSpiZhang = null;
    target.tvSpiJie = null;

    this.target = null;
  }
}
