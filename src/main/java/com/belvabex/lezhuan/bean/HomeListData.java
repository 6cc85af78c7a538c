/*
 * Holds the demo-task reply, shaped like AllTeskBean but with demoList in place of taskList and a
 * smaller row type, DemoItem. Every class implements Serializable, and each field keeps its Java
 * default when its key is absent.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

// Demo (quick-review) task list: data {taskId, logId, demoList[]}.
public class HomeListData implements Serializable {
    /**
     * Null when the reply has no data object, so check it before reading the ids or the list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int taskId;
        private int logId;
        /**
         * Null, not empty, if the key is missing.
         */
        private List<DemoItem> demoList;

        public int getTaskId() {
            return taskId;
        }

        public int getLogId() {
            return logId;
        }

        public List<DemoItem> getDemoList() {
            return demoList;
        }

        /**
         * One demo task. id is an int and every other field is a String, amounts and counts
         * included; unlike TaskItem, it has no logId, status, game fields or package name.
         */
        public static class DemoItem implements Serializable {
            private int id;
            private String name;
            private String expendPice;
            private String surWork;
            private String icon;
            private String workLoad;
            private String remark;
            private String storePic;
            private String rewordText;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getExpendPice() {
                return expendPice;
            }

            public String getSurWork() {
                return surWork;
            }

            public String getIcon() {
                return icon;
            }

            public String getWorkLoad() {
                return workLoad;
            }

            public String getRemark() {
                return remark;
            }

            public String getStorePic() {
                return storePic;
            }

            public String getRewordText() {
                return rewordText;
            }
        }
    }
}
