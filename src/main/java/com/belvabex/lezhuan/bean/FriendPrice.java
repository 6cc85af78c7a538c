/*
 * Carries two money amounts kept as strings and two int counts, an overall one and a today one.
 * Each has a plain getter and setter with no checks, so unset counts read as 0 and unset amounts
 * as null.
 */
package com.belvabex.lezhuan.bean;

import java.io.Serializable;

public class FriendPrice implements Serializable {
    private String money;
    private String today_money;
    private int total;
    private int today_total;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getToday_money() {
        return today_money;
    }

    public void setToday_money(String today_money) {
        this.today_money = today_money;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getToday_total() {
        return today_total;
    }

    public void setToday_total(int today_total) {
        this.today_total = today_total;
    }
}
