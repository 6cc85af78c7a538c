package com.belvabex.lezhuan.bean;

// Reward-claim reply; only the message is read.
public class LingjiangBean {
    private String message;

    public String getMessage() {
        return message;
    }
}
