/*
 * Shows the time left in an exam in a TextView, formatted by TimeUtil.convertMillToHms on every
 * tick, and tells an optional listener when time runs out. The listener is read only at finish, so
 * it may be set after start.
 */
package cn.obnolor.widgets.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import cn.common.commonutils.TimeUtil;

/**
 * 考试倒计时
 */

public class ExamCountDownUtils extends CountDownTimer {

    private TextView mTextView;

    private OnTimeFinishListener listener;

    public ExamCountDownUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(TimeUtil.convertMillToHms(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        // With no listener, finishing does nothing, and the text keeps the value from the last
        // tick.
        if (listener != null) {
            listener.onTimeFinish();
        }
    }

    public void setOnTimeFinishListener(OnTimeFinishListener listener) {
        this.listener = listener;
    }

    public interface OnTimeFinishListener {
        public void onTimeFinish();
    }
}
