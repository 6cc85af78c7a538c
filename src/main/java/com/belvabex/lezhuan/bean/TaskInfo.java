/*
 * Holds a status flag, an int code, a message and one nested DataBean record, and does nothing but
 * store and return them through getter and setter pairs. It has no validation, defaults or derived
 * values, so whatever a caller sets is what later readers get back. TaskListBean in this package
 * has the same four top-level fields, but its data is a list of its own DataBean type. The two
 * nested DataBean classes share a simple name but are unrelated types, so one cannot be passed
 * where the other is expected.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be written with Java object serialization, and the
 * nested DataBean also implements it so the data field can be written too. No serialVersionUID is
 * declared, so the JVM derives one from the class shape. Adding, removing or retyping a field
 * changes that value, and copies serialized before the change then fail to deserialize.
 */
public class TaskInfo implements Serializable{

    /**
     * A primitive boolean, so it reads false until setStatus is called, and a never-set status
     * cannot be told apart from an explicit false.
     */
    private boolean status;
    /**
     * Defaults to 0 when never set, the same value an explicit setCode(0) gives, so 0 alone does
     * not show whether a code was ever supplied.
     */
    private int code;
    private String message;
    /**
     * Starts as null and stays null until setData is called, so callers of getData must handle a
     * null record before reading any of its fields.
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

    /**
     * Returns the stored instance itself rather than a copy, so setters called on the returned
     * DataBean change the record this object holds.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Keeps the given reference, including null; the caller and this object then share one
     * DataBean, and later changes through either are seen by both.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be created with new TaskInfo.DataBean() without an outer TaskInfo
     * instance. It is a flat holder: its accessors only read or assign their own field and never
     * touch another one.
     */
    public static class DataBean implements Serializable {

        /**
         * Primitive int fields in this class, such as id, appid, state, taskid, source,
         * iscallback, operating and worktype, read 0 until set.
         */
        private int id;
        /**
         * Fields declared Object, like uid here, accept a value of any type or null, so readers
         * must check the runtime type with instanceof before casting. For serialization to
         * succeed, whatever is stored in them must itself be Serializable.
         */
        private Object uid;
        private int appid;
        private Object idfa;
        private Object ip;
        private Object teltype;
        private Object version;
        private Object isdowndload;
        private Object downloadtime;
        /**
         * Plain int with no range check; any value, negative ones included, is stored unchanged.
         */
        private int state;
        private Object starttime;
        private Object finishtime;
        private Object activatetime;
        /**
         * Held as text rather than a number, so arithmetic first needs a parse, which fails on
         * null or non-numeric text; for example "1.50" parses as a double, but not as an int.
         */
        private String reward;
        private Object rewardtime;
        private int taskid;
        private Object screenshot;
        /**
         * Kept as an unparsed String; no date handling exists here, so its format is whatever the
         * caller stored.
         */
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
        private Object tel;
        private Object keeptaskid;
        private Object cztype;
        /**
         * An int here and in TaskListBean.DataBean, whereas TaskListForItem.Content keeps a field
         * of the same name as a String, so values copied between them need a conversion.
         */
        private int iscallback;
        private Object comittime;
        private String appname;
        private String keyword;
        private String icon;
        private String channel;
        private int operating;
        private int worktype;
        /**
         * Object in this class but String in TaskListBean.DataBean, as also holds for idfa, ip,
         * teltype, version, finishtime and tel, while keeptaskid is an int there.
         */
        private Object comname;
        private Object userName;
        private Object userTel;
        private Object isdowndloadStr;
        private Object stateStr;
        private Object taskComment;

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

        public Object getIdfa() {
            return idfa;
        }

        public void setIdfa(Object idfa) {
            this.idfa = idfa;
        }

        public Object getIp() {
            return ip;
        }

        public void setIp(Object ip) {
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

        /**
         * Returns 0 for a record whose state was never set.
         */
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

        public Object getFinishtime() {
            return finishtime;
        }

        public void setFinishtime(Object finishtime) {
            this.finishtime = finishtime;
        }

        public Object getActivatetime() {
            return activatetime;
        }

        public void setActivatetime(Object activatetime) {
            this.activatetime = activatetime;
        }

        /**
         * Returns the stored text as-is, possibly null, with no trimming or formatting.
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

        /**
         * Returns the raw Object; a caller expecting text must check for a String before casting.
         */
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

        public Object getTel() {
            return tel;
        }

        public void setTel(Object tel) {
            this.tel = tel;
        }

        public Object getKeeptaskid() {
            return keeptaskid;
        }

        public void setKeeptaskid(Object keeptaskid) {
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

        public Object getTaskComment() {
            return taskComment;
        }

        /**
         * Accepts any Object or null with no check; the stored value reaches getTaskComment
         * unchanged.
         */
        public void setTaskComment(Object taskComment) {
            this.taskComment = taskComment;
        }
    }
}
