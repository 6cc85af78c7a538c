/*
 * Maps the label-list reply to a list of one-string entries; both levels are Serializable so the
 * parsed result fits in a Bundle.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

// Game labels of app/cottle/getLabelList.
public class YouxiBiaoqian implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}
