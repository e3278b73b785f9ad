/*
 * Binds FragmentCourseScore's eight views (six score labels, the standard link and the progress
 * ring) from the inflated layout by id, and clears them on unbind. Utils.findRequiredViewAsType
 * throws if an id is missing or the view has another type, so a layout mismatch shows up at bind
 * time.
 */
package cn.obnolor.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obnolor.R;
import cn.obnolor.widgets.RingProgressBar;

public class FragmentCourseScore_ViewBinding<T extends FragmentCourseScore> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentCourseScore_ViewBinding(T target, View source) {
    this.target = target;

    target.tvShipin = Utils.findRequiredViewAsType(source, R.id.tv_shipin, "field 'tvShipin'", TextView.class);
    target.tvZuoye = Utils.findRequiredViewAsType(source, R.id.tv_zuoye, "field 'tvZuoye'", TextView.class);
    target.tvCeyan = Utils.findRequiredViewAsType(source, R.id.tv_ceyan, "field 'tvCeyan'", TextView.class);
    target.tvKaoshi = Utils.findRequiredViewAsType(source, R.id.tv_kaoshi, "field 'tvKaoshi'", TextView.class);
    target.tvTaolun = Utils.findRequiredViewAsType(source, R.id.tv_taolun, "field 'tvTaolun'", TextView.class);
    target.tvBiji = Utils.findRequiredViewAsType(source, R.id.tv_biji, "field 'tvBiji'", TextView.class);
    target.tvStandard = Utils.findRequiredViewAsType(source, R.id.tv_standard, "field 'tvStandard'", TextView.class);
    target.ringProgress = Utils.findRequiredViewAsType(source, R.id.ring_progress, "field 'ringProgress'", RingProgressBar.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShipin = null;
    target.tvZuoye = null;
    target.tvCeyan = null;
    target.tvKaoshi = null;
    target.tvTaolun = null;
    target.tvBiji = null;
    target.tvStandard = null;
    target.ringProgress = null;

    // Dropping target ends this binding's reference to the fragment.
    this.target = null;
  }
}
