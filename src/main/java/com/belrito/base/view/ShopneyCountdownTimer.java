package com.belrito.base.view;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import java.time.Instant;
import java.util.Locale;

import app.checkout.ActionCallback;

/**
 * Counts down to an end date (ISO 8601), showing the days, hours, minutes and seconds left. When
 * the time is up and it is to hide then, its listener is told.
 */
public class ShopneyCountdownTimer extends BelritoTextView {
    public int type;
    public Boolean hideWhenFinished;
    public ActionCallback countdownTimerListener;
    public CountDownTimer timer;

    public ShopneyCountdownTimer(Context context) {
        super(context);
    }

    public ShopneyCountdownTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setHideWhenFinished(Boolean hideWhenFinished) {
        this.hideWhenFinished = hideWhenFinished;
    }

    /** A colour as "#RRGGBB"; null or unreadable text leaves the colour as it is. */
    public void setTextColor(String color) {
        try {
            setTextColor(Color.parseColor(color));
        } catch (RuntimeException e) {
        }
    }

    public void setCountdownTimerListener(ActionCallback listener) {
        this.countdownTimerListener = listener;
    }

    public void start(String endDate) {
        long left = Instant.parse(endDate).toEpochMilli() - System.currentTimeMillis();
        show(Math.max(left, 0));
        timer = new CountDownTimer(Math.max(left, 0), 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
                if (Boolean.TRUE.equals(hideWhenFinished) && countdownTimerListener != null) {
                    countdownTimerListener.onComplete();
                }
            }
        }.start();
    }

    void show(long millis) {
        long seconds = millis / 1000;
        setText(String.format(Locale.ROOT, "%02d:%02d:%02d:%02d", seconds / 86400, seconds / 3600 % 24, seconds / 60 % 60, seconds % 60));
    }
}
