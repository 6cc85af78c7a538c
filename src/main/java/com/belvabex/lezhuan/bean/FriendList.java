package com.belvabex.lezhuan.bean;

import java.util.List;

// Retrofit data type of friend_list: the friends who entered the user's invite code.
public class FriendList {
    private List<FriendBean.DataBean> list;

    public List<FriendBean.DataBean> getList() {
        return list;
    }
}
