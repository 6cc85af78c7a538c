package com.belvabex.lezhuan.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.ui.my.NewPopActivity;
import com.belvabex.lezhuan.utils.FloatCallBack;

/**
 * Small floating "newbie tasks" button laid over the activity's content view (no system overlay).
 * show() attaches it, dismiss() detaches it. While a list scrolls the "kefu" broadcast calls
 * changeTimerhide(), which hides it at once; changeTimerShow() brings it back after a short delay.
 */
public class MyFloatDialog implements FloatCallBack {
    private static final long SHOW_DELAY = 1000;

    private Activity activity;
    private TextView view;
    private Handler handler = new Handler();

    private Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            view.setVisibility(View.VISIBLE);
        }
    };

    public MyFloatDialog(Activity activity) {
        this.activity = activity;
        view = new TextView(activity);
        view.setText("新手\n任务");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(activity.getResources().getColor(R.color.white));
        view.setBackgroundResource(R.drawable.shape_redbtn);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFloatDialog.this.activity.startActivity(new Intent(MyFloatDialog.this.activity, NewPopActivity.class));
            }
        });
    }

    /** Attaches the button (once) and makes it visible. */
    @Override
    public void show() {
        handler.removeCallbacks(showRunnable);
        if (view.getParent() == null) {
            ViewGroup content = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
            int size = dp(56);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
            params.rightMargin = dp(16);
            params.bottomMargin = dp(80);
            content.addView(view, params);
        }
        view.setVisibility(View.VISIBLE);
    }

    /** Hides the button but keeps it attached. */
    @Override
    public void hide() {
        handler.removeCallbacks(showRunnable);
        view.setVisibility(View.GONE);
    }

    /** Detaches the button; a later show() attaches it again. */
    public void dismiss() {
        handler.removeCallbacks(showRunnable);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** The list started moving: hide at once. */
    public void changeTimerhide() {
        if (view.getParent() != null) {
            hide();
        }
    }

    /** The list stopped: show again after SHOW_DELAY, unless dismissed meanwhile. */
    public void changeTimerShow() {
        handler.removeCallbacks(showRunnable);
        if (view.getParent() != null) {
            handler.postDelayed(showRunnable, SHOW_DELAY);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }
}
