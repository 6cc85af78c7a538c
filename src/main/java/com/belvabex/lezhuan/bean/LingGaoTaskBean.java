package com.belvabex.lezhuan.bean;

// High-reward task claim reply; same shape as NewCodeJson.
public class LingGaoTaskBean extends NewCodeJson {
}
