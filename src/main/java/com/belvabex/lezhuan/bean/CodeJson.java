package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// Reply of the old .do / mobile/login.php API: {result_code (1 = ok), result_msg}.
public class CodeJson implements Serializable {
    private int result_code;
    private String result_msg;

    public String getResult_msg() {
        return result_msg;
    }
}
