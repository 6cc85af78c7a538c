package com.belvabex.lezhuan.bean;

// Reward-claim reply; the code (200 is success) and the message are read.
public class LingjiangBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
