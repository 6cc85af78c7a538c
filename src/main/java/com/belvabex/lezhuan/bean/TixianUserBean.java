/*
 * Maps the whole withdraw-screen reply: an int code plus one data object with account details,
 * counters and flags, and the carousel entries.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

// Withdraw-screen user info: {code, data}.
public class TixianUserBean implements Serializable {
    /**
     * A primitive, so a missing code key parses as 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String remark;
        /**
         * tips is boxed and may be null when absent, while oneCrash and status are primitives that
         * default to false.
         */
        private Boolean tips;
        private String presentation;
        private boolean oneCrash;
        private int cashOutNum;
        private boolean status;
        private String account;
        private String name;
        /**
         * Uses the same CarouselBean type as UsernewBean's earnCarouselEntity, so one adapter can
         * show either list.
         */
        private List<CarouselBean> carouselList;

        public int getId() {
            return id;
        }

        public String getRemark() {
            return remark;
        }

        public Boolean getTips() {
            return tips;
        }

        public String getPresentation() {
            return presentation;
        }

        /**
         * Named get rather than is; Gson maps fields, not getters, so the name has no effect on
         * parsing.
         */
        public boolean getOneCrash() {
            return oneCrash;
        }

        public int getCashOutNum() {
            return cashOutNum;
        }

        public boolean isStatus() {
            return status;
        }

        public String getAccount() {
            return account;
        }

        public String getName() {
            return name;
        }

        public List<CarouselBean> getCarouselList() {
            return carouselList;
        }
    }
}
