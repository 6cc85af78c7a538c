/*
 * Holds one response envelope: an int result code, a result message and a list of DataBean
 * entries. Each entry describes one item with text fields, image links and an int surWork count.
 * Every member is a plain getter and setter pair with no validation, so values stay exactly as a
 * deserializer or caller sets them. Both classes implement Serializable, so the whole structure,
 * nested list included, can be written out together as long as the list implementation is itself
 * serializable.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;
import java.util.List;

public class BzAdapter implements Serializable {

    /**
     * Stays at 0 until set, and nothing here checks which codes mean success.
     */
    private int result_code;
    private String result_msg;
    /**
     * Stays null until setData is called.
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

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect this
     * object.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built and serialized without an outer BzAdapter instance. Most
     * fields are strings, even expendPice and trialTime, so any numeric use needs the caller to
     * parse them first.
     */
    public static class DataBean implements Serializable {

        private String icon;
        private String name;
        private String packName;
        private String keyword;
        private String tdescribe;
        private String tutorial;
        private String openUrl;
        /**
         * Kept as a String rather than a boolean, so callers compare text values.
         */
        private String isSee;
        private String picUrl;
        private String expendPice;
        private String task_creatTime;
        private String tutorialContent;
        /**
         * The only int among the scalar fields, so it reads 0 both when never set and when set to
         * 0.
         */
        private int surWork;
        private String trialTime;
        /**
         * Separate from picUrl: this list holds several strings while picUrl holds one, and it
         * stays null until setPic runs.
         */
        private List<String> pic;

        public String getIsSee() {
            return isSee;
        }

        public void setIsSee(String isSee) {
            this.isSee = isSee;
        }

        public String getTutorialContent() {
            return tutorialContent;
        }

        public void setTutorialContent(String tutorialContent) {
            this.tutorialContent = tutorialContent;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTdescribe() {
            return tdescribe;
        }

        public void setTdescribe(String tdescribe) {
            this.tdescribe = tdescribe;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getExpendPice() {
            return expendPice;
        }

        public void setExpendPice(String expendPice) {
            this.expendPice = expendPice;
        }

        public String getOpenUrl() {
            return openUrl;
        }

        public void setOpenUrl(String openUrl) {
            this.openUrl = openUrl;
        }

        public int getSurWork() {
            return surWork;
        }

        public void setSurWork(int surWork) {
            this.surWork = surWork;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getTutorial() {
            return tutorial;
        }

        public void setTutorial(String tutorial) {
            this.tutorial = tutorial;
        }

        public String getPackName() {
            return packName;
        }

        public void setPackName(String packName) {
            this.packName = packName;
        }

        public String getTask_creatTime() {
            return task_creatTime;
        }

        public void setTask_creatTime(String task_creatTime) {
            this.task_creatTime = task_creatTime;
        }

        public String getTrialTime() {
            return trialTime;
        }

        public void setTrialTime(String trialTime) {
            this.trialTime = trialTime;
        }

        /**
         * Hands back the same list reference that setPic stored.
         */
        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }
    }
}
