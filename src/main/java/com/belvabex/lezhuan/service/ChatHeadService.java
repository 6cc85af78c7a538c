/*
 * Shows a draggable floating widget over the app for a running game and drives a per-second reward
 * cycle. A client binds to get the service through MyAppBinder, optionally calls setHandler, then
 * calls showMyInfo with the cycle length and game details; that inflates the overlay, attaches it
 * with the activity's window token, installs touch handling and starts a Timer. Each tick posts to
 * a main-thread handler that advances a progress ring and, once per cycle, sends a reward request
 * whose reply updates the shared thisTime and total fields. Taps either open a popup for the
 * counted cycles or fetch today's total and toggle a tip panel, and onDestroy removes the overlay
 * and cancels the timer.
 */
package com.belvabex.lezhuan.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.GameTotal;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.RoundProgressBar;

import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

public class ChatHeadService extends Service {

	private View view;
    private WindowManager windowManager;
    private Timer timer;
    /**
     * Incremented once per tick alongside targetTime and never reset.
     */
    private int time = 0;
    /**
     * Tick position within the current cycle; runs from 0 up to subtime + 3, is then reset, and
     * also drives the progress ring.
     */
    private int targetTime = 0;
    private LinearLayout ll_tip,ll_jindou;
    private FrameLayout ll_hongbao;
    private ImageView im_close,im_hongbao;
    private int subtime = 0;//外部设置总时间
    /**
     * Number of cycles completed since the last popup; shown as a badge and used as the reward
     * multiplier, then cleared on tap.
     */
    private int ci = 0;
    private Handler handler;
    /**
     * Receives message 1 one tick after each reward request; until setHandler replaces it, it is
     * the bare Handler created in onCreate.
     */
    private Handler result_handler;
    private RoundProgressBar roundProgressBar;
    private TextView tv_ci,tv_thistotal,tv_jindounumber;
    /**
     * True while the tip panel is hidden; each tap with no counted cycles flips it.
     */
    private Boolean isClose = true;
    private Activity activity;
    private String gameName,gameId;
    /**
     * Latest grand total and per-cycle reward; the gameReward reply overwrites both.
     */
    private int total,thisTime;
    /**
     * Created with the service, so onBind hands the same binder to every client.
     */
    private MyAppBinder binder = new MyAppBinder();

    /**领取游戏红包奖励接口回调*/
    Handler handlerData = new Handler(){
        // what 1 is a successful gameReward reply; codes 1001 and 1004 to 1007 show the server's
        // "msg" text as a toast, and any other code is ignored.
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    // The JSON string under "data" is parsed into GameTotal; only when both it and
                    // its inner data exist are thisTime and total replaced and the "+N" label
                    // updated.
                    GameTotal datas = gson.fromJson(msg.getData().getString("data"),GameTotal.class);
                    if (datas != null && datas.getData() != null){
                        thisTime = datas.getData().getThisTime();
                        total = datas.getData().getTotal();
                        tv_jindounumber.setText("+"+thisTime);
                    }
                    break;
                case 1001:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
                case 1006:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
                case 1007:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
            }
        }
    };

    /**挂游戏红包接口*/
    Handler handlerDataTwo = new Handler(){
        // Handles the same message codes as handlerData, for the getTotalMoney reply.
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    GameTotal datas = gson.fromJson(msg.getData().getString("data"),GameTotal.class);
                    // Only the outer object is null-checked here, and only the today's-reward
                    // label changes; thisTime and total are left as they were.
                    if (datas != null){
                        tv_thistotal.setText("今日奖励：+"+datas.getData().getThisTime());
                    }
                    break;
                case 1001:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
                case 1006:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
                case 1007:
                    MyToastUtil.toastMsg(activity, msgstr);
                    break;
            }
        }
    };




    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs on the main thread, so both handlers bind to the main Looper; the timer
        // thread posts through handler so all view work happens there.
        handler = new Handler();
        result_handler = new Handler();
    }
    /**
     * Call only after binding and while the activity's window is attached, since showXfc borrows
     * its decor view's window token. timeTwo seeds the tick counter time, subtime is the cycle
     * length in ticks, and this_total is the per-cycle reward shown before any server reply.
     */
    public void showMyInfo(int timeTwo, int subtime, String gameName, String gameID, int this_total, Activity activity){
        this.time = timeTwo;
        this.subtime = subtime;
        this.activity = activity;
        this.gameName = gameName;
        this.gameId = gameID;
        this.thisTime = this_total;
        showXfc();
    }
    /**添加悬浮窗*/
    private void showXfc() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // Inflated with a null root, so the overlay has no parent in the activity's view
        // hierarchy.
        view = LayoutInflater.from(this).inflate(R.layout.layout_window_youxi, null);
        ll_hongbao = view.findViewById(R.id.ll_hongbao);
        ll_tip = view.findViewById(R.id.ll_tip);
        ll_jindou = view.findViewById(R.id.ll_jindou);
        tv_ci = view.findViewById(R.id.tv_ci);
        tv_thistotal = view.findViewById(R.id.tv_thistotal);
        tv_jindounumber = view.findViewById(R.id.tv_jindounumber);
        im_hongbao = view.findViewById(R.id.im_hongbao);
        im_close = view.findViewById(R.id.im_close);
        //进度条
        roundProgressBar = (RoundProgressBar) view.findViewById(R.id.progress);
        roundProgressBar.setStyle(0);// 设置进度条的样式
        roundProgressBar.setTextIsDisplayable(false);// 设置是否显示文字
        roundProgressBar.setRoundWidth((float) 7.0);// 设置圆环的宽度
        roundProgressBar.setCircleProgressColor(getResources().getColor(R.color.jindutiao));// 设置进度的颜色
        roundProgressBar.setCircleColor(getResources().getColor(R.color.yuan));// 设置圆环背景颜色
        // The ring's maximum equals the cycle length, so it is full when targetTime reaches
        // subtime.
        roundProgressBar.setMax(subtime);// 设置该进度条最大值
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // On Android O and later, apps targeting above API 22 cannot add the older system window
        // types, so TYPE_APPLICATION_OVERLAY is used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            PackageManager pm = getApplicationContext().getPackageManager();
            // On older systems TYPE_SYSTEM_ALERT is chosen when SYSTEM_ALERT_WINDOW is granted or
            // for the two listed manufacturers; otherwise the view falls back to TYPE_TOAST.
            boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", getPackageName()));
            if (permission || "Xiaomi".equals(Build.MANUFACTURER) || "vivo".equals(Build.MANUFACTURER)){
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }else{
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath while the widget still
        // receives touches.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // With top-left gravity, x and y are pixel offsets from the top-left corner, which the
        // drag handler rewrites; the widget starts 100 pixels down.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        params.x = 0;
        params.y = 100;
        // The token ties the overlay to the activity's window; if that window is not yet attached
        // the token is null.
        IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
        params.token = windowToken;
        windowManager.addView(view, params);
        setChatHeadTouchListener(params);
        // The timer starts only after the view is added, so every tick updates attached views.
        shouTime();
    }

    /**定时器*/
    private void shouTime(){
        // Shows the seeded reward before the first tick arrives.
        tv_thistotal.setText("今日奖励：+"+thisTime);
        // 实例化定时器
        timer = new Timer();
        /**
         * schedule
         * 在指定延迟后开始进行重复的固定延迟执行。
         */
        timer.schedule(new TimerTask() {
            // Runs on the Timer's own thread, first after 2 s and then every 1 s, and only posts
            // work to handler so the views are touched on the main thread.
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        // With subtime 10: ticks 0 to 9 show ll_hongbao, tick 10 sends the reward
                        // request, tick 11 (the only value strictly between 10 and 12) signals
                        // result_handler and shows ll_jindou, tick 12 shows ll_hongbao again, and
                        // tick 13 resets to 0 and counts a finished cycle.
                        if (targetTime > subtime && targetTime < subtime + 2 ) {
                            result_handler.sendEmptyMessage(1);
                            ll_hongbao.setVisibility(View.GONE);
                            ll_jindou.setVisibility(View.VISIBLE);
                        } else if (targetTime == subtime + 3){
                            // The reset happens before the increment below, so the next tick sees
                            // 1; later cycles therefore take subtime + 3 ticks, one fewer than the
                            // first.
                            targetTime = 0;
                            ci++;
                            ll_hongbao.setVisibility(View.VISIBLE);
                            ll_jindou.setVisibility(View.GONE);
                        } else if (targetTime == subtime){

                            // This tick changes no visibility; the reply arrives later on
                            // handlerData.
                            postJiangli();//领取游戏红包奖励

                        } else{
                            ll_hongbao.setVisibility(View.VISIBLE);
                            ll_jindou.setVisibility(View.GONE);
                        }
                        // On the reset tick progress is set to 0 after targetTime was cleared,
                        // emptying the ring.
                        roundProgressBar.setProgress(targetTime);
                        // The badge shows how many cycles finished since the last popup and is
                        // hidden at zero.
                        if (ci != 0){
                            tv_ci.setVisibility(View.VISIBLE);
                            tv_ci.setText(ci+"");
                        }else{
                            tv_ci.setVisibility(View.GONE);
                        }

                        time++;
                        targetTime++;
                    }
                });
            }
        }, 2000, 1000);
    }
    /**
     * Replaces the handler that gets message 1 each cycle; call it before the first cycle reaches
     * subtime + 1 or that signal goes to the default handler.
     */
    public void setHandler(Handler handler){
        this.result_handler = handler;
    }

    /**
     * 设置悬浮窗点击事件、拖动
     * @param params
     */
    private void setChatHeadTouchListener(final WindowManager.LayoutParams params){
        // The listener always returns true, consuming every event, so the view's own click
        // handling never runs; taps are detected here instead.
        view.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch(event.getAction()){
                    // Remembers the window position and the raw screen touch point so moves are
                    // measured from where the drag began.
                    case MotionEvent.ACTION_DOWN:
                        initialX = params.x;
                        initialY = params.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_UP:
                        // A release within 10 pixels of the press on both axes counts as a tap;
                        // anything further was a drag.
                        if (Math.abs(event.getRawX()-initialTouchX)<10&&Math.abs(event.getRawY()-initialTouchY)<10){
                            try {
                                // 通过反射取出点击监听并手动触发
                                Field f2 = View.class.getDeclaredField("mListenerInfo");
                                f2.setAccessible(true);
                                Object object = f2.get(view);

                                f2 = object.getClass().getDeclaredField("mOnClickListener");
                                f2.setAccessible(true);
                                object = f2.get(object);

                                if (object!=null&&object instanceof View.OnClickListener) {
                                    View.OnClickListener onClickListener2 = (View.OnClickListener) object;
                                    onClickListener2.onClick(view);
                                }

                            } catch (Exception e2) {
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: pressed at raw (200, 300) with the window at (0, 100), a move
                        // to (250, 280) places it at (50, 80).
                        params.x = initialX + (int)(event.getRawX()-initialTouchX);
                        params.y = initialY + (int)(event.getRawY()-initialTouchY);
                        windowManager.updateViewLayout(view, params);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        // A cancelled gesture leaves the view marked as selected.
                        view.setSelected(true);
                        break;
                }
                return true;
            }
        });
        // Reached only through the reflective call in the touch listener when a tap is detected.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With counted cycles the tip panel is hidden, the popup shows ci times the
                // per-cycle reward, and ci is cleared only after showWindow has read it.
                if (ci != 0){
                    ll_tip.setVisibility(View.GONE);
                    im_hongbao.setVisibility(View.VISIBLE);
                    im_close.setVisibility(View.GONE);
                    showWindow(ci);
                    ci = 0;
                }else{
                    // The request goes out on every such tap, whichever way the panel toggles; its
                    // reply only updates the label.
                    getTotlaGame();//挂游戏红包调用
                    if (isClose){
                        ll_tip.setVisibility(View.VISIBLE);
                        im_hongbao.setVisibility(View.INVISIBLE);
                        im_close.setVisibility(View.VISIBLE);
                        isClose = false;
                    }else{
                        ll_tip.setVisibility(View.GONE);
                        im_hongbao.setVisibility(View.VISIBLE);
                        im_close.setVisibility(View.GONE);
                        isClose = true;
                    }
                }
            }
        });
    }
    /**
     * 触点是否在视图范围之外
     * @param event
     * @param v
     * @return
     */
    private boolean isOutterUp(MotionEvent event, View v) {
        // getX and getY are relative to v, so the bounds run from 0 to width and 0 to height; a
        // point exactly on an edge counts as inside.
        float x = event.getX();
        float y = event.getY();
        float w = v.getWidth();
        float h = v.getHeight();
        if (x < 0 || x > w || y < 0 || y > h) {
            return true;
        }
        return false;
    }
    /**
     * 绑定
     *
     */
    public class MyAppBinder extends Binder {
        /**
         * Lets a bound client call showMyInfo and setHandler on this instance.
         */
        public ChatHeadService getService() {
            return ChatHeadService.this;
        }
    }
    /**
     * 销毁
     *
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the main overlay is removed here; popups from showWindow are removed by their own
        // exit button.
        if (view != null) {
            windowManager.removeView(view);
        }
        // Cancelling stops further ticks from being scheduled.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
    /**
     * 弹窗
     */
    private void showWindow(int number){
        // Local window manager and view, captured by the exit listener, so it removes this popup
        // and not the main overlay.
        final WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_youxi, null);
        ImageView im_exit = (ImageView)view.findViewById(R.id.im_exit);
        TextView tv_thisTime = (TextView)view.findViewById(R.id.tv_thisTime);
        TextView tv_total = (TextView)view.findViewById(R.id.tv_total);
        // ci is non-zero whenever onClick calls this, so the multiplied branch is taken; for
        // thisTime 20 and number 3 the label reads "+60".
        if (ci == 0){
            tv_thisTime.setText("+"+thisTime);
        }else{
            tv_thisTime.setText("+"+thisTime * number);
        }
        Double money = Double.parseDouble(""+total);
        // total is divided by 1000 and shown to two decimals, so 1500 appears as "1.50"; before
        // any reward reply total is 0 and "0.00" appears.
        Double jindou = money / 1000;
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(jindou);
        tv_total.setText("我的金豆："+total+"="+s+"元");

        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1){
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            PackageManager pm = getApplicationContext().getPackageManager();
            boolean permission = (PackageManager.PERMISSION_GRANTED == pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", getPackageName()));
            if (permission || "Xiaomi".equals(Build.MANUFACTURER) || "vivo".equals(Build.MANUFACTURER)){
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }else{
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 100;
        // Same window type, flag and token rules as the main overlay, but centred.
        IBinder windowToken = activity.getWindow().getDecorView().getWindowToken();
        params.token = windowToken;
        windowManager.addView(view, params);

        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // removeViewImmediate detaches the popup synchronously.
                windowManager.removeViewImmediate(view);
            }
        });
    }

    /**
     * 领取游戏红包的
     *
     */
    private void postJiangli(){
        // LinkedHashMap keeps insertion order, which urlString7 follows when writing the query
        // pairs.
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", SafePreference.getStr(activity,"UID"));
        params.put("gameName", gameName);
        params.put("gameId", gameId);
        params.put("brand", PhoneUtil.getBrand());
        // The IMEI value is sent under the key "idfa".
        params.put("idfa", MobileInfoUtil.getIMEI(activity));
        // The reply goes to handlerData; the empty page segment makes the URL BASE_URLQUICKTwo +
        // "/app/other/gameReward?...".
        new HttpUtil<GameTotal>().postAccessServer(activity, WebUrlUtil.urlString7("", "app/other/gameReward", params), handlerData, GameTotal.class, 5, 1);
    }

    /**
     * 游戏挂接口
     *
     */
    private void getTotlaGame(){
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("userId", SafePreference.getStr(activity,"UID"));
        params.put("gameId", gameId);
        params.put("gameName", gameName);
        // Requests today's total for this game; the reply goes to handlerDataTwo.
        new HttpUtil<GameTotal>().postAccessServer(activity, WebUrlUtil.urlString7("", "app/other/getTotalMoney", params), handlerDataTwo, GameTotal.class, 5, 1);
    }
}
