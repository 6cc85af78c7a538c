/*
 * Holds the reward-claim reply, where the outcome appears in two places: code at the top and
 * status inside data.
 */
package com.belvabex.lezhuan.bean;

// Reward-claim reply: {code, message, data {status}}.
public class LingjBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * getData() is null when the reply lacks data, so reach isStatus only after a non-null check.
     */
    public static class DataBean {
        private boolean status;

        public boolean isStatus() {
            return status;
        }
    }
}
