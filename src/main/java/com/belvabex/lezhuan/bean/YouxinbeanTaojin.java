/*
 * Holds a two-level step list: data.list holds groups, each group holds its own steps, so one step
 * is reached with getData().getList().get(g).getList().get(s).
 */
package com.belvabex.lezhuan.bean;

import java.util.List;

// Trial-game card: data {icon, name, reward, tips, endTime, list of groups of steps}.
public class YouxinbeanTaojin {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String icon;
        private String name;
        private String reward;
        private String tips;
        /**
         * Kept as a String; no date parsing happens here.
         */
        private String endTime;
        /**
         * Outer level: one ListBeanX per group; null when the key is absent.
         */
        private List<ListBeanX> list;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getReward() {
            return reward;
        }

        public String getTips() {
            return tips;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        /**
         * A group that only wraps its inner step list.
         */
        public static class ListBeanX {
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            /**
             * One step: content text and its taskGold value, both Strings as sent.
             */
            public static class ListBean {
                private String taskContent;
                private String taskGold;

                public String getTaskContent() {
                    return taskContent;
                }

                public String getTaskGold() {
                    return taskGold;
                }
            }
        }
    }
}
