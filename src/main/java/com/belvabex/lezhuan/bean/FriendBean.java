/*
 * Holds nothing itself: it is a namespace for the nested DataBean row type.
 */
package com.belvabex.lezhuan.bean;

// Friend (apprentice) list; only the row type is used.
public class FriendBean {
    /**
     * One friend row. All six fields are Strings, the times included, so any date handling is up
     * to the caller; the keys stay as spelled, nikename included.
     */
    public static class DataBean {
        private String nikename;
        private String money;
        private String headPic;
        private String actTime;
        private String createtime;
        private String remarks;

        public String getNikename() {
            return nikename;
        }

        public String getMoney() {
            return money;
        }

        public String getHeadPic() {
            return headPic;
        }

        public String getActTime() {
            return actTime;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getRemarks() {
            return remarks;
        }
    }
}
