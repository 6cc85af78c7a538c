/*
 * Adds two String fields, icon_url and isNeedJieTu, with plain getter and setter pairs, on top of
 * whatever BaseBean provides.
 */
package com.belvabex.lezhuan.bean;

public class TuWenBean extends BaseBean {
    private String icon_url;
    private String isNeedJieTu;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getIsNeedJieTu() {
        return isNeedJieTu;
    }

    public void setIsNeedJieTu(String isNeedJieTu) {
        this.isNeedJieTu = isNeedJieTu;
    }
}
