package com.belvabex.lezhuan.utils.httputil;

// Thrown from HttpMethods when a reply's result_code is not 1; the message is the server's text.
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }
}
