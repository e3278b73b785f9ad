/*
 * Binds the fragment's annotated view fields to the views found by id in an inflated layout, and
 * clears them again on unbind. The constructor performs all lookups at once. unbind may run only
 * once after that, and a second call throws.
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
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jxrecycleview.JXRecyclerView;
import cn.obnolor.R;

/**
 * Holds the fragment until unbind, which drops the reference.
 */
public class FragmentLookExamResult_ViewBinding<T extends FragmentLookExamResult> implements Unbinder {
  protected T target;

  @UiThread
  public FragmentLookExamResult_ViewBinding(T target, View source) {
    this.target = target;

    target.tvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_blue_rec, "field 'tvQuestionType'", TextView.class);
    target.tvQuestionStem = Utils.findRequiredViewAsType(source, R.id.tv_question_stem, "field 'tvQuestionStem'", WebView.class);
    target.tvFen = Utils.findRequiredViewAsType(source, R.id.tv_fen, "field 'tvFen'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.irc, "field 'recyclerView'", JXRecyclerView.class);
    target.scrollviewQuestion = Utils.findRequiredViewAsType(source, R.id.scrollview_question, "field 'scrollviewQuestion'", ScrollView.class);
    target.ivCloseAnswer = Utils.findRequiredViewAsType(source, R.id.iv_close_answer, "field 'ivCloseAnswer'", ImageView.class);
    target.tvAnswerNumber = Utils.findRequiredViewAsType(source, R.id.tv_answer_number, "field 'tvAnswerNumber'", TextView.class);
    target.viewpagerAnswer = Utils.findRequiredViewAsType(source, R.id.viewpager_answer, "field 'viewpagerAnswer'", ViewPager.class);
    target.frAnswerContent = Utils.findRequiredViewAsType(source, R.id.fr_answer_content, "field 'frAnswerContent'", FrameLayout.class);
    target.pullChooseItem = Utils.findRequiredViewAsType(source, R.id.pull_choose_item, "field 'pullChooseItem'", ImageView.class);
    target.tvQuestionCount = Utils.findRequiredViewAsType(source, R.id.tv_question_count, "field 'tvQuestionCount'", TextView.class);
    target.llBottomChooseItem = Utils.findRequiredViewAsType(source, R.id.ll_bottom_choose_item, "field 'llBottomChooseItem'", LinearLayout.class);
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.btn_pre, "field 'btnPre'", Button.class);
    target.btnLater = Utils.findRequiredViewAsType(source, R.id.btn_later, "field 'btnLater'", Button.class);
    target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
    target.tvCorrectAnswer = Utils.findRequiredViewAsType(source, R.id.tv_correct_answer, "field 'tvCorrectAnswer'", TextView.class);
    target.tvAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_analysis, "field 'tvAnalysis'", TextView.class);
    target.tvAnalysisFlag = Utils.findRequiredViewAsType(source, R.id.tv_analysis_flag, "field 'tvAnalysisFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled, so the fragment holds no views after unbind.
    target.tvQuestionType = null;
    target.tvQuestionStem = null;
    target.tvFen = null;
    target.recyclerView = null;
    target.scrollviewQuestion = null;
    target.ivCloseAnswer = null;
    target.tvAnswerNumber = null;
    target.viewpagerAnswer = null;
    target.frAnswerContent = null;
    target.pullChooseItem = null;
    target.tvQuestionCount = null;
    target.llBottomChooseItem = null;
    target.btnPre = null;
    target.btnLater = null;
    target.tvYourAnswer = null;
    target.tvCorrectAnswer = null;
    target.tvAnalysis = null;
    target.tvAnalysisFlag = null;

    // Clearing the target last marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
