/*
 * Shows a withdrawal center screen whose tv_tixian button opens TiXianActivity2 and closes this
 * one. onCreate sets the layout, then initView finds the views before setListener registers the
 * activity itself as the click listener.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;

/**
 * 提现
 */

public class TiXianActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rebackRl;
    private Context context;
    private TextView tvTixian;
    private TextView tvContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian);
        initView();
        setListener();
    }
    @Override
    protected void initView() {
        context = this;
        defaultInit(this, "提现中心");
        rebackRl = (RelativeLayout) findViewById(R.id.reback_rl);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTixian = (TextView) findViewById(R.id.tv_tixian);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        tvTixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so only tv_tixian reacts and other ids fall through to default.
        switch (v.getId()) {
            case R.id.tv_tixian:
                Intent intent = new Intent(this, TiXianActivity2.class);
                startActivity(intent);
                // finish removes this screen, so backing out of TiXianActivity2 does not return
                // here.
                finish();
                break;
            default:
                break;
        }
    }
}
