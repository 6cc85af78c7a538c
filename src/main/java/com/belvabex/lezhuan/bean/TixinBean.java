package com.belvabex.lezhuan.bean;

// Withdraw reply (code 300 = real-name check needed); same shape as AllBean.
public class TixinBean extends AllBean {
}
