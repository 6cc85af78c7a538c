package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// Reply of the app/* API whose data is a flag: {code, message, data:boolean}.
public class AllBean implements Serializable {
    private int code;
    private String message;
    private boolean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isData() {
        return data;
    }
}
