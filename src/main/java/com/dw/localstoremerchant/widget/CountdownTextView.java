/*
 * A TextView that shows a label followed by the time left until a wall-clock target, redrawn once
 * a second on the main looper. Callers chain setTextValue, setTimestamp and setOnTimeOutListener,
 * then call start. setTimestamp must come before start, because it is the only place the formatter
 * is created. Each tick recomputes the remaining time from the clock. When the target is reached,
 * onTimeOut fires and the view becomes GONE. The isRun flag decides whether a tick redraws and
 * posts the next one, or reports onTimeStop and ends the loop.
 */
package com.dw.localstoremerchant.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;

@SuppressLint("AppCompatCustomView")
public class CountdownTextView extends TextView {
    private String textValue = "";
    private SimpleDateFormat format;
    private long timestamp = 0;
    private OnTimeOutListener onTimeOutListener;
    private boolean isRun = false;
    /**
     * Uses the main looper, so setText always runs on the UI thread. Message what 0 is the only
     * tick message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isRun) {
                        // Recomputed from the clock on every tick, so late ticks do not add drift.
                        // The value is zero or negative once the target has passed.
                        long intervalTime = timestamp - System.currentTimeMillis();
                        if (intervalTime > 0L) {
                            // The duration is formatted as if it were an instant. With the default
                            // "mm:ss" pattern and a time zone offset by whole hours, 125,000 ms
                            // shows as "02:05".
                            setText(textValue + " " + format.format(intervalTime));
                            handler.sendEmptyMessageDelayed(0, 1000);
                        } else {
                            if (onTimeOutListener != null) {
                                onTimeOutListener.onTimeOut();
                            }
                            // isRun stays true after the timeout, so a later start() does nothing
                            // until stop() has been called.
                            setVisibility(View.GONE);
                            handler.removeMessages(0);
                        }
                    } else {
                        // Reached when a tick is handled while isRun is false; no further tick is
                        // posted, so the loop ends here.
                        if (onTimeOutListener != null) {
                            onTimeOutListener.onTimeStop();
                        }
                    }

            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CountdownTextView setTextValue(String textValue) {
        this.textValue = textValue;
        return this;
    }

    public CountdownTextView setTimestamp(long timestamp, String formatPattern) {
        this.timestamp = timestamp;
        // A null or empty pattern falls back to "mm:ss". Every call builds a new formatter.
        this.format = new SimpleDateFormat(TextUtils.isEmpty(formatPattern) ? "mm:ss" : formatPattern);
        return this;
    }

    public CountdownTextView setOnTimeOutListener(OnTimeOutListener onTimeOutListener) {
        this.onTimeOutListener = onTimeOutListener;
        return this;
    }

    /**
     * Does nothing while already running. Otherwise it drops any stale tick and queues one to be
     * handled at once.
     */
    public void start() {
        if (!isRun) {
            isRun = true;
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Removes the pending tick but does not call onTimeStop itself.
     */
    public void stop() {
        isRun = false;
        handler.removeMessages(0);

    }

    public boolean isRun() {
        return isRun;
    }

    public interface OnTimeOutListener {
        void onTimeOut();

        //停止 但是未必是时间到
        void onTimeStop();
    }
}
