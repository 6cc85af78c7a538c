/*
 * Groups four small enums, each pairing an int key with a Chinese display label and offering a
 * static lookup from key to constant. The outer class holds no state and serves only as a
 * serializable namespace for them.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    public enum OPERATE {
        OPE(1, "是"),
        NOP(0, "否");

        public int key;
        public String value;

        OPERATE(int key, String value) {
            this.key = key;
            this.value = value;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose key matches.
         * Any unmatched key, such as 2 or -1, yields null, so callers must check before reading
         * key or value.
         */
        public static OPERATE get(int key) {
            for (OPERATE one : values())
                if (one.key == key) return one;
            return null;
        }
    }

    public enum DELETED {
        NO(0, "未删除"),
        YES(1, "已删除");

        public int key;
        public String value;

        DELETED(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public static DELETED get(int key) {
            for (DELETED one : values())
                if (one.key == key) return one;
            return null;
        }
    }

    /**
     * Here 0 is the enabled constant and 1 the disabled one, the opposite of OPERATE, where 1 is
     * the affirmative constant.
     */
    public enum STATE {
        ENABLE(0, "可用"),
        DISABLE(1, "禁用");

        public int key;
        public String value;

        STATE(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public static STATE get(int key) {
            for (STATE one : values())
                if (one.key == key) return one;
            return null;
        }
    }

    /**
     * Keys start at 1, so get(0) returns null here, unlike the other three enums.
     */
    public enum CUSSTATE {
        BLA(1, "黑名单"),
        PUB(2, "公共");

        public int key;
        public String value;

        CUSSTATE(int key, String value) {
            this.key = key;
            this.value = value;
        }

        public static CUSSTATE get(int key) {
            for (CUSSTATE one : values())
                if (one.key == key) return one;
            return null;
        }
    }
}
