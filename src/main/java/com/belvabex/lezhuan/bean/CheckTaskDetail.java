package com.belvabex.lezhuan.bean;

// Retrofit data type of my_task_infoOnging; no member is read.
public class CheckTaskDetail {
}
