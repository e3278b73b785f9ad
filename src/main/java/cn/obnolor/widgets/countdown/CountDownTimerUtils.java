/*
 * Counts down the resend button of a verification code. While running, the TextView is unclickable
 * and reads the resend label plus the remaining seconds, with the seconds coloured. When done, it
 * shows the bare label and is clickable again. Counting begins with CountDownTimer.start().
 */
package cn.obnolor.widgets.countdown;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.common.baseapp.BaseApplication;
import cn.obnolor.R;

/**
 * 倒计时工具类
 */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textView          textView
     * @param millisInFuture    倒计时的时间
     * @param countDownInterval 间隔时间
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不可点击
        // Integer division truncates, so 59999 ms remaining shows as 59s.
        mTextView.setText("重新获取验证码" + millisUntilFinished / 1000 + "s");  //设置倒计时时间

        //倒计时秒数显示为蓝色
        mTextView.setTextSize(14);
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span =
                new ForegroundColorSpan(BaseApplication.getAppContext().getResources().getColor(R.color.jx_common_blue));
        // 7 is the length of the label prefix, so the colour covers the digits and the trailing
        // "s" up to the end of the text just set.
        spannableString.setSpan(span, 7, mTextView.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取验证码");
        mTextView.setClickable(true);
    }
}
