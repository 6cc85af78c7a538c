package com.belvabex.lezhuan.utils;

import android.os.CountDownTimer;

// Countdown with one tick per second, reported to a listener (e.g. "resend code in N s").
public class DownTimerUtil extends CountDownTimer {
    private final OnTimerListener listener;

    public interface OnTimerListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    public DownTimerUtil(OnTimerListener listener, long millisInFuture) {
        super(millisInFuture, 1000);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        listener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        listener.onFinish();
    }
}
