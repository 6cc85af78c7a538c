/*
 * Holds one parsed server reply about a user: an int result code, a message, an int new-user flag
 * and a list of DataBean records, each a flat set of account fields with one getter and one setter
 * per field. Nothing here checks or converts values: setters store what they are given and getters
 * return it unchanged. Both classes implement Serializable, so a reply and its records can go
 * through Java serialization together.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

public class UserWxEntity implements Serializable{

    /**
     * An int, so it reads as 0 until set; the class itself gives no particular code any meaning.
     */
    private int result_code;
    private String result_msg;
    /**
     * An int flag that reads as 0 until set; unlike the other two top-level fields, toString does
     * not print it.
     */
    private int isnewUser;
    public int getIsnewUser() {
        return isnewUser;
    }

    public void setIsnewUser(int isnewUser) {
        this.isnewUser = isnewUser;
    }

    @Override
    public String toString() {
        // Builds a one-line summary. data is joined through the list's own toString, so each
        // DataBean prints in full, and a list that was never set prints as data=null.
        return "UserWxEntity{" +
                "result_code=" + result_code +
                ", result_msg='" + result_msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * setData stores the caller's list reference and getData returns that same list, so a change
     * made on either side is seen on the other.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so every DataBean holds a hidden reference to the UserWxEntity
     * that created it. It can only be built from an outer instance, and serializing a DataBean
     * also writes out that outer reply.
     */
    public class DataBean implements Serializable{
        /**
         * Kept as text rather than a number, so any arithmetic on it needs the caller to parse it
         * first.
         */
        private String balance;
        /**
         * id, sex and is_jiafu are ints and read as 0 when never set; every other field is a
         * String and reads as null.
         */
        private int id;
        private String name;
        private String nikename;
        private int sex;
        private String birthday;
        private String tel;
        private String ident;
        private String userId;
        private String realType;
        private String creatTime;
        private String auditTime;
        private String pwd;
        private String deptId;
        private String deptName;
        private String headPic;
        private String uuId;
        private String telAPPId;
        private String idfa;
        private int is_jiafu;
        private String pay_pwd;
        private String weixin;
        private String masterId;
        private String showId;

        /**
         * The accessors below copy nothing and check nothing; a null or empty string is stored and
         * returned exactly as given.
         */
        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "balance='" + balance + '\'' +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", nikename='" + nikename + '\'' +
                    ", sex=" + sex +
                    ", birthday='" + birthday + '\'' +
                    ", tel='" + tel + '\'' +
                    ", ident='" + ident + '\'' +
                    ", userId='" + userId + '\'' +
                    ", realType='" + realType + '\'' +
                    ", creatTime='" + creatTime + '\'' +
                    ", auditTime='" + auditTime + '\'' +
                    ", pwd='" + pwd + '\'' +
                    ", deptId='" + deptId + '\'' +
                    ", deptName='" + deptName + '\'' +
                    ", headPic='" + headPic + '\'' +
                    ", uuId='" + uuId + '\'' +
                    ", telAPPId='" + telAPPId + '\'' +
                    ", idfa='" + idfa + '\'' +
                    ", is_jiafu=" + is_jiafu +
                    ", pay_pwd='" + pay_pwd + '\'' +
                    ", weixin='" + weixin + '\'' +
                    ", masterId='" + masterId + '\'' +
                    ", showId='" + showId + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNikename() {
            return nikename;
        }

        public void setNikename(String nikename) {
            this.nikename = nikename;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getIdent() {
            return ident;
        }

        public void setIdent(String ident) {
            this.ident = ident;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getRealType() {
            return realType;
        }

        public void setRealType(String realType) {
            this.realType = realType;
        }

        public String getCreatTime() {
            return creatTime;
        }

        public void setCreatTime(String creatTime) {
            this.creatTime = creatTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getDeptId() {
            return deptId;
        }

        public void setDeptId(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getUuId() {
            return uuId;
        }

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        public String getTelAPPId() {
            return telAPPId;
        }

        public void setTelAPPId(String telAPPId) {
            this.telAPPId = telAPPId;
        }

        public String getIdfa() {
            return idfa;
        }

        public void setIdfa(String idfa) {
            this.idfa = idfa;
        }

        public int getIs_jiafu() {
            return is_jiafu;
        }

        public void setIs_jiafu(int is_jiafu) {
            this.is_jiafu = is_jiafu;
        }

        public String getPay_pwd() {
            return pay_pwd;
        }

        public void setPay_pwd(String pay_pwd) {
            this.pay_pwd = pay_pwd;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getMasterId() {
            return masterId;
        }

        public void setMasterId(String masterId) {
            this.masterId = masterId;
        }

        public String getShowId() {
            return showId;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }
    }
}
