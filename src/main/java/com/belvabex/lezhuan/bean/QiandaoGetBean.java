/*
 * Holds the sign-in status reply: a code plus a DataBean of four ints.
 */
package com.belvabex.lezhuan.bean;

// Sign-in status: {code, data {signAmount, videoTime, taskTime, signStatus (1 = done)}}.
public class QiandaoGetBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Null when the reply carries no data object.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Every field is a plain int, so a key missing from the reply reads as 0; a missing signStatus
     * therefore looks the same as a sign-in not yet done.
     */
    public static class DataBean {
        private int signAmount;
        private int videoTime;
        private int taskTime;
        private int signStatus;

        public int getSignAmount() {
            return signAmount;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public int getTaskTime() {
            return taskTime;
        }

        public int getSignStatus() {
            return signStatus;
        }
    }
}
