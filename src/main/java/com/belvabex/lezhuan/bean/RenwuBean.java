/*
 * Read-only holder of one task row with five String fields and no setters, so only
 * reflection-based parsing such as Gson fills them; absent keys stay null.
 */
package com.belvabex.lezhuan.bean;

// Row of the high-reward task list.
public class RenwuBean {
    private String name;
    private String surWork;
    private String expendPice;
    private String remarks;
    private String icon;

    public String getName() {
        return name;
    }

    public String getSurWork() {
        return surWork;
    }

    public String getExpendPice() {
        return expendPice;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getIcon() {
        return icon;
    }
}
