/*
 * Turns touches on a video view into player controls. Vertical drags on the left half change the
 * window brightness, on the right half they change the music-stream volume, and horizontal drags
 * go to the listener as seek offsets; a confirmed single tap is also forwarded. A GestureDetector
 * feeds it, calling onDown at each touch start, then onScroll repeatedly, and onFling on a fling.
 * onDown and onFling clear the locked direction, so each gesture picks its own. The prompt layout
 * shows an icon plus either the progress bar (brightness, volume) or the text view (seeking), and
 * nothing in this class hides it again.
 */
package cn.obnolor.widgets.ccvideo;

import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.common.base.BaseActivity;
import cn.obnolor.R;
import cn.obnolor.utils.UtilScreen;

/**
 * 自定义视频手势
 */

public class CCVideoGesture implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private Context context;

    private OnCCVideoGestureListener listener;

    // 滑动方向
    private final int SCROLL_DEFAULT = -1;
    /**
     * nowToward holds one of these for the gesture in progress; once isScroll is true it stays
     * fixed until onDown or onFling resets it.
     */
    private final int SCROLL_HOR = 0;
    private final int SCROLL_VER = 1;
    // 是不是手势滑动
    private boolean isGesture = true;
    // 是不是需要手势判断
    private boolean isNeedGesture = true;
    // 是不是滑动
    private boolean isScroll = false;
    // 当前滑动的方向
    private int nowToward = SCROLL_DEFAULT;
    // 音量 亮度级数
    private float voiceRank = 0;
    // 系统音量控制类
    private AudioManager mAudioManager;
    // 用于显示音量 亮度或快进后退布局
    private RelativeLayout layout;
    // 显示音量 亮度百分比
    private ProgressBar mProgressBar;
    // 显示快进后退时间
    private TextView tvNum;
    // 调节音量 亮度或快进后退时前面的按钮
    private ImageView ivPrompt;

    public CCVideoGesture(Context context, RelativeLayout layout) {
        init(context, layout);
    }

    /**
     * 初始化提示布局中的控件
     */
    private void init(Context context, RelativeLayout layout) {
        this.context = context;
        // Used by setVoice, which reads and writes only STREAM_MUSIC.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.layout = layout;
        mProgressBar = layout.findViewById(R.id.progressbar);
        tvNum = layout.findViewById(R.id.videoPromptText);
        ivPrompt = this.layout.findViewById(R.id.ivVideoPrompt);
        // setBrightness and setVoice both report a percentage, so a maximum of 100 lets them pass
        // it straight in.
        mProgressBar.setMax(100);
    }

    /**
     * 设置是否可以手势操作
     */
    public void setNeedGesture(boolean isNeedGesture) {
        this.isNeedGesture = isNeedGesture;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // A new gesture picks its direction afresh, as after a fling.
        isScroll = false;
        nowToward = SCROLL_DEFAULT;
        return e.getAction() == MotionEvent.ACTION_DOWN;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        isScroll = false;
        nowToward = SCROLL_DEFAULT;
        // isGesture reflects the last onScroll: it is false when that drag matched neither the
        // locked vertical nor the locked horizontal direction.
        return isGesture;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        boolean isShow = false;
        int toward = SCROLL_DEFAULT;
        // GestureDetector may pass a null first event, in which case nothing is changed and false
        // is returned.
        if (isNeedGesture && e1 != null) {
            // 竖直与水平滑动距离之比
            double ratio =
                    Math.abs(e1.getY() - e2.getY()) / Math.abs(e1.getX() - e2.getX());
            // For example, a vertical offset of 90 and a horizontal offset of 30 give 3, so
            // vertical; 10 and 40 give 0.25, so horizontal. Ratios between 0.5 and 2 stay
            // undecided. A zero horizontal offset yields Infinity (vertical), and both offsets
            // zero yield NaN (undecided).
            if (ratio > 2) {
                toward = SCROLL_VER;
            } else if (ratio < 0.5) {
                toward = SCROLL_HOR;
            }
            // An undecided first move also locks the gesture to vertical; only a clearly
            // horizontal first move can lock it to horizontal, further down.
            if (!isScroll && toward != SCROLL_HOR) {
                nowToward = SCROLL_VER;
                isScroll = true;
            }
            // distanceY is the previous y minus the current y, so an upward drag is positive. On a
            // 1920-pixel-high screen the divisor is 1440, and a 144-pixel upward step gives +0.1.
            float rate = distanceY / (UtilScreen.getScreenHeight() / 4f * 3);
            // A drag whose start and current points lie on different halves changes neither
            // brightness nor volume, but still counts as shown.
            if (nowToward == SCROLL_VER && toward != SCROLL_HOR) {
                // 屏幕左半边
                if (e1.getX() < UtilScreen.getScreenWidth() / 2f
                        && e2.getX() < UtilScreen.getScreenWidth() / 2f) { // 屏幕左半边
                    setBrightness(rate);
                } else if (e1.getX() > UtilScreen.getScreenWidth() / 2f
                        && e2.getX() > UtilScreen.getScreenWidth() / 2f) { // 屏幕右半边
                    setVoice(rate);
                }
                isShow = true;
                isGesture = true;
            } else {
                if (!isScroll && toward == SCROLL_HOR) {
                    nowToward = SCROLL_HOR;
                    isScroll = true;
                }
                // Without a listener, a horizontal drag falls to the else branch and clears
                // isGesture. distanceX is the previous x minus the current x, so positive means a
                // leftward drag, shown with the back icon.
                if (nowToward == SCROLL_HOR && toward == SCROLL_HOR && listener != null) {
                    // 快进后退
                    listener.onProgressChange(distanceX);
                    isShow = true;
                    isGesture = true;
                    if (this.layout != null) {
                        if (distanceX > 0) {
                            ivPrompt.setImageResource(
                                    R.drawable.iv_quick_back);
                        } else {
                            ivPrompt.setImageResource(
                                    R.drawable.iv_quick_forward);
                        }
                        this.layout.setVisibility(View.VISIBLE);
                        mProgressBar.setVisibility(View.GONE);
                        tvNum.setVisibility(View.VISIBLE);
                    }
                } else {
                    isGesture = false;
                }
            }

        }
        return isShow;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * GestureDetector calls this only after the double-tap timeout passes without a second tap.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (listener != null) {
            listener.onSingleTapConfirm();
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * 设置亮度
     */
    public void setBrightness(float percent) {
        // The context given to the constructor must be a BaseActivity, or this cast throws.
        Window mWindow = ((BaseActivity) context).getWindow();
        WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
        float brightness = mLayoutParams.screenBrightness;
        // 未设置亮度时从 0 开始累加
        if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
            brightness = 0f;
        }
        brightness = brightness + percent;
        if (brightness > 1.0f) {
            brightness = 1.0f;
        }
        // The result is clamped to 0.01..1; for example 0.95 + 0.1 becomes 1.0, and a drop below
        // 0.01 stops at 0.01.
        if (brightness < 0.01f) {
            brightness = 0.01f;
        }
        mLayoutParams.screenBrightness = brightness;
        ((BaseActivity) context).getWindow().setAttributes(mLayoutParams);
        if (layout != null) {
            ivPrompt.setImageResource(R.drawable.iv_video_light);
            this.layout.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            mProgressBar.setProgress((int) (brightness * 100));
        }
    }

    /**
     * 设置音量
     */
    public void setVoice(float percent) {
        int mCurrentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int index = mCurrentVolume;
        // Fractional steps accumulate until they exceed one volume step. With a maximum of 15, a
        // rate of 0.05 adds 0.75, which changes nothing. The next 0.05 brings it to 1.5, so the
        // volume becomes the current value + 1 by truncation, and the leftover 0.5 is discarded
        // when the rank resets.
        voiceRank = voiceRank + (percent * mMaxVolume);
        if (voiceRank > 1 || voiceRank < -1) {
            index = (int) (voiceRank + mCurrentVolume);
            if (index > mMaxVolume) {
                index = mMaxVolume;
            } else if (index <= 0) {
                index = 0;
            }
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index,
                    AudioManager.FLAG_SHOW_UI);
            voiceRank = 0;
        }
        if (layout != null) {
            ivPrompt.setImageResource(R.drawable.iv_video_voice);
            this.layout.setVisibility(View.VISIBLE);
            mProgressBar.setVisibility(View.VISIBLE);
            tvNum.setVisibility(View.GONE);
            // When no step was applied, index is still the current volume. Integer division gives,
            // for example, 7 * 100 / 15 = 46.
            mProgressBar.setProgress(index * 100 / mMaxVolume);
        }
    }

    public void setOnCCVideoGestureListener(OnCCVideoGestureListener listener) {
        this.listener = listener;
    }

    public interface OnCCVideoGestureListener {

        void onSingleTapConfirm();

        void onProgressChange(float change);

    }
}
