package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// List item of tologin.do (type 3); no member of it is read.
public class UserBean implements Serializable {
}
