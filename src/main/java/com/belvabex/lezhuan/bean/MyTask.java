/*
 * Holds four String fields from one list row; state and expendPice are text, not numbers, and each
 * is null when its key is missing.
 */
package com.belvabex.lezhuan.bean;

// Row of the user's task list.
public class MyTask {
    private String name;
    private String expendPice;
    private String state;
    private String icon;

    public String getName() {
        return name;
    }

    public String getExpendPice() {
        return expendPice;
    }

    public String getState() {
        return state;
    }

    public String getIcon() {
        return icon;
    }
}
