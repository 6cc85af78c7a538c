/*
 * Top-level holder for a task detail: a message, a boolean status and an int code, with one
 * DataBean holding everything else. DataBean nests four static classes: EarnUpchannelEntity, the
 * large TaskBasicInfoBean record, and the element types of two lists, TutorialInfosBean and
 * KeepInfosBean. Every class here implements Serializable, so the whole graph can be written with
 * Java serialization. All members are plain getters and setters with no checks, so values enter
 * through setters or reflection and leave through getters unchanged.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

/*
       详情
 */
public class TaskDetailBean implements Serializable {

    /**
     * message, status and code are independent of data; status may be true while data is null,
     * since nothing here links them, so check data for null before use.
     */
    private String message;
    private DataBean data;
    private boolean status;
    /**
     * code is a primitive int, so it reads 0 when never set, and status reads false.
     */
    private int code;

    /**
     * isStatus follows the bean naming convention for a boolean property and returns false on a
     * fresh instance.
     */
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
     * Returns the stored DataBean reference, not a copy, so changes made through it show up in
     * this object.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built and serialized without an outer TaskDetailBean;
     * every object it references must also be serializable, or writing it throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable{

        private String icon;
        /**
         * earnUpchannelEntity and taskBasicInfo are single nested objects and stay null until
         * their setters run; reading a field through them needs a null check.
         */
        private EarnUpchannelEntity earnUpchannelEntity;
        private TaskBasicInfoBean taskBasicInfo;
        /**
         * doneKeepNum is a primitive and reads 0 when absent, while the two money fields below are
         * boxed Double and stay null when absent.
         */
        private int doneKeepNum;
        /**
         * Boxed Double: assigning getTaskAddKeepMoney() to a double while the field is null throws
         * NullPointerException from auto-unboxing, so check for null first.
         */
        private Double taskAddKeepMoney;
        private Double keepTaskMoney;
        /**
         * Each list field holds whatever List was passed to its setter; if that List
         * implementation is not serializable, serializing this bean fails.
         */
        private List<TutorialInfosBean> tutorialInfos;
        private List<KeepInfosBean> keepInfos;

        public int getDoneKeepNum() {
            return doneKeepNum;
        }

        public void setDoneKeepNum(int doneKeepNum) {
            this.doneKeepNum = doneKeepNum;
        }

        public Double getTaskAddKeepMoney() {
            return taskAddKeepMoney;
        }

        public void setTaskAddKeepMoney(Double taskAddKeepMoney) {
            this.taskAddKeepMoney = taskAddKeepMoney;
        }

        public Double getKeepTaskMoney() {
            return keepTaskMoney;
        }

        public void setKeepTaskMoney(Double keepTaskMoney) {
            this.keepTaskMoney = keepTaskMoney;
        }

        public EarnUpchannelEntity getEarnUpchannelEntity() {
            return earnUpchannelEntity;
        }

        public void setEarnUpchannelEntity(EarnUpchannelEntity earnUpchannelEntity) {
            this.earnUpchannelEntity = earnUpchannelEntity;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public TaskBasicInfoBean getTaskBasicInfo() {
            return taskBasicInfo;
        }

        public void setTaskBasicInfo(TaskBasicInfoBean taskBasicInfo) {
            this.taskBasicInfo = taskBasicInfo;
        }

        /**
         * Returns the stored list itself, so adding or removing items through the result changes
         * this bean; it is null if the setter was never called.
         */
        public List<TutorialInfosBean> getTutorialInfos() {
            return tutorialInfos;
        }

        public void setTutorialInfos(List<TutorialInfosBean> tutorialInfos) {
            this.tutorialInfos = tutorialInfos;
        }

        /**
         * keepInfos follows the same rules as tutorialInfos: it is null until set and is returned
         * without copying.
         */
        public List<KeepInfosBean> getKeepInfos() {
            return keepInfos;
        }

        public void setKeepInfos(List<KeepInfosBean> keepInfos) {
            this.keepInfos = keepInfos;
        }

        /**
         * Channel record with an int id and four Strings; Serializable is spelled fully qualified
         * here, but it is the same java.io.Serializable as the imported name.
         */
        public static class EarnUpchannelEntity implements java.io.Serializable{

            private int id;
            /**
             * channelident is all lower case here, unlike channelIdent in TaskBean, and its getter
             * and setter use the lower-case form.
             */
            private String channelident;
            private String channel;
            private String titleurl;
            /**
             * channelStr is a separate String from channel; setting one leaves the other
             * unchanged.
             */
            private String channelStr;


            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }


            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }


            public String getChannelident() {
                return channelident;
            }

            public void setChannelident(String channelident) {
                this.channelident = channelident;
            }

            public String getTitleurl() {
                return titleurl;
            }

            public void setTitleurl(String titleurl) {
                this.titleurl = titleurl;
            }

            public String getChannelStr() {
                return channelStr;
            }

            public void setChannelStr(String channelStr) {
                this.channelStr = channelStr;
            }

        }
        /**
         * Flat record of many fields whose types vary for similar data: incomepice and expendpice
         * are Strings, ranking1 is an int while ranking2 is a String, and several flags are ints.
         * Convert values before doing arithmetic or comparison on them.
         */
        public static class TaskBasicInfoBean implements Serializable{

            /**
             * id, appid and uid are ints while customerId and salesid are Strings, so comparing
             * one of the Strings with an int id needs conversion; for example,
             * Integer.parseInt("42") gives 42.
             */
            private int id;
            private int appid;
            private String customerId;
            private int workload;
            /**
             * starttime, endtime, creattime and updateTime are kept as raw Strings; no parsing or
             * time zone handling happens here.
             */
            private String starttime;
            private String endtime;
            private String tasknum;
            /**
             * issee, isrowweight, iskeep, issend and deleteFlag are ints that hold whatever number
             * was set, with nothing restricting them to 0 or 1, while isabout and iscallback are
             * Strings.
             */
            private int issee;
            private String keyword;
            private int ranking1;
            /**
             * Amounts are kept as Strings and must be parsed before arithmetic; for example,
             * Double.parseDouble("1.5") gives 1.5. Parsing throws NumberFormatException on
             * non-numeric text and NullPointerException on null.
             */
            private String incomepice;
            private String expendpice;
            private String rewordtext;
            private int worktype;
            private String trialtime;
            /**
             * comittype is an int while comitname and comittext are Strings; all three are stored
             * as given.
             */
            private int comittype;
            private String comitname;
            private String exampleimg;
            private String downloadType;
            private String downloadLink;
            private String taskIntroduce;
            private int isrowweight;
            private String isabout;
            private String iscallback;
            private String userName;
            private String usertype;
            private String secretid;
            private int iskeep;
            /**
             * surwork and workload are ints with no link enforced between them; either setter
             * accepts any value, including a negative one.
             */
            private int surwork;
            private String describe;
            private String despic;
            private String creattime;
            private String trackid;
            private int status;
            private String rewardtype;
            private int operating;
            private String name;
            private String packName;
            /**
             * deleteFlag is stored like any other int and does not affect what the getters return.
             */
            private int deleteFlag;
            private String updateTime;
            private String qrcodeLink;
            private String resubmitTime;
            private String ranking2;
            /**
             * auditTime is an int, although the other time fields are Strings; it reads 0 when
             * never set.
             */
            private int auditTime;
            private String grade;
            private String salesid;
            private String comittext;
            private String remark;
            private String comName;
            private String tutorialcontent;
            private int appStoreId;
            private String introduce;
            /**
             * The block of declarations ends at uid, but tasktimeleft, issend, secret and
             * floatWindow are declared further down among the accessors.
             */
            private int uid;



            /**
             * The accessors do not follow field order; each getter still maps only to the field of
             * the same name.
             */
            public String getResubmitTime() {
                return resubmitTime;
            }

            public void setResubmitTime(String resubmitTime) {
                this.resubmitTime = resubmitTime;
            }

            public String getGrade() {
                return grade;
            }

            public void setGrade(String grade) {
                this.grade = grade;
            }

            public int getAuditTime() {
                return auditTime;
            }

            public void setAuditTime(int auditTime) {
                this.auditTime = auditTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getAppid() {
                return appid;
            }

            public void setAppid(int appid) {
                this.appid = appid;
            }

            public String getCustomerId() {
                return customerId;
            }

            public void setCustomerId(String customerId) {
                this.customerId = customerId;
            }

            public int getWorkload() {
                return workload;
            }

            public void setWorkload(int workload) {
                this.workload = workload;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            /**
             * Returns tasktimeleft, which is declared just below; Java resolves fields anywhere in
             * the class body, so their position does not matter.
             */
            public String getTasktimeleft() {
                return tasktimeleft;
            }

            public void setTasktimeleft(String tasktimeleft) {
                this.tasktimeleft = tasktimeleft;
            }

            /**
             * Although it sits among the accessors, this field behaves like those above and starts
             * null.
             */
            private String tasktimeleft;

            public int getIssee() {
                return issee;
            }

            public void setIssee(int issee) {
                this.issee = issee;
            }

            public String getKeyword() {
                return keyword;
            }

            public void setKeyword(String keyword) {
                this.keyword = keyword;
            }

            public int getRanking1() {
                return ranking1;
            }

            public void setRanking1(int ranking1) {
                this.ranking1 = ranking1;
            }

            public String getIncomepice() {
                return incomepice;
            }

            public void setIncomepice(String incomepice) {
                this.incomepice = incomepice;
            }

            public String getExpendpice() {
                return expendpice;
            }

            public void setExpendpice(String expendpice) {
                this.expendpice = expendpice;
            }

            public String getRewordtext() {
                return rewordtext;
            }

            public void setRewordtext(String rewordtext) {
                this.rewordtext = rewordtext;
            }

            public int getWorktype() {
                return worktype;
            }

            public void setWorktype(int worktype) {
                this.worktype = worktype;
            }

            public String getTrialtime() {
                return trialtime;
            }

            public void setTrialtime(String trialtime) {
                this.trialtime = trialtime;
            }

            public int getComittype() {
                return comittype;
            }

            public void setComittype(int comittype) {
                this.comittype = comittype;
            }

            public String getComitname() {
                return comitname;
            }

            public void setComitname(String comitname) {
                this.comitname = comitname;
            }

            public String getComittext() {
                return comittext;
            }

            public void setComittext(String comittext) {
                this.comittext = comittext;
            }

            public String getExampleimg() {
                return exampleimg;
            }

            public void setExampleimg(String exampleimg) {
                this.exampleimg = exampleimg;
            }

            public String getDownloadType() {
                return downloadType;
            }

            public void setDownloadType(String downloadType) {
                this.downloadType = downloadType;
            }

            public String getDownloadLink() {
                return downloadLink;
            }

            public void setDownloadLink(String downloadLink) {
                this.downloadLink = downloadLink;
            }

            public String getTaskIntroduce() {
                return taskIntroduce;
            }

            public void setTaskIntroduce(String taskIntroduce) {
                this.taskIntroduce = taskIntroduce;
            }
            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }

            public int getIsrowweight() {
                return isrowweight;
            }

            public void setIsrowweight(int isrowweight) {
                this.isrowweight = isrowweight;
            }

            public int getIssend() {
                return issend;
            }

            public void setIssend(int issend) {
                this.issend = issend;
            }

            /**
             * Declared after its accessors, like tasktimeleft; it starts at 0.
             */
            private int issend;

            public String getSecret() {
                return secret;
            }

            public void setSecret(String secret) {
                this.secret = secret;
            }

            /**
             * secret is a plain String and is written out by serialization like any other field.
             */
            private String secret;

            public String getIsabout() {
                return isabout;
            }

            public void setIsabout(String isabout) {
                this.isabout = isabout;
            }

            public String getIscallback() {
                return iscallback;
            }

            public void setIscallback(String iscallback) {
                this.iscallback = iscallback;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUsertype() {
                return usertype;
            }

            public void setUsertype(String usertype) {
                this.usertype = usertype;
            }

            public String getSecretid() {
                return secretid;
            }

            public void setSecretid(String secretid) {
                this.secretid = secretid;
            }

            public int getIskeep() {
                return iskeep;
            }

            public void setIskeep(int iskeep) {
                this.iskeep = iskeep;
            }

            public int getSurwork() {
                return surwork;
            }

            public void setSurwork(int surwork) {
                this.surwork = surwork;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getDespic() {
                return despic;
            }

            public void setDespic(String despic) {
                this.despic = despic;
            }

            public String getCreattime() {
                return creattime;
            }

            public void setCreattime(String creattime) {
                this.creattime = creattime;
            }

            public String getTrackid() {
                return trackid;
            }

            public void setTrackid(String trackid) {
                this.trackid = trackid;
            }

            /**
             * status here is an int, separate from the boolean status on the outer class.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRewardtype() {
                return rewardtype;
            }

            public void setRewardtype(String rewardtype) {
                this.rewardtype = rewardtype;
            }

            public int getOperating() {
                return operating;
            }

            public void setOperating(int operating) {
                this.operating = operating;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSalesid() {
                return salesid;
            }

            public void setSalesid(String salesid) {
                this.salesid = salesid;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }

            public String getPackName() {
                return packName;
            }

            public void setPackName(String packName) {
                this.packName = packName;
            }

            public int getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(int deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getQrcodeLink() {
                return qrcodeLink;
            }

            public void setQrcodeLink(String qrcodeLink) {
                this.qrcodeLink = qrcodeLink;
            }

            /**
             * appStoreId is an int that reads 0 when unset, so 0 cannot be told apart from a
             * missing value.
             */
            public int getAppStoreId() {
                return appStoreId;
            }

            public void setAppStoreId(int appStoreId) {
                this.appStoreId = appStoreId;
            }

            public String getTasknum() {
                return tasknum;
            }

            public void setTasknum(String tasknum) {
                this.tasknum = tasknum;
            }

            public String getRanking2() {
                return ranking2;
            }

            public void setRanking2(String ranking2) {
                this.ranking2 = ranking2;
            }

            public String getTutorialcontent() {
                return tutorialcontent;
            }

            public void setTutorialcontent(String tutorialcontent) {
                this.tutorialcontent = tutorialcontent;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            /**
             * Boolean property read with the is- prefix; floatWindow is declared below its
             * accessors and starts false.
             */
            public boolean isFloatWindow() {
                return floatWindow;
            }

            public void setFloatWindow(boolean floatWindow) {
                this.floatWindow = floatWindow;
            }

            private boolean floatWindow;
        }

        /**
         * Element type of the tutorialInfos list. rank is a String, so ordering by it with
         * compareTo compares text and puts "10" before "2"; parse it first for numeric order.
         */
        public static class TutorialInfosBean implements Serializable{

            private int id;
            private int taskid;
            private String tutorial;
            private String picurl;
            private String rank;
            /**
             * commitFlag is a boxed Boolean, so it is null until set, and unboxing it in an if
             * condition then throws NullPointerException.
             */
            private Boolean commitFlag;
            private String tutorType;

            /**
             * Returns the boxed value, possibly null; Boolean.TRUE.equals(getCommitFlag()) treats
             * null as false.
             */
            public Boolean getCommitFlag() {
                return commitFlag;
            }

            public void setCommitFlag(Boolean commitFlag) {
                this.commitFlag = commitFlag;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTaskid() {
                return taskid;
            }

            public void setTaskid(int taskid) {
                this.taskid = taskid;
            }

            public String getPicurl() {
                return picurl;
            }

            public void setPicurl(String picurl) {
                this.picurl = picurl;
            }

            public String getTutorial() {
                return tutorial;
            }

            public void setTutorial(String tutorial) {
                this.tutorial = tutorial;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            /**
             * tutorType is a String with no fixed set of values enforced here.
             */
            public String getTutorType() {
                return tutorType;
            }

            public void setTutorType(String tutorType) {
                this.tutorType = tutorType;
            }

        }

        /**
         * Element type of the keepInfos list: id, taskid and dayNum are ints that read 0 when
         * unset, and datetime and expendpice are Strings stored as given.
         */
        public static class KeepInfosBean implements Serializable{

            private int id;
            private int taskid;
            private String datetime;
            /**
             * expendpice is a String here, as in TaskBasicInfoBean, while TaskBean holds
             * expendPice as a double.
             */
            private String expendpice;
            private int dayNum;

            public int getDayNum() {
                return dayNum;
            }

            public void setDayNum(int dayNum) {
                this.dayNum = dayNum;
            }
            /**
             * Accessors return and overwrite fields directly, and equals is inherited from Object,
             * so two KeepInfosBean objects with equal values are still unequal under equals.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getTaskid() {
                return taskid;
            }

            public void setTaskid(int taskid) {
                this.taskid = taskid;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }

            public String getExpendpice() {
                return expendpice;
            }

            public void setExpendpice(String expendpice) {
                this.expendpice = expendpice;
            }
        }

    }

}
