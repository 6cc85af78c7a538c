package com.belvabex.lezhuan.ui.login;

import android.os.Bundle;

import com.belvabex.lezhuan.ui.my.BindmobileActivity;

/**
 * 找回密码 (LoginActivity's tv_find_pwd): none of the app's endpoints sets a new password, so a user
 * who forgot it gets back in with an SMS code on the SMS-code sign-in screen, under this title.
 */
public class FindPwdActivity extends BindmobileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultInit(this, "找回密码");
    }
}
