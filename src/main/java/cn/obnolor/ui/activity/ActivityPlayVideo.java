/*
 * Plays one video with a MediaPlayer drawn on the SurfaceView. initView reads the intent, resolves
 * a videoId or a local path into a playable source and prepares it asynchronously; onPrepared then
 * either starts playback or waits for the play button. While the video plays, progressRunnable,
 * play, pause, seekTo and showPosition share isPrepared, maxPosition and the handler tick to keep
 * the seek bar and time labels in step. When a courseware video finishes, its length is reported
 * as learning progress and the chapter adapter may be asked for the next item; picking an item in
 * the chapter list finishes this screen and opens the matching player.
 */
package cn.obnolor.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.common.base.BaseActivity;
import cn.common.baserx.RxBus;
import cn.common.commonutils.LogUtils;
import cn.common.commonutils.NetWorkUtils;
import cn.common.commonutils.TimeUtil;
import cn.obnolor.R;
import cn.obnolor.adapter.AdapterCourseChapterInFullScreen;
import cn.obnolor.app.AppConstant;
import cn.obnolor.bean.BaseResponse;
import cn.obnolor.bean.chapter.ChapterDanyuan;
import cn.obnolor.bean.chapter.ChapterZhang;
import cn.obnolor.bean.event.CourseLearnEvent;
import cn.obnolor.bean.event.SelectionChangeEvent;
import cn.obnolor.bean.local.OssBean;
import cn.obnolor.config.UserConfigManager;
import cn.obnolor.contract.PdfViewContract;
import cn.obnolor.model.PdfViewModel;
import cn.obnolor.presenter.PdfViewPresenter;
import cn.obnolor.ui.activity.course.ActivityAddNote;
import cn.obnolor.utils.MyUtils;
import cn.obnolor.utils.UtilScreen;
import cn.obnolor.widgets.ToggleButton;
import cn.obnolor.widgets.ccvideo.CCVideoGesture;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 视频播放：课件视频（媒体服务器上的视频）、课程简介视频或已下载的本地视频，用 MediaPlayer 播放到 SurfaceView 上。
 * 播放完一个课件后上报学习记录；右侧的章节列表可切换到任一类型的课件。
 */
public class ActivityPlayVideo extends BaseActivity<PdfViewPresenter, PdfViewModel> implements
        PdfViewContract.View, View.OnClickListener, AdapterCourseChapterInFullScreen.OnViewClickListener,
        CCVideoGesture.OnCCVideoGestureListener {

    /**
     * 媒体服务器上视频的地址（videoId 对应一个文件）
     */
    private static final String VIDEO_URL = "http://p0.media.example/video/%s.mp4";

    @BindView(R.id.bufferProgressBar)
    ProgressBar bufferProgressBar;
    @BindView(R.id.seekBar)
    SeekBar skbProgress;
    @BindView(R.id.playerSurfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_course_chapter)
    ImageView ivCourseChapter;
    @BindView(R.id.btn_option_more)
    ImageView ivOptionMore;
    @BindView(R.id.btn_add_note)
    ImageView ivAddNote;
    @BindView(R.id.tv_video_title)
    TextView tvVideoTitle;
    @BindView(R.id.tvPlayDuration)
    TextView tvPlayDuration;
    @BindView(R.id.tvVideoDuration)
    TextView tvVideoDuration;
    @BindView(R.id.play_top_bar)
    LinearLayout playerTopLayout;
    @BindView(R.id.layout_play_bottom)
    LinearLayout playerBottomLayout;
    /**
     * The prompt overlay given to CCVideoGesture; the touch listener hides it again when the
     * finger lifts.
     */
    @BindView(R.id.layoutVideoPrompt)
    RelativeLayout layoutVideoPrompt;
    @BindView(R.id.tv_srt)
    TextView tvSrt;
    /**
     * The side chapter list, shown and hidden by the chapter button and filled by mAdapter.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_resize)
    ImageView btnResize;
    @BindView(R.id.rl_play)
    RelativeLayout rlPlay;
    /**
     * Text inside the prompt overlay; onProgressChange writes the swipe target into it as
     * current/total time.
     */
    @BindView(R.id.videoPromptText)
    TextView tvNum;

    /**
     * Chapter items for the side list. They come from the intent, are replaced by
     * returnCourseChapter, and are passed on unchanged when another item is opened.
     */
    private List listChapter;

    /**
     * The course plan, passed through from the intent to the next player and to the note screen;
     * this class never reads its contents.
     */
    private List listPlan;

    private AdapterCourseChapterInFullScreen mAdapter;

    /**
     * Adapter position of the playing item, or -1 when none was given; itemPlay compares against
     * it to ignore taps on the current item.
     */
    private int select_pos = -1;

    /**
     * When true, seekTo caps every jump at maxPosition.
     */
    private boolean isForceWatch = false;

    /**
     * 课件；播放简介视频或本地视频时为 null
     */
    private ChapterDanyuan bean;

    private UserConfigManager userManager;

    private MediaPlayer mediaPlayer;

    /**
     * Set in onPrepared and never reset. UI paths into the player check it first, and it stays
     * false if setDataSource fails, so the play button then does nothing.
     */
    private boolean isPrepared = false;

    /**
     * 已看到的最远位置（毫秒），强制观看时不能拖过这里
     */
    private int maxPosition = 0;

    /**
     * Fed by the touch listener on rlPlay; the gesture object reports back through the
     * OnCCVideoGestureListener methods of this class.
     */
    private GestureDetector gestureDetector;

    /**
     * Bound to the thread that constructs the activity, so progressRunnable runs there and may
     * update views.
     */
    private Handler mHandler = new Handler();

    /**
     * 播放中每秒刷新一次时间和进度条
     */
    private Runnable progressRunnable = new Runnable() {
        // The runnable reposts itself even when the player is not prepared, so the tick keeps
        // going until removeCallbacks is called, as stopProgress, play and onDestroy do.
        @Override
        public void run() {
            if (mediaPlayer != null && isPrepared) {
                showPosition(mediaPlayer.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * requestWindowFeature only works before the content view is set, so this must run ahead of
     * setContentView; the flag hides the status bar.
     */
    @Override
    public void setFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.setFullScreen();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        userManager = UserConfigManager.getInstance(mContext);
        String path;
        // The two launch shapes are told apart by CHAPTER_DANYUAN_BEAN. Courseware brings the
        // item, both lists, its position and the force-watch flag; the other startAction brings
        // only a title and a videoId or path.
        if (getIntent().hasExtra("CHAPTER_DANYUAN_BEAN")) {
            bean = (ChapterDanyuan) getIntent().getSerializableExtra("CHAPTER_DANYUAN_BEAN");
            if (getIntent().hasExtra("ALL_CHAPTER_LIST")) {
                listChapter = getIntent().getParcelableArrayListExtra("ALL_CHAPTER_LIST");
            }
            if (getIntent().hasExtra("COURSE_PLAN")) {
                listPlan = getIntent().getParcelableArrayListExtra("COURSE_PLAN");
            }
            // POSITION defaults to -1, which means no item is highlighted.
            select_pos = getIntent().getIntExtra("POSITION", -1);
            isForceWatch = getIntent().getBooleanExtra("FORCE_WATCH", false);
            tvVideoTitle.setText(bean.getTitle());
            path = bean.getVideoId();
        } else {
            // 简介视频或本地视频：没有课件，也就没有章节列表、笔记和学习记录
            tvVideoTitle.setText(getIntent().getStringExtra("VIDEO_TITLE"));
            path = getIntent().getStringExtra("VIDEO_PATH");
            ivCourseChapter.setVisibility(View.GONE);
            ivAddNote.setVisibility(View.GONE);
        }
        // Subtitles are never shown on this screen.
        tvSrt.setVisibility(View.GONE);
        btnBack.setOnClickListener(this);
        btnPlay.setOnClickListener(this);
        btnResize.setOnClickListener(this);
        ivCourseChapter.setOnClickListener(this);
        ivOptionMore.setOnClickListener(this);
        ivAddNote.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // listChapter is still null here for the non-courseware launch, and the selection is
        // applied only when both a position and a list exist.
        mAdapter = new AdapterCourseChapterInFullScreen(mContext, listChapter);
        if (select_pos != -1 && listChapter != null) {
            mAdapter.setSelectPosition(select_pos);
        }
        mAdapter.setOnViewClickListener(this);
        recyclerView.setAdapter(mAdapter);

        CCVideoGesture gesture = new CCVideoGesture(this, layoutVideoPrompt);
        gesture.setOnCCVideoGestureListener(this);
        gestureDetector = new GestureDetector(mContext, gesture);
        gestureDetector.setOnDoubleTapListener(gesture);
        // ACTION_UP hides the swipe prompt, and every event still goes to the detector so that
        // taps and swipes keep working.
        rlPlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    layoutVideoPrompt.setVisibility(View.GONE);
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
        skbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is false for the setProgress calls made by showPosition, so only drags
                // seek and the bar's own updates cause no loop.
                if (fromUser && isPrepared) {
                    seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The player is created after the views and listeners that onPrepared touches are ready.
        initPlayer(getPlayPath(path));
        // Asks the presenter for the course's chapters unless studyStatus is 1;
        // returnCourseChapter then replaces the list.
        if (bean != null && bean.getStudyStatus() != 1) {
            mPresenter.getCourseChapter(bean.getCourseId());
        }
    }

    /**
     * 课件和简介视频传 videoId，下载页传本地文件路径
     */
    private String getPlayPath(String videoIdOrPath) {
        // An http address or an existing file is used as it is; anything else is taken as a
        // videoId and put in place of %s in VIDEO_URL. A local path whose file is gone therefore
        // also becomes a server address.
        if (videoIdOrPath.startsWith("http") || new File(videoIdOrPath).exists()) {
            return videoIdOrPath;
        }
        return String.format(VIDEO_URL, videoIdOrPath);
    }

    private void initPlayer(final String path) {
        // One player per activity; onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        // The surface may be created before or after preparation finishes. The display is attached
        // whenever the surface appears and detached when it is destroyed, so the player stops
        // drawing to it.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                isPrepared = true;
                bufferProgressBar.setVisibility(View.GONE);
                // The seek bar runs in milliseconds, the same unit as MediaPlayer.seekTo, so
                // progress values pass straight through.
                skbProgress.setMax(mp.getDuration());
                tvVideoDuration.setText(formatTime(mp.getDuration()));
                showPosition(0);
                // 本地视频直接播放；网络视频在 Wi-Fi 下且开启了自动播放时才播放，否则等用户点播放
                if (!path.startsWith("http")
                        || (userManager.isWifiPlayVideo() && NetWorkUtils.isWifiConnected(mContext))) {
                    // getPlayPath turns every videoId into an http address, so courseware and
                    // intro videos fall under the Wi-Fi rule while downloaded files start at once.
                    play();
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the tick and puts back the play icon; starting the player again after
                // completion plays from the beginning.
                stopProgress();
                // Setting maxPosition to the full length lifts the force-watch limit once the
                // video has been watched to the end.
                maxPosition = mp.getDuration();
                showPosition(mp.getDuration());
                // Only courseware reports progress; for example, a 125400 ms video is reported as
                // 125 seconds, together with the current time in dateFormatYMDHMS.
                if (bean != null) {
                    // 播放位置以秒上报，看完即为整个时长
                    mPresenter.getLearningProgress(bean.getCourseId(), bean.getThirdCatalogId(), mp.getDuration() / 1000,
                            TimeUtil.getCurrentDate(TimeUtil.dateFormatYMDHMS));
                    // The continuous-play setting is read at completion time, so changing it in
                    // the option dialog affects the current video.
                    if (userManager.isVideoContinue()) {
                        // The adapter is asked to move on from select_pos.
                        mAdapter.playNext(select_pos);
                    }
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtils.logd("video error " + what + " " + extra);
                bufferProgressBar.setVisibility(View.GONE);
                // Returning true marks the error as handled, so MediaPlayer does not also call
                // onCompletion and no learning progress is reported for a failed video.
                return true;
            }
        });
        // If setDataSource throws, the error is only printed; isPrepared stays false, so play,
        // pause and seeking do nothing.
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void play() {
        // Skips when the player is not prepared or is already playing.
        if (isPrepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            btnPlay.setImageResource(R.drawable.widget_audio_pause);
            // Removing the runnable before posting keeps a single tick running even if play is
            // called twice.
            mHandler.removeCallbacks(progressRunnable);
            mHandler.post(progressRunnable);
        }
    }

    private void pause() {
        if (isPrepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            // stopProgress also puts back the play icon, which completion needs as well.
            stopProgress();
            // The last tick may be up to a second old, so the exact pause point is shown.
            showPosition(mediaPlayer.getCurrentPosition());
        }
    }

    private void stopProgress() {
        mHandler.removeCallbacks(progressRunnable);
        btnPlay.setImageResource(R.drawable.widget_audio_play);
    }

    /**
     * 强制观看时不能拖到没看过的地方
     */
    private void seekTo(int position) {
        // For example, with maxPosition at 30000 and a drag to 50000 ms, the player seeks to
        // 30000; backward seeks are never limited.
        if (isForceWatch && position > maxPosition) {
            position = maxPosition;
        }
        mediaPlayer.seekTo(position);
        showPosition(position);
    }

    private void showPosition(int position) {
        // maxPosition only grows: ticks during playback raise it, and without force-watch a
        // forward seek raises it too.
        maxPosition = Math.max(maxPosition, position);
        skbProgress.setProgress(position);
        tvPlayDuration.setText(formatTime(position));
    }

    /**
     * 毫秒转为 mm:ss，例如 83000 为 "01:23"
     */
    private static String formatTime(int millis) {
        // Minutes are not wrapped into hours: 3723000 ms gives 3723 s and "62:03". The fixed
        // locale keeps the result independent of device settings.
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * 课程简介视频（videoId）或下载页的本地视频（文件路径）
     */
    public static void startAction(Context context, String title, String videoIdOrPath) {
        // No CHAPTER_DANYUAN_BEAN is set, so initView hides the chapter and note buttons.
        Intent intent = new Intent(context, ActivityPlayVideo.class);
        intent.putExtra("VIDEO_TITLE", title);
        intent.putExtra("VIDEO_PATH", videoIdOrPath);
        context.startActivity(intent);
    }

    /**
     * 课件视频，参数同 ActivityPlayAudio.startAction；两个列表都必须是 ArrayList
     */
    public static void startAction(Context context, ChapterDanyuan bean, List list, List listPlan, int pos,
            boolean isForceWatch) {
        // The activity is rebuilt from these extras alone, which is how itemPlay reopens it for
        // another video.
        Intent intent = new Intent(context, ActivityPlayVideo.class);
        intent.putExtra("POSITION", pos);
        intent.putExtra("CHAPTER_DANYUAN_BEAN", bean);
        intent.putParcelableArrayListExtra("ALL_CHAPTER_LIST", (ArrayList) list);
        intent.putParcelableArrayListExtra("COURSE_PLAN", (ArrayList) listPlan);
        intent.putExtra("FORCE_WATCH", isForceWatch);
        context.startActivity(intent);
    }

    @Override
    public void onSingleTapConfirm() {
        // Both bars follow the top bar's state, so they always show or hide together.
        int visibility = playerTopLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        playerTopLayout.setVisibility(visibility);
        playerBottomLayout.setVisibility(visibility);
    }

    @Override
    public void onProgressChange(float change) {
        if (!isPrepared) {
            return;
        }
        // 横向滑过整个屏幕宽度对应整个时长；手指左滑（change 为正）后退
        int duration = mediaPlayer.getDuration();
        // For example, with a width of 1080 px, a duration of 600000 ms, a current position of
        // 100000 ms and a change of 108, the new position is 100000 - 60000 = 40000; a change of
        // -216 gives 220000. Float division keeps fractions of the width.
        int position = (int) (mediaPlayer.getCurrentPosition() - change / UtilScreen.getScreenWidth() * duration);
        // The position is clamped into 0..duration before seekTo, which may clamp it further under
        // force-watch.
        position = Math.max(0, Math.min(duration, position));
        seekTo(position);
        // seekTo has just set tvPlayDuration through showPosition, so the prompt shows the clamped
        // target, for example "00:40/10:00".
        tvNum.setText(tvPlayDuration.getText() + "/" + formatTime(duration));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_play:
                if (isPrepared && mediaPlayer.isPlaying()) {
                    pause();
                } else {
                    play();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_resize:
                // Any orientation other than landscape, including the unset default, switches to
                // landscape.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.btn_option_more:
                showOptionDialog();
                break;
            case R.id.btn_add_note:
                // Playback pauses before leaving. The button is hidden when there is no
                // courseware, so bean is set here.
                pause();
                // ActivityAddNote.startAction only builds the Intent; it is started on the next
                // line.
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
        // A new layout and dialog are built on every call, and the switch starts from the saved
        // continuous-play value.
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
                // Saved at once, so the choice outlives the dialog and onCompletion sees it.
                userManager.setIsVideoContinue(on);
                userManager.save2Sp(true);
            }
        });
        AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        // A transparent window background lets the layout's own background show instead of the
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    @Override
    public void itemPlay(ChapterDanyuan danyuan, int pos) {
        // Tapping the item that is already playing does nothing.
        if (select_pos != pos) {
            select_pos = pos;
            mAdapter.setSelectPosition(pos);
            // The new position is posted on RxBus under SELECTION_POS_EVENT before this screen
            // closes, for subscribers that follow the selection.
            RxBus.getInstance().post("SELECTION_POS_EVENT", new SelectionChangeEvent(pos));
            // Each case finishes this screen and opens the player for the item's resource type. A
            // video reopens this class with the same lists and flag, while PDF and rich text get
            // only the item; an unknown type only moves the highlight.
            switch (danyuan.getResourceType()) {
                case AppConstant.COURSEWARE_VIDEO:
                    finish();
                    startAction(mContext, danyuan, listChapter, listPlan, select_pos, isForceWatch);
                    break;
                case AppConstant.COURSEWARE_AUDIO:
                    finish();
                    ActivityPlayAudio.startAction(mContext, danyuan, listChapter, listPlan, select_pos, isForceWatch);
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

    @Override
    public void returnCourseChapter(List<ChapterZhang> chapterList) {
        // The adapter switches to the rebuilt list, and later itemPlay calls pass this list on to
        // the next screen.
        listChapter = MyUtils.getListChapterStructure(chapterList);
        mAdapter.replaceAll(listChapter);
    }

    @Override
    public void returnLearningProgressSuccess(BaseResponse response) {
        // Posts COURSE_LEARN_EVENT on RxBus once the progress report succeeds.
        RxBus.getInstance().post("COURSE_LEARN_EVENT", new CourseLearnEvent());
    }

    @Override
    public void returnOssInfoSuccess(OssBean ossBean) {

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
    protected void onPause() {
        super.onPause();
        // Stops playback and the tick when the screen leaves the foreground; resuming needs a tap
        // on play.
        pause();
    }

    @Override
    protected void onDestroy() {
        // The tick reposts itself without end, so it has to be removed here, or the handler would
        // keep running it and holding the activity.
        mHandler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            // The player is released and nulled so that the surface callbacks, which check for
            // null, leave it alone afterwards.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
