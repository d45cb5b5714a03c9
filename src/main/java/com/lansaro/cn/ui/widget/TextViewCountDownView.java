/*
 * Counts down before a verification code can be requested again. startCountDown runs a
 * CountDownTimer that shows the remaining seconds with a trailing apostrophe and keeps the view
 * disabled. When the timer finishes, the view is enabled again and shows the get-again text. The
 * optional listener hears true on every tick and false at the end.
 */
package com.lansaro.cn.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.lansaro.cn.R;
import com.lansaro.cn.util.AppContext;

/**
 * 获取验证码倒计时组件
 */
public class TextViewCountDownView extends AppCompatTextView {
    private CountDownTimer countDownTimer;
    /**
     * Resources come from the application context rather than from the view's own context.
     */
    private Resources resources = AppContext.getInstance().getResources();
    public CountDownListener countDownListener;
    public static final long ONE_MINUTE_MILLIS = 60000l;

    public TextViewCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.large_text));
    }

    /**
     * Each call creates a new timer and overwrites countDownTimer, so cancelCountDown reaches only
     * the latest one.
     */
    public void startCountDown(long millisInFuture) {
        // Ticks every 990 ms, just under a second.
        countDownTimer = new CountDownTimer(millisInFuture, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The added 15 ms offsets ticks that arrive slightly early: 59990 left gives
                // (59990 + 15) / 1000 = 60, where plain division would give 59.
                long secondsLeft = (millisUntilFinished + 15) / 1000;
                setText(secondsLeft + "'");
                setEnabled(false);
                if (countDownListener != null) {
                    countDownListener.onCountingChanged(true);
                }
            }

            @Override
            public void onFinish() {
                setEnabled(true);
                setText(R.string.get_again_sms_code);
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                if (countDownListener != null) {
                    countDownListener.onCountingChanged(false);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancelling does not call onFinish, so the last seconds text and the disabled state stay
     * until set otherwise.
     */
    public TextViewCountDownView cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        return this;
    }

    public TextViewCountDownView setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
        return this;
    }

    public interface CountDownListener {
        /**
         * the count down state change callback
         *
         * @param counting true :countdown is running ;false:countdown finished
         */
        void onCountingChanged(boolean counting);
    }
}
