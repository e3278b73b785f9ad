/*
 * Binds FragmentCheckAnswer's three annotated views from its layout and sends clicks on the submit
 * button to its onClick. The constructor finds each view by id and fails if one is missing or has
 * the wrong type, keeping the button so its listener can be removed on unbind. unbind nulls the
 * fields and the listener, and it works once per binding; a second call throws because target is
 * already null.
 */
package cn.obnolor.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.common.commonwidget.LoadingTip;
import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;

public class FragmentCheckAnswer_ViewBinding<T extends FragmentCheckAnswer> implements Unbinder {
  protected T target;

  private View view2131689809;

  @UiThread
  public FragmentCheckAnswer_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.irc = Utils.findRequiredViewAsType(source, R.id.irc, "field 'irc'", JXRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit_exam_answer, "field 'tvCommitExamAnswer' and method 'onClick'");
    target.tvCommitExamAnswer = Utils.castView(view, R.id.tv_commit_exam_answer, "field 'tvCommitExamAnswer'", TextView.class);
    view2131689809 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadedTip = Utils.findRequiredViewAsType(source, R.id.loadedTip, "field 'loadedTip'", LoadingTip.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.irc = null;
    target.tvCommitExamAnswer = null;
    target.loadedTip = null;

    view2131689809.setOnClickListener(null);
    view2131689809 = null;

    this.target = null;
  }
}
