/*
 * Holds one response made of a numeric result code, a message and a nested payload. The payload is
 * split into two typed lists, one untyped list and a tasking_id string. QuickTaskBean wraps a
 * DataBean, and the DataBean holds lists of Data1Bean and Data3Bean records. Every class here only
 * stores values through plain getters and setters and prints them in toString, with no checks,
 * defaults or derived values. All four classes implement Serializable, so the whole tree can go
 * through Java serialization as one object graph, as long as the runtime values held in the Object
 * and List fields are serializable too.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping any field here or in a nested class therefore changes that value and makes
 * copies serialized before the change fail to deserialize.
 */
public class QuickTaskBean implements Serializable {

    /**
     * Defaults to 0 when never set, so a bean that never received a code reads back the same as
     * one explicitly given 0.
     */
    private int result_code;
    /**
     * Null until set. toString wraps it in single quotes, so an unset message prints as
     * result_msg='null'.
     */
    private String result_msg;
    /**
     * Null until setData is called; nothing in this class creates a DataBean. A chain such as
     * getData().getData1() has to check both levels for null.
     */
    private DataBean data;

    public int getResult_code() {
        return result_code;
    }

    public void setResult_code(int result_code) {
        this.result_code = result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public void setResult_msg(String result_msg) {
        this.result_msg = result_msg;
    }

    /**
     * Returns the stored DataBean instance itself, not a copy, so changes made through the
     * returned object are visible through this bean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference as is, with no null check. Passing null clears the payload, and a
     * later change to the passed object shows up here.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Builds the text by string concatenation, which turns null references into the word null
        // instead of throwing. For example, a fresh bean prints QuickTaskBean{result_code=0,
        // result_msg='null', data=null}. DataBean declares no toString of its own, so a non-null
        // payload prints in Object's default class-name-and-hash form rather than listing its
        // contents.
        return "QuickTaskBean{" +
                "result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Groups the payload: data1 holds Data1Bean records, data3 holds Data3Bean records, data2 is
     * untyped, and tasking_id is a single string. All four fields start as null, not as empty
     * lists, so callers must check for null before iterating.
     */
    public static class DataBean implements Serializable {
        /**
         * An empty list and null are different states here. Nothing converts one into the other,
         * so code that loops over getData1() must handle both.
         */
        private List<Data1Bean> data1;
        /**
         * Declared with a wildcard, so elements come back typed only as Object and must be cast by
         * the caller. The compiler also rejects adding anything but null through the returned
         * List<?>.
         */
        private List<?> data2;
        /**
         * Holds Data3Bean records, whose fields share most names with Data1Bean but are mostly
         * typed Object.
         */
        private List<Data3Bean> data3;
        /**
         * The only underscored name in DataBean. Like the lists, it is null until set.
         */
        private String tasking_id;

        public String getTasking_id() {
            return tasking_id;
        }

        public void setTasking_id(String tasking_id) {
            this.tasking_id = tasking_id;
        }

        /**
         * Returns the stored list itself, so adding or removing elements through the result
         * changes this DataBean's contents directly.
         */
        public List<Data1Bean> getData1() {
            return data1;
        }

        /**
         * Keeps the caller's list reference rather than copying it. Later changes the caller makes
         * to that list are seen here too.
         */
        public void setData1(List<Data1Bean> data1) {
            this.data1 = data1;
        }

        /**
         * Callers receive List<?> and must check and cast each element before using it as a
         * specific type.
         */
        public List<?> getData2() {
            return data2;
        }

        /**
         * Accepts a list of any element type, for example a List<String> or a List<Data1Bean>,
         * because List<?> is a supertype of every parameterized List. Nothing checks what the
         * elements are.
         */
        public void setData2(List<?> data2) {
            this.data2 = data2;
        }

        public List<Data3Bean> getData3() {
            return data3;
        }

        public void setData3(List<Data3Bean> data3) {
            this.data3 = data3;
        }

        /**
         * A flat record mixing int, double, String and Object fields. An Object field hands back
         * exactly what was set, so readers must check its runtime type before casting. Fields are
         * declared in a block at the top and again in scattered spots between accessors further
         * down; Java treats them alike, but toString lists only the top block.
         */
        public static class Data1Bean implements Serializable{

            /**
             * The int fields in this block start at 0 when never set, so a 0 read from any of them
             * cannot tell a missing value from a real zero.
             */
            private int id;
            private int appId;
            private int salesId;
            private int workload;
            private String startTime;
            private String endTime;
            /**
             * incomePice is an int, while expendPice on the next line is a double. Moving
             * expendPice into an int needs an explicit cast that truncates, so 2.75 becomes 2.
             */
            private int incomePice;
            private double expendPice;
            private int surWork;
            private int workType;
            private String describe;
            private String desPic;
            private String creatTime;
            /**
             * These Object fields keep whatever type was stored. toString prints them through
             * their own toString without quotes, and an unset one prints as null.
             */
            private Object name;
            private Object nickName;
            private Object picUrl;
            private Object tutorial;
            private Object statename;
            /**
             * String fields from here through jumpAddress appear in toString in single quotes, so
             * an unset one shows as, for example, icon='null'.
             */
            private String icon;
            private String remarks;
            private String packName;
            private String appDescribe;
            private String download;
            private String jumpAddress;
            /**
             * userId, logcreatTime and uid are Object here, unlike the int id, so reading them as
             * numbers needs a type check and cast.
             */
            private Object userId;
            private Object logcreatTime;
            private Object uid;
            private String trackId;
            /**
             * An int flag kept separately from the Object field iscallbackstr further down;
             * setting one never updates the other.
             */
            private int iscallback;
            private int trialTime;
            private int taskTimeLeft;
            private Object countjh;
            private Object counthd;
            /**
             * This Object field is unrelated to the String field secretId declared further down;
             * each has its own accessor pair.
             */
            private Object secret;
            private String appName;
            private Object companyName;
            private Object taskNum;
            private int isSend;
            private int isAbout;
            private Object ranking1;
            private Object ranking2;
            private Object dateDay;
            private Object startDate;
            /**
             * Stored as Object and independent of the int iscallback, even though the names are
             * related.
             */
            private Object iscallbackstr;
            private Object statusStr;
            private String exampleImg;
            /**
             * An int, separate from the String field status declared further down and from the
             * Object field statusStr above. Three independent fields that nothing keeps in step.
             */
            private int state;
            private int comitType;
            private String comitText;
            private int isKeep;
            /**
             * Typed Object, unlike the int flags isKeep, isSend and isAbout around it, so it may
             * hold a value of any type or null.
             */
            private Object isRowweight;
            private String keyword;
            private String channel;
            private String channelIdent;
            /**
             * The last field toString prints. Its getter and setter sit further down, after
             * channel_str.
             */
            private String brand;

            @Override
            public String toString() {
                // Prints the top field block, from id through brand, in declaration order. String
                // fields are quoted, while numbers and Object fields are not. Fields declared
                // lower down, from countjs through remark, never appear in the output. For
                // example, an instance with only id set to 5 prints Data1Bean{id=5, appId=0,
                // salesId=0, workload=0, startTime='null', and so on.
                return "Data1Bean{" +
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
                        ", name=" + name +
                        ", nickName=" + nickName +
                        ", picUrl=" + picUrl +
                        ", tutorial=" + tutorial +
                        ", statename=" + statename +
                        ", icon='" + icon + '\'' +
                        ", remarks='" + remarks + '\'' +
                        ", packName='" + packName + '\'' +
                        ", appDescribe='" + appDescribe + '\'' +
                        ", download='" + download + '\'' +
                        ", jumpAddress='" + jumpAddress + '\'' +
                        ", userId=" + userId +
                        ", logcreatTime=" + logcreatTime +
                        ", uid=" + uid +
                        ", trackId='" + trackId + '\'' +
                        ", iscallback=" + iscallback +
                        ", trialTime=" + trialTime +
                        ", taskTimeLeft=" + taskTimeLeft +
                        ", countjh=" + countjh +
                        ", counthd=" + counthd +
                        ", secret=" + secret +
                        ", appName='" + appName + '\'' +
                        ", companyName=" + companyName +
                        ", taskNum=" + taskNum +
                        ", isSend=" + isSend +
                        ", isAbout=" + isAbout +
                        ", ranking1=" + ranking1 +
                        ", ranking2=" + ranking2 +
                        ", dateDay=" + dateDay +
                        ", startDate=" + startDate +
                        ", iscallbackstr=" + iscallbackstr +
                        ", statusStr=" + statusStr +
                        ", exampleImg='" + exampleImg + '\'' +
                        ", state=" + state +
                        ", comitType=" + comitType +
                        ", comitText='" + comitText + '\'' +
                        ", isKeep=" + isKeep +
                        ", isRowweight=" + isRowweight +
                        ", keyword='" + keyword + '\'' +
                        ", channel='" + channel + '\'' +
                        ", channelIdent='" + channelIdent + '\'' +
                        ", brand='" + brand + '\'' +
                        '}';
            }

            /**
             * These accessors come before their fields, which are declared just below them.
             * Declaration order inside a class does not affect field access.
             */
            public String getCountjs() {
                return countjs;
            }

            public void setCountjs(String countjs) {
                this.countjs = countjs;
            }

            public String getCountwc() {
                return countwc;
            }

            public void setCountwc(String countwc) {
                this.countwc = countwc;
            }

            public String getCountjl() {
                return countjl;
            }

            public void setCountjl(String countjl) {
                this.countjl = countjl;
            }

            /**
             * These three counts are Strings, while countjh and counthd in the top block are
             * Object. They are separate fields with separate accessors.
             */
            private String countjs;
            private String countwc;
            private String countjl;

            /**
             * taskId is a String and has no link to the int id or to DataBean's tasking_id; each
             * is set and read on its own.
             */
            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getSecretId() {
                return secretId;
            }

            public void setSecretId(String secretId) {
                this.secretId = secretId;
            }

            /**
             * secretId and taskId start as null and are left out of toString, so they never show
             * in printed output.
             */
            private String secretId;
            private String taskId;

            /**
             * operatStr and operating, just below, are independent strings; setting one leaves the
             * other unchanged.
             */
            public String getOperatStr() {
                return operatStr;
            }

            public void setOperatStr(String operatStr) {
                this.operatStr = operatStr;
            }

            /**
             * Stored as a String, so any flag meaning has to be parsed by the caller; nothing here
             * converts it to a boolean or number.
             */
            public String getIsrw() {
                return isrw;
            }

            public void setIsrw(String isrw) {
                this.isrw = isrw;
            }

            private String operatStr;
            private String isrw;
            /**
             * Null until setOperating is called, and left out of toString like the other fields
             * declared down here.
             */
            private String operating;

            public String getOperating() {
                return operating;
            }

            public void setOperating(String operating) {
                this.operating = operating;
            }

            /**
             * Returns the String as stored; nothing in this class compares it with rewordText or
             * derives one from the other.
             */
            public String getRewardType() {
                return rewardType;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            private String rewardType; //金币
            /**
             * A free-form String with no link to the int workType or the other type fields.
             */
            private String userType;

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            /**
             * Returns the String status, which is separate from the int returned by getState.
             */
            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            private String status; //开启结束


            /**
             * rewordText is stored separately from rewardType. Both are plain Strings with their
             * own accessors.
             */
            public String getRewordText() {
                return rewordText;
            }

            public void setRewordText(String rewordText) {
                this.rewordText = rewordText;
            }

            public String getComitName() {
                return comitName;
            }

            public void setComitName(String comitName) {
                this.comitName = comitName;
            }

            public String getTutorialContent() {
                return tutorialContent;
            }

            public void setTutorialContent(String tutorialContent) {
                this.tutorialContent = tutorialContent;
            }

            private String rewordText; //金币
            private String comitName; //分组名称

            /**
             * comName and comitName are distinct fields; changing one through its setter does not
             * touch the other.
             */
            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            private String tutorialContent; //教程内容
            private String comName; //活动名称

            /**
             * isSee is a String rather than a boolean, and it exists only in Data1Bean, not in
             * Data3Bean.
             */
            public String getIsSee() {
                return isSee;
            }

            public void setIsSee(String isSee) {
                this.isSee = isSee;
            }

            public String getTitleUrl() {
                return titleUrl;
            }

            public void setTitleUrl(String titleUrl) {
                this.titleUrl = titleUrl;
            }

            /**
             * isSee and titleUrl default to null and are left out of toString.
             */
            private String isSee;
            private String titleUrl;
            /**
             * channel_str is the only underscored field in Data1Bean and is independent of the
             * channel field in the top block.
             */
            public String getChannel_str() {
                return channel_str;
            }

            public void setChannel_str(String channel_str) {
                this.channel_str = channel_str;
            }

            private String channel_str;

            /**
             * brand is declared in the top block but read and written here. It is the final entry
             * in toString's output.
             */
            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            /**
             * A separate field from remarks in the top block. Only remarks is printed by toString,
             * and each has its own getter and setter pair.
             */
            private String remark;


            /**
             * Returns 0 for a record whose id was never set, because int fields default to zero.
             */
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

            /**
             * Returns an int, while getExpendPice returns a double. Arithmetic combining the two
             * is done in double.
             */
            public int getIncomePice() {
                return incomePice;
            }

            public void setIncomePice(int incomePice) {
                this.incomePice = incomePice;
            }

            /**
             * A double, so a value such as 0.1 may not be stored exactly; comparing it with == can
             * fail after arithmetic.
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
             * Returns Object, so callers must test the type before casting; an unset name comes
             * back as null.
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

            /**
             * This accessor sits out of declaration order; keyword is declared near the end of the
             * top block, just before channel.
             */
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



            /**
             * channelIdent and channel are stored separately, and neither is filled from
             * channel_str.
             */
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
             * Returns the int flag. Its Object counterpart is read through getIscallbackstr.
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
             * An int, so an unset value reads as 0. Data3Bean keeps the same name as Object, where
             * unset reads as null.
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

            /**
             * Returns the Object field secret, not the String returned by getSecretId.
             */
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

            /**
             * taskNum is Object here and in Data3Bean, so numeric use needs a cast after a type
             * check.
             */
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
             * Returns the int state, not the String status or the Object statusStr.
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

            /**
             * isKeep is an int flag with a default of 0, unlike isRowweight, which is Object.
             */
            public int getIsKeep() {
                return isKeep;
            }

            public void setIsKeep(int isKeep) {
                this.isKeep = isKeep;
            }

            public Object getIsRowweight() {
                return isRowweight;
            }

            public void setIsRowweight(Object isRowweight) {
                this.isRowweight = isRowweight;
            }


            /**
             * Reads the remark field, not remarks; the two are stored independently.
             */
            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * Shares most field names with Data1Bean, but nearly all are typed Object. The exceptions
         * are icon, appName and the String fields declared from countjs down, which are Strings,
         * and expendPice, which is an int. It has no brand, remark, isSee, titleUrl or
         * channel_str. Copying an int from Data1Bean into a setter here autoboxes it to Integer.
         * Going the other way needs a cast and unboxing, which throws NullPointerException when
         * the Object field is null.
         */
        public static class Data3Bean implements Serializable{

            private Object id;
            private Object appId;
            private Object salesId;
            private Object workload;
            private Object startTime;
            private Object endTime;
            private Object incomePice;
            /**
             * An int here but a double in Data1Bean. Copying Data1Bean's value in needs an
             * explicit cast that drops the fraction, so 3.9 becomes 3.
             */
            private int expendPice;
            private Object surWork;
            private Object workType;
            private Object describe;
            private Object desPic;
            private Object creatTime;
            private Object name;
            private Object nickName;
            private Object picUrl;
            private Object tutorial;
            private Object statename;
            /**
             * One of only two Strings in this top block; appName is the other. Both print quoted
             * in toString.
             */
            private String icon;
            private Object remarks;
            private Object keyword;
            private Object packName;
            private Object appDescribe;
            private Object download;
            private Object jumpAddress;
            private Object channelIdent;
            private Object channel;
            private Object userId;
            private Object logcreatTime;
            private Object uid;
            private Object trackId;
            private Object iscallback;
            private Object trialTime;
            private Object taskTimeLeft;
            private Object countjh;
            private Object counthd;
            private Object secret;
            private String appName;
            private Object companyName;
            private Object taskNum;
            private Object isSend;
            private Object isAbout;
            private Object ranking1;
            private Object ranking2;
            private Object dateDay;
            private Object startDate;
            private Object iscallbackstr;
            private Object statusStr;
            private Object exampleImg;
            private Object state;
            private Object comitType;
            private Object comitText;
            private Object isKeep;
            private Object isRowweight;
            /**
             * Unlike the fields above, these three counts are Strings. They are missing from
             * toString's output.
             */
            private String countjs;
            private String countwc;
            private String countjl;

            public String getTaskId() {
                return taskId;
            }

            public void setTaskId(String taskId) {
                this.taskId = taskId;
            }

            public String getSecretId() {
                return secretId;
            }

            public void setSecretId(String secretId) {
                this.secretId = secretId;
            }

            /**
             * These Strings mirror the same names in Data1Bean and likewise default to null.
             */
            private String secretId;
            private String taskId;
            private String operatStr;
            private String isrw;

            public String getOperatStr() {
                return operatStr;
            }

            public void setOperatStr(String operatStr) {
                this.operatStr = operatStr;
            }

            public String getIsrw() {
                return isrw;
            }

            public void setIsrw(String isrw) {
                this.isrw = isrw;
            }

            /**
             * Independent of operatStr; the two fields are set through separate setters.
             */
            private String operating;

            public String getOperating() {
                return operating;
            }

            public void setOperating(String operating) {
                this.operating = operating;
            }

            public String getRewardType() {
                return rewardType;
            }

            public void setRewardType(String rewardType) {
                this.rewardType = rewardType;
            }

            private String rewardType; //金币
            /**
             * Null until setUserType is called; it is not printed by toString.
             */
            private String userType;

            public String getUserType() {
                return userType;
            }

            public void setUserType(String userType) {
                this.userType = userType;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            /**
             * A String, separate from the Object field state; nothing keeps the two in step.
             */
            private String status; //开启结束


            public String getRewordText() {
                return rewordText;
            }

            public void setRewordText(String rewordText) {
                this.rewordText = rewordText;
            }

            public String getComitName() {
                return comitName;
            }

            public void setComitName(String comitName) {
                this.comitName = comitName;
            }

            public String getTutorialContent() {
                return tutorialContent;
            }

            public void setTutorialContent(String tutorialContent) {
                this.tutorialContent = tutorialContent;
            }

            private String rewordText; //金币
            private String comitName; //分组名称

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            private String tutorialContent; //教程内容
            private String comName; //活动名称
            @Override
            public String toString() {
                // Prints id through isRowweight in declaration order. Only icon and appName are
                // quoted, since the rest of that block is Object or int. An untouched instance
                // prints id=null but expendPice=0. The String fields declared from countjs down
                // are not included.
                return "Data3Bean{" +
                        "id=" + id +
                        ", appId=" + appId +
                        ", salesId=" + salesId +
                        ", workload=" + workload +
                        ", startTime=" + startTime +
                        ", endTime=" + endTime +
                        ", incomePice=" + incomePice +
                        ", expendPice=" + expendPice +
                        ", surWork=" + surWork +
                        ", workType=" + workType +
                        ", describe=" + describe +
                        ", desPic=" + desPic +
                        ", creatTime=" + creatTime +
                        ", name=" + name +
                        ", nickName=" + nickName +
                        ", picUrl=" + picUrl +
                        ", tutorial=" + tutorial +
                        ", statename=" + statename +
                        ", icon='" + icon + '\'' +
                        ", remarks=" + remarks +
                        ", keyword=" + keyword +
                        ", packName=" + packName +
                        ", appDescribe=" + appDescribe +
                        ", download=" + download +
                        ", jumpAddress=" + jumpAddress +
                        ", channelIdent=" + channelIdent +
                        ", channel=" + channel +
                        ", userId=" + userId +
                        ", logcreatTime=" + logcreatTime +
                        ", uid=" + uid +
                        ", trackId=" + trackId +
                        ", iscallback=" + iscallback +
                        ", trialTime=" + trialTime +
                        ", taskTimeLeft=" + taskTimeLeft +
                        ", countjh=" + countjh +
                        ", counthd=" + counthd +
                        ", secret=" + secret +
                        ", appName='" + appName + '\'' +
                        ", companyName=" + companyName +
                        ", taskNum=" + taskNum +
                        ", isSend=" + isSend +
                        ", isAbout=" + isAbout +
                        ", ranking1=" + ranking1 +
                        ", ranking2=" + ranking2 +
                        ", dateDay=" + dateDay +
                        ", startDate=" + startDate +
                        ", iscallbackstr=" + iscallbackstr +
                        ", statusStr=" + statusStr +
                        ", exampleImg=" + exampleImg +
                        ", state=" + state +
                        ", comitType=" + comitType +
                        ", comitText=" + comitText +
                        ", isKeep=" + isKeep +
                        ", isRowweight=" + isRowweight +
                        '}';
            }

            /**
             * Returns the String count unchanged. Callers that need a number must parse it and
             * handle null.
             */
            public String getCountjs() {
                return countjs;
            }

            public void setCountjs(String countjs) {
                this.countjs = countjs;
            }

            public String getCountwc() {
                return countwc;
            }

            public void setCountwc(String countwc) {
                this.countwc = countwc;
            }

            public String getCountjl() {
                return countjl;
            }

            public void setCountjl(String countjl) {
                this.countjl = countjl;
            }
            /**
             * Returns Object, so assigning it to an int needs a cast to Integer and unboxing,
             * which fails with NullPointerException when id is unset.
             */
            public Object getId() {
                return id;
            }

            public void setId(Object id) {
                this.id = id;
            }

            public Object getAppId() {
                return appId;
            }

            public void setAppId(Object appId) {
                this.appId = appId;
            }

            public Object getSalesId() {
                return salesId;
            }

            public void setSalesId(Object salesId) {
                this.salesId = salesId;
            }

            public Object getWorkload() {
                return workload;
            }

            public void setWorkload(Object workload) {
                this.workload = workload;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            /**
             * Unlike Data1Bean's int version, this returns Object and may be null.
             */
            public Object getIncomePice() {
                return incomePice;
            }

            public void setIncomePice(Object incomePice) {
                this.incomePice = incomePice;
            }

            /**
             * Returns an int that defaults to 0, so an unset expendPice cannot be told apart from
             * a real zero.
             */
            public int getExpendPice() {
                return expendPice;
            }

            public void setExpendPice(int expendPice) {
                this.expendPice = expendPice;
            }

            public Object getSurWork() {
                return surWork;
            }

            public void setSurWork(Object surWork) {
                this.surWork = surWork;
            }

            public Object getWorkType() {
                return workType;
            }

            public void setWorkType(Object workType) {
                this.workType = workType;
            }

            public Object getDescribe() {
                return describe;
            }

            public void setDescribe(Object describe) {
                this.describe = describe;
            }

            public Object getDesPic() {
                return desPic;
            }

            public void setDesPic(Object desPic) {
                this.desPic = desPic;
            }

            public Object getCreatTime() {
                return creatTime;
            }

            public void setCreatTime(Object creatTime) {
                this.creatTime = creatTime;
            }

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

            /**
             * Returns a String, the same type as Data1Bean's icon, so it can be passed between the
             * two classes without conversion.
             */
            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public Object getRemarks() {
                return remarks;
            }

            public void setRemarks(Object remarks) {
                this.remarks = remarks;
            }

            public Object getKeyword() {
                return keyword;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
            }

            public Object getPackName() {
                return packName;
            }

            public void setPackName(Object packName) {
                this.packName = packName;
            }

            public Object getAppDescribe() {
                return appDescribe;
            }

            public void setAppDescribe(Object appDescribe) {
                this.appDescribe = appDescribe;
            }

            public Object getDownload() {
                return download;
            }

            public void setDownload(Object download) {
                this.download = download;
            }

            public Object getJumpAddress() {
                return jumpAddress;
            }

            public void setJumpAddress(Object jumpAddress) {
                this.jumpAddress = jumpAddress;
            }

            public Object getChannelIdent() {
                return channelIdent;
            }

            public void setChannelIdent(Object channelIdent) {
                this.channelIdent = channelIdent;
            }

            public Object getChannel() {
                return channel;
            }

            public void setChannel(Object channel) {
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

            /**
             * trackId is Object here but String in Data1Bean, so copying it into Data1Bean needs a
             * type check and cast.
             */
            public Object getTrackId() {
                return trackId;
            }

            public void setTrackId(Object trackId) {
                this.trackId = trackId;
            }

            /**
             * Returns Object rather than Data1Bean's int, so a flag check must first confirm the
             * runtime type.
             */
            public Object getIscallback() {
                return iscallback;
            }

            public void setIscallback(Object iscallback) {
                this.iscallback = iscallback;
            }

            public Object getTrialTime() {
                return trialTime;
            }

            public void setTrialTime(Object trialTime) {
                this.trialTime = trialTime;
            }

            public Object getTaskTimeLeft() {
                return taskTimeLeft;
            }

            public void setTaskTimeLeft(Object taskTimeLeft) {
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

            /**
             * Returns the Object secret, not the String returned by getSecretId.
             */
            public Object getSecret() {
                return secret;
            }

            public void setSecret(Object secret) {
                this.secret = secret;
            }

            /**
             * One of the few getters with the same return type in Data1Bean and Data3Bean.
             */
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

            public Object getIsSend() {
                return isSend;
            }

            public void setIsSend(Object isSend) {
                this.isSend = isSend;
            }

            public Object getIsAbout() {
                return isAbout;
            }

            public void setIsAbout(Object isAbout) {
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

            public Object getExampleImg() {
                return exampleImg;
            }

            public void setExampleImg(Object exampleImg) {
                this.exampleImg = exampleImg;
            }

            /**
             * Returns Object, unlike Data1Bean's int state, so callers must check for null before
             * unboxing.
             */
            public Object getState() {
                return state;
            }

            public void setState(Object state) {
                this.state = state;
            }

            public Object getComitType() {
                return comitType;
            }

            public void setComitType(Object comitType) {
                this.comitType = comitType;
            }

            public Object getComitText() {
                return comitText;
            }

            public void setComitText(Object comitText) {
                this.comitText = comitText;
            }

            public Object getIsKeep() {
                return isKeep;
            }

            public void setIsKeep(Object isKeep) {
                this.isKeep = isKeep;
            }

            /**
             * Like every other accessor here, it returns the stored value unchanged, with no
             * conversion or check.
             */
            public Object getIsRowweight() {
                return isRowweight;
            }

            public void setIsRowweight(Object isRowweight) {
                this.isRowweight = isRowweight;
            }
        }
    }
}
