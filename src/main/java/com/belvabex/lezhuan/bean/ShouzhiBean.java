/*
 * Maps the whole reply onto this class and keeps only its data array; Gson skips any other
 * envelope keys, such as code or message.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

// Payment log of app/earnBalance/quitbalanceloglist (type 4, whole reply).
public class ShouzhiBean implements Serializable {
    /**
     * Null when the reply has no data key; check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Also Serializable, because Java serialization of the outer bean walks every element of the
     * list. Amounts and times stay as sent in Strings and are not parsed or formatted here.
     */
    public static class DataBean implements Serializable {
        private String iosmonth;
        private String money;
        private String creattime;
        private String typeName;
        private String addTime;
        private String resName;
        private String account;
        private String payName;
        private String icon;

        public String getIosmonth() {
            return iosmonth;
        }

        public String getMoney() {
            return money;
        }

        public String getCreattime() {
            return creattime;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getResName() {
            return resName;
        }

        public String getAccount() {
            return account;
        }

        public String getPayName() {
            return payName;
        }

        public String getIcon() {
            return icon;
        }
    }
}
