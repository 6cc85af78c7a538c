package com.belvabex.lezhuan.bean;

// Remaining play time reply; data is a number.
public class GameTime {
    private int data;

    public int getData() {
        return data;
    }
}
