/*
 * Holds a response envelope made of a status flag, a numeric code and a message around a DataBean.
 * The DataBean carries a size count and two lists of entry records, one of TodayListBean and one
 * of TomorrowListBean. Each of the four classes only stores and returns values: setters keep the
 * reference they are given, and getters hand back that same reference, so a list read out of
 * DataBean is the live list inside it. Nothing is checked or derived here, and fields never set
 * keep the Java defaults of false, 0 or null.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives the stream id from this class's
 * shape. Adding, removing or retyping a field changes that id, and instances written before the
 * change then fail to read back with InvalidClassException. Each nested class derives its own id
 * the same way.
 */
public class LiucunBean implements Serializable{

    /**
     * Primitive, so an envelope whose status was never set reads false, the same as an explicit
     * false.
     */
    private boolean status;
    /**
     * Defaults to 0 when never set, and no range is enforced on it, so negative or large values
     * are stored as given.
     */
    private int code;
    private String message;
    /**
     * Null until setData is called. Callers that walk data, todayList or tomorrowList must check
     * each level for null, because no getter here substitutes an empty value.
     */
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    /**
     * Plain assignment with no side effects; code and message are not touched when status changes.
     */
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
     * Returns the held DataBean itself, not a copy, so changes made through the returned object
     * show up in this envelope.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is: passing null clears the payload, and one DataBean passed
     * to two envelopes is shared by both.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested so it can be built without an enclosing LiucunBean instance. It is
     * Serializable because the outer data field is written along with the envelope; without the
     * interface, serializing a LiucunBean with data set would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * Stored independently of the two lists and never computed from them. A size of 5 can sit
         * beside a todayList of 3 and a tomorrowList of 0 without any error.
         */
        private int size;
        /**
         * Declared through the List interface, so any implementation can be stored. Only a
         * serializable one, such as ArrayList, lets the enclosing bean be written by Java
         * serialization.
         */
        private List<TodayListBean> todayList;
        /**
         * Null until set and unrelated to todayList, so the two lists can be null, empty or filled
         * in any combination.
         */
        private List<TomorrowListBean> tomorrowList;

        public int getSize() {
            return size;
        }

        /**
         * Accepts any int, including negatives. Nothing is resized or trimmed when it changes.
         */
        public void setSize(int size) {
            this.size = size;
        }

        /**
         * Hands out the live list, so adding or removing through the result changes this DataBean.
         * A null result means the list was never set.
         */
        public List<TodayListBean> getTodayList() {
            return todayList;
        }

        /**
         * Keeps the caller's list object rather than copying it, so later changes the caller makes
         * to that list also appear here.
         */
        public void setTodayList(List<TodayListBean> todayList) {
            this.todayList = todayList;
        }

        /**
         * Same sharing as getTodayList: the returned list is the stored one, not a snapshot.
         */
        public List<TomorrowListBean> getTomorrowList() {
            return tomorrowList;
        }

        public void setTomorrowList(List<TomorrowListBean> tomorrowList) {
            this.tomorrowList = tomorrowList;
        }

        /**
         * One element of todayList. Fields typed Object take any value with no type check, so
         * reading them needs an instanceof test or a cast. A cast to the wrong type throws
         * ClassCastException at the caller, not in this class.
         */
        public static class TodayListBean implements Serializable {

            private int id;
            private Object uid;
            private int appid;
            private String idfa;
            private String ip;
            private Object teltype;
            private Object version;
            private Object isdowndload;
            private Object downloadtime;
            /**
             * Plain int with default 0. stateStr further down is a separate Object field, and
             * nothing here derives one from the other, so calling setState leaves stateStr
             * unchanged.
             */
            private int state;
            private String starttime;
            private Object finishtime;
            private Object activatetime;
            /**
             * Held as a String, not a number. Arithmetic on it means parsing first:
             * Integer.parseInt or new BigDecimal throws NumberFormatException on non-numeric text,
             * and the field is null if never set.
             */
            private String reward;
            private Object rewardtime;
            private int taskid;
            private Object screenshot;
            private String creattime;
            private String userid;
            private int issend;
            private Object callbackurl;
            private Object trackid;
            private Object secret;
            private Object comitpic;
            private Object source;
            private String describe;
            private Object hjUserid;
            private String tel;
            /**
             * An int here, so an unset value reads 0. LogInfoBean.DataBean declares a field of the
             * same name as Object, so copying between the two needs a conversion.
             */
            private int keeptaskid;
            private int cztype;
            private int iscallback;
            private Object comittime;
            private String appname;
            private String keyword;
            private String icon;
            private Object channel;
            private int operating;
            /**
             * A distinct field from workType further down, even though the names differ only in
             * letter case. Each has its own accessor pair.
             */
            private int worktype;
            private Object comname;
            private Object userName;
            private Object userTel;
            private Object isdowndloadStr;
            private Object stateStr;
            private Object taskComment;
            /**
             * A separate field from worktype. After a fresh construction, setWorkType(2) leaves
             * getWorktype() at 0, and setWorktype(3) leaves getWorkType() at 2.
             */
            private int workType;

            /**
             * The method sits above the remark field it reads. Java resolves fields by name
             * anywhere in the class, so the declaration order has no effect on behaviour.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            private String remark;

            /**
             * Reads only the mixed-case workType field. Code that stores through setWorktype will
             * not see its value here.
             */
            public int getWorkType() {
                return workType;
            }

            public void setWorkType(int workType) {
                this.workType = workType;
            }

            /**
             * An int id with default 0, so an entry whose id was never set cannot be told apart
             * from one with id 0.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the stored Object untouched. A value stored as an Integer has to be read
             * back through an Integer or Number cast.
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

            /**
             * A String field returned as is. No format or length is checked, and null stays null.
             */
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

            /**
             * Returns 0 when the task id was never set. This is independent of keeptaskid, which
             * is a separate int.
             */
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

            /**
             * An int rather than a boolean, so callers compare it against numbers. The setter
             * accepts any int value.
             */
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

            public int getKeeptaskid() {
                return keeptaskid;
            }

            public void setKeeptaskid(int keeptaskid) {
                this.keeptaskid = keeptaskid;
            }

            public int getCztype() {
                return cztype;
            }

            public void setCztype(int cztype) {
                this.cztype = cztype;
            }

            /**
             * Same pattern as issend: an int with default 0 and no range check.
             */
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

            /**
             * Reads the lowercase worktype field only. A value stored through setWorkType is not
             * visible here.
             */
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

            /**
             * Returns whatever Object was stored, which is null unless setStateStr was called. It
             * is never built from state.
             */
            public Object getStateStr() {
                return stateStr;
            }

            public void setStateStr(Object stateStr) {
                this.stateStr = stateStr;
            }

            /**
             * TodayListBean defines no equals or hashCode, so two entries with identical field
             * values are unequal under equals. List.contains or indexOf with a field-for-field
             * copy returns false or -1.
             */
            public Object getTaskComment() {
                return taskComment;
            }

            public void setTaskComment(Object taskComment) {
                this.taskComment = taskComment;
            }
        }

        /**
         * One element of tomorrowList. It has the same field names and types as TodayListBean
         * except workType, which it lacks. The two classes share no supertype besides Object, so
         * moving an entry between the lists means copying each field into a new object. The only
         * constructor is the implicit no-argument one, so every entry starts at the defaults and
         * is filled through setters.
         */
        public static class TomorrowListBean implements Serializable {
            private Object activatetime;
            private int appid;
            private String appname;
            private Object callbackurl;
            private Object channel;
            private Object comitpic;
            private Object comittime;
            private Object comname;
            private String creattime;
            private int cztype;
            private String describe;
            private Object downloadtime;
            private Object finishtime;
            private Object hjUserid;
            private String icon;
            private int id;
            private String idfa;
            private String ip;
            private int iscallback;
            private Object isdowndload;
            private Object isdowndloadStr;
            private int issend;
            private int keeptaskid;
            private String keyword;
            private int operating;
            private String reward;
            private Object rewardtime;
            private Object screenshot;
            private Object secret;
            private Object source;
            private String starttime;
            private int state;
            private Object stateStr;
            private Object taskComment;
            private int taskid;
            private String tel;
            private Object teltype;
            private Object trackid;
            private Object uid;
            private Object userName;
            private Object userTel;
            private String userid;
            private Object version;
            private int worktype;
            private String remark;

            /**
             * The same remark property as in TodayListBean: a String, null until set.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            /**
             * Default 0 when unset, as in TodayListBean; the id is not checked for uniqueness
             * within the list.
             */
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

            /**
             * Returns 0 for an entry whose state was never set, the same value a deliberate
             * setState(0) gives.
             */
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

            /**
             * tel is a String stored and returned as given; userTel further down is a separate
             * Object field.
             */
            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public int getKeeptaskid() {
                return keeptaskid;
            }

            public void setKeeptaskid(int keeptaskid) {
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

            /**
             * Only the lowercase worktype field exists here. Code moving from a TodayListBean that
             * reads getWorkType() must call getWorktype() on this class instead.
             */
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
             * No toString is defined, so printing an entry shows the class name and hash code
             * rather than these field values.
             */
            public void setTaskComment(Object taskComment) {
                this.taskComment = taskComment;
            }
        }
    }
}
