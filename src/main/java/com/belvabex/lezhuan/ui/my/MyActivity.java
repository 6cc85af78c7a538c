/*
 * Shows a personal-center screen. On creation it loads the layout, fills the balance, phone, name
 * and avatar from values stored through SafePreference, and routes taps on six views into one
 * click handler that either closes the screen or starts another activity. getUserInfo and
 * getPoints post the stored user id to the server through HttpUtil, which reports back through
 * handler and handler2. handler only shows toasts, while handler2 writes the first returned
 * balance into the money view.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.BalanceBean;
import com.belvabex.lezhuan.bean.UserBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Assigned at the start of initView; preference reads, requests and toasts that use it before
     * initView runs would get null.
     */
    private Context context;

    private CircleImageView tvTouxiang;
    private TextView tvFanhuiShouye;
    private TextView tvName;
    private TextView tvTel;
    private TextView tvMoney;
    private TextView tvTixian;
    private TextView tvShouzhimingxi;
    private TextView tvRenwujilu;
    private TextView tvChangjianwenti;
    private UserBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my);
        defaultInit(this, "个人中心");
        // initView must run before setListener, because setListener registers listeners on the
        // view fields that initView assigns; in the reverse order it would throw a
        // NullPointerException.
        initView();
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, but initData is empty
        // here, so returning to this screen does not refresh the values initView displayed.
        initData();
    }


    @Override
    protected void initView() {
        context = this;
        tvTouxiang = (CircleImageView) findViewById(R.id.tv_touxiang);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvTixian = (TextView) findViewById(R.id.tv_tixian);
        tvShouzhimingxi = (TextView) findViewById(R.id.tv_shouzhimingxi);
        tvRenwujilu = (TextView) findViewById(R.id.tv_renwujilu);
        tvChangjianwenti = (TextView) findViewById(R.id.tv_changjianwenti);
        tvFanhuiShouye = (TextView) findViewById(R.id.tv_fanhui_shouye);


        // Points and phone are shown without checks; TextView treats a null string as empty text.
        tvMoney.setText(SafePreference.getStr(context, "points"));
        tvTel.setText(SafePreference.getStr(context, "tel"));

        // Name and avatar are applied only when the stored value is non-null and non-empty, so the
        // layout's default text and image stay otherwise.
        if(SafePreference.getStr(context, "name")!=null&&!SafePreference.getStr(context, "name").equals("")) {
            tvName.setText(SafePreference.getStr(context, "name"));
        }
        if(SafePreference.getStr(context, "ic")!=null&&!SafePreference.getStr(context, "ic").equals("")) {
            // The stored "ic" value is Glide's image source; the launcher icon is shown until it
            // loads.
            Glide.with(this).load(SafePreference.getStr(context, "ic")).placeholder(R.mipmap.ic_launcher).into(tvTouxiang);
        }
    }

    @Override
    protected void initData() {
    }
    public void getUserInfo() {


        LinkedHashMap<String, Object> params = new LinkedHashMap<>();

        // The request carries only the stored user id; the LinkedHashMap keeps parameters in
        // insertion order for the URL builder.
        params.put("userId", SafePreference.getUID(context));

        // Parses the reply as UserBean and reports the outcome to handler.
        new HttpUtil<UserBean>().postAccessServer(
                context,
                WebUrlUtil.urlString3(
                        "", "quituserInfo.do",
                        params), handler, UserBean.class, 3, 1);

    }

    public void getPoints() {


        LinkedHashMap<String, Object> params = new LinkedHashMap<>();

        params.put("userId", SafePreference.getUID(context));

        // Parses the reply as BalanceBean and hands the result to handler2, which updates tvMoney.
        new HttpUtil<BalanceBean>().postAccessServer(
                context,
                WebUrlUtil.urlString3(
                        "", "quityue.do",
                        params), handler2, BalanceBean.class, 3, 1);

    }
    /**
     * Created with the no-argument constructor on the thread building the activity, so it handles
     * messages on that thread's looper. Codes 1009, 1001 and 1005 all just toast the "msg" string
     * from the bundle; any other code is ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1009: {
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                }
                case 1001: {
                    MyToastUtil.toastMsg(context, msgstr);


                    break;
                }
                case 1005: {
                    MyToastUtil.toastMsg(context, msgstr);

                    break;
                }
                default:
                    break;
            }
        }
    };
    Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1008: {
                    ArrayList<BalanceBean> balance = (ArrayList<BalanceBean>) msg
                            .getData().getSerializable("entity");

                    // Only the first entry is used; an empty list leaves the previous balance text
                    // in place.
                    if(balance.size()>0){
                        BalanceBean info = balance.get(0);
                        // The concatenation turns the balance into a String, so setText gets
                        // characters; a bare int would be taken as a resource id.
                        tvMoney.setText(info.getBalance()+"");
                    }

                    break;
                }


                default:
                    break;
            }
        }
    };



    @Override
    protected void setListener() {
        tvFanhuiShouye.setOnClickListener(this);
        // The avatar gets a listener, but onClick has no case for its id, so a tap falls to
        // default and does nothing.
        tvTouxiang.setOnClickListener(this);
        tvRenwujilu.setOnClickListener(this);
        tvChangjianwenti.setOnClickListener(this);
        tvShouzhimingxi.setOnClickListener(this);
        tvTixian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fanhui_shouye:
                finish();
                break;
            case R.id.tv_renwujilu:
                Intent intent2 = new Intent(this, RenWuJiLuActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_changjianwenti:
                // Only a title extra is passed; the intent carries no page address.
                Intent intent3 = new Intent(this, WebViewActivity.class);
                intent3.putExtra("title","常见问题");
                startActivity(intent3);
                break;
            case R.id.tv_shouzhimingxi:
                Intent intent4 = new Intent(this, ShouZhiMingXiActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_tixian:
                // The withdrawal screen opens only when "zfbBind" is true. Otherwise the user gets
                // a toast and is sent to BindphoneActivity.
                if(SafePreference.getBoolean(context,"zfbBind")){
                    Intent intent5 = new Intent(this, TiXianActivity2.class);
                    startActivity(intent5);
                }else{
                    MyToastUtil.toastMsg(context, "请先绑定手机号");
                    Intent intent5 = new Intent(context, BindphoneActivity.class);
                    startActivity(intent5);
                }

                break;
            default:
                break;
        }
    }


}
