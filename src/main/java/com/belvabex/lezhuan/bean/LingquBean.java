package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// Claim reply; data is a String ("0" = nothing to claim).
public class LingquBean implements Serializable {
    private String data;

    public String getData() {
        return data;
    }
}
