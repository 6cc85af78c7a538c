/*
 * Reduces the game-list reply to its data array. Each entry carries an id, a token, display
 * strings, a top flag, tag strings and an icon.
 */
package com.belvabex.lezhuan.bean;

import java.util.List;

// Game list of app/cottle/getCottleList.
public class YouxiListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String token;
        private String name;
        private String totalReward;
        private String introduce;
        /**
         * A primitive, so an entry without a top key reads as false.
         */
        private boolean top;
        /**
         * Null when the key is absent, so check it before iterating or joining the tags.
         */
        private List<String> tag;
        private String icon;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getTotalReward() {
            return totalReward;
        }

        public String getIntroduce() {
            return introduce;
        }

        public boolean isTop() {
            return top;
        }

        public List<String> getTag() {
            return tag;
        }

        public String getIcon() {
            return icon;
        }
    }
}
