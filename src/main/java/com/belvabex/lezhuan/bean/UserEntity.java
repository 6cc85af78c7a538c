package com.belvabex.lezhuan.bean;

import java.io.Serializable;

// Logged-in user of mobile/login.php; every value is kept as String (stored in SafePreference, read with getStr).
public class UserEntity implements Serializable {
    private String points;
    private String fullname;
    private String telephone;
    private String photo_img;
    private String secstr;
    private String userId;
    private String uid;

    public String getPoints() {
        return points;
    }

    public String getFullname() {
        return fullname;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getPhoto_img() {
        return photo_img;
    }

    public String getSecstr() {
        return secstr;
    }

    public String getUserId() {
        return userId;
    }

    public String getUid() {
        return uid;
    }
}
