/*
 * Holds one income entry as four Strings filled only by reflection-based parsing. It is
 * Serializable because JsonUtil bounds its type to Serializable and sends the parsed ArrayList in
 * a Bundle.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// List item of quitbalanceloglist.do (type 3).
public class ShouRuBean implements Serializable {
    private String creatTime;
    private String money;
    private String appName;
    private String icon;

    public String getCreatTime() {
        return creatTime;
    }

    public String getMoney() {
        return money;
    }

    public String getAppName() {
        return appName;
    }

    public String getIcon() {
        return icon;
    }
}
