package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// List item of the balance query (type 3).
public class BalanceBean implements Serializable {
    private String balance;

    public String getBalance() {
        return balance;
    }
}
