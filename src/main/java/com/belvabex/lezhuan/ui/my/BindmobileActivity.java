/*
 * Logs a user in either by phone number plus SMS code or through WEIXIN authorization, then opens
 * the main screen. The send-code button posts a captcha request that carries a fresh six-digit
 * random value. One second later handler2 posts the SMS request, whose code is a double MD5 of
 * that same value, so random must be set before sendCode runs. Confirm posts the phone number and
 * typed code, and the WEIXIN path posts the returned profile. All replies arrive on handler, which
 * saves the user fields on success or shows the server text, and isFinsh tells it whether the last
 * action was only sending a code.
 */
package com.belvabex.lezhuan.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belvabex.lezhuan.MainFragmentActivity;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.UserEntity;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.login.LoginActivity;
import com.belvabex.lezhuan.utils.DownTimerUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class BindmobileActivity extends BaseActivity implements DownTimerUtil.OnTimerListener {

    private ImageView reback;
    private TextView commonTitle;
    private View fenge;

    private EditText etTel;
    private EditText etYzm;

    private TextView tv1;

    private RelativeLayout rebackRl;

    private Context context;
    private TextView tvSendPwd;
    private EditText etLoginPwd;
    private Button btnConfirm;
    private TextView tv_agree;
    private Button btnReg;

    /**
     * Agreement state: 0 means not agreed and 1 means agreed, and confirm refuses to log in while
     * it is 0.
     */
    private int choose=0;

    private TextView tvXieyi;
    private String tel="";
    private String code="";
    private String password="";

    /**
     * The first countdown is built here; onFinish sets it to null, so the send-code listener
     * builds a new 60000 ms timer for each later round.
     */
    private DownTimerUtil timerUtil= new DownTimerUtil(this,60000);
    /**
     * Used with String.matches, which must match the whole input: a 1, then a digit from 3 to 9,
     * then nine digits, so "13812345678" passes and "12812345678" fails.
     */
    private String regularExpression = "[1][3-9][0-9]{9}$";

    private ImageView ligin_wx;

    /**
     * The six-digit value sent with the captcha request; sendCode hashes this same value, and each
     * send-code click replaces it.
     */
    private String random;
    /**
     * False after a send-code click and true after confirm or WEIXIN login; handler reads it for
     * reply 1008 to choose between a fixed code-sent toast and the server message.
     */
    private Boolean isFinsh=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindmobile);
        context = this;
        initView();
        initData();
        setListener();
    }
    @Override
    protected void initView() {
        rebackRl =  (RelativeLayout)findViewById(R.id.reback_rl);
        reback = (ImageView)findViewById(R.id.reback);
        commonTitle = (TextView)findViewById(R.id.common_title);
        fenge=(View)findViewById(R.id.fenge);
        etTel=(EditText)findViewById(R.id.et_tel);
        tv1=(TextView)findViewById(R.id.tv_1);
        etYzm=(EditText)findViewById(R.id.et_yzm);
        tvSendPwd =(TextView)findViewById(R.id.tv_send_pwd);
        etLoginPwd=(EditText)findViewById(R.id.et_login_pwd) ;
        btnConfirm=(Button)findViewById(R.id.btn_confirm);
        tv_agree=(TextView)findViewById(R.id.tv_agree);
        btnReg=(Button)findViewById(R.id.btn_reg);
        tvXieyi=(TextView)findViewById(R.id.tv_xieyi);
        ligin_wx=(ImageView)findViewById(R.id.ligin_wx);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {



    tvXieyi.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent i=new Intent(context, WebViewActivity.class);
            i.putExtra("title","协议条款");
            i.putExtra("url","http://www.app-host.example/handApp/xieyforandroid.shtml");
            startActivity(i);
        }
    });

        btnReg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BindmobileActivity.this,
                        LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });

        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the two states and mirrors the result in the activated look of the
                // view.
                if(choose==1){
                    choose=0;
                    tv_agree.setActivated(false);
                }else{
                    choose=1;
                    tv_agree.setActivated(true);
                }

            }
        });

        btnConfirm.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tel = etTel.getText().toString();
                code=etYzm.getText().toString();

                // Checks run in order (phone, then code, then agreement), and each failure shows
                // one toast and stops.
                if(tel.length()==11&& tel.matches(regularExpression)){
                    if(code.length()==0) Toast.makeText(context,"验证码不能为空！", Toast.LENGTH_SHORT).show();
                    else {
                        if (choose == 0) {
                            Toast.makeText(context,"请同意用户协议！", Toast.LENGTH_SHORT).show();
                        } else {
                            // Set before the request so that a 1008 reply shows the server message
                            // rather than the code-sent text.
                            isFinsh=true;
                            toLogin3();
                        }
                    }
                    }else{
                    Toast.makeText(context,"手机号格式错误！", Toast.LENGTH_SHORT).show();
                }
            }
        });



        tvSendPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tel = etTel.getText().toString();
                // Only a valid number starts the countdown, so an invalid one leaves the button
                // clickable.
                if(tel.length()==11&& tel.matches(regularExpression)){
                    // The timer is null after a finished countdown, because onFinish drops the old
                    // one.
                    if(timerUtil==null){
                        timerUtil= new DownTimerUtil(BindmobileActivity.this, 60000);
                    }
                    isFinsh=false;
                    captch();
                    timerUtil.start();
                }else{
                    Toast.makeText(context,"手机号格式错误！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ligin_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authorization(SHARE_MEDIA.WEIXIN);
            }
        });
    }


    // Sends the SMS request one second after the captcha request
    Handler handler2 = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any message triggers sendCode; the what value posted by captch is not inspected.
            sendCode();
        }
    };

    public void captch(){
        LinkedHashMap<String,Object> params = new LinkedHashMap<String,Object>();
        // Kept in the field before posting, because the delayed sendCode must hash this same
        // value.
        random = getSixRandom();
        params.put("act", "get_captcha_new");
        params.put("deviceid",getMyUUID());
        params.put("code", random);
        new HttpUtil<CodeJson>().postAccessServer(context, WebUrlUtil.urlString3("", "mobile/login.php", params), handler, CodeJson.class, 3, 1);

        // The 1000 ms delay makes the SMS request go out after the captcha request has been
        // posted, but it does not wait for the captcha reply.
        handler2.sendEmptyMessageDelayed(1001,1000);
    }

    public void sendCode(){

        LinkedHashMap<String,Object> params = new LinkedHashMap<String,Object>();
        params.put("act", "sms_mobile_new");
        params.put("username", tel);
        params.put("deviceid",getMyUUID());
        // This writes the shared AppConfig value, so other code reading _APPCODE afterwards sees
        // it too.
        AppConfig._APPCODE="YOUR_APP_CODE";
        // code = MD5(MD5(random) + _APPCODE), using 32-character hashes: for example, "042917" is
        // hashed, the app code is appended, and the result is hashed again.
        params.put("code", Md5Util.getMD5To32(Md5Util.getMD5To32(random) + AppConfig._APPCODE));

        Md5Util.getMD5To32("815434");
        Md5Util.getMD5To32("829bb547cccc58f423cc823a4d9cba63" + AppConfig._APPCODE);
        new HttpUtil<CodeJson>().postAccessServer(context, WebUrlUtil.urlString3("", "mobile/login.php", params), handler, CodeJson.class, 3, 1);
    }

    public void toLogin3(){
        LinkedHashMap<String,Object> params = new LinkedHashMap<String,Object>();
        params.put("act", "do_login_new" );
        params.put("username", tel);

        // Device id from MobileInfoUtil is sent together with the typed code; the reply is parsed
        // as UserEntity and reaches handler case 1006.
        params.put("imei", MobileInfoUtil.getIMEI(context));
        params.put("code",code);
        params.put("utype","1");
        params.put("umeng_hash",  "");
        params.put("state", "2");
        new HttpUtil<UserEntity>().postAccessServer(context, WebUrlUtil.urlString3("", "mobile/login.php",params), handler, UserEntity.class, 4, 1);


    }
    /**
     * Posts the WEIXIN profile fields through urlString4 rather than urlString3; a key missing
     * from the authorization map arrives here as null.
     */
    public void toLogin4(String openid,String name, String bir, String gender, String tel, String ic){
        LinkedHashMap<String,String> params = new LinkedHashMap<String,String>();
        params.put("nikename", name);
        params.put("sex", gender);
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        params.put("birthday", bir);
        params.put("tel", tel);
        params.put("uuId", openid);
        params.put("headPic", ic);
        new HttpUtil<UserEntity>().postAccessServer(context, WebUrlUtil.urlString4("", "mobile/login.php",params), handler, UserEntity.class, 4, 1);

    }
    /**
     * Builds the string digit by digit, so leading zeros are kept: six draws of 0, 4, 2, 9, 1, 7
     * give "042917".
     */
    public String getSixRandom(){
        String result = "";
        SecureRandom r=new SecureRandom();
        for(int i=0;i<6;i++){
            result+=r.nextInt(10);
        }
        return result;
    }

    //设备唯一标识
    @Override
    public String getMyUUID(){
        // Combines three device values into one UUID. The Android ID's hash fills the high 64
        // bits, and the low 64 bits take the device id's hash shifted left 32 bits, ORed with the
        // SIM serial's hash.
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null result into the text "null", so hashCode is never
        // called on null.
        String tmDevice = "" + tm.getDeviceId();
        String tmSerial = "" + tm.getSimSerialNumber();
        String androidId = "" + Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        return deviceUuid.toString();
    }


    Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // Codes other than 1006 and 1008 only show the "msg" string from the message data, and
            // codes not listed are ignored.
            switch (msg.what){
                case 1001:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1003:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1006:
                    // A successful login carries a UserEntity; any other entity is cast to
                    // CodeJson and its result message is shown.
                    if(msg.getData().getSerializable("entity") instanceof UserEntity) {

                        System.out.println("====" + msg.getData().getSerializable("entity").getClass());
                        UserEntity entity = (UserEntity) msg.getData().getSerializable("entity");
                        SafePreference.save(context, "UID", entity.getUid());
                        SafePreference.save(context, "points", entity.getPoints());
                        SafePreference.save(context, "name", entity.getFullname());
                        SafePreference.save(context, "tel", entity.getTelephone());
                        SafePreference.save(context, "ic", entity.getPhoto_img());
                        SafePreference.save(context, "secstr", entity.getSecstr());
                        // Saves the number typed on this screen, not the telephone returned in the
                        // entity.
                        SafePreference.saveUserName(context, tel);
                        Intent intent = new Intent(context, MainFragmentActivity.class);
                        startActivity(intent);
                        // Finishing removes this screen, so going back from the main screen does
                        // not return here.
                        finish();
                    }else{
                        CodeJson entity= (CodeJson) msg.getData().getSerializable("entity");
                        MyToastUtil.toastMsg(context,entity.getResult_msg());
                    }
                    break;

                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;

                case 1008:
                    // isFinsh is false right after a send-code click, so the user sees a fixed
                    // confirmation instead of the server text.
                    if (isFinsh) {
                        MyToastUtil.toastMsg(context, msgstr);
                    } else {
                        MyToastUtil.toastMsg(context, "验证码已发送");
                    }
                    break;

                case 1009:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
            }
        }
    };

    @Override
    public void onFinish() {
        // Restores the button once the countdown ends and drops the timer; the next send-code
        // click creates a fresh one.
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
        // Shows whole seconds left (42500 ms becomes "42") and keeps the button unclickable during
        // the countdown.
        tvSendPwd.setText(millisUntilFinished/1000+"");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching the views of a destroyed activity.
        if(timerUtil!=null){
            timerUtil.cancel();
            timerUtil=null;
        }
    }
    private void authorization(SHARE_MEDIA share_media){

        // Start, error and cancel only show toasts; onComplete alone goes on to log in.
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Toast.makeText(getApplicationContext(), "授权开始", Toast.LENGTH_SHORT).show();
            }
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                String s = map.get("uid");
                String openid = map.get("openid");
                String s1 = map.get("unionid");
                String s2 = map.get("access_token");
                String s3 = map.get("expires_in");
                String name = map.get("name");
                String gender = map.get("gender");
                String iconurl = map.get("iconurl");
                String tel = map.get("tel");
                String bir = map.get("bitthday");
                Toast.makeText(getApplicationContext(), "name=" + name + ",gender=" + gender, Toast.LENGTH_SHORT).show();
                // Marks a login in progress so a 1008 reply shows the server message, then posts
                // the profile with openid as the user id.
                isFinsh=true;
                toLogin4(openid,name,bir,gender,tel,iconurl);//请求后台
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

                Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets the share SDK complete the authorization and call the
        // listener set up in authorization.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
