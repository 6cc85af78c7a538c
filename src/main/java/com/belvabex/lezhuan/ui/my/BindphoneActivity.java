/*
 * Binds a phone number to the logged-in account in two steps: first request a verification code
 * for the typed number, then submit the number and the code. Both requests add a sign made by
 * MD5-hashing the parameter string from Md5Util.formatQueryParaMap with every "&" and "=" removed,
 * and the sign is put into the map only after hashing. Code replies go to handlerSend, which only
 * shows messages. The update reply goes to handler, which on success stores the zfbBind flag and
 * closes the screen, while a 60-second DownTimerUtil countdown locks the send button.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.UserWxEntity;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.DownTimerUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.LinkedHashMap;

/**
 * @info  绑定手机号
 */
public class BindphoneActivity  extends BaseActivity implements DownTimerUtil.OnTimerListener {

    private RelativeLayout rebackRl;
    private ImageView reback;

    private TextView commonTitle;
    private TextView etTel;
    private TextView tvSendPwd;
    private EditText etYzm;
    private Button btnConfirm;
    private Context context;
    private String tel="";
    /**
     * The first countdown is built here; onFinish sets it to null and the send click recreates it.
     */
    private DownTimerUtil timerUtil= new DownTimerUtil(this,60000);
    private String regularExpression = "^[1][3,4,5,7,8,9][0-9]{9}$";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone);
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        context=this;
        rebackRl =  (RelativeLayout)findViewById(R.id.reback_rl);
        rebackRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        reback = (ImageView)findViewById(R.id.reback);
        commonTitle = (TextView)findViewById(R.id.common_title);
        commonTitle.setText("绑定手机号");
        btnConfirm=(Button)findViewById(R.id.btn_confirm);
        etTel=(TextView) findViewById(R.id.et_tel);
        tvSendPwd =(TextView)findViewById(R.id.tv_send_pwd);
        etYzm=(EditText)findViewById(R.id.et_yzm) ;

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

        tvSendPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tel = etTel.getText().toString();
                isfinsh=false;
               // Only the length is checked here, so any 11 characters pass.
               if(tel.length()!=11 ){
                   Toast.makeText(context,"手机号格式错误！", Toast.LENGTH_SHORT).show();
               }else{
                   // A finished countdown leaves this field null, so a new 60000 ms timer is
                   // built.
                   if(timerUtil==null){
                       timerUtil= new DownTimerUtil(BindphoneActivity.this, 60000);
                   }
                   getCodeNew();
                   timerUtil.start();
               }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the send click, this value is trimmed, so surrounding spaces do not break
                // the 11-character check.
                tel = etTel.getText().toString().trim();
                isfinsh=true;
                if(tel.length()!=11){
                    Toast.makeText(context,"手机号格式错误！", Toast.LENGTH_SHORT).show();
                }else{

                    upInfo();
                }
            }
        });

    }

    public void getCodeNew(){
        LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
        params.put("tel",tel);
        params.put("appid","YOUR_APP_ID");
        params.put("appkey","YOUR_APP_KEY");
        // The map keeps insertion order (tel, appid, appkey) and does not yet hold sign, so the
        // hash covers only those three pairs.
        String sign = Md5Util.formatQueryParaMap(params, false);
        String remove = "&";
        String removeTwo = "=";
        // Separators are stripped before hashing: for a helper output like "a=1&b=2", the hashed
        // text is "a1b2".
        sign = Md5Util.getMD5Str(sign.replace(remove, "").replace(removeTwo, "").trim());
        params.put("sign",sign);
        new HttpUtil<CodeJson>().postAccessServer(context,WebUrlUtil.urlString4("", "sendIdentforios.do",params), handlerSend, CodeJson.class, 4, 1);
    }
    Handler handlerSend = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what){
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
                    // A 1006 reply is cast to CodeJson and its result message shown; the other
                    // listed codes show the "msg" string.
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    CodeJson entity = (CodeJson) msg.getData().getSerializable("entity");
                    MyToastUtil.toastMsg(context,entity.getResult_msg());
                   break;
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                            break;
                }
        }
    };
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {

                case 1006:
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    UserWxEntity userBean = (UserWxEntity) msg.getData().getSerializable("entity");
                    // Result code 1 means the bind succeeded; any other value shows a fixed
                    // failure text instead of the server's message.
                    if (userBean.getResult_code() == 1) {
                        Toast.makeText(context, "新手任务：绑定手机已完成", Toast.LENGTH_LONG).show();
                        // Stores the flag under the key "zfbBind" before closing the screen.
                        SafePreference.save(context,"zfbBind",true);
                        finish();
                    }
                    else{
                        MyToastUtil.toastMsg(context, "修改失败");
                    }

                    break;

                // Every code except 1006 shows the "msg" string from the message data.
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };
    private void upInfo() {
        LinkedHashMap<String,String> params = new LinkedHashMap<String, String>();
        // The user id is the "UID" preference, which BindmobileActivity saves after a successful
        // login; ident is the code the user typed.
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("tel",tel);
        params.put("ident",etYzm.getText().toString());
        params.put("appid","YOUR_APP_ID");
        params.put("appkey","YOUR_APP_KEY");
        String sign = Md5Util.formatQueryParaMap(params, false);
        String remove = "&";
        String removeTwo = "=";
        sign = Md5Util.getMD5Str(sign.replace(remove, "").replace(removeTwo, "").trim());
        params.put("sign",sign);
        new HttpUtil<UserWxEntity>().postAccessServer(context, WebUrlUtil.urlString4("", "updateUser.do", params), handler, UserWxEntity.class, 4, 1);
    }

    private boolean isfinsh = false;
    @Override
    public void onFinish() {
        // Restores the send button and drops the timer so the next click builds a new one.
        tvSendPwd.setText("发送验证码");
        tvSendPwd.setClickable(true);
        if(timerUtil!=null){
            timerUtil.cancel();
        }
        timerUtil=null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvSendPwd.setClickable(false);
        // Shows whole seconds left, so 59999 ms becomes "59".
        tvSendPwd.setText(millisUntilFinished/1000+"");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the activity's views go away.
        if(timerUtil!=null){
            timerUtil.cancel();
        }
        super.onDestroy();
    }
}
