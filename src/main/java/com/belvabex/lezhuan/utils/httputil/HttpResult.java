package com.belvabex.lezhuan.utils.httputil;

// Envelope of the old API for Retrofit: {result_code (1 = ok), result_msg, data}.
public class HttpResult<T> {
    private int result_code;
    private String result_msg;
    private T data;

    public int getResult_code() {
        return result_code;
    }

    public String getResult_msg() {
        return result_msg;
    }

    public T getData() {
        return data;
    }
}
