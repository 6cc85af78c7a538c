/*
 * Hosts the game SDK's game list and turns time spent in a launched game into server-side rewards.
 * Clicking a game resets the session counters, asks the server for today's total and attaches a
 * draggable pendant whose Timer ticks once a second on the main thread. Each time the tick count
 * reaches subtime, a signed reward request goes out, and handlerDataTime folds the reply into
 * falseTime, this_total and total. A background broadcast resets the count, and an ad action other
 * than 0, 3 or 4 pauses it. When the SDK reports play time, the session is marked "end" and the
 * timer is cancelled; if any reward was earned, a summary dialog is shown and the play time is
 * reported.
 */
package com.belvabex.lezhuan.ui.chuanshanjia;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cmcm.cmgame.CmGameSdk;
import com.cmcm.cmgame.GameView;
import com.cmcm.cmgame.IAppCallback;
import com.cmcm.cmgame.IGameAdCallback;
import com.cmcm.cmgame.IGamePlayTimeCallback;
import com.cmcm.cmgame.view.CmGameTopView;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.GameTime;
import com.belvabex.lezhuan.bean.GameTotal;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.service.ChatHeadService;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.RoundProgressBar;

import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registers itself with the SDK for game clicks, play-time reports and ad actions, so these three
 * callbacks drive the reward session alongside the timer.
 */
public class GameActivity extends BaseActivity implements IAppCallback, IGamePlayTimeCallback, IGameAdCallback {

    private RelativeLayout reback_rl;

    private ChatHeadService appService ;
    private Boolean isSuccess = false ;
    /**
     * Number of counted ticks per reward cycle and the progress bar's maximum; it starts at 120
     * and is replaced by the getGameTime reply.
     */
    private int subtime = 120 ;
    /**
     * Ticks counted in the current cycle, used for the progress bar; it is reset on a new game, on
     * going to the background and after each completed cycle.
     */
    private int targetTime = 0 ;
    /**
     * Increases together with targetTime on each counted tick and is reset at the same points, but
     * is never reset at the end of a cycle.
     */
    private int time = 0 ;
    /**
     * Either "start" or "end"; handlerDataTime drops reward replies while it is "end", so late
     * replies cannot change a finished session.
     */
    private String flag = "" ;
    /**
     * Today's reward total shown on the pendant; it is seeded by getTotalMoney and grows by each
     * thisTime the server grants.
     */
    private int this_total = 0 ;
    private int newnumber = 0 ;
    private Boolean isForeground = true ;
    /**
     * Completed cycles that the user has not yet opened from the pendant; tapping the pendant
     * shows ci * thisTime and resets it to 0.
     */
    private int ci = 0 ;

    private RelativeLayout rlContainer;
    private FrameLayout ll_hongbao;
    private LinearLayout ll_tip ;
    private TextView tv_ci ;
    private TextView tv_thistotal ;
    private TextView tv_jindounumber ;
    private ImageView im_hongbao ;
    private ImageView im_close ;
    /**
     * Toggle for the pendant's tip panel when there is nothing to claim: true means the tip is
     * hidden and the next tap shows it.
     */
    private Boolean isClose = true ;

    private RoundProgressBar roundProgressBar ;

    private WindowManager mWindowManager ;

    private LinearLayout ll_jindou ;

    /**
     * Reward per cycle taken from the last gameReward reply; until one arrives, the pendant's
     * claim window multiplies ci by this default of 10.
     */
    private int thisTime = 10 ;
    /**
     * Sum of rewards granted in this game session; a non-zero value at the end of play is what
     * triggers the summary dialog and the play-time report.
     */
    private int falseTime = 0 ;

    /**
     * Last ad action reported by the SDK; the timer counts only while it is 0, 3 or 4.
     */
    private int adaction = 0 ;
    /**
     * Ad actions 1 and 2 counted so far; the value is sent with every reward request.
     */
    private int adTime = 0 ;

    private String gameId;
    private String gameName;
    private int total;
    private View view;
    private Handler handler;
    private Handler result_handler;
    private Timer timer ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        initView();
        initData();
        setListener();
    }


    @Override
    protected void initView() {
        // Both handlers are created on the UI thread, so work the timer posts through handler runs
        // where views may be touched.
        handler = new Handler();
        result_handler = new Handler();
        reback_rl = (RelativeLayout) findViewById(R.id.reback_rl);

        // This is only a warning: setup still continues on versions below API 21.
        if (Build.VERSION.SDK_INT < 21) {
            Toast.makeText(this, "不支持低版本，仅支持android 5.0或以上版本!", Toast.LENGTH_LONG).show();
        }

        GameView gameTabsClassifyView = findViewById(R.id.gameView);
        gameTabsClassifyView.inflate(this);

        // Sets up the SDK account and hands this activity to the SDK as the click, play-time and
        // ad callback before any game can start.
        CmGameSdk.INSTANCE.initCmGameAccount();
        CmGameSdk.INSTANCE.setGameClickCallback(this);
        CmGameSdk.INSTANCE.setGamePlayTimeCallback(this);
        CmGameSdk.INSTANCE.setGameAdCallback(this);


        //动态注册广播
        IntentFilter filter = new IntentFilter();
        // The receiver keys on the "isForeground" action and reads an extra with the same name to
        // learn whether the app went to the background or came back.
        filter.addAction("isForeground");
        dynamicReceiver = new DynamicReceiver();
        registerReceiver(dynamicReceiver, filter);


    }

    @Override
    protected void initData() {
        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        // Asks the server for the per-cycle duration; the reply lands in handlerData, which
        // overwrites subtime.
        new HttpUtil().postAccessServer(this, WebUrlUtil.urlString7("","app/other/getGameTime",params), handlerData, GameTime.class, 5, 1);
    }

    //查询每次游戏的时长

    Handler handlerData = new Handler(){
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg") ;
            switch (msg.what) {
                //成功
                case 1:
                    System.out.println("===="+msg.getData().getSerializable("entity")) ;
                    Gson gson = new Gson() ;
                    GameTime datas = gson.fromJson(msg.getData().getString("data"), GameTime.class);
                    // The new subtime reaches the progress bar only through initMoveView, so a
                    // game opened before this reply arrives keeps the old maximum for its bar.
                    subtime = datas.getData();


                    break;
                //解析错误

                case 1001:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);
                    break;

                //客户端无网
                case 1004:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);
                    break;

                //网络请求失败
                case 1005:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;

                //无响应
                case 1006:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;

                //服务端异常
                case 1007:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;
                default:
                    break;
            }
        };
    };


    //查询这个游戏奖励的总金额
    private void getTotlaGame(){
        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(this,"UID"));
        params.put("gameId",gameId) ;
        // Fetches this user's total for the clicked game, keyed by the stored "UID" and the gameId
        // that gameClickCallback has just set.
        new HttpUtil().postAccessServer(this, WebUrlUtil.urlString7("","app/other/getTotalMoney",params), handlerDataTwo, GameTotal.class, 5, 1);
    }


    Handler handlerDataTwo = new Handler(){
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg") ;
            switch (msg.what) {
                //成功
                case 1:
                    System.out.println("===="+msg.getData().getSerializable("entity")) ;
                    Gson gson = new Gson() ;
                    GameTotal datas = gson.fromJson(msg.getData().getString("data"), GameTotal.class);
                    if(datas != null){
                        // tv_thistotal is assigned only in initMoveView, so this line relies on
                        // the pendant having been built before the reply is handled.
                        this_total = datas.getData().getTotal() ;
                        newnumber = datas.getData().getThisTime() ;
                        tv_thistotal.setText("今日奖励：+"+this_total);
                    }
                    break;
                //解析错误

                case 1001:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);
                    break;

                //客户端无网
                case 1004:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);
                    break;

                //网络请求失败
                case 1005:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;

                //无响应
                case 1006:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;

                //服务端异常
                case 1007:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;
                default:
                    break;
            }
        };
    };

    private ServiceConnection conn = new ServiceConnection() {


        /**
         * 绑定服务的时候被回调，在这个方法获取绑定Service传递过来的IBinder对象，
         * 通过这个IBinder对象，实现宿主和Service的交互。
         */
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            //获取Binder
            ChatHeadService.MyAppBinder binder = (ChatHeadService.MyAppBinder) iBinder;
            appService = binder.getService();
            // Hands the current cycle length, game identity and today's total to the service so it
            // can show them.
            appService.showMyInfo(0, subtime,gameName,gameId,this_total,GameActivity.this) ;
            // The service reports a completed step with message what == 1, which sets isSuccess
            // just as a completed timer cycle does.
            appService.setHandler(new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        isSuccess = true ;
                    }
                }
            });
        }
        /**
         * 当取消绑定的时候被回调。但正常情况下是不被调用的，它的调用时机是当Service服务被
         意外销毁时 例如内存的资源不足时这个方法才被自动调用。
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            appService = null;
        }
    };

    /**
     * 接收前后台切换的广播
     */

    DynamicReceiver dynamicReceiver ;
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {


            // A "false" extra is treated as going to the background: counting stops and the cycle
            // restarts from zero with the state reset to "start".
            if (intent.getStringExtra("isForeground").equals("false")) {
                flag = "start" ;
                targetTime = 0 ;
                time = 0 ;
                isSuccess = false ;
                isForeground = false ;
            } else if (intent.getStringExtra("isForeground").equals("true")) {
                isForeground = true ;
            }
        }
    }

    Handler handlerDataOing = new Handler(){
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg") ;
            switch (msg.what) {
                //成功
                case 1:
                    System.out.println("===="+msg.getData().getSerializable("entity")) ;
                    Gson gson = new Gson() ;
                    GameTotal datas = gson.fromJson(msg.getData().getString("data"), GameTotal.class);
                    // Only the reply's inner data is checked here, so the dialog shows the
                    // per-play amount and the total from this reply.
                    if(datas.getData() != null){
                        showDialogTotal(datas.getData().getThisTime(),datas.getData().getTotal());
                    }
                    break;
                //解析错误

                case 1001:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);
                    break;

                //客户端无网
                case 1004:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);
                    break;

                //网络请求失败
                case 1005:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;

                //无响应
                case 1006:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;

                //服务端异常
                case 1007:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;
                default:
                    break;
            }
        };
    };

    /**
     * Reports the given play time and ad count to gameRewardTotal without a sign, and its reply is
     * shown as a dialog by handlerDataOing.
     */
    private void getTotlaGameOing(int playTimeInSeconds){
        LinkedHashMap<String,Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(this,"UID"));
        params.put("gameId",gameId) ;
        params.put("gameName",gameName) ;
        params.put("brand", PhoneUtil.getBrand());
        params.put("idfa", MobileInfoUtil.getIMEI(this));
        params.put("playTimeInSeconds",playTimeInSeconds) ; //（当前时长）
        params.put("adTime",adTime) ;    //广告（广告次数）
        new HttpUtil().postAccessServer(this, WebUrlUtil.urlString7("","app/other/gameRewardTotal",params), handlerDataOing, GameTotal.class, 5, 1);
    }


    @Override
    protected void setListener() {
        reback_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 finish() ;
            }
        });


    }

    @Override
    public void gameClickCallback(String gameName, String gameID) {
        Log.d("cmgamesdk_Main2Activity", gameID+"----"+gameName);

        this.gameName = gameName ;
        gameId = gameID;
        // Starting a game resets every per-session counter, so rewards and pending cycles from a
        // previous game do not carry over.
        flag = "start" ;
        targetTime = 0 ;
        time = 0 ;
        ci = 0 ;
        isSuccess = false ;
        falseTime = 0 ;

        // A cancelled java.util.Timer cannot schedule again, and the previous game's timer is
        // cancelled when play ends, so each game gets a new one.
        timer = new Timer();

        getTotlaGame();

        // Builds the pendant and starts the tick timer; this must come after the new Timer above,
        // because shouTime schedules on it.
        initMoveView() ;
    }

    @Override
    public void gamePlayTimeCallback(String gameId, int playTimeInSeconds) {
        Log.e("cmgamesdk_Main2Activity", "play game ：" + gameId + "playTimeInSeconds : " + playTimeInSeconds);

        //结束请求
        if (appService != null ) {
            try {
                unbindService(conn);
                stopMonkServer();
            } catch (Exception e) {
            }
        }
        flag = "end" ;
        this.gameId = gameId ;

        // Detaches the pendant from the SDK so that it does not stay on the game list after play
        // ends.
        CmGameSdk.INSTANCE.setMoveView(null);

        // When falseTime is 0, no reward was granted this session, so no dialog is shown and the
        // play time is not reported.
        if (falseTime != 0) {
            showDialogTotal(falseTime, total);
            postJiangliTime(playTimeInSeconds);
        }

        // This stops further ticks, and since flag is now "end", any reward reply still in flight
        // is ignored.
        if (timer != null) {
            timer.cancel();
        }
    }


    @Override
    public void onGameAdAction(String gameId, int adType, int adAction) {
        Log.i("cmgamesdk_Main2Activity", "onGameAdAction adType: " + adType + " adAction: " + adAction);

        // The latest action is stored before the count is updated, so the very next tick already
        // sees whether counting is paused.
        adaction = adAction ;

        // Only actions 1 and 2 add to adTime; other values change the pause state but are not
        // counted.
        if (adAction == 1 || adAction == 2) {
            adTime++ ;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Setting "end" first makes any later reward reply a no-op once teardown has started.
        flag = "end" ;
        unregisterReceiver(dynamicReceiver);

        //退出游戏中心时，需要移除游戏中心的事件回调接口
        CmGameSdk.INSTANCE.removeGameClickCallback();
        // The SDK callbacks are removed and the page is released so the SDK stops calling into a
        // destroyed activity.
        CmGameSdk.onPageDestroy();
        CmGameSdk.INSTANCE.setMoveView(null);

        if (appService != null) {
            try {
                unbindService(conn);
                stopMonkServer();
            } catch (Exception e) {
            }
        }

        if (timer != null) {
            timer.cancel();
        }

        // Only a claim window that was actually added and is still attached gets removed; if the
        // window token is null, it is already gone.
        if (mWindowManager != null && view != null && view.getWindowToken() != null) {
            mWindowManager.removeViewImmediate(view);
        }

    }

    private Intent service;
    public void stopMonkServer() {
        stopService(service);
    }

    /**
     * Shows the end-of-session summary: the amount earned this time and the total in coins, with
     * the total also converted to currency at 1000 coins per unit.
     */
    private void showDialogTotal(int time,int total) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_youxi, null);

        final Dialog wordDialog = new Dialog(this, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView btn_gonew = (ImageView) view.findViewById(R.id.btn_gonew);
        ImageView im_exit = (ImageView) view.findViewById(R.id.im_exit);
        TextView tv_thisTime = (TextView) view.findViewById(R.id.tv_thisTime);
        TextView tv_total = (TextView) view.findViewById(R.id.tv_total);

        tv_thisTime.setText("恭喜，您此次获得奖励"+time);
        // Example: a total of 2500 becomes 2500.0 / 1000 = 2.5, which the "0.00" pattern formats
        // as "2.50".
        Double money = Double.parseDouble("" + total);
        Double jindou = money / 1000;
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(jindou);

        tv_total.setText("我的金豆：" + total + "="+s+"元");

        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wordDialog.dismiss();
            }
        });

        btn_gonew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               wordDialog.dismiss();
            }
        });

        // The width and content are set after show(); any failure here, for example showing after
        // the window has gone, is swallowed.
        try {
            wordDialog.show() ;
            WindowManager m = this.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // The dialog takes 90% of the display width; setCancelable(false) means only the two
            // buttons close it.
            params.width = (int) (d.getWidth() * 0.9);
            wordDialog.getWindow().setAttributes(params);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
        } catch (Exception e) {

        }
    }

    private void initMoveView() {
        // Inflates the pendant and keeps references to its views in fields, which the timer, the
        // reward handlers and the tap handler update later.
        View view = LayoutInflater.from(this).inflate(R.layout.test_move_layout, null);

        ll_hongbao = view.findViewById(R.id.ll_hongbao);
        ll_tip = view.findViewById(R.id.ll_tip);
        ll_jindou = view.findViewById(R.id.ll_jindou);
        tv_ci = view.findViewById(R.id.tv_ci);
        tv_thistotal = view.findViewById(R.id.tv_thistotal);
        tv_jindounumber = view.findViewById(R.id.tv_jindounumber);

        im_hongbao = view.findViewById(R.id.im_hongbao);
        im_close = view.findViewById(R.id.im_close);

        roundProgressBar = (RoundProgressBar) view.findViewById(R.id.progress);
        //设置进度是实线还是空心
        roundProgressBar.setStyle(0);
        //隐藏中间的进度
        roundProgressBar.setTextIsDisplayable(false);

        //进度条的宽度
        roundProgressBar.setRoundWidth(7);

        //进度条的颜色
        roundProgressBar.setCircleProgressColor(getResources().getColor(R.color.jindutiao));

        //进度条达到后的颜色
        roundProgressBar.setCircleColor(getResources().getColor(R.color.yuan));


        //max值
        roundProgressBar.setMax(subtime);

        // A tap claims pending cycles if there are any, opening a claim window for ci and clearing
        // it; otherwise it toggles between the tip and the red-packet icon.
        CmGameTopView cmGameTopView = new CmGameTopView(view, new CmGameTopView.CmViewClickCallback() {
            @Override
            public void onClick(View v) {
                if(ci != 0){
                    ll_tip.setVisibility(View.INVISIBLE);
                    im_hongbao.setVisibility(View.VISIBLE);
                    im_close.setVisibility(View.GONE);
                    showWindowOing(ci);
                    ci = 0 ;
                }else{
                    if (isClose) {
                        ll_tip.setVisibility(View.VISIBLE);
                        im_hongbao.setVisibility(View.INVISIBLE);
                        im_close.setVisibility(View.VISIBLE);
                        isClose = false ;
                    }else{
                        ll_tip.setVisibility(View.INVISIBLE);
                        im_hongbao.setVisibility(View.VISIBLE);
                        im_close.setVisibility(View.GONE);
                        isClose = true ;
                    }

                }

            }
        });

        //靠右显示
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END;
        // The pendant is placed on the right edge, 550 pixels from the top, and the user can drag
        // it from there.
        layoutParams.topMargin = 550;
        cmGameTopView.setLayoutParams(layoutParams);

        //显示是否可以拖动，不设置默认不可拖动
        cmGameTopView.setMoveEnable(true);
        //是否需要游戏界面展示时再展示挂件，默认需要
        cmGameTopView.setNeedShowAfterGameShow(true);
        //设置屏幕点击和拖动回调接口
        cmGameTopView.setScreenCallback(new CmGameTopView.ScreenEventCallback() {
            @Override
            public void onDrag(MotionEvent event) {
                Log.d("cmgamesdk_Main2Activity", "控件拖拽：" + event.getAction()
                        + ":" + event.getX() + "," + event.getY());
            }

            @Override
            public void onScreenTouch(MotionEvent event) {
                Log.d("cmgamesdk_Main2Activity", "屏幕点击：" + event.getAction()
                        + ":" + event.getX() + "," + event.getY());
            }
        });
        //将挂件设置到SDK
        CmGameSdk.INSTANCE.setMoveView(cmGameTopView);

        // The timer starts only after the pendant is registered, because each tick updates its
        // views.
        shouTime();
    }



    /**
     * Schedules a tick every 1000 ms after a 2000 ms delay, and posts each tick to the main thread
     * through handler so views and counters change only there.
     */
    private void shouTime() {
        tv_thistotal.setText("今日奖励：+"+this_total);


        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        // Ticks count only when the last ad action is 0, 3 or 4 and the app is in
                        // the foreground; otherwise targetTime stays where it is.
                        if (adaction == 0 || adaction == 3 || adaction == 4) {
                            if (isForeground) {
                                // With subtime 120: tick 120 posts the reward, tick 121 shows the
                                // coin panel, tick 122 shows the red packet again, and tick 123
                                // adds one to ci and resets targetTime to 0, which the increment
                                // below raises to 1.
                                if (targetTime > subtime && targetTime < subtime + 2) {
                                    result_handler.sendEmptyMessage(1);
                                    ll_hongbao.setVisibility(View.GONE);
                                    ll_jindou.setVisibility(View.VISIBLE);
                                } else if (targetTime == subtime + 3) {
                                    isSuccess = true;
                                    targetTime = 0;
                                    ci++;
                                    ll_hongbao.setVisibility(View.VISIBLE);
                                    ll_jindou.setVisibility(View.GONE);
                                } else if (targetTime == subtime) {
                                    postJiangliTime(0);
                                } else {
                                    ll_hongbao.setVisibility(View.VISIBLE);
                                    ll_jindou.setVisibility(View.GONE);
                                }

                                // The bar is set to the value before the increment, so after a
                                // reset it shows 0 for that tick.
                                roundProgressBar.setProgress(targetTime);

                                if (ci != 0) {
                                    tv_ci.setVisibility(View.VISIBLE);
                                    tv_ci.setText("" + ci);
                                } else {
                                    tv_ci.setVisibility(View.GONE);
                                }

                                time++;
                                targetTime++;
                            }


                        }

                    }
                });
            }
        }, 2*1000, 1 * 1000);

    }

    private void showWindowOing(int number) {

        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_youxi, null);

        ImageView im_exit = view.findViewById(R.id.im_exit);
        TextView tv_thisTime = view.findViewById(R.id.tv_thisTime);
        TextView tv_total = (TextView) view.findViewById(R.id.tv_total);

        // The amount claimed is the number of cycles times the last per-cycle reward: for example,
        // 3 cycles at 10 each shows 30.
        tv_thisTime.setText("恭喜你已获得"+(number*thisTime));
        // The total in coins is converted to currency at 1000 per unit, in the same way as in
        // showDialogTotal.
        Double money = Double.parseDouble("" + total);
        Double jindou = money / 1000;
        DecimalFormat df = new DecimalFormat("0.00");
        String s = df.format(jindou);

        tv_total.setText("我的金豆：" + total + "="+s+"元");


        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // Overlay windows on API 26 and above must use TYPE_APPLICATION_OVERLAY; older systems get
        // the system-alert type if the permission is granted or the maker is one of two named
        // ones, and the toast type otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.LOLLIPOP_MR1) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            PackageManager pm = getApplicationContext().getPackageManager();
            boolean permission = (pm.checkPermission("android.permission.SYSTEM_ALERT_WINDOW", getPackageName()) == PackageManager.PERMISSION_GRANTED);

            if (permission || "Xiaomi".equals(Build.MANUFACTURER) || "vivo".equals(Build.MANUFACTURER)) {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_TOAST;
            }
        }

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.format = PixelFormat.TRANSLUCENT;

        // FLAG_NOT_FOCUSABLE leaves key input with the game underneath while the window is shown.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.CENTER;
        params.x = 0;
        params.y = 100;

        // The activity's own window token ties the overlay to this activity's window.
        IBinder windowToken = getWindow().getDecorView().getWindowToken();
        params.token = windowToken;

        // The window is kept in fields only if it was added, so onDestroy removes only a window
        // that exists.
        if (!isFinishing()) {
            try {
                windowManager.addView(view, params);
                this.view = view;
                mWindowManager = windowManager;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing removes this particular window directly, not the one stored in the
                // fields.
                windowManager.removeViewImmediate(view);
            }
        });
    }

    /**
     * Builds the reward request from the user, game, brand, device id and ad count, adding play
     * time only when it is non-zero, then signs it and posts it to gameReward.
     */
    private void postJiangliTime(int sound){
        LinkedHashMap<String,String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(this,"UID"));
        params.put("gameName", gameName);
        params.put("gameId", gameId);
        params.put("brand", PhoneUtil.getBrand());
        params.put("idfa",MobileInfoUtil.getIMEI(this));
        if (sound != 0) {
            params.put("playTimeInSeconds", ""+sound);
        }
        params.put("adTime", ""+adTime);
        // The sign covers every parameter added so far, in insertion order; the string from
        // formatQueryParaMap has all '&' and '=' removed and is trimmed, and its MD5 becomes the
        // sign.
        String sign = Md5Util.formatQueryParaMap(params, false);
        String remove = "&";
        String removeTwo = "=";
        sign = sign.replace(remove, "").replace(removeTwo, "").trim();
        sign = Md5Util.getMD5Str(sign);
        // The sign is added only after it has been computed, so it is never part of its own input.
        params.put("sign", sign);
        new HttpUtil().postAccessServer(this, WebUrlUtil.urlString6("","app/other/gameReward",params), handlerDataTime, GameTotal.class, 5, 1);
    }

    Handler handlerDataTime = new Handler(){
        public void handleMessage(android.os.Message msg) {
            String msgstr = msg.getData().getString("msg") ;
            switch (msg.what) {
                //成功
                case 1:
                    System.out.println("===="+msg.getData().getSerializable("entity")) ;
                    // Replies that arrive after the session has ended are dropped, so they change
                    // neither the totals nor the pendant.
                    if(!flag.equals("end")){

                        Gson gson = new Gson() ;
                        GameTotal datas = gson.fromJson(msg.getData().getString("data"), GameTotal.class);

                        if (datas != null && datas.getData() != null) {
                            thisTime = datas.getData().getThisTime() ;
                            total = datas.getData().getTotal() ;

                            tv_jindounumber.setText("+"+thisTime);

                            // Each granted reward adds to both the session sum and today's total,
                            // while total takes the server's value as it stands.
                            falseTime = falseTime + thisTime ;
                            this_total = this_total + thisTime ;
                            tv_thistotal.setText("今日奖励：+"+this_total);
                        }
                    }

                    break;
                //解析错误

                case 1001:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);
                    break;

                //客户端无网
                case 1004:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);
                    break;

                //网络请求失败
                case 1005:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;

                //无响应
                case 1006:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;

                //服务端异常
                case 1007:
                    MyToastUtil.toastMsg(GameActivity.this, msgstr);

                    break;
                default:
                    break;
            }
        };
    };
}
