/*
 * Holds a status flag, an int code, a message and a list of DataBean records. The envelope matches
 * TaskInfo, except that data is a List instead of a single record. Every method is a direct field
 * read or write, so the list and its elements are shared with the caller rather than copied. Its
 * DataBean keeps most field names of TaskInfo.DataBean but types several of them as String or int,
 * and adds storePic, auditTime, rejectReason, resubmitTime and token.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, like TaskInfo. Writing an instance also writes the list, so the List
 * implementation and each DataBean in it must be serializable. With no serialVersionUID declared,
 * any change to the field set breaks reading of copies serialized earlier.
 */
public class TaskListBean implements Serializable{

    /**
     * Reads false until set, as in TaskInfo.
     */
    private boolean status;
    /**
     * Reads 0 until set, so 0 cannot show whether a code was supplied.
     */
    private int code;
    private String message;
    /**
     * May be null when never set, which differs from an empty list; code that iterates it has to
     * test for null first.
     */
    private List<DataBean> data;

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

    /**
     * Returns the stored list itself, so adding or removing through the result changes the list
     * this bean holds.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the caller's list reference without copying, so later changes the caller makes to
     * that list show up in getData.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested type, distinct from TaskInfo.DataBean despite the shared simple name. Its
     * fields cannot be copied across blindly: idfa, ip, teltype, version, finishtime, tel and
     * comname are Strings here but Object there, and keeptaskid is an int here but Object there.
     */
    public static class DataBean implements Serializable {

        private int id;
        private Object uid;
        private int appid;
        /**
         * Typed String, so callers can read it without casting; null still means the field was
         * never set.
         */
        private String idfa;
        private String ip;
        private String teltype;
        private String version;
        private Object isdowndload;
        private Object downloadtime;
        /**
         * Plain int with no range check; 0 is both the default and a value that can be set.
         */
        private int state;
        private Object starttime;
        /**
         * A String here, which lets callers read it directly, unlike the Object-typed finishtime
         * in TaskInfo.DataBean.
         */
        private String finishtime;
        private Object activatetime;
        /**
         * Text, not a number; parse it before doing arithmetic, and handle null or non-numeric
         * text.
         */
        private String reward;
        private Object rewardtime;
        private int taskid;
        private Object screenshot;
        private String creattime;
        private String userid;
        private Object issend;
        private Object callbackurl;
        private Object trackid;
        private Object secret;
        private Object comitpic;
        private int source;
        private Object describe;
        private Object hjUserid;
        private String tel;
        /**
         * Primitive int, so it reads 0 when never set and cannot hold null, unlike the
         * Object-typed keeptaskid in TaskInfo.DataBean.
         */
        private int keeptaskid;
        private Object cztype;
        private int iscallback;
        private Object comittime;
        private String appname;
        private String keyword;
        private String icon;
        private String channel;
        private int operating;
        private int worktype;
        private String comname;
        private Object userName;
        private Object userTel;
        private Object isdowndloadStr;
        private Object stateStr;
        private Object taskComment;
        /**
         * storePic, auditTime, rejectReason, resubmitTime and token appear only in this DataBean,
         * not in TaskInfo.DataBean.
         */
        private String storePic;
        /**
         * An int, while resubmitTime below is a String, so the two cannot be compared or
         * subtracted without converting one of them.
         */
        private int auditTime;
        private String rejectReason;
        private String resubmitTime;
        private String token;

        /**
         * Accessors for the added fields come first; order of declaration has no effect on
         * behaviour.
         */
        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getResubmitTime() {
            return resubmitTime;
        }

        public void setResubmitTime(String resubmitTime) {
            this.resubmitTime = resubmitTime;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
        }

        /**
         * Returns 0 when auditTime was never set.
         */
        public int getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(int auditTime) {
            this.auditTime = auditTime;
        }

        public String getStorePic() {
            return storePic;
        }

        public void setStorePic(String storePic) {
            this.storePic = storePic;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the raw Object; check its type before casting.
         */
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

        public String getTeltype() {
            return teltype;
        }

        public void setTeltype(String teltype) {
            this.teltype = teltype;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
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

        public Object getStarttime() {
            return starttime;
        }

        public void setStarttime(Object starttime) {
            this.starttime = starttime;
        }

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

        /**
         * Returns the stored text unchanged, possibly null.
         */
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

        public Object getIssend() {
            return issend;
        }

        public void setIssend(Object issend) {
            this.issend = issend;
        }

        public Object getCallbackurl() {
            return callbackurl;
        }

        public void setCallbackurl(Object callbackurl) {
            this.callbackurl = callbackurl;
        }

        public Object getTrackid() {
            return trackid;
        }

        public void setTrackid(Object trackid) {
            this.trackid = trackid;
        }

        public Object getSecret() {
            return secret;
        }

        public void setSecret(Object secret) {
            this.secret = secret;
        }

        public Object getComitpic() {
            return comitpic;
        }

        public void setComitpic(Object comitpic) {
            this.comitpic = comitpic;
        }

        public int getSource() {
            return source;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public Object getDescribe() {
            return describe;
        }

        public void setDescribe(Object describe) {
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
         * Returns 0 for an unset keeptaskid, the same value an explicit setKeeptaskid(0) gives.
         */
        public int getKeeptaskid() {
            return keeptaskid;
        }

        public void setKeeptaskid(int keeptaskid) {
            this.keeptaskid = keeptaskid;
        }

        public Object getCztype() {
            return cztype;
        }

        public void setCztype(Object cztype) {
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

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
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

        /**
         * Returns a String here, where TaskInfo.DataBean returns Object for the same name.
         */
        public String getComname() {
            return comname;
        }

        public void setComname(String comname) {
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

        public Object getTaskComment() {
            return taskComment;
        }

        /**
         * Stores any Object or null without a check.
         */
        public void setTaskComment(Object taskComment) {
            this.taskComment = taskComment;
        }
    }
}
