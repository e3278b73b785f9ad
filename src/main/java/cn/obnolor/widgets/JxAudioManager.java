/*
 * Plays one audio file through a MediaPlayer held by a lazily created singleton. The expected
 * order is getInstance().init(context, uri), then useDefaultUi(bar) before any play or pause, and
 * release at the end. While playing, a runnable posted on a main-looper Handler refreshes the seek
 * bar and position text every second. Pause and completion stop that runnable and switch the
 * button back to its play icon. Optional listeners are told about completion, play clicks and
 * pause clicks.
 */
package cn.obnolor.widgets;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Locale;

import cn.obnolor.R;

/**
 * 音频播放管理（单例）：用 MediaPlayer 播放一个本地音频文件，并驱动播放页底栏的播放按钮、进度条和时间。
 * release() 之后单例清空，下一次 getInstance().init() 从头开始。
 */
public class JxAudioManager {

    /**
     * Set by getInstance and reset to null by release.
     */
    private static JxAudioManager instance;

    private MediaPlayer mMediaPlayer;

    private ImageView ivPlay;

    private SeekBar seekBar;

    private TextView tvPlayDuration;

    private TextView tvVideoDuration;

    private MediaPlayer.OnCompletionListener onCompletionListener;

    private View.OnClickListener onPlayClickListener;

    private View.OnClickListener onPauseClickListener;

    /**
     * Bound to the main looper, so the runnable always runs on the thread that owns the views.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * 播放中每秒刷新一次已播放时间和进度条
     */
    private Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself every 1000 ms until removeCallbacks stops it.
            showPosition(mMediaPlayer.getCurrentPosition());
            mHandler.postDelayed(this, 1000);
        }
    };

    private JxAudioManager() {
    }

    public static JxAudioManager getInstance() {
        if (instance == null) {
            instance = new JxAudioManager();
        }
        return instance;
    }

    /**
     * Prepares the file at uri; on completion the play button shows play again and the listener
     * added by addOnCompletionListener runs.
     */
    public JxAudioManager init(Context context, Uri uri) {
        mMediaPlayer = new MediaPlayer();
        try {
            mMediaPlayer.setDataSource(context, uri);
            // prepare runs synchronously; on IOException the error is only logged and init still
            // returns this.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stopping the runnable first keeps a late tick from overwriting the final
                // position; the bar is then filled to the full duration.
                stopProgress();
                showPosition(mp.getDuration());
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        return this;
    }

    /**
     * Wires the bar's btn_play (play/pause), seekBar (seeks), tvPlayDuration (position) and
     * tvVideoDuration (length).
     */
    public void useDefaultUi(LinearLayout bottomBar) {
        ivPlay = bottomBar.findViewById(R.id.btn_play);
        seekBar = bottomBar.findViewById(R.id.seekBar);
        tvPlayDuration = bottomBar.findViewById(R.id.tvPlayDuration);
        tvVideoDuration = bottomBar.findViewById(R.id.tvVideoDuration);

        // The seek bar's max is the duration in milliseconds, so progress and position use the
        // same scale; 83000 ms shows as 01:23.
        int duration = mMediaPlayer.getDuration();
        seekBar.setMax(duration);
        tvVideoDuration.setText(formatTime(duration));
        showPosition(mMediaPlayer.getCurrentPosition());
        ivPlay.setImageResource(R.drawable.widget_audio_play);

        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the player's state, not on the icon shown.
                if (mMediaPlayer.isPlaying()) {
                    pause();
                    if (onPauseClickListener != null) {
                        onPauseClickListener.onClick(v);
                    }
                } else {
                    play();
                    if (onPlayClickListener != null) {
                        onPlayClickListener.onClick(v);
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The setProgress calls made by showPosition arrive with
                // fromUser false and are ignored, so periodic updates never seek.
                if (fromUser) {
                    mMediaPlayer.seekTo(progress);
                    tvPlayDuration.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Each of these three setters holds one listener, and a new call replaces the previous
     * listener instead of adding another.
     */
    public void addOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void addOnPlayClickListener(View.OnClickListener listener) {
        onPlayClickListener = listener;
    }

    public void addOnPauseClickListener(View.OnClickListener listener) {
        onPauseClickListener = listener;
    }

    /**
     * Starts or resumes; after completion it starts again from the beginning.
     */
    public void play() {
        // A call while already playing does nothing. Removing before posting keeps exactly one
        // runnable queued.
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            ivPlay.setImageResource(R.drawable.widget_audio_pause);
            mHandler.removeCallbacks(mProgressRunnable);
            mHandler.post(mProgressRunnable);
        }
    }

    public void pause() {
        if (mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            stopProgress();
            // Refreshes once more so the display shows where playback stopped, not the last
            // one-second tick.
            showPosition(mMediaPlayer.getCurrentPosition());
        }
    }

    public void release() {
        // Callbacks are removed before release so the runnable never queries a released player.
        mHandler.removeCallbacks(mProgressRunnable);
        mMediaPlayer.release();
        mMediaPlayer = null;
        // The next getInstance creates a fresh manager, and the views and listeners attached to
        // this one go with it.
        instance = null;
    }

    private void stopProgress() {
        mHandler.removeCallbacks(mProgressRunnable);
        // Shared by pause and completion, both of which switch the icon back to play.
        ivPlay.setImageResource(R.drawable.widget_audio_play);
    }

    private void showPosition(int position) {
        seekBar.setProgress(position);
        tvPlayDuration.setText(formatTime(position));
    }

    /**
     * 毫秒转为 mm:ss，例如 83000 为 "01:23"
     */
    private static String formatTime(int millis) {
        // Integer division drops the sub-second part, and minutes are not capped, so 3600000 ms
        // gives "60:00".
        int seconds = millis / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
