/*
 * Holds one task record with several dozen fields, each exposed through a plain getter and setter
 * pair and no logic of its own. The fields are of three kinds: ints that default to 0, Strings
 * that default to null, and Object-typed values whose concrete type is whatever the code filling
 * them supplies. The class implements Serializable without declaring serialVersionUID, so its
 * stream identity is computed from the class shape. Adding, removing or retyping a field therefore
 * changes that identity, and instances serialized before the change no longer read back.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

public class HighTask implements Serializable{

    /**
     * Plain int, so a missing id and an id of 0 look the same to callers.
     */
    private int id;
    private int appId;
    private int salesId;
    private int workload;
    /**
     * Start and end times are held as raw strings; nothing here parses them or checks that the end
     * follows the start.
     */
    private String startTime;
    private String endTime;
    /**
     * Stored as an int while expendPice below is a double, so arithmetic mixing the two promotes
     * to double; for example, 3 plus 1.5 gives 4.5.
     */
    private int incomePice;
    private double expendPice;
    private int surWork;
    private int workType;
    private String describe;
    private String desPic;
    private String creatTime;
    /**
     * Typed as Object, like several later fields. Callers must check for null and cast to the type
     * they expect, or a ClassCastException is thrown at the cast.
     */
    private Object name;
    private Object nickName;
    private Object picUrl;
    private Object tutorial;
    private Object statename;
    private String icon;
    private String remarks;
    private String keyword;
    private String packName;
    private String appDescribe;
    private String download;
    private String jumpAddress;
    private String channelIdent;
    private String channel;
    private Object userId;
    private Object logcreatTime;
    private Object uid;
    private String trackId;
    /**
     * An int flag, separate from the Object field iscallbackstr further down; setting one does not
     * update the other.
     */
    private int iscallback;
    /**
     * trialTime and taskTimeLeft are ints here, unlike the String trialTime in BzAdapter.DataBean.
     * Copying between the two needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private int trialTime;
    private int taskTimeLeft;
    private Object countjh;
    private Object counthd;
    private Object secret;
    private String appName;
    private Object companyName;
    private Object taskNum;
    /**
     * isSend and isAbout are ints rather than booleans, so any int value can be stored and callers
     * decide how to read it.
     */
    private int isSend;
    private int isAbout;
    private Object ranking1;
    private Object ranking2;
    private Object dateDay;
    private Object startDate;
    private Object iscallbackstr;
    private Object statusStr;
    private String exampleImg;
    /**
     * A plain int. If passed to BaseBean.STATE.get, 0 gives ENABLE, 1 gives DISABLE and any other
     * value gives null.
     */
    private int state;
    /**
     * comitType and comitText are independent; setting one leaves the other unchanged.
     */
    private int comitType;
    private String comitText;
    private int isKeep;
    /**
     * Object-typed like the other loose fields, so it can hold any value, including null.
     */
    private Object isRowweight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getSalesId() {
        return salesId;
    }

    public void setSalesId(int salesId) {
        this.salesId = salesId;
    }

    public int getWorkload() {
        return workload;
    }

    public void setWorkload(int workload) {
        this.workload = workload;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getIncomePice() {
        return incomePice;
    }

    public void setIncomePice(int incomePice) {
        this.incomePice = incomePice;
    }

    /**
     * Returns the double as stored, so a value such as 0.1 carries the usual binary floating-point
     * rounding into any sum.
     */
    public double getExpendPice() {
        return expendPice;
    }

    public void setExpendPice(double expendPice) {
        this.expendPice = expendPice;
    }

    public int getSurWork() {
        return surWork;
    }

    public void setSurWork(int surWork) {
        this.surWork = surWork;
    }

    public int getWorkType() {
        return workType;
    }

    public void setWorkType(int workType) {
        this.workType = workType;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getDesPic() {
        return desPic;
    }

    public void setDesPic(String desPic) {
        this.desPic = desPic;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    /**
     * Returns the stored Object as is, with no conversion to String.
     */
    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getNickName() {
        return nickName;
    }

    public void setNickName(Object nickName) {
        this.nickName = nickName;
    }

    public Object getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(Object picUrl) {
        this.picUrl = picUrl;
    }

    public Object getTutorial() {
        return tutorial;
    }

    public void setTutorial(Object tutorial) {
        this.tutorial = tutorial;
    }

    public Object getStatename() {
        return statename;
    }

    public void setStatename(Object statename) {
        this.statename = statename;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getAppDescribe() {
        return appDescribe;
    }

    public void setAppDescribe(String appDescribe) {
        this.appDescribe = appDescribe;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getJumpAddress() {
        return jumpAddress;
    }

    public void setJumpAddress(String jumpAddress) {
        this.jumpAddress = jumpAddress;
    }

    public String getChannelIdent() {
        return channelIdent;
    }

    public void setChannelIdent(String channelIdent) {
        this.channelIdent = channelIdent;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public Object getUserId() {
        return userId;
    }

    public void setUserId(Object userId) {
        this.userId = userId;
    }

    public Object getLogcreatTime() {
        return logcreatTime;
    }

    public void setLogcreatTime(Object logcreatTime) {
        this.logcreatTime = logcreatTime;
    }

    public Object getUid() {
        return uid;
    }

    public void setUid(Object uid) {
        this.uid = uid;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    /**
     * Returns the stored int, and 0 means either never set or explicitly set to 0.
     */
    public int getIscallback() {
        return iscallback;
    }

    public void setIscallback(int iscallback) {
        this.iscallback = iscallback;
    }

    public int getTrialTime() {
        return trialTime;
    }

    public void setTrialTime(int trialTime) {
        this.trialTime = trialTime;
    }

    /**
     * No countdown happens here; the value changes only when setTaskTimeLeft is called.
     */
    public int getTaskTimeLeft() {
        return taskTimeLeft;
    }

    public void setTaskTimeLeft(int taskTimeLeft) {
        this.taskTimeLeft = taskTimeLeft;
    }

    public Object getCountjh() {
        return countjh;
    }

    public void setCountjh(Object countjh) {
        this.countjh = countjh;
    }

    public Object getCounthd() {
        return counthd;
    }

    public void setCounthd(Object counthd) {
        this.counthd = counthd;
    }

    public Object getSecret() {
        return secret;
    }

    public void setSecret(Object secret) {
        this.secret = secret;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public Object getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(Object taskNum) {
        this.taskNum = taskNum;
    }

    public int getIsSend() {
        return isSend;
    }

    public void setIsSend(int isSend) {
        this.isSend = isSend;
    }

    public int getIsAbout() {
        return isAbout;
    }

    public void setIsAbout(int isAbout) {
        this.isAbout = isAbout;
    }

    public Object getRanking1() {
        return ranking1;
    }

    public void setRanking1(Object ranking1) {
        this.ranking1 = ranking1;
    }

    public Object getRanking2() {
        return ranking2;
    }

    public void setRanking2(Object ranking2) {
        this.ranking2 = ranking2;
    }

    public Object getDateDay() {
        return dateDay;
    }

    public void setDateDay(Object dateDay) {
        this.dateDay = dateDay;
    }

    public Object getStartDate() {
        return startDate;
    }

    public void setStartDate(Object startDate) {
        this.startDate = startDate;
    }

    public Object getIscallbackstr() {
        return iscallbackstr;
    }

    public void setIscallbackstr(Object iscallbackstr) {
        this.iscallbackstr = iscallbackstr;
    }

    public Object getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(Object statusStr) {
        this.statusStr = statusStr;
    }

    public String getExampleImg() {
        return exampleImg;
    }

    public void setExampleImg(String exampleImg) {
        this.exampleImg = exampleImg;
    }

    /**
     * Exposes the raw int without mapping it to an enum constant.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getComitType() {
        return comitType;
    }

    public void setComitType(int comitType) {
        this.comitType = comitType;
    }

    public String getComitText() {
        return comitText;
    }

    public void setComitText(String comitText) {
        this.comitText = comitText;
    }

    public int getIsKeep() {
        return isKeep;
    }

    public void setIsKeep(int isKeep) {
        this.isKeep = isKeep;
    }

    public Object getIsRowweight() {
        return isRowweight;
    }

    /**
     * Accepts any object, including null, without checking its type.
     */
    public void setIsRowweight(Object isRowweight) {
        this.isRowweight = isRowweight;
    }
}
