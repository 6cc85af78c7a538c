package com.belvabex.lezhuan.ui.tasks;

import android.os.Bundle;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.ui.allTaskFragment.LiucunFragment;

/**
 * 留存任务 as a screen of its own (opened from the hosts' addLiucunView row); the list itself is
 * LiucunFragment.
 */
public class LiuCunTaskActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liu_cun_task);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        defaultInit(this, "留存任务");
    }

    @Override
    protected void initData() {
        // After a re-creation the fragment manager has already restored the page.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_liucun) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_liucun, new LiucunFragment()).commit();
        }
    }

    @Override
    protected void setListener() {
    }
}
