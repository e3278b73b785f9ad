/*
 * Shows an article unit by rendering its HTML-like content into a TextView through RichText. As
 * soon as the screen opens, it reports learning progress using the same presenter and contract as
 * the PDF screen. Every callback except the progress reply is left empty.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.baserx.RxBus;
import cn.common.commonutils.TimeUtil;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.event.CourseLearnEvent;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.contract.PdfViewContract;
import cn.obnolor.model.PdfViewModel;
import cn.obnolor.presenter.PdfViewPresenter;

import com.zzhoujay.richtext.RichText;

import java.util.List;

/**
 * 文章播放
 */
public class ActivityPlayRichText extends BaseActivity<PdfViewPresenter, PdfViewModel> implements PdfViewContract.View {
  @BindView(R.id.ntb) NormalTitleBar ntb; //标题栏
  @BindView(R.id.tv_richtext) TextView tvRich; //富文本框

  /**
   * Read from the intent and used right away for the title, the content and the progress call, so
   * it must be supplied through startAction.
   */
  private ChapterDanyuan danyuan;

  @Override public int getLayoutId() {
    return R.layout.activity_play_richtext;
  }

  @Override public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override public void initView() {
    if (getIntent() != null) {
      danyuan = (ChapterDanyuan) getIntent().getSerializableExtra("CHAPTER_DANYUAN_BEAN");
    }

    // The back arrow only closes this screen and has no other side effect.
    ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
    ntb.setTitleText(danyuan.getTitle());
    ntb.setOnLeftImageListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    // 文章播放
    RichText.from(danyuan.getContent()).autoFix(false).into(tvRich);

    // 保存课程进度
    mPresenter.getLearningProgress(danyuan.getCourseId(), danyuan.getThirdCatalogId(), 0, TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));

  }

  /**
   * These contract callbacks belong to the PDF flow and are not needed for an article.
   */
  @Override public void returnCourseChapter(List<ChapterZhang> list) {}

  @Override public void showLoading(String title) {}

  @Override public void stopLoading() {}

  @Override public void showErrorTip(String msg) {}

  @Override public void returnOssInfoSuccess(OssBean ossBean) {}

  /**
   * Once progress is saved, a CourseLearnEvent is broadcast so that listening screens can refresh.
   */
  @Override public void returnLearningProgressSuccess(BaseResponse response) {
    RxBus.getInstance().post("COURSE_LEARN_EVENT", new CourseLearnEvent());
  }

  public static void startAction(Context context, ChapterDanyuan bean) {
    Intent intent = new Intent(context, ActivityPlayRichText.class);
    // The extra key must match the one read in initView.
    intent.putExtra("CHAPTER_DANYUAN_BEAN", bean);
    context.startActivity(intent);
  }
}
