/*
 * Unlike the reply beans, these row types are mutable through setters, so screens can build them
 * field by field. TaskDetail has no state of its own and only groups them.
 */
package com.belvabex.lezhuan.bean;

import java.util.List;

// Holder of the guide/input rows the task screens build from TaskDetailBean.
public class TaskDetail {
    /**
     * One guide step: content text, a list of picture strings, and a commit flag.
     */
    public static class GuideBeanX {
        private String content;
        private List<String> pic;
        /**
         * A boxed Boolean that stays null until set, so compare it with Boolean.TRUE rather than
         * unboxing it in a condition.
         */
        private Boolean commitFlag;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public Boolean getCommitFlag() {
            return commitFlag;
        }

        public void setCommitFlag(Boolean commitFlag) {
            this.commitFlag = commitFlag;
        }
    }

    /**
     * One input row: a title and its placeholder text, both null until their setters run.
     */
    public static class InputBeanX {
        private String title;
        private String placeholder;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }
    }
}
