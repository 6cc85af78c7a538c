package com.belvabex.lezhuan.bean;

// Reply of app/earnLog/upLoadFiles: data = the uploaded file's URL.
public class UpImageBean {
    private String message;
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
