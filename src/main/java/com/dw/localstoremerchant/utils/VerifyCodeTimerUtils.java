/*
 * Drives a verification-code button's countdown on a TextView. Each tick disables clicks, shows
 * whole seconds left and greys the text. On finish it restores the retry text, clickability and
 * accent colour. The caller starts it with CountDownTimer.start().
 */
package com.dw.localstoremerchant.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.dw.localstoremerchant.R;

public class VerifyCodeTimerUtils extends CountDownTimer {
    private Context context;
    private VerifyCodeTimerUtils verifyCodeTimerUtils;
    private TextView mTextView;

    public VerifyCodeTimerUtils(Context context, TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        mTextView = textView;
    }

    // 计时过程，倒计时
    @Override
    public void onTick(long millisUntilFinished) {
        //防止计时过程中重复点击
        mTextView.setClickable(false);
        // Adding 100 ms absorbs ticks that arrive slightly early, and the result is held at 1 or
        // more: 59,950 ms gives 60,050 / 1000 = 60, while 850 ms gives 0, which shows as 1.
        long millis = (millisUntilFinished + 100) / 1000 >= 1 ? (millisUntilFinished + 100) / 1000 : 1;
        mTextView.setText(millis + "秒");
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.colorTextGray));
    }

    // 计时完毕的方法
    @Override
    public void onFinish() {
        //重新设置可以计时
        mTextView.setText("重新获取");
        //设置可点击
        mTextView.setClickable(true);
        mTextView.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

}
