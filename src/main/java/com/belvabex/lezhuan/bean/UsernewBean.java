/*
 * Read-only mapping of the user-info reply. data can be null when the reply has none, so check
 * getCode() before reading getData().
 */
package com.belvabex.lezhuan.bean;

import java.util.List;

// User info of the app/* API: {code (200 ok, 322 session invalid), msg, data}.
public class UsernewBean {
    /**
     * A primitive, so a missing code key leaves 0, which matches neither 200 nor 322.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Not Serializable, unlike many sibling beans, so it cannot go into a Bundle with
     * putSerializable.
     */
    public static class DataBean {
        private String nikename;
        private String showId;
        /**
         * remainScore, goldBean and balance are Strings, shown as sent with no numeric conversion
         * here.
         */
        private String remainScore;
        private String masterId;
        private String goldBean;
        private String balance;
        /**
         * A boxed Boolean: it is null when the key is absent, so unboxing it without a check would
         * throw.
         */
        private Boolean contract;
        private String remark;
        private String tel;
        private String headPic;
        /**
         * Null when absent; each entry has the same CarouselBean shape as the withdraw screen's
         * carousel list.
         */
        private List<CarouselBean> earnCarouselEntity;

        public String getNikename() {
            return nikename;
        }

        public String getShowId() {
            return showId;
        }

        public String getRemainScore() {
            return remainScore;
        }

        public String getMasterId() {
            return masterId;
        }

        public String getGoldBean() {
            return goldBean;
        }

        public String getBalance() {
            return balance;
        }

        public Boolean getContract() {
            return contract;
        }

        public String getRemark() {
            return remark;
        }

        public String getTel() {
            return tel;
        }

        public String getHeadPic() {
            return headPic;
        }

        public List<CarouselBean> getEarnCarouselEntity() {
            return earnCarouselEntity;
        }
    }
}
