/*
 * Mutable, serializable record of one task and its app: identifiers, workload counts, start and
 * end time strings, two double amounts, descriptive text and image fields, and app download and
 * channel strings. Every field has a plain getter and setter with no validation. toString renders
 * the fields as one line of text.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so the JVM derives the version from
 * the class shape. Adding, removing or retyping a field changes that version, and earlier
 * serialized copies then fail to deserialize with InvalidClassException.
 */
public class TaskBean implements Serializable {
    private String appName;
    /**
     * Numeric fields are primitives, so a bean whose setters were never called reports 0 rather
     * than a missing value; callers cannot tell an absent id from id 0.
     */
    private int id;
    private int appId;
    private int salesId;
    private int workload;
    private String startTime;
    private String endTime;
    /**
     * The two amounts are double, so binary rounding applies; for example, adding 0.1 and 0.2
     * directly yields 0.30000000000000004.
     */
    private double incomePice;
    private double expendPice;
    /**
     * surWork and workType are plain ints with no range check; any value, including a negative
     * one, is stored as given.
     */
    private int surWork;
    private int workType;
    /**
     * String fields default to null until set, and getters then return null rather than an empty
     * string, so check for null before calling String methods on them.
     */
    private String describe;
    private String desPic;
    private String creatTime;
    private String name;
    private String nickName;
    private String picUrl;
    private String tutorial;
    private String statename;
    private String icon;
    private String remarks;
    private String keyword;
    /**
     * packName is stored as given; nothing here checks its form or compares it with appName.
     */
    private String packName;

    /**
     * The app and channel strings below follow the same null-until-set rule, and their setters
     * apply no format checks.
     */
    private String appDescribe ;
    private String download ;
    private String jumpAddress ;
    private String channelIdent ;
    private String channel  ;



    /**
     * Getters return field values directly and setters overwrite them with no side effects, so the
     * order in which setters are called does not matter.
     */
    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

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

    public double getIncomePice() {
        return incomePice;
    }

    public void setIncomePice(double incomePice) {
        this.incomePice = incomePice;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTutorial() {
        return tutorial;
    }

    public void setTutorial(String tutorial) {
        this.tutorial = tutorial;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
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

    /**
     * Builds the text by concatenation in a fixed order starting at id; appName is not part of the
     * output. Strings are wrapped in single quotes and a null String prints as 'null', so a bean
     * with only id 7 set begins TaskBean{id=7, appId=0, salesId=0, workload=0, startTime='null'.
     */
    @Override
    public String toString() {
        return "TaskBean{" +
                "id=" + id +
                ", appId=" + appId +
                ", salesId=" + salesId +
                ", workload=" + workload +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", incomePice=" + incomePice +
                ", expendPice=" + expendPice +
                ", surWork=" + surWork +
                ", workType=" + workType +
                ", describe='" + describe + '\'' +
                ", desPic='" + desPic + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", tutorial='" + tutorial + '\'' +
                ", statename='" + statename + '\'' +
                ", icon='" + icon + '\'' +
                ", remarks='" + remarks + '\'' +
                ", keyword='" + keyword + '\'' +
                ", packName='" + packName + '\'' +
                ", appDescribe='" + appDescribe + '\'' +
                ", download='" + download + '\'' +
                ", jumpAddress='" + jumpAddress + '\'' +
                ", channelIdent='" + channelIdent + '\'' +
                ", channel='" + channel + '\'' +
                '}';
    }
}
