/*
 * Holds the sign-in reply's code, message and amount.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// Sign-in reply: {code, message, data = reward amount}.
public class QiandaoBean implements Serializable {
    private int code;
    private String message;
    /**
     * A boxed Double, so it is null when the reply has no data, and unboxing it then throws a
     * NullPointerException.
     */
    private Double data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Double getData() {
        return data;
    }
}
