/*
 * Holds the task-list reply as a tree: an outer wrapper, a DataBean with the two ids and the list,
 * and one TaskItem per task. Field names follow the reply's JSON keys, so they stay as spelled. A
 * key missing from the reply leaves the Java default in its field: 0, false or null. Every class
 * implements Serializable.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

// Task list of app/task/getTaskListForAnd: data {taskId, logId, taskList[]}.
public class AllTeskBean implements Serializable {
    /**
     * Null when the reply has no data object, so check getData() before going deeper.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * These taskId and logId belong to the reply as a whole, apart from the id and logId of each
     * TaskItem.
     */
    public static class DataBean implements Serializable {
        private int taskId;
        private int logId;
        /**
         * Null, not empty, when the key is missing.
         */
        private List<TaskItem> taskList;

        public int getTaskId() {
            return taskId;
        }

        public int getLogId() {
            return logId;
        }

        public List<TaskItem> getTaskList() {
            return taskList;
        }

        /**
         * One task row. Only the ids are ints; amounts, counts and status values arrive as
         * Strings, so callers parse them or compare them as text.
         */
        public static class TaskItem implements Serializable {
            private int id;
            private int logId;
            private String name;
            private String expendPice;
            private String surWork;
            private String icon;
            private String workLoad;
            private String describe;
            private String storePic;
            private String workType;
            private String taskStatus;
            private String remark;
            private String rewordText;
            private String gameId;
            private String token;
            /**
             * The row's only boolean: false when the key is missing. Its getter is named get...,
             * not is....
             */
            private boolean hideRowWeight;
            private String packageName;

            public int getId() {
                return id;
            }

            public int getLogId() {
                return logId;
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

            public String getDescribe() {
                return describe;
            }

            public String getStorePic() {
                return storePic;
            }

            public String getWorkType() {
                return workType;
            }

            public String getTaskStatus() {
                return taskStatus;
            }

            public String getRemark() {
                return remark;
            }

            public String getRewordText() {
                return rewordText;
            }

            public String getGameId() {
                return gameId;
            }

            public String getToken() {
                return token;
            }

            public boolean getHideRowWeight() {
                return hideRowWeight;
            }

            public String getPackageName() {
                return packageName;
            }
        }
    }
}
