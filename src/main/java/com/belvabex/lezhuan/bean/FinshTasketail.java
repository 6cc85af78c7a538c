package com.belvabex.lezhuan.bean;

// Retrofit data type of my_task_infoFinsh; no member is read.
public class FinshTasketail {
}
