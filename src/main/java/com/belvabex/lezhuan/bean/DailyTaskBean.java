/*
 * Holds the daily-task reply: a code and a list of DataBean rows. status is plain text, so
 * comparisons against its values must match exactly, case included.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

// Daily task list: {code, data[]}; status is toDo, toReceive, complete or overMoney.
public class DailyTaskBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One daily task. id is the only number and reads 0 when its key is missing; money is text.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String money;
        private String remark;
        private String status;

        public int getId() {
            return id;
        }

        public String getMoney() {
            return money;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }
    }
}
