package com.belvabex.lezhuan.bean;

// Retrofit data type of payment_log; no member is read.
public class PaymentLog {
}
