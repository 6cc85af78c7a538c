/*
 * Runs a withdrawal screen: the user picks a fixed amount, enters an account, a name and an SMS
 * code, and submits a signed withdrawal request. onCreate fetches the account record through
 * initData, and handlerData uses the reply to fill the form and the carousel and to set the
 * cashOut, tips and tipstring fields read later. The amount buttons go through panduan, which
 * reloads the stored "points" balance and rejects larger amounts. tv_sure repeats those checks,
 * disables itself and calls tiXianNew, whose reply picks between a real-name dialog, a tips
 * dialog, a data reload or a return to MainFragmentActivity. DownTimerUtil drives the code-button
 * countdown through onTick and onFinish.
 */
package com.belvabex.lezhuan.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.MainFragmentActivity;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.IDbean;
import com.belvabex.lezhuan.bean.TixianUserBean;
import com.belvabex.lezhuan.bean.TixinBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.utils.DownTimerUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Acts as the click listener for every button registered in setListener and as the countdown
 * listener for DownTimerUtil, so both callbacks share the activity's fields.
 */
public class TiXianActivity2 extends BaseActivity implements View.OnClickListener, DownTimerUtil.OnTimerListener{

    private EditText fullname_et,ed_tel;
    private LinearLayout ll_first, ll_zhan;
    private TextView bt_first,tvone,tvten,tvthree,tvfive,tv_sure,tv_right,tv_point,et_code,tv_confirm,tv_zhuyishixiang;
    private TextView tv_firsttip, confirm, tv_tixiantel, tv_tip, tvTixian, tvContent;
    /**
     * Kept as a field because the response handler inside ren dismisses it after a successful
     * identity check.
     */
    Dialog renDialog;
    /**
     * Holds the last account reply parsed by handlerData; the carousel click delegate indexes into
     * its carousel list, so it is null until the first successful reply.
     */
    private TixianUserBean entityTwo;// 个人信息提现列表
    /**
     * Selected amount in yuan. It starts at 20 to match the 20 button that initView highlights,
     * and it is copied into both the signature and the URL in tiXianNew. The value 1 also switches
     * on the progress dialog and the direct return after success.
     */
    private int money = 20;
    /**
     * Cached balance. It is refreshed from the "points" preference only when that string is
     * non-empty, so otherwise it keeps its last value; that is 0.0 at first, and then every
     * positive amount is rejected.
     */
    private double point;
    private Context context;
    /**
     * Sixty-second countdown for the code button. onFinish sets it to null, and each tap that
     * needs it builds a new one.
     */
    private DownTimerUtil timerUtil = new DownTimerUtil(this, 60000);
    /**
     * tips comes from the server and decides whether a successful withdrawal shows the tips
     * dialog. selest mirrors that dialog's checkbox. isendfous is the flag mHandler checks before
     * re-enabling tv_sure.
     */
    private Boolean tips = true,selest=false,isendfous=false;
    /**
     * A single Timer for the activity, created in initView and cancelled in onDestroy; once
     * cancelled it cannot schedule tasks again.
     */
    private Timer t;
    private String tipstring;
    BGABanner mBanner;
    /**
     * True only when the server reports oneCrash with a nonzero cashOutNum. It decides whether the
     * 1-yuan button selects that amount or opens a web page instead.
     */
    private Boolean cashOut=true;
    private RelativeLayout rebackRl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tixian2);
        initView();
        initData();
        setListener();
        initBanner();
    }

    @Override
    protected void initView() {
        // Assigned before anything else because panduan, called a few lines below, reads
        // preferences through this context.
        context = this;
        t=new Timer();
        tv_right = (TextView) findViewById(R.id.tv_right);
        defaultInitTwo(this, "支付宝提现", "收支明细");
        tvone = (TextView) findViewById(R.id.bt_one);
        tvthree = (TextView) findViewById(R.id.bt_three);
        tvfive = (TextView) findViewById(R.id.bt_five);
        tvten = (TextView) findViewById(R.id.bt_ten);
        ll_first = (LinearLayout) findViewById(R.id.ll_first);
        bt_first = (TextView) findViewById(R.id.bt_first);
        ll_zhan = (LinearLayout) findViewById(R.id.ll_zhan);

        tv_sure = (TextView) findViewById(R.id.tv_sure);
        ed_tel = (EditText) findViewById(R.id.ed_tel);
        mBanner = (BGABanner) findViewById(R.id.banner);
        tv_tixiantel = (TextView) findViewById(R.id.tv_tixiantel);
        et_code = (TextView) findViewById(R.id.et_code);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        tv_firsttip = (TextView) findViewById(R.id.tv_firsttip);
        fullname_et = (EditText) findViewById(R.id.fullname_et);
        tv_point = (TextView) findViewById(R.id.tv_point);
        tv_zhuyishixiang=(TextView)findViewById(R.id.tv_zhuyishixiang);
        // The balance is shown exactly as the stored string; panduan parses the same key again
        // whenever it compares amounts.
        tv_point.setText(SafePreference.getStr(context,"points"));
        tv_zhuyishixiang.setText(SafePreference.getStr(context,"zfbTip"));


       // Preselects the 20 button to match money's initial value. If the balance is under 20,
       // panduan shows a toast and the highlight is skipped, but money still stays 20; tv_sure
       // checks the balance again before submitting.
       if(panduan(20)){
           tvten.setBackgroundColor(getResources().getColor(R.color.back));
           tvten.setTextColor(getResources().getColor(R.color.white));
           tvfive.setText(Html.fromHtml("提现" + "50" + "元<br/><font color= '#666666'>无门槛</font>"));
           tvone.setText(Html.fromHtml("提现" + "100" + "元<br/><font color= '#666666'>无门槛</font>"));
           bt_first.setText(Html.fromHtml("   提现" + "1" + "元<br/>次数不限<font color= '#666666'></font>"));
           tvthree.setText(Html.fromHtml("提现" + "30" + "元<br/><font color= '#666666'>无门槛</font>"));
           tvten.setText(Html.fromHtml("提现" + "20" + "元<br/>"));
       }
        tv_tixiantel.setText(""+SafePreference.getStr(context,"tixianshoujihao"));
    }

    private void initBanner() {
        // Each banner model is an image address string loaded by Glide, with the white drawable
        // used both while loading and on error; dontAnimate stops a fade from running on recycled
        // pages.
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(context).load(model).placeholder(R.drawable.white).error(R.drawable.white).dontAnimate().into(itemView);
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Bundle bundle = new Bundle();
                if (entityTwo.getData().getCarouselList().size() != 0) {
                    if (entityTwo.getData().getCarouselList().get(position) != null) {
                        // An entry whose url is empty does nothing when tapped.
                        if (entityTwo.getData().getCarouselList().get(position).getUrl().equals("")) {

                        } else {
                            // A stored UID counts as a bound user, who gets the url in
                            // WebViewActivity; without one, the tap opens the binding screen
                            // instead.
                            if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals("")) {
                                Intent intent = new Intent(TiXianActivity2.this, WebViewActivity.class);
                                intent.putExtra("url", entityTwo.getData().getCarouselList().get(position).getUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, BindmobileActivity.class);
                                startActivity(intent);
                            }
                        }

                    }

                }
            }
        });
    }

    @Override
    protected void initData() {
        // Sends only the stored userId. The reply arrives in handlerData, where what 1 means the
        // request succeeded and any other what only shows the message. tiXianNew also calls this
        // again to refresh the form after a refused withdrawal.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        HttpUtil<TixianUserBean> httpUtil = new HttpUtil<>();
        httpUtil.postAccessServer(context, WebUrlUtil.urlString7("", "app/earnBalance/getAccountMessage", params),
                handlerData, TixianUserBean.class, 5, 1);
    }

    @Override
    protected void setListener() {
        tvone.setOnClickListener(this);
        tvthree.setOnClickListener(this);
        tvfive.setOnClickListener(this);
        tvten.setOnClickListener(this);
        bt_first.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    /**
     * Reads the "points" preference again on every call, so a balance saved elsewhere is picked
     * up. Equal amounts pass because the test is money > point. Example: with "points" = "35.5",
     * panduan(30) returns true, while panduan(50) shows "您的余额不足50元" and returns false.
     */
    public boolean panduan(int money){
        boolean b = false;
       if( SafePreference.getStr(context,"points")!=null&&!SafePreference.getStr(context,"points").equals("")){
            // Double.parseDouble throws NumberFormatException if the stored text is not numeric.
            point = Double.parseDouble(SafePreference.getStr(context,"points"));
        }
        if(money > point){
            Toast.makeText(context, "您的余额不足" + money + "元", Toast.LENGTH_SHORT).show();
            b = false;
        }else{
            b = true;
        }
        return b;

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_first:
                // The 1-yuan option skips panduan. When cashOut is false, this button opens an H5
                // page carrying the UID instead of selecting an amount.
                if(cashOut){
                    money = 1;
                    // The highlight goes on the ll_first container rather than on bt_first, so the
                    // other cases reset ll_first to clear it.
                    ll_first.setBackgroundColor(getResources().getColor(R.color.back));
                    bt_first.setTextColor(getResources().getColor(R.color.white));
                    bt_first.setText(Html.fromHtml("  提现" + "1" + "元<br/>次数不限<font color= '#FFFFFF'></font>"));
                    tvfive.setText(Html.fromHtml("提现" + "50" + "元<br/><font color= '#666666'>无门槛</font>"));
                    tvone.setText(Html.fromHtml("提现" + "100" + "元<br/><font color= '#666666'>无门槛</font>"));
                    tvthree.setText(Html.fromHtml("提现" + "30" + "元<br/><font color= '#666666'>无门槛</font>"));
                    tvten.setText(Html.fromHtml("提现" + "20" + "元<br/>"));
                    tvthree.setBackgroundResource(R.drawable.shape_button);
                    tvthree.setTextColor(getResources().getColor(R.color.black));
                    tvfive.setBackgroundResource(R.drawable.shape_button);
                    tvfive.setTextColor(getResources().getColor(R.color.black));
                    tvone.setBackgroundResource(R.drawable.shape_button);
                    tvone.setTextColor(getResources().getColor(R.color.black));
                    tvten.setBackgroundResource(R.drawable.shape_button);
                    tvten.setTextColor(getResources().getColor(R.color.black));
                }else{
                    Intent intent=new Intent(this,WebViewActivity.class);
                    intent.putExtra("url", AppConfig.BASE_URLQUICKWEB+"/h5/oneCrash?userId="+SafePreference.getStr(context,"UID"));
                    startActivity(intent);
                }

                break;
            case R.id.tv_right:
                Intent intent4 = new Intent(this, ShouZhiMingXiActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_confirm:
                // Starts the countdown as soon as the request is sent, whatever it returns. The
                // button only becomes unclickable at the first onTick, and timerUtil is rebuilt
                // here because onFinish set it to null.
                getCodeNew();
                if (timerUtil == null) {
                    timerUtil = new DownTimerUtil(this, 60000);
                }
                timerUtil.start();
                break;
            case R.id.bt_five:
               if(panduan(50)){
                   money = 50;
                   tvfive.setBackgroundColor(getResources().getColor(R.color.back));
                   tvfive.setTextColor(getResources().getColor(R.color.white));
                   tvfive.setText(Html.fromHtml("提现" + "50" + "元<br/><font color= '#FFFFFF'>无门槛</font>"));
                   tvone.setText(Html.fromHtml("提现" + "100" + "元<br/><font color= '#666666'>无门槛</font>"));
                   bt_first.setText(Html.fromHtml("  提现" + "1" + "元<br/>次数不限<font color= '#666666'></font>"));
                   tvthree.setText(Html.fromHtml("提现" + "30" + "元<br/><font color= '#666666'>无门槛</font>"));
                   tvten.setText(Html.fromHtml("提现" + "20" + "元<br/>"));
                   tvthree.setBackgroundResource(R.drawable.shape_button);
                   tvthree.setTextColor(getResources().getColor(R.color.black));
                   tvone.setBackgroundResource(R.drawable.shape_button);
                   tvone.setTextColor(getResources().getColor(R.color.black));
                   tvten.setBackgroundResource(R.drawable.shape_button);
                   tvten.setTextColor(getResources().getColor(R.color.black));
                   ll_first.setBackgroundResource(R.drawable.shape_button);
                   bt_first.setTextColor(getResources().getColor(R.color.black));
               }
                break;
            case R.id.bt_one:
                if(panduan(100)){
                    money = 100;
                    tvone.setBackgroundColor(getResources().getColor(R.color.back));
                    tvone.setTextColor(getResources().getColor(R.color.white));
                    tvone.setText(Html.fromHtml("提现" + "100" + "元<br/><font color= '#FFFFFF'>无门槛</font>"));
                    tvfive.setText(Html.fromHtml("提现" + "50" + "元<br/><font color= '#666666'>无门槛</font>"));
                    bt_first.setText(Html.fromHtml("  提现" + "1" + "元<br/>次数不限<font color= '#666666'></font>"));
                    tvthree.setText(Html.fromHtml("提现" + "30" + "元<br/><font color= '#666666'>无门槛</font>"));
                    tvten.setText(Html.fromHtml("提现" + "20" + "元<br/>"));
                    tvthree.setBackgroundResource(R.drawable.shape_button);
                    tvthree.setTextColor(getResources().getColor(R.color.black));
                    tvfive.setBackgroundResource(R.drawable.shape_button);
                    tvfive.setTextColor(getResources().getColor(R.color.black));
                    tvten.setBackgroundResource(R.drawable.shape_button);
                    tvten.setTextColor(getResources().getColor(R.color.black));
                    ll_first.setBackgroundResource(R.drawable.shape_button);
                    bt_first.setTextColor(getResources().getColor(R.color.black));
                }


                break;
            case R.id.bt_ten:
                if(panduan(20)){
                    money = 20;
                    tvten.setBackgroundColor(getResources().getColor(R.color.back));
                    tvten.setTextColor(getResources().getColor(R.color.white));
                    tvten.setText(Html.fromHtml("提现" + "20" + "元<br/>"));
                    tvfive.setText(Html.fromHtml("提现" + "50" + "元<br/><font color= '#666666'>无门槛</font>"));
                    tvone.setText(Html.fromHtml("提现" + "100" + "元<br/><font color= '#666666'>无门槛</font>"));
                    bt_first.setText(Html.fromHtml("  提现" + "1" + "元<br/>次数不限<font color= '#666666'></font>"));
                    tvthree.setText(Html.fromHtml("提现" + "30" + "元<br/><font color= '#666666'>无门槛</font>"));
                    tvthree.setBackgroundResource(R.drawable.shape_button);
                    tvthree.setTextColor(getResources().getColor(R.color.black));
                    tvfive.setBackgroundResource(R.drawable.shape_button);
                    tvfive.setTextColor(getResources().getColor(R.color.black));
                    tvone.setBackgroundResource(R.drawable.shape_button);
                    tvone.setTextColor(getResources().getColor(R.color.black));
                    ll_first.setBackgroundResource(R.drawable.shape_button);
                    bt_first.setTextColor(getResources().getColor(R.color.black));

                }
                break;
            case R.id.bt_three:

                if(panduan(30)){
                    money = 30;
                    tvthree.setBackgroundColor(getResources().getColor(R.color.back));
                    tvthree.setTextColor(getResources().getColor(R.color.white));
                    tvthree.setText(Html.fromHtml("提现" + "30" + "元<br/><font color= '#FFFFFF'>无门槛</font>"));
                    tvfive.setText(Html.fromHtml("提现" + "50" + "元<br/><font color= '#666666'>无门槛</font>"));
                    tvone.setText(Html.fromHtml("提现" + "100" + "元<br/><font color= '#666666'>无门槛</font>"));
                    bt_first.setText(Html.fromHtml("  提现" + "1" + "元<br/>次数不限<font color= '#666666'></font>"));
                    tvten.setText(Html.fromHtml("提现" + "20" + "元<br/>"));
                    tvone.setBackgroundResource(R.drawable.shape_button);
                    tvone.setTextColor(getResources().getColor(R.color.black));
                    tvfive.setBackgroundResource(R.drawable.shape_button);
                    tvfive.setTextColor(getResources().getColor(R.color.black));
                    tvten.setBackgroundResource(R.drawable.shape_button);
                    tvten.setTextColor(getResources().getColor(R.color.black));
                    ll_first.setBackgroundResource(R.drawable.shape_button);
                    bt_first.setTextColor(getResources().getColor(R.color.black));

                }
                break;
            case R.id.tv_sure:
                // The balance is checked again because money can still hold the default 20, which
                // was never validated. The checks run in order (balance, account, name, code), and
                // the first failure shows a toast and returns while the button stays enabled.
                if( SafePreference.getStr(context,"points")!=null&&!SafePreference.getStr(context,"points").equals("")){
                    point = Double.parseDouble(SafePreference.getStr(context, "points"));
                }
                String tel = ed_tel.getText().toString().trim();
                String fullname = fullname_et.getText().toString().trim();
                if(money > point){
                    Toast.makeText(context, "您的余额不足" + money + "元", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(tel)) {
                    Toast.makeText(context, "账号不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(fullname)) {
                    Toast.makeText(context, "姓名不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(et_code.getText().toString())) {
                    Toast.makeText(context, "验证码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(money==1){
                    // Only the 1-yuan request shows a progress dialog; the response handler in
                    // tiXianNew dismisses it under the same money == 1 test.
                    Myproessgress.show(context);
                }
            // The button is disabled before the request goes out so that repeated taps cannot send
            // duplicate withdrawals while it is in flight.
            tv_sure.setEnabled(false);
                tv_sure.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                tiXianNew(tel, fullname,et_code.getText().toString());

                // re-enables the submit button after 3 s
                isendfous=true;
                // The TimerTask runs on the Timer's own thread, so it posts what 1 to mHandler
                // instead of touching the button itself; the view is updated on the main thread.
                t.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message msg=new Message();
                        msg.what=1;
                        mHandler.sendMessage(msg);
                    }
                }, 3000);

                break;
        }
    }
    @Override
    protected void onDestroy() {
        // Cancels the Timer and the countdown, then drops any queued mHandler message, so a
        // pending re-enable or tick cannot reach views after the activity is destroyed.
        t.cancel();
        if (timerUtil != null) {
            timerUtil.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * matches() must cover the whole input, so only 11 digits pass: a leading 1, then a digit from
     * 3 to 9, then nine more. For example "13912345678" passes, while "12912345678" and
     * "+8613912345678" fail.
     */
    public static boolean validataPhonNumb(String phone) {
        String telRegex = "[1][3456789]\\d{9}";// "[1]"代表第1位为数字1，"[3456789]"代表第二位可以为3或4或5或6或7或8或9，"\\d{9}"代表后面是可以是0～9的数字，有9位。

        Pattern pattern = Pattern.compile(telRegex);
        Matcher matcher = pattern.matcher(phone);
        boolean b = matcher.matches();
        return b;

    }

    /**
     * 判断是否为Email
     */
    public static boolean isEmail(String strEmail) {
        String strPattern = "^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";

        if (TextUtils.isEmpty(strEmail)) {
            return false;
        } else {
            return strEmail.matches(strPattern);
        }

    }

    /**
     * Receives the initData reply. Only what 1 is parsed, and everything else shows msg as a
     * toast; a parsed reply whose code is not 200 changes nothing on screen.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Gson gson = null;
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    // 获取数据
                    gson = new Gson();
                    // Stored in the field, not a local, because the carousel click delegate reads
                    // the same object later.
                    entityTwo = gson.fromJson(msg.getData().getString("data"),
                            TixianUserBean.class);
                    if (entityTwo.getCode() == 200) {

                        tv_tip.setText(entityTwo.getData().getRemark());
                        // tips and tipstring are kept for tiXianNew, which reads them after a
                        // successful withdrawal to decide whether to show the tips dialog and with
                        // what text.
                        tips=  entityTwo.getData().getTips();
                        tipstring=  entityTwo.getData().getPresentation();
                        // Both branches show ll_first and hide ll_zhan; the only difference is
                        // cashOut, which changes what a tap on bt_first does.
                        if(entityTwo.getData().getOneCrash()&&entityTwo.getData().getCashOutNum()!=0){
                            ll_first.setVisibility(View.VISIBLE);
                            ll_zhan.setVisibility(View.GONE);
                            cashOut=true;
                        }else {
                            ll_first.setVisibility(View.VISIBLE);
                            ll_zhan.setVisibility(View.GONE);
                            cashOut=false;
                        }
                        // An id of 0 means no saved account, so the fields stay empty and
                        // editable. Otherwise they are prefilled; status true keeps them editable,
                        // and false locks them and greys the text.
                        if (entityTwo.getData().getId() == 0) {
                            ed_tel.setEnabled(true);
                            fullname_et.setEnabled(true);
                        } else {

                            if (entityTwo.getData().isStatus()) {
                                ed_tel.setText("" + entityTwo.getData().getAccount());
                                fullname_et.setText("" + entityTwo.getData().getName());
                                ed_tel.setEnabled(true);
                                fullname_et.setEnabled(true);
                            } else {
                                ed_tel.setText("" + entityTwo.getData().getAccount());
                                fullname_et.setText("" + entityTwo.getData().getName());
                                ed_tel.setEnabled(false);
                                fullname_et.setEnabled(false);
                                ed_tel.setTextColor(getResources().getColor(R.color.gray_text));
                                fullname_et.setTextColor(getResources().getColor(R.color.gray_text));
                            }

                        }
                        if (entityTwo.getData().getCarouselList() != null) {
                            try {
                                ArrayList<String> bannerList = new ArrayList<>();
                                ArrayList<String> tiplist = new ArrayList<>();
                                // Builds one image per carousel entry, in order, plus an equally
                                // long list of empty captions as setData's second argument. An
                                // empty list hides the banner, and any exception while building is
                                // only printed.
                                if (entityTwo.getData().getCarouselList().size() != 0) {
                                    mBanner.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < entityTwo.getData().getCarouselList().size(); i++) {
                                        bannerList.add(entityTwo.getData().getCarouselList().get(i).getPicture());
                                        tiplist.add("");
                                    }
                                    mBanner.setData(bannerList, tiplist);
                                } else {
                                    mBanner.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }

    };
    /**
     * Handles the what 1 message posted by the TimerTask in onClick. It restores tv_sure only when
     * isendfous is set; otherwise it just sets the flag.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    if(isendfous){
                        tv_sure.setEnabled(true);
                        tv_sure.setBackground(getResources().getDrawable(R.drawable.shape_redbtn));
                    }else{
                        isendfous=true;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Receives the getCodeNew reply. Every listed what shows a toast; 1006 carries a CodeJson
     * under the "entity" key and shows its result_msg, and unlisted values are ignored.
     */
    Handler handlerSend = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            CodeJson entity = null;
            switch (msg.what) {
                case 1001:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1006:
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    entity = (CodeJson) msg.getData().getSerializable("entity");
                    MyToastUtil.toastMsg(context,entity.getResult_msg());
                    break;
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Receives the getNosend reply. Both branches open MainFragmentActivity and finish, so the
     * reply's outcome never changes where the user goes.
     */
    Handler handlerNo = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1006:
                    Intent intentTwo=new Intent(context, MainFragmentActivity.class);
                    startActivity(intentTwo);
                    finish();
                    break;
                default:
                    Intent intent=new Intent(context, MainFragmentActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }

        }
    };

    /**
     * Builds a code dialog. Its confirm view is stored in the confirm field and starts a code
     * request plus the countdown, but the countdown callbacks update tv_confirm, not this view.
     * Its tv_cancle view submits the withdrawal with the code typed in the dialog and then
     * dismisses it.
     */
    private void showCodeDialog(final String tel,final String fullname) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_sendcode, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        confirm = (TextView) view.findViewById(R.id.tv_confirm);
        final EditText code = (EditText) view.findViewById(R.id.et_code);
        TextView close = (TextView) view.findViewById(R.id.tv_cancle);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getCodeNew();
                if (timerUtil == null) {
                    timerUtil = new DownTimerUtil(TiXianActivity2.this, 60000);
                }
                timerUtil.start();
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(money==1){
                    Myproessgress.show(context);
                }
                tiXianNew(tel,fullname,code.getText().toString());
                if (wordDialog != null) {
                    wordDialog.dismiss();
                }
            }
        });
        try {
            wordDialog.show();
            WindowManager m = ((Activity)context).getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

            WindowManager.LayoutParams p = wordDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.gravity = Gravity.CENTER;

            // Width is 90% of the display, so a 1080-pixel-wide display gives (int)(1080 * 0.9) =
            // 972 pixels; any exception while showing or sizing the dialog is swallowed.
            p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
            wordDialog.getWindow().setAttributes(p);
            wordDialog.setCancelable(true);
            wordDialog.getWindow().setContentView(view);
        } catch (Exception e) {
        }
    }

    @Override
    public void onFinish() {
        tv_confirm.setText("获取验证码");
        tv_confirm.setClickable(true);
        if (timerUtil != null) {
            timerUtil.cancel();
        }
        timerUtil = null;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        tv_confirm.setClickable(false);
        tv_confirm.setText(millisUntilFinished / 1000 + "s后重发");
    }

    /**
     * Sends the UID, account and name as query text concatenated into an absolute address. On what
     * 1 the reply is parsed into an IDbean; the listed error codes show msg as a toast.
     */
    public void addAlipay(String tel,String fullname) {
        new HttpUtil<String>().postAccessServer(
                context,
                "https://crm.service.example/wxxcx/service.do?methodParameter=pay.php&act=add_bank&account_type=2&uid="+SafePreference.getStr(context,"UID")+"&card_namber="+tel+"&fullname="+fullname+"&flag=android",
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        String msgstr = msg.getData().getString("msg");
                        switch (msg.what) {
                            case 1:
                                System.out.println("==result==>>>>>" + msg.getData().getString("data"));
                                IDbean dbean = new Gson().fromJson(msg.getData().getString("data"),
                                        IDbean.class);

                                break;

                            case 1001:
                                MyToastUtil.toastMsg(context,msgstr);
                                break;
                            case 1005:
                                MyToastUtil.toastMsg(context,msgstr);
                                break;
                            case 1007:
                                MyToastUtil.toastMsg(context,msgstr);
                                break;
                            case 1009:
                                MyToastUtil.toastMsg(context,msgstr);
                                break;
                            default:
                                break;
                        }
                    }
                }, String.class, 5, 1);
    }

    /**
     * Builds the request signature. The map is formatted into one string, every & and = in it is
     * removed (so a=1&b=2 becomes a1b2), and the result is MD5-hashed. "sign" is added after
     * hashing, so it is not part of the signed text.
     */
    public void getCodeNew() {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("appid", "YOUR_APP_ID");
        params.put("appkey", "YOUR_APP_KEY");
        String sign = Md5Util.formatQueryParaMap(params, false);

        String remove = "&";
        String removeTwo = "=";
        sign = sign.replace(remove, "").replace(removeTwo, "").trim();

        sign = Md5Util.getMD5Str(sign);
        params.put("sign", sign);
        HttpUtil<CodeJson> httpUtil = new HttpUtil<>();
        httpUtil.postAccessServer(context, WebUrlUtil.urlString4("", "txSendIdentforAnd.do", params), handlerSend,
                CodeJson.class, 4, 1);
    }

    /**
     * Asks for a real name and ID number and calls ren only when both are non-empty. Touching
     * outside closes it even though setCancelable(false) is set, because
     * setCanceledOnTouchOutside(true) is applied afterwards.
     */
    private void showRenDialog() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_ren, null);
        renDialog = new Dialog(context, R.style.dialog);
        renDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView view1=(TextView)view.findViewById(R.id.warning_tv) ;
        // This local tv_sure belongs to the dialog layout and hides the activity's submit button
        // of the same name inside this method.
        TextView tv_sure=(TextView)view.findViewById(R.id.tv_sure);
        final EditText ed_name=(EditText) view.findViewById(R.id.ed_name);
        final EditText ed_idcard=(EditText) view.findViewById(R.id.ed_idcard);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=ed_name.getText().toString();
                String ident=ed_idcard.getText().toString();
                if("".equals(name)){
                    MyToastUtil.toastMsg(context, "姓名不能为空");
                }else if("".equals(ident)){
                    MyToastUtil.toastMsg(context, "身份证不能为空");
                }else{
                    ren(name,ident);
                }
            }
        });
        try {
            renDialog.show();
            WindowManager m = ((Activity)context).getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

            WindowManager.LayoutParams p = renDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.gravity = Gravity.CENTER;

            p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
            renDialog.getWindow().setAttributes(p);
            renDialog.setCancelable(false);
            renDialog.getWindow().setContentView(view);
            renDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {
        }
    }
    /**
     * Posts the stored userId with the entered ID number and name. The server's message is shown
     * whatever the code; only code 200 closes renDialog and saves REALNAME as "1".
     */
    public void ren(String name,String ident) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("ident", ident);
        params.put("name", name);
        new HttpUtil<String>().postAccessServer(
                context,
                WebUrlUtil.urlString6("", "app/earnBalance/authentication",params),
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        System.out.println(">>>result >>"+msg.getData().getString("data"));
                        try{
                            // The "" prefix turns a null payload into the text "null", which makes
                            // JSONObject throw; the empty catch then drops the reply without a
                            // toast.
                            JSONObject object=new JSONObject(""+msg.getData().getString("data"));
                            MyToastUtil.toastMsg(context,object.optString("message"));
                            if(object.optInt("code")==200){
                                renDialog.dismiss();
                                SafePreference.save(context,"REALNAME",  "1");
                            }

                        }catch (Exception e){

                        }
                    }
                }, String.class, 5, 1);
    }

    /**
     * Signs seven values in insertion order (userId, appid, appkey, name, account, money, code) in
     * the same way as getCodeNew. The request URL is then built separately in a different order,
     * with account, name and code passed through Uri.encode and the signature appended as sign.
     */
    public void tiXianNew(String tel, String name, String code) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("appid", "YOUR_APP_ID");
        params.put("appkey", "YOUR_APP_KEY");
        params.put("name", name);
        params.put("account", tel);
        params.put("money", "" + money);
        params.put("code", code);
        String sign = Md5Util.formatQueryParaMap(params, false);

        String remove = "&";
        String removeTwo = "=";
        sign = sign.replace(remove, "").replace(removeTwo, "").trim();

        sign = Md5Util.getMD5Str(sign);
        String url = AppConfig.BASE_URLQUICKTwo+"/app/earnBalance/getWithdraw?account=" + Uri.encode(tel) + "&appkey=YOUR_APP_KEY&appid=YOUR_APP_ID&money=" + money + "&userId="
                + SafePreference.getStr(context, "UID") + "&name=" + Uri.encode(name) + "&code=" + Uri.encode(code) + "&sign=" + sign;
        System.out.println("==url==" + AppConfig.BASE_URLQUICKTwo + "/app/earnBalance/getWithdraw");
        HttpUtil<String> httpUtil = new HttpUtil<>();

        httpUtil.postAccessServer(context, url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String msgstr = msg.getData().getString("msg");
                // Matches the money == 1 check in onClick that showed the progress dialog, and it
                // runs before the switch so every reply type dismisses it.
                if (money == 1) {
                    Myproessgress.dismiss();
                }
                switch (msg.what) {
                    case 1:
                        System.out.println("==result==>>>>>" + msg.getData().getString("data"));
                        final TixinBean bean = new Gson().fromJson(msg.getData().getString("data"),
                                TixinBean.class);
                        MyToastUtil.toastMsg(context, bean.getMessage());
                        // Code 300 opens the real-name dialog. Otherwise isData decides: true
                        // follows the success route, and false reloads the account data through
                        // initData so the form reflects the server's state.
                        if(bean.getCode()==300){
                            showRenDialog();
                        }else{
                            if (bean.isData()) {

                                // After a success with tips on, amounts other than 1 show the tips
                                // dialog with tipstring; a 1-yuan withdrawal, or tips off, goes
                                // straight back to MainFragmentActivity and finishes this screen.
                                if (tips) {
                                    if (money == 1) {
                                       Intent intentTwo=new Intent(context, MainFragmentActivity.class);
                                        startActivity(intentTwo);
                                        finish();
                                    } else {
                                        showAreyousureDialog(tipstring);
                                    }

                                } else {
                                    Intent intentTwo=new Intent(context, MainFragmentActivity.class);
                                    startActivity(intentTwo);
                                    finish();
                                }
                            } else {
                            initData();

                            }
                        }
                        break;

                    case 1001:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    case 1003:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    case 1005:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    case 1007:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    case 1009:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    default:
                        break;
                }

            }
        }, String.class, 5, 1);
    }

    /**
     * Uses the same signing steps as tiXianNew but with the keys username and tel. The values go
     * into the URL without Uri.encode, the reply is parsed as an IDbean, and only result_code "1"
     * finishes the activity.
     */
    public void tiXian(String tel, String name, String code) {

        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("appid", "YOUR_APP_ID");
        params.put("appkey", "YOUR_APP_KEY");
        params.put("username", name);
        params.put("tel", tel);
        params.put("money", "" + money);
        params.put("code", code);
        String sign = Md5Util.formatQueryParaMap(params, false);

        String remove = "&";
        String removeTwo = "=";
        sign = sign.replace(remove, "").replace(removeTwo, "").trim();

        sign = Md5Util.getMD5Str(sign);
        String url = AppConfig.BASE_URLQUICK+"/tixianandroid.do?tel=" + tel + "&appkey=YOUR_APP_KEY&appid=YOUR_APP_ID&money=" + money + "&userId="
                + SafePreference.getStr(context, "UID") + "&username=" + name + "&code=" + code + "&sign=" + sign;
        System.out.println("==url==" + AppConfig.BASE_URLQUICK + "/tixianandroid.do");
        HttpUtil<String> httpUtil = new HttpUtil<>();

        httpUtil.postAccessServer(context, url, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String msgstr = msg.getData().getString("msg");
                switch (msg.what) {
                    case 1:
                        System.out.println("==result==>>>>>" + msg.getData().getString("data"));
                        final IDbean bean = new Gson().fromJson(msg.getData().getString("data"),
                                IDbean.class);
                        MyToastUtil.toastMsg(context, bean.getResult_msg());
                        if (bean.getResult_code().equals("1")) {
                            finish();
                        }
                        break;

                    case 1001:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    case 1003:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    case 1005:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    case 1007:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    case 1009:
                        MyToastUtil.toastMsg(context, msgstr);
                        break;
                    default:
                        break;
                }

            }
        }, String.class, 5, 1);
    }
    /**
     * Shows the server's tips text with a checkbox whose state is stored in selest. Confirming
     * with the box ticked calls getNosend, whose handler navigates away; unticked, it navigates to
     * MainFragmentActivity directly.
     */
    private void showAreyousureDialog(String str){
        android.view.View view= LayoutInflater.from(context).inflate(
                R.layout.dialog_areyousuretwo, null);
        final Dialog wordDialog=new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        TextView tv_titletwo =(TextView)view.findViewById(R.id.tv_titletwo);
        TextView tv_sure=(TextView)view.findViewById(R.id.tv_sure);
        final CheckBox cb_tip=(CheckBox)view.findViewById(R.id.cb_tip);
        tv_titletwo.setText(str);
        cb_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // selest is a field, so a ticked state stays set for the life of the activity,
                // including in any later dialog.
                selest=isChecked;
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
                if(selest){
                    getNosend();
                }
                else{
                  Intent intentTwo=new Intent(context, MainFragmentActivity.class);
                    startActivity(intentTwo);
                    finish();
                }
            }
        });
        try {
            wordDialog.show();
            android.view.WindowManager m = ((Activity)context).getWindowManager();
            android.view.Display d = m.getDefaultDisplay();  //为获取屏幕宽、高

            android.view.WindowManager.LayoutParams p = wordDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.gravity = android.view.Gravity.CENTER;

            p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕的0.9
            wordDialog.getWindow().setAttributes(p);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true);
        }catch (Exception e){

        }
    }
    /**
     * Posts only the stored userId to updateAccountTips. handlerNo then leaves for
     * MainFragmentActivity whatever the reply, which is why the tips dialog does not navigate on
     * this path.
     */
    public void getNosend() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        HttpUtil<CodeJson> httpUtil = new HttpUtil<>();
        httpUtil.postAccessServer(context, WebUrlUtil.urlString6("", "app/earnBalance/updateAccountTips", params), handlerNo,
                CodeJson.class, 4, 1);
    }

}
