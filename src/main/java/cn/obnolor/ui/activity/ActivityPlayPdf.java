/*
 * Shows one course unit as a PDF, taking the ChapterDanyuan passed in the intent and keeping the
 * file at filePath under the download directory. If no cached copy can be used, it asks the
 * presenter for temporary OSS credentials. returnOssInfoSuccess then builds a client, and
 * downloadFile streams the object to disk, posting SUCCESS, LOADING or FAIL messages to mHandler.
 * On SUCCESS the handler records the download in the database and opens the file. Opening a file
 * also reports learning progress, and the server's reply broadcasts a CourseLearnEvent on RxBus.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.baseapp.BaseApplication;
import cn.common.baserx.RxBus;
import cn.common.commonutils.TimeUtil;
import cn.common.commonutils.ToastUitl;
import cn.common.commonwidget.NormalTitleBar;
import cn.obnolor.R;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.event.CourseLearnEvent;
import cn.obnolor.bean.local.DownloadPdfBean;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.contract.PdfViewContract;
import cn.obnolor.db.PdfDataBaseManager;
import cn.obnolor.model.PdfViewModel;
import cn.obnolor.presenter.PdfViewPresenter;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * PDF 播放器
 */
public class ActivityPlayPdf extends BaseActivity<PdfViewPresenter, PdfViewModel> implements PdfViewContract.View {
  @BindView(R.id.ntb) NormalTitleBar ntb; //标题栏
  @BindView(R.id.pdfview) PDFView mPDFView; //pdfView
  @BindView(R.id.progressBar) ProgressBar mProgressBar; //进度条
  @BindView(R.id.tv_page) TextView tvPage; //页

  /**
   * Unit read from the intent in initView and dereferenced right after, so callers must start this
   * screen through startAction with a non-null bean.
   */
  private ChapterDanyuan bean;
  /**
   * Built as download directory + thirdCatalogId + ".pdf". bindData, readFile and the download
   * callback all use this one path, so the cache check and the written file always agree.
   */
  private String filePath;
  private PdfDataBaseManager mPdfDataBaseManager;

  /**
   * Message codes posted to mHandler by the download callback: SUCCESS opens the file, LOADING
   * carries a percent in arg1, and FAIL reports a failed download.
   */
  private final int SUCCESS = 0;
  private final int LOADING = 1;
  private final int FAIL = 2;

  @Override public int getLayoutId() {
    return R.layout.activity_play_pdf;
  }

  @Override public void initPresenter() {
    mPresenter.setVM(this, mModel);
  }

  @Override public void initView() {
    // The database is needed before bindData, which looks up an earlier download record.
    mPdfDataBaseManager = PdfDataBaseManager.getInstance(this);
    if (getIntent() != null) {
      bean = (ChapterDanyuan) getIntent().getSerializableExtra("CHAPTER_DANYUAN_BEAN");
    }
    ntb.setTitleText(bean.getTitle());
    ntb.setLeftImagSrc(R.drawable.iv_back_arrow);
    ntb.setOnLeftImageListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    filePath = AppConfigManager.DIR_DOWNLOAD + File.separator + bean.getThirdCatalogId() + ".pdf";
    bindData();
  }

  /**
   * Downloads again when the bean is not marked downloaded (nor recorded by save2Db) or the cached
   * file has been deleted. Otherwise it opens the local copy without contacting the server.
   */
  public void bindData() {
    if (!bean.isDownloaded() && mPdfDataBaseManager.getDownloadPdfByCoursewareId(bean.getVideoId()) == null) {
      mPresenter.getOssInfo();
    } else {
      File file = new File(filePath);
      if (!file.exists()) mPresenter.getOssInfo();
      else readFile();
    }
  }

  @Override protected void onDestroy() {
    // Releases the PDF renderer's pages before the activity is torn down.
    mPDFView.recycle();
    super.onDestroy();
  }

  private void readFile() {
    // The bar is hidden even when the file is missing, so a failed open leaves no spinner behind.
    mProgressBar.setVisibility(View.GONE);
    File file = new File(filePath);
    if (file.exists()) {
      // Pages swipe horizontally starting from page 0, and the two listeners keep tvPage in step
      // with the viewer.
      mPDFView.fromFile(file)
              .defaultPage(0)
              .enableSwipe(true)
              .enableDoubletap(true)
              .swipeHorizontal(true)
              .onLoad(mOnLoadCompleteListener)
              .onPageChange(mOnPageChangeListener)
              .load();
      mPDFView.useBestQuality(true);
      // The page label is shown only once a file is actually being loaded.
      tvPage.setVisibility(View.VISIBLE);
    }
    // 保存课程进度
    mPresenter.getLearningProgress(bean.getCourseId(), bean.getThirdCatalogId(), 0, TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
  }

  // 加载完成
  private OnLoadCompleteListener mOnLoadCompleteListener = new OnLoadCompleteListener() {
    @Override public void loadComplete(int nbPages) {
      ToastUitl.showShort("加载完成");
      // The first page is shown as 1 because the default page is 0. For example, a 12-page file
      // gives "1/12".
      tvPage.setText("1/" + nbPages);
    }
  };

  // 滑动监听
  private OnPageChangeListener mOnPageChangeListener = new OnPageChangeListener() {
    @Override public void onPageChanged(int page, int pageCount) {
      // The page index is zero-based, so page 3 of 12 is shown as "4/12".
      tvPage.setText((page + 1) + "/" + pageCount);
    }
  };

  /**
   * Created with the activity on the main thread, so each message from the download callback is
   * handled where views may be touched.
   */
  private Handler mHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case SUCCESS:
          // The record is saved before opening, so the next bindData finds it and skips the
          // download.
          save2Db();
          readFile();
          break;
        case LOADING:
          // Views may already be unbound when a late message arrives, hence the null check.
          if (mProgressBar != null) mProgressBar.setProgress(msg.arg1);
          break;
        case FAIL:
          if (mProgressBar != null) mProgressBar.setVisibility(View.GONE);
          ToastUitl.showShort("加载失败");
          break;
      }
    }
  };

  // 下载文件
  private void downloadFile(OSS oss) {
    String url = bean.getUrl();
    // The object key is whatever is left of the unit URL after its host prefix is removed. Only
    // these two prefixes are recognised.
    String p0Host = "http://p0.files.example/";
    String p2Host = "http://p2.files.example/";
    String objectKey = null;
    if (url.contains(p0Host)) objectKey = url.replace(p0Host, "");
    else if (url.contains(p2Host)) objectKey = url.replace(p2Host, "");
    // The key is read from a private bucket, which is why the STS credentials from
    // returnOssInfoSuccess are needed.
    GetObjectRequest get = new GetObjectRequest("course-files-private", objectKey);
    oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
      @Override
      public void onSuccess(GetObjectRequest request, GetObjectResult result) {
        // 请求成功
        InputStream inputStream = result.getObjectContent();
        byte[] buffer = new byte[2048];
        int readsize = 0;
        FileOutputStream fos = null;
        try {
          // Passing false truncates any stale or partial file at the same path instead of
          // appending to it.
          fos = new FileOutputStream(filePath, false);
          long curLength = 0L;
          int lastPercent = 0;
          int currentPercent = 0;
          // 每增加 5% 通知一次进度
          while ((readsize = inputStream.read(buffer)) != -1) {
            fos.write(buffer, 0, readsize);
            curLength += readsize;
            // Percent of the declared content length written so far. For example, 51200 of 1024000
            // bytes gives 5.
            currentPercent = (int) (curLength * 100 / result.getContentLength());
            // Progress is throttled to 5% steps. The first read always sends 5. After that, a read
            // is skipped until currentPercent reaches lastPercent + 5; for instance, with
            // lastPercent 10, a reading of 14 is skipped and 15 sends 15. Each read that passes
            // raises lastPercent by only 5.
            if (lastPercent != 0 && currentPercent - 5 < lastPercent) {
              continue;
            }
            lastPercent += 5;
            Message msg = mHandler.obtainMessage();
            msg.what = LOADING;
            msg.arg1 = lastPercent;
            mHandler.sendMessage(msg);
          }
          // Sent only after the whole stream is read; an IOException sends FAIL instead and drops the
          // partial file, so it never counts as a cached copy.
          mHandler.sendEmptyMessage(SUCCESS);
        } catch (IOException e) {
          e.printStackTrace();
          // The partial file is deleted so that bindData's file-exists check cannot treat it as a
          // cached copy.
          new File(filePath).delete();
          mHandler.sendEmptyMessage(FAIL);
        } finally {
          if (fos != null) {
            try {
              fos.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
          try {
            inputStream.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        }
      }

      // Failures are logged and reported through FAIL, which hides the progress bar.
      @Override public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // 请求异常
        if (clientException != null) {
          clientException.printStackTrace();
        }
        if (serviceException != null) {
          // Server-side error details are logged one field per tag.
          Log.e("ErrorCode", serviceException.getErrorCode());
          Log.e("RequestId", serviceException.getRequestId());
          Log.e("HostId", serviceException.getHostId());
          Log.e("RawMessage", serviceException.getRawMessage());
        }
        mHandler.sendEmptyMessage(FAIL);
      }
    });
  }

  /**
   * 保存下载信息到数据库
   */
  private void save2Db() {
    DownloadPdfBean pdfBean = new DownloadPdfBean();
    pdfBean.setCourseId(bean.getCourseId());
    pdfBean.setCoursewareId(bean.getVideoId());
    // The record is keyed by the unit's videoId as courseware id, the same key bindData looks up.
    mPdfDataBaseManager.updateDownloadPdfBean(pdfBean);
  }

  @Override public void returnOssInfoSuccess(OssBean ossBean) {
    // The credential provider is built from the temporary key id, secret and security token
    // returned by the presenter.
    OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
    // The application context is used so the client does not hold on to this activity.
    OSS oss = new OSSClient(BaseApplication.getAppContext(), AppConstant.OSS_END_POINT, credentialProvider);
    downloadFile(oss);
  }

  /**
   * Chapter lists and loading or error tips are not used by this screen, so these callbacks do
   * nothing.
   */
  @Override public void returnCourseChapter(List<ChapterZhang> list) {

  }

  @Override public void showLoading(String title) {

  }

  @Override public void stopLoading() {

  }

  @Override public void showErrorTip(String msg) {

  }

  @Override public void returnLearningProgressSuccess(BaseResponse response) {
    // Tells subscribers that learning progress was saved so they can refresh.
    RxBus.getInstance().post("COURSE_LEARN_EVENT", new CourseLearnEvent());
  }

  public static void startAction(Context context, ChapterDanyuan bean) {
    Intent intent = new Intent(context, ActivityPlayPdf.class);
    // The extra key must match the one read in initView.
    intent.putExtra("CHAPTER_DANYUAN_BEAN", bean);
    context.startActivity(intent);
  }

}
