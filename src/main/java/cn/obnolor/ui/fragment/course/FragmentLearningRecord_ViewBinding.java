/*
 * Looks up, by ID in the inflated layout, the nine text views and progress bars declared on
 * FragmentLearningRecord's annotated fields and assigns them to the fragment. unbind reverses this
 * by nulling each field and then the target. Unbind is therefore one-shot.
 */
package cn.obnolor.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.obnolor.R;

public class FragmentLearningRecord_ViewBinding<T extends FragmentLearningRecord> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLearningRecord_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name in its message when the layout lacks the ID or
    // the view is of another class, so a layout edit that drops one of these IDs breaks binding.
    target.tvShipin = Utils.findRequiredViewAsType(source, R.id.tv_shipin, "field 'tvShipin'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.progressExam = Utils.findRequiredViewAsType(source, R.id.progress_exam, "field 'progressExam'", ProgressBar.class);
    target.progressHomework = Utils.findRequiredViewAsType(source, R.id.progress_homework, "field 'progressHomework'", ProgressBar.class);
    target.progressTest = Utils.findRequiredViewAsType(source, R.id.progress_test, "field 'progressTest'", ProgressBar.class);
    target.tvExam = Utils.findRequiredViewAsType(source, R.id.tv_exam, "field 'tvExam'", TextView.class);
    target.tvHomework = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'tvHomework'", TextView.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // The target is nulled at the end of a successful unbind, so calling it twice throws here
    // instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvShipin = null;
    target.tvNote = null;
    target.tvTopic = null;
    target.progressExam = null;
    target.progressHomework = null;
    target.progressTest = null;
    target.tvExam = null;
    target.tvHomework = null;
    target.tvTest = null;

    // Dropping the reference keeps this binding from holding the fragment after its views are
    // released.
    this.target = null;
  }
}
