/*
 * Holds a title, three int fields (has_data, is_yugao, is_ing) and a list of Content entries, with
 * plain accessors and toString methods at both levels. The outer toString prints all five of its
 * fields and hands the list to the list's own toString. That in turn prints Content.toString,
 * which covers only part of Content's fields. Content keeps almost everything as a String: task_id
 * and log_id are its only int fields.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable; serializing an instance also writes the content list, so that list and each
 * Content in it must be serializable.
 */
public class TaskListForItem implements Serializable{

    private String title;
    /**
     * has_data, is_yugao and is_ing are plain ints with no check, and read 0 until set.
     */
    private int has_data;
    private int is_yugao;
    private int is_ing;
    /**
     * Null until setContent is called, which differs from an empty list; the getter and setter
     * share the list reference without copying.
     */
    private List<Content> content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getHas_data() {
        return has_data;
    }

    public void setHas_data(int has_data) {
        this.has_data = has_data;
    }

    public int getIs_yugao() {
        return is_yugao;
    }

    public void setIs_yugao(int is_yugao) {
        this.is_yugao = is_yugao;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

    public int getIs_ing() {
        return is_ing;
    }

    public void setIs_ing(int is_ing) {
        this.is_ing = is_ing;
    }

    /**
     * Concatenates all five fields, and null values print as the word null. For example, title
     * "Daily", has_data 1, is_yugao 0, is_ing 1 and a null content list produce
     * TaskListForItem{title='Daily', has_data=1, is_yugao=0, is_ing=1, content=null}.
     */
    @Override
    public String toString() {
        return "TaskListForItem{" +
                "title='" + title + '\'' +
                ", has_data=" + has_data +
                ", is_yugao=" + is_yugao +
                ", is_ing=" + is_ing +
                ", content=" + content +
                '}';
    }

    /**
     * Static nested, Serializable entry type. Unlike the DataBean classes in this package, its ids
     * such as id, appId and gameId are Strings, so values copied from those beans need converting.
     */
    public static class Content implements Serializable{

        /**
         * A String id, so "7" and "07" are different values here; compare with equals, not ==.
         */
        private String id;
        private String surWork;
        private String expendPice;
        private String appId;
        private String isKeep;
        private String describe;
        private String other;
        private String name;
        private String icon;
        private String rewordText;
        private String isSend;
        private String isAbout;
        private String trackId;
        private String workType;
        private String isSee;
        private String workLoad;
        private String storePic;
        /**
         * Held as a String here but as an int in both DataBean classes, so moving the value
         * between them needs parsing or String.valueOf.
         */
        private String iscallback;
        private String channel;
        /**
         * task_id and log_id are the only int fields in Content, so they read 0 when unset instead
         * of null.
         */
        private int task_id;
        private String channelIdent;
        private int log_id;
        private String remark;
        private String trialTime;
        private String packName;
        private String keyword;
        private String taskStatus;
        private String token;
        private String gameId;

        public String getGameId() {
            return gameId;
        }

        public void setGameId(String gameId) {
            this.gameId = gameId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        /**
         * Returns the raw status text, possibly null; any comparison should be null-safe.
         */
        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }

        public String getIsSee() {
            return isSee;
        }

        public void setIsSee(String isSee) {
            this.isSee = isSee;
        }

        public String getWorkLoad() {
            return workLoad;
        }

        public void setWorkLoad(String workLoad) {
            this.workLoad = workLoad;
        }

        public String getStorePic() {
            return storePic;
        }

        public void setStorePic(String storePic) {
            this.storePic = storePic;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getPackName() {
            return packName;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }

        public String getTrialTime() {
            return trialTime;
        }

        public void setTrialTime(String trialTime) {
            this.trialTime = trialTime;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns 0 when log_id was never set.
         */
        public int getLog_id() {
            return log_id;
        }

        public void setLog_id(int log_id) {
            this.log_id = log_id;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getChannelIdent() {
            return channelIdent;
        }

        public void setChannelIdent(String channelIdent) {
            this.channelIdent = channelIdent;
        }

        public int getTask_id() {
            return task_id;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public String getIscallback() {
            return iscallback;
        }

        public void setIscallback(String iscallback) {
            this.iscallback = iscallback;
        }

        public String getTrackId() {
            return trackId;
        }

        public void setTrackId(String trackId) {
            this.trackId = trackId;
        }

        public String getIsAbout() {
            return isAbout;
        }

        public void setIsAbout(String isAbout) {
            this.isAbout = isAbout;
        }

        public String getIsSend() {
            return isSend;
        }

        public void setIsSend(String isSend) {
            this.isSend = isSend;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getRewordText() {
            return rewordText;
        }

        public void setRewordText(String rewordText) {
            this.rewordText = rewordText;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSurWork() {
            return surWork;
        }

        public void setSurWork(String surWork) {
            this.surWork = surWork;
        }

        public String getExpendPice() {
            return expendPice;
        }

        public void setExpendPice(String expendPice) {
            this.expendPice = expendPice;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getIsKeep() {
            return isKeep;
        }

        public void setIsKeep(String isKeep) {
            this.isKeep = isKeep;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getOther() {
            return other;
        }

        public void setOther(String other) {
            this.other = other;
        }

        /**
         * Returns the stored name as-is, possibly null.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        /**
         * Prints only id, surWork, expendPice, appId, isKeep, describe, other, name and icon,
         * under the label ContentBean, so values such as task_id, token or taskStatus never appear
         * in this output. An entry with id "7" and every other printed field null gives
         * ContentBean{id='7', surWork='null', ...} with each null shown as 'null'.
         */
        @Override
        public String toString() {
            return "ContentBean{" +
                    "id='" + id + '\'' +
                    ", surWork='" + surWork + '\'' +
                    ", expendPice='" + expendPice + '\'' +
                    ", appId='" + appId + '\'' +
                    ", isKeep='" + isKeep + '\'' +
                    ", describe='" + describe + '\'' +
                    ", other='" + other + '\'' +
                    ", name='" + name + '\'' +
                    ", icon='" + icon + '\'' +
                    '}';
        }
    }
}
