/*
 * Filled through setters instead of parsed: create a ResultBean, set its values, and attach it
 * with setResult before passing the Version on.
 */
package com.belvabex.lezhuan.bean;

// Download descriptor built by hand before an APK download.
public class Version {
    /**
     * Null until setResult runs, so getResult().getDown_url() needs the result to be set first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Only down_url and version_name have getters; flag and log are write-only here, so their
     * values cannot be read back through this class.
     */
    public static class ResultBean {
        private String flag;
        private String log;
        private String down_url;
        private String version_name;

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setLog(String log) {
            this.log = log;
        }

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }
    }
}
