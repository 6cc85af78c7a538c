package com.belvabex.lezhuan.bean;

// Retrofit data type of friend_list; no member is read.
public class FriendList {
}
