package com.belvabex.lezhuan.bean;

// Old-API reply whose result_code is read as a String ("1" = ok).
public class IDbean {
    private String result_code;
    private String result_msg;

    public String getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }
}
