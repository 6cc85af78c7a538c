/*
 * Wraps a single record in the same status, code and message envelope that LiucunBean uses, but
 * here data is one DataBean rather than lists. The record repeats many of the LiucunBean entry
 * fields. Several are retyped: finishtime, trackid, comitpic and taskComment are String, and
 * keeptaskid is Object. It adds fields for time left, audit time, resubmission and rejection. The
 * accessors only store and return values, so nothing is computed, validated or defaulted beyond
 * Java's own defaults.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

/**
 * Shares no supertype with LiucunBean, so code that reads status, code and message from both
 * envelopes has to handle each class separately.
 */
public class LogInfoBean implements Serializable{

    private boolean status;
    private int code;
    private String message;
    /**
     * Null until setData is called. Because this is a single object, an empty result shows up as
     * null rather than as an empty list.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializable so that a LogInfoBean with data set can be written by Java serialization. Every
     * object reachable from its fields must also be serializable. String and the boxed types are,
     * but the Object fields depend on what was actually stored in them.
     */
    public static class DataBean implements Serializable {

        private int id;
        private Object uid;
        private int appid;
        private String idfa;
        private String ip;
        private Object teltype;
        private Object version;
        private Object isdowndload;
        private Object downloadtime;
        private int state;
        private String starttime;
        private String finishtime;
        private Object activatetime;
        private String reward;
        private Object rewardtime;
        private int taskid;
        private Object screenshot;
        private String creattime;
        private String userid;
        private int issend;
        private Object callbackurl;
        private String trackid;
        private Object secret;
        private String comitpic;
        private Object source;
        private String describe;
        private Object hjUserid;
        private String tel;
        /**
         * Object here but int in the LiucunBean entries. Reading it as a number needs a cast such
         * as ((Number) value).intValue(), which throws ClassCastException if a String was stored
         * and NullPointerException if nothing was.
         */
        private Object keeptaskid;
        private int cztype;
        private int iscallback;
        private Object comittime;
        private String appname;
        private String keyword;
        private String icon;
        private Object channel;
        private int operating;
        private int worktype;
        private Object comname;
        private Object userName;
        private Object userTel;
        private Object isdowndloadStr;
        private Object stateStr;
        private String taskComment;
        /**
         * Primitive int with default 0, so an unset value reads the same as an explicit 0. This
         * class fixes no unit for it.
         */
        private int timeLeft;
        private String stateDescribeTitle;
        private String resubmitTime;
        private String rejectReason;
        private String stateDescribe;
        /**
         * Boxed Boolean, so it has three states: true, false, and null when never set. Using
         * getResubmitStatus() directly in an if or with ! unboxes it and throws
         * NullPointerException on null; Boolean.TRUE.equals(getResubmitStatus()) avoids that.
         */
        private Boolean resubmitStatus;
        /**
         * Primitive int like timeLeft, reading 0 when unset.
         */
        private int auditTime;

        /**
         * Returns the boxed value without unboxing, so a null passes through to the caller
         * unchanged.
         */
        public Boolean getResubmitStatus() {
            return resubmitStatus;
        }

        public void setResubmitStatus(Boolean resubmitStatus) {
            this.resubmitStatus = resubmitStatus;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        public int getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(int auditTime) {
            this.auditTime = auditTime;
        }

        /**
         * Kept as a String, so comparing it with other times means parsing it first. This class
         * does no parsing.
         */
        public String getResubmitTime() {
            return resubmitTime;
        }

        public void setResubmitTime(String resubmitTime) {
            this.resubmitTime = resubmitTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getUid() {
            return uid;
        }

        public void setUid(Object uid) {
            this.uid = uid;
        }

        public int getAppid() {
            return appid;
        }

        public void setAppid(int appid) {
            this.appid = appid;
        }

        public String getIdfa() {
            return idfa;
        }

        public void setIdfa(String idfa) {
            this.idfa = idfa;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public Object getTeltype() {
            return teltype;
        }

        public void setTeltype(Object teltype) {
            this.teltype = teltype;
        }

        public Object getVersion() {
            return version;
        }

        public void setVersion(Object version) {
            this.version = version;
        }

        public Object getIsdowndload() {
            return isdowndload;
        }

        public void setIsdowndload(Object isdowndload) {
            this.isdowndload = isdowndload;
        }

        public Object getDownloadtime() {
            return downloadtime;
        }

        public void setDownloadtime(Object downloadtime) {
            this.downloadtime = downloadtime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        /**
         * A String in this class but an Object in the LiucunBean entries, so the same property
         * needs a cast there and not here.
         */
        public String getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(String finishtime) {
            this.finishtime = finishtime;
        }

        public Object getActivatetime() {
            return activatetime;
        }

        public void setActivatetime(Object activatetime) {
            this.activatetime = activatetime;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public Object getRewardtime() {
            return rewardtime;
        }

        public void setRewardtime(Object rewardtime) {
            this.rewardtime = rewardtime;
        }

        public int getTaskid() {
            return taskid;
        }

        public void setTaskid(int taskid) {
            this.taskid = taskid;
        }

        public Object getScreenshot() {
            return screenshot;
        }

        public void setScreenshot(Object screenshot) {
            this.screenshot = screenshot;
        }

        public String getCreattime() {
            return creattime;
        }

        public void setCreattime(String creattime) {
            this.creattime = creattime;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public int getIssend() {
            return issend;
        }

        public void setIssend(int issend) {
            this.issend = issend;
        }

        public Object getCallbackurl() {
            return callbackurl;
        }

        public void setCallbackurl(Object callbackurl) {
            this.callbackurl = callbackurl;
        }

        /**
         * trackid is typed String here, so the cast needed for the Object-typed trackid in the
         * LiucunBean entries is not needed.
         */
        public String getTrackid() {
            return trackid;
        }

        public void setTrackid(String trackid) {
            this.trackid = trackid;
        }

        public Object getSecret() {
            return secret;
        }

        public void setSecret(Object secret) {
            this.secret = secret;
        }

        public String getComitpic() {
            return comitpic;
        }

        public void setComitpic(String comitpic) {
            this.comitpic = comitpic;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public Object getHjUserid() {
            return hjUserid;
        }

        public void setHjUserid(Object hjUserid) {
            this.hjUserid = hjUserid;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        /**
         * Returns the raw Object. Code written against the int getter of the LiucunBean entries
         * will not compile against this one without a cast.
         */
        public Object getKeeptaskid() {
            return keeptaskid;
        }

        public void setKeeptaskid(Object keeptaskid) {
            this.keeptaskid = keeptaskid;
        }

        public int getCztype() {
            return cztype;
        }

        public void setCztype(int cztype) {
            this.cztype = cztype;
        }

        public int getIscallback() {
            return iscallback;
        }

        public void setIscallback(int iscallback) {
            this.iscallback = iscallback;
        }

        public Object getComittime() {
            return comittime;
        }

        public void setComittime(Object comittime) {
            this.comittime = comittime;
        }

        public String getAppname() {
            return appname;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Object getChannel() {
            return channel;
        }

        public void setChannel(Object channel) {
            this.channel = channel;
        }

        public int getOperating() {
            return operating;
        }

        public void setOperating(int operating) {
            this.operating = operating;
        }

        public int getWorktype() {
            return worktype;
        }

        public void setWorktype(int worktype) {
            this.worktype = worktype;
        }

        public Object getComname() {
            return comname;
        }

        public void setComname(Object comname) {
            this.comname = comname;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getUserTel() {
            return userTel;
        }

        public void setUserTel(Object userTel) {
            this.userTel = userTel;
        }

        public Object getIsdowndloadStr() {
            return isdowndloadStr;
        }

        public void setIsdowndloadStr(Object isdowndloadStr) {
            this.isdowndloadStr = isdowndloadStr;
        }

        public Object getStateStr() {
            return stateStr;
        }

        public void setStateStr(Object stateStr) {
            this.stateStr = stateStr;
        }

        /**
         * taskComment is a String here but an Object in the LiucunBean entries.
         */
        public String getTaskComment() {
            return taskComment;
        }

        public void setTaskComment(String taskComment) {
            this.taskComment = taskComment;
        }

        /**
         * Returns the stored int. The value does not change over time inside this class; it
         * changes only when setTimeLeft is called.
         */
        public int getTimeLeft() {
            return timeLeft;
        }

        public void setTimeLeft(int timeLeft) {
            this.timeLeft = timeLeft;
        }

        /**
         * stateDescribe and stateDescribeTitle are plain strings with no link to state. Calling
         * setState updates neither of them.
         */
        public String getStateDescribe() {
            return stateDescribe;
        }

        public void setStateDescribe(String stateDescribe) {
            this.stateDescribe = stateDescribe;
        }

        public String getStateDescribeTitle() {
            return stateDescribeTitle;
        }

        /**
         * Like the rest of this record, the class defines no equals, hashCode or toString. Two
         * records with the same values are unequal under equals, and printing one shows only the
         * class name and hash code.
         */
        public void setStateDescribeTitle(String stateDescribeTitle) {
            this.stateDescribeTitle = stateDescribeTitle;
        }
    }
}
