/*
 * Customer-service screen with two taps: one opens a QQ chat with the stored service number, and
 * the other opens joining the stored QQ group. initData shows the number, or 暂无 when none is
 * stored. Each tap reads its preference again, toasts when it is empty, and otherwise hands a link
 * to open.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;

/**
 * Customer service: chat with the service QQ (pref "qq", same chat link as the task list's QQ
 * icon) or join the QQ group (pref "qqkey", same link as the newbie screen).
 */
public class KefuActivity extends BaseActivity {

    private TextView tvQq;
    private TextView tvGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        defaultInit(this, "联系客服");
        tvQq = (TextView) findViewById(R.id.tv_kefu_qq);
        tvGroup = (TextView) findViewById(R.id.tv_kefu_group);
    }

    @Override
    protected void initData() {
        String qq = SafePreference.getStr(this, "qq");
        tvQq.setText("客服QQ：" + (isEmpty(qq) ? "暂无" : qq));
        tvGroup.setText("加入QQ群");
    }

    @Override
    protected void setListener() {
        tvQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again on each tap rather than taken from the label, so a value stored after
                // the screen opened is still used.
                String qq = SafePreference.getStr(KefuActivity.this, "qq");
                if (isEmpty(qq)) {
                    MyToastUtil.toastMsg(KefuActivity.this, "暂无客服QQ");
                    return;
                }
                open("mqqwpa://im/chat?chat_type=wpa&uin=" + qq + "&version=1");
            }
        });
        tvGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String key = SafePreference.getStr(KefuActivity.this, "qqkey");
                if (isEmpty(key)) {
                    MyToastUtil.toastMsg(KefuActivity.this, "暂无QQ群");
                    return;
                }
                open("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key);
            }
        });
    }

    private void open(String link) {
        try {
            // When no installed app takes the link, startActivity throws; the user is then told to
            // install QQ instead of the screen crashing.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (Exception e) {
            MyToastUtil.toastMsg(this, "您还没有安装QQ，请先安装软件");
        }
    }

    private static boolean isEmpty(String s) {
        // Null and "" are treated the same, as no value stored.
        return s == null || s.equals("");
    }
}
