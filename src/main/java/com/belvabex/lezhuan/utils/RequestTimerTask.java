/*
 * Each time the Timer runs it, this sends a Message with what 1 to the given handler, which
 * handles it on its own looper thread.
 */
package com.belvabex.lezhuan.utils;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class RequestTimerTask extends TimerTask {
    private Handler handlerTips;

    public RequestTimerTask(Handler handlerTips) {
        super();
        this.handlerTips = handlerTips;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        handlerTips.sendMessage(message);
    }
}
