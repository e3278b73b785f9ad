/*
 * Plays one course audio unit full screen. initView reads the unit and chapter lists from the
 * intent and asks the presenter for storage credentials. returnOssInfoSuccess builds a client, and
 * downloadFile fetches the unit's file to a local .mp3. The download callback reports back through
 * mHandler with SUCCESS, LOADING or FAIL, and only SUCCESS starts playback through the shared
 * audio manager. When playback completes, the screen reports learning progress and, if continuous
 * play is on, advances the chapter list. Picking another chapter item finishes this screen and
 * opens the screen for that item's resource type.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.baseapp.BaseApplication;
import cn.common.baserx.RxBus;
import cn.common.commonutils.TimeUtil;
import cn.common.commonwidget.LoadingTip;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCourseChapterInFullScreen;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.event.CourseLearnEvent;
import cn.obnolor.bean.event.SelectionChangeEvent;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.config.AppConfigManager;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.contract.PdfViewContract;
import cn.obnolor.model.PdfViewModel;
import cn.obnolor.presenter.PdfViewPresenter;
import cn.obnolor.ui.activity.course.ActivityAddNote;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilPath;
import cn.obnolor.widgets.JxAudioManager;
import cn.obnolor.widgets.ToggleButton;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ActivityPlayAudio extends BaseActivity<PdfViewPresenter, PdfViewModel> implements
        PdfViewContract.View, View.OnClickListener, AdapterCourseChapterInFullScreen.OnViewClickListener {
    @BindView(R.id.btn_back)
    ImageView ivBack;

    @BindView(R.id.btn_course_chapter)
    ImageView ivCourseChapter;

    @BindView(R.id.btn_option_more)
    ImageView ivOptionMore;

    @BindView(R.id.btn_add_note)
    ImageView ivAddNote;

    @BindView(R.id.btn_play)
    ImageView ivPlay;

    @BindView(R.id.btn_resize)
    ImageView ivResize;

    @BindView(R.id.tv_video_title)
    TextView tvTitle;

    @BindView(R.id.tvPlayDuration)
    TextView tvPlayDuration;

    @BindView(R.id.layout_play_bottom)
    LinearLayout layoutPlayBottom;

    @BindView(R.id.tvVideoDuration)
    TextView tvVideoDuration;

    @BindView(R.id.loadedTip)
    LoadingTip loadedTip;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Starts as the chapter list from the intent and is replaced by the flattened structure in
     * returnCourseChapter; it feeds the adapter and is forwarded to the next player screen.
     */
    private List listChapter;

    /**
     * Course plan list, forwarded unchanged to the note screen and to the next player screen.
     */
    private List listPlan;

    /**
     * Stays null until playAudio runs after a successful download, so the lifecycle and note
     * handlers check it before use.
     */
    private JxAudioManager mAudioManager;

    private AdapterCourseChapterInFullScreen mAdapter;

    /**
     * -1 means no chapter item is selected; itemPlay compares against it so that tapping the
     * current item again does nothing.
     */
    private int select_pos = -1;

    /**
     * Not read here except to pass it on to the next player screen in itemPlay.
     */
    private boolean isForceWatch = false;

    private ChapterDanyuan bean;

    private UserConfigManager userManager;

    /**
     * Local target of the download and source of playback, built in initView from the unit's third
     * catalog id.
     */
    private String filePath;

    /**
     * Assigned only in playAudio, so it is still null when initView runs.
     */
    private Uri uri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setFullScreen() {
        // Android requires requestWindowFeature to be called before the content view is added,
        // which is why this sits in setFullScreen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.setFullScreen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_audio;
    }

    @Override
    public void initPresenter() {
        // Connects the presenter to this view and the model, so that presenter results arrive in
        // the return* callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        userManager = UserConfigManager.getInstance(mContext);
        if (getIntent() != null) {
            // The unit is required: the title, the file path and the later presenter calls all
            // dereference it.
            bean = (ChapterDanyuan) getIntent().getSerializableExtra("CHAPTER_DANYUAN_BEAN");
            if (getIntent().hasExtra("ALL_CHAPTER_LIST")) {
                listChapter = getIntent().getParcelableArrayListExtra("ALL_CHAPTER_LIST");
            }
            if (getIntent().hasExtra("COURSE_PLAN")) {
                listPlan = getIntent().getParcelableArrayListExtra("COURSE_PLAN");
            }
            select_pos = getIntent().getIntExtra("POSITION", -1);
            if (getIntent().hasExtra("FORCE_WATCH")) {
                isForceWatch = getIntent().getBooleanExtra("FORCE_WATCH", false);
            }
            tvTitle.setText(bean.getTitle());
            // For example, third catalog id 42 gives DIR_DOWNLOAD/42.mp3, so opening the same unit
            // again reuses and overwrites one file.
            filePath = AppConfigManager.DIR_DOWNLOAD + File.separator + bean.getThirdCatalogId() + ".mp3";
            if (uri == null) {
                // Starts the chain: credentials, then returnOssInfoSuccess, then downloadFile,
                // then a SUCCESS message, then playAudio.
                mPresenter.getOssInfo();
            }
            ivResize.setVisibility(View.GONE);
            ivAddNote.setOnClickListener(this);
            ivBack.setOnClickListener(this);
            ivCourseChapter.setOnClickListener(this);
            ivOptionMore.setOnClickListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            // Receives whatever list the intent carried, which stays null if the ALL_CHAPTER_LIST
            // extra is absent.
            mAdapter = new AdapterCourseChapterInFullScreen(mContext, listChapter);
            if (select_pos != -1) {
                mAdapter.setSelectPosition(select_pos);
            }
            mAdapter.setOnViewClickListener(this);
            recyclerView.setAdapter(mAdapter);
        }
        loadedTip.setBackgroundColor(getResources().getColor(R.color.transparent));
        // Unless the study status is 1, the chapter tree is requested again, and
        // returnCourseChapter swaps it into the adapter.
        if (bean.getStudyStatus() != 1) {
            mPresenter.getCourseChapter(bean.getCourseId());
        }
    }

    /**
     * The extra keys must match the ones initView reads. Both lists are cast to ArrayList, so
     * callers must pass ArrayList instances with Parcelable elements, or the cast throws
     * ClassCastException.
     */
    public static void startAction(Context context, ChapterDanyuan bean, List<ChapterZhang> list, List listPlan, int pos,
            boolean isForceWatch) {
        Intent intent = new Intent(context, ActivityPlayAudio.class);
        intent.putExtra("POSITION", pos);
        intent.putExtra("CHAPTER_DANYUAN_BEAN", bean);
        intent.putParcelableArrayListExtra("ALL_CHAPTER_LIST", (ArrayList) list);
        intent.putParcelableArrayListExtra("COURSE_PLAN", (ArrayList) listPlan);
        intent.putExtra("FORCE_WATCH", isForceWatch);
        context.startActivity(intent);
    }

    private void downloadFile(OSS oss) {
        String url = bean.getUrl();
        String p0Host = "http://p0.media.example/";
        String p2Host = "http://p2.media.example/";
        String objectKey = null;
        if (url.contains(p0Host)) {
            objectKey = url.replace(p0Host, "");
        } else if (url.contains(p2Host)) {
            objectKey = url.replace(p2Host, "");
        }
        GetObjectRequest get = new GetObjectRequest("example-file-private", objectKey);
        // 异步获取
        oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                InputStream inputStream = result.getObjectContent();
                byte[] buffer = new byte[2048];
                long totalSize = 0;
                int readsize = 0;
                FileOutputStream fos = null;
                int downloadCount = 0;
                try {
                    // Opened with append set to false, so any earlier copy at this path is
                    // overwritten from the start.
                    fos = new FileOutputStream(filePath, false);
                    while ((readsize = inputStream.read(buffer)) != -1) {
                        fos.write(buffer, 0, readsize);
                        totalSize += readsize;
                        // The first chunk always posts, because downloadCount is 0. After that, a
                        // message goes out only when the computed percentage reaches at least 5
                        // above the last reported value, and each post raises downloadCount by 5.
                        // The handler's LOADING branch does not read arg1.
                        if (downloadCount == 0 || (int) (totalSize / result.getContentLength() * 100) - 5 >= downloadCount) {
                            downloadCount += 5;
                            Message msg = mHandler.obtainMessage();
                            msg.what = LOADING;
                            msg.arg1 = downloadCount;
                            mHandler.sendMessage(msg);
                        }
                    }
                    // Posted only after read returns -1, so playback never starts on a partial
                    // file unless the stream ends early without an error.
                    mHandler.sendEmptyMessage(SUCCESS);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A write or read error ends the loop, and the loading tip then shows the
                    // error state.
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

            // Both local and service errors end in the same FAIL message, with no retry, so the
            // screen stays on the error tip.
            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException,
                    ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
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
     * Message codes shared between the download callback and mHandler.
     */
    private final int SUCCESS = 0;

    private final int LOADING = 1;

    private final int FAIL = 2;

    /**
     * Created during field initialization on the main thread, so the no-argument Handler binds to
     * the main looper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // loadedTip becomes null once unbind() clears the bindings, and this check
                    // then skips all UI work, including starting playback.
                    if (loadedTip != null) {
                        // Playback starts before the tip is marked finished, and only after the
                        // whole file has been written.
                        playAudio();
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
                    }
                    break;
                case LOADING:
                    if (loadedTip != null) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading, "加载中...");
                    }
                    break;
                case FAIL:
                    if (loadedTip != null) {
                        loadedTip.setLoadingTip(LoadingTip.LoadStatus.error);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void playAudio() {
        // The file path is turned into a URI, the shared manager is initialised with it, and its
        // default controls are attached to the bottom bar.
        uri = UtilPath.getUriFromPath(filePath);
        mAudioManager = JxAudioManager.getInstance();
        mAudioManager.init(mContext, uri).useDefaultUi(layoutPlayBottom);
        mAudioManager.addOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Reports the unit as learned with position 0 and the current time. A success
                // result comes back in returnLearningProgressSuccess.
                mPresenter.getLearningProgress(bean.getCourseId(), bean.getThirdCatalogId(), 0,
                        TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
                if (userManager.isVideoContinue()) {
                    // The continuous play setting is read at completion time, so a toggle changed
                    // in the option dialog applies to the current track.
                    mAdapter.playNext(select_pos);
                }
            }
        });
        mAudioManager.addOnPlayClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mAudioManager.addOnPauseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mAudioManager.play();
    }

    @Override
    public void returnCourseChapter(List<ChapterZhang> chapterList) {
        // The raw chapter list is reshaped by MyUtils before the adapter's data is replaced, and
        // the same structure is later forwarded in itemPlay.
        listChapter = MyUtils.getListChapterStructure(chapterList);
        mAdapter.replaceAll(listChapter);
    }

    @Override
    public void returnOssInfoSuccess(OssBean ossBean) {
        // A new client is built from the temporary key, secret and security token on each
        // credential response.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossBean.getAccessKeyId(),
                ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
        OSS oss = new OSSClient(BaseApplication.getAppContext(), AppConstant.OSS_END_POINT, credentialProvider);
        downloadFile(oss);
    }

    @Override
    public void returnLearningProgressSuccess(BaseResponse response) {
        // Posts under the COURSE_LEARN_EVENT tag so that subscribers elsewhere can refresh
        // learning state.
        RxBus.getInstance().post("COURSE_LEARN_EVENT", new CourseLearnEvent());
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    protected void onDestroy() {
        // Releases the shared audio manager when this screen is destroyed, so a screen opened next
        // through itemPlay initialises it again.
        if (mAudioManager != null) {
            mAudioManager.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ties playback to the foreground. Before the download finishes the manager is null and
        // both resume and pause do nothing.
        if (null != mAudioManager) {
            mAudioManager.play();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mAudioManager) {
            mAudioManager.pause();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                mAudioManager.play();
                break;
            case R.id.btn_option_more:
                showOptionDialog();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_add_note:
                // Playback is paused before the note screen opens, and onResume restarts it on
                // return.
                if (null != mAudioManager) {
                    mAudioManager.pause();
                }
                // This startAction returns an Intent for the caller to launch, unlike this class's
                // own startAction.
                Intent intent = ActivityAddNote.startAction(mContext, bean.getCourseId(), bean.getParentId(), listPlan);
                mContext.startActivity(intent);
                break;
            case R.id.btn_course_chapter:
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                } else {
                    recyclerView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void showOptionDialog() {
        // The toggle starts from the stored continuous play setting. Each change is written and
        // saved immediately through save2Sp(true).
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_video_option, null);
        ToggleButton tbLianbo = view.findViewById(R.id.switch_lianbo);
        if (userManager.isVideoContinue()) {
            tbLianbo.setToggleOn();
        } else {
            tbLianbo.setToggleOff();
        }
        tbLianbo.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                userManager.setIsVideoContinue(on);
                userManager.save2Sp(true);
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        // A transparent window background lets the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void itemPlay(ChapterDanyuan danyuan, int pos) {
        // Repeated taps on the already selected item are ignored. Otherwise the selection is
        // stored, shown in the adapter and broadcast as SELECTION_POS_EVENT.
        if (select_pos != pos) {
            select_pos = pos;
            mAdapter.setSelectPosition(pos);
            RxBus.getInstance().post("SELECTION_POS_EVENT", new SelectionChangeEvent(pos));
            // Each branch finishes this screen before opening the next. An audio item relaunches
            // this class with the new unit. Video and audio receive the chapter list, plan and
            // position, while PDF and rich text receive only the unit. For any other type the
            // selection still changes, but the screen stays open.
            switch (danyuan.getResourceType()) {
                case AppConstant.COURSEWARE_VIDEO:
                    finish();
                    ActivityPlayVideo.startAction(mContext, danyuan, listChapter, listPlan, select_pos, isForceWatch);
                    break;
                case AppConstant.COURSEWARE_AUDIO:
                    finish();
                    startAction(mContext, danyuan, listChapter, listPlan, select_pos, isForceWatch);
                    break;
                case AppConstant.COURSEWARE_PDF:
                    finish();
                    ActivityPlayPdf.startAction(mContext, danyuan);
                    break;
                case AppConstant.COURSEWARE_RICHTEXT:
                    finish();
                    ActivityPlayRichText.startAction(mContext, danyuan);
                    break;
            }
        }
    }

    @Override
    public void itemDownload(ChapterDanyuan danyuan) {

    }
}
