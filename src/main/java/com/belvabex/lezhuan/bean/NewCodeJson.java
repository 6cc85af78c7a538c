/*
 * Holds the claim reply; LingGaoTaskBean extends it without adding fields, so a change here
 * changes that reply too.
 */
package com.belvabex.lezhuan.bean;

// Task-claim reply: {code, message, data {logId}}.
public class NewCodeJson {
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
     * logId reads 0 when the key is absent.
     */
    public static class DataBean {
        private int logId;

        public int getLogId() {
            return logId;
        }
    }
}
