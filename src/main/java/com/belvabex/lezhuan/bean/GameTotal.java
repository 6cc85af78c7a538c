/*
 * Holds the totals reply: data carries thisTime and total as ints, each 0 when its key is missing.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// Played-time totals of the game screens.
public class GameTotal implements Serializable {
    private DataBean data;

    /**
     * Null when the reply has no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int thisTime;
        private int total;

        public int getThisTime() {
            return thisTime;
        }

        public int getTotal() {
            return total;
        }
    }
}
