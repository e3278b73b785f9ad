/*
 * Connects each annotated view field of FragmentDoQuestion to its view in the inflated layout and
 * later releases those references. The constructor looks up every id in the given source view, and
 * unbind sets the same fields back to null. The two lists must stay in step whenever a bound view
 * is added or removed.
 */
package cn.obnolor.ui.fragment.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;

public class FragmentDoQuestion_ViewBinding<T extends FragmentDoQuestion> implements Unbinder {
  /**
   * Holds the fragment while bound. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public FragmentDoQuestion_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or its view is not of the given class.
    // The quoted field name appears in that error message.
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'btnPre'", Button.class);
    target.btnLater = Utils.findRequiredViewAsType(source, R.id.btn_later, "field 'btnLater'", Button.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", WebView.class);
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_blue_rec, "field 'tvQuestionType'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", JXRecyclerView.class);
    target.pullChooseItem = Utils.findRequiredViewAsType(source, R.id.pull_choose_item, "field 'pullChooseItem'", ImageView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.llBottomChooseItem = Utils.findRequiredViewAsType(source, R.id.ll_bottom_choose_item, "field 'llBottomChooseItem'", LinearLayout.class);
    target.frAnswerContent = Utils.findRequiredViewAsType(source, R.id.fr_answer_content, "field 'frAnswerContent'", FrameLayout.class);
    target.ivCloseAnswer = Utils.findRequiredViewAsType(source, R.id.iv_close_answer, "field 'ivCloseAnswer'", ImageView.class);
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.viewpagerAnswer = Utils.findRequiredViewAsType(source, R.id.viewpager_answer, "field 'viewpagerAnswer'", ViewPager.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping the view references lets the views be collected once the layout is gone, while the
    // fragment itself may live on.
    target.btnPre = null;
    target.btnLater = null;
    target.tvQuestionStem = null;
    target.tvFen = null;
    target.tvQuestionType = null;
    target.recyclerView = null;
    target.pullChooseItem = null;
    target.tvQuestionCount = null;
    target.llBottomChooseItem = null;
    target.frAnswerContent = null;
    target.ivCloseAnswer = null;
    target.tvAnswerNumber = null;
    target.viewpagerAnswer = null;
    target.llBottom = null;

    // Marks this binding as spent for the check above.
    this.target = null;
  }
}
