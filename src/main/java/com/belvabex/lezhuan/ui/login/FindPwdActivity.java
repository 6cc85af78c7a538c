package com.belvabex.lezhuan.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.DownTimerUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MyToastUtil;

import java.security.SecureRandom;
import java.util.LinkedHashMap;

/**
 * 找回密码: the phone is verified with the same captcha + SMS pair as RegisterActivity and
 * BindmobileActivity, then mobile/login.php act=find_pwd sets the new password. On success the
 * screen closes and the user signs in on LoginActivity with the new password.
 */
public class FindPwdActivity extends BaseActivity implements DownTimerUtil.OnTimerListener {

    private EditText etTel;
    private EditText etYzm;
    private EditText etLoginPwd;
    private TextView tvSendPwd;
    private Button btnConfirm;
    private Context context;

    // The phone the code was sent to; the reset is made for this number.
    private String tel = "";
    private String random;
    private DownTimerUtil timerUtil = new DownTimerUtil(this, 60000);
    private String regularExpression = "[1][3,4,5,7,8][0-9]{9}$";

    // Replies of the captcha and SMS requests.
    Handler codeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1006:
                    CodeJson entity = (CodeJson) msg.getData().getSerializable("entity");
                    MyToastUtil.toastMsg(context, entity.getResult_msg());
                    break;
                case 1008:
                    MyToastUtil.toastMsg(context, "验证码已发送");
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    // Sends the SMS request one second after the captcha request.
    Handler sendCodeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            sendCode();
        }
    };

    // Reply of the password reset.
    Handler resetHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1006:
                    CodeJson entity = (CodeJson) msg.getData().getSerializable("entity");
                    MyToastUtil.toastMsg(context, entity.getResult_msg());
                    finish();
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_pwd);
        context = this;
        initView();
        initData();
        setListener();
    }

    @Override
    protected void initView() {
        defaultInit(this, "找回密码");
        etTel = (EditText) findViewById(R.id.et_tel);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        etLoginPwd = (EditText) findViewById(R.id.et_login_pwd);
        tvSendPwd = (TextView) findViewById(R.id.tv_send_pwd);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        tvSendPwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tel = etTel.getText().toString().trim();
                if (tel.length() == 11 && tel.matches(regularExpression)) {
                    if (timerUtil == null) {
                        timerUtil = new DownTimerUtil(FindPwdActivity.this, 60000);
                    }
                    captch();
                    timerUtil.start();
                } else {
                    Toast.makeText(context, "手机号格式错误！", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = etYzm.getText().toString().trim();
                String password = etLoginPwd.getText().toString().trim();
                if (tel.length() == 11 && tel.matches(regularExpression)) {
                    if (code.length() == 0) {
                        Toast.makeText(context, "验证码不能为空！", Toast.LENGTH_SHORT).show();
                    } else if (password.length() == 0) {
                        Toast.makeText(context, "密码不能为空！", Toast.LENGTH_SHORT).show();
                    } else {
                        resetPwd(code, password);
                    }
                } else {
                    Toast.makeText(context, "手机号格式错误！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void captch() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        random = getSixRandom();
        params.put("act", "get_captcha_new");
        params.put("deviceid", getMyUUID());
        params.put("code", random);
        new HttpUtil<CodeJson>().postAccessServer(context, WebUrlUtil.urlString3("", "mobile/login.php", params),
                codeHandler, CodeJson.class, 3, 1);

        sendCodeHandler.sendEmptyMessageDelayed(1001, 1000);
    }

    public void sendCode() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("act", "sms_mobile_new");
        params.put("username", tel);
        params.put("deviceid", getMyUUID());
        AppConfig._APPCODE = "YOUR_APP_CODE";
        params.put("code", Md5Util.getMD5To32(Md5Util.getMD5To32(random) + AppConfig._APPCODE));
        new HttpUtil<CodeJson>().postAccessServer(context, WebUrlUtil.urlString3("", "mobile/login.php", params),
                codeHandler, CodeJson.class, 3, 1);
    }

    public void resetPwd(String code, String password) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("act", "find_pwd");
        params.put("username", tel);
        params.put("code", code);
        params.put("password", "" + Md5Util.getMD5To32(password));
        new HttpUtil<CodeJson>().postAccessServer(context, WebUrlUtil.urlString3("", "mobile/login.php", params),
                resetHandler, CodeJson.class, 3, 1);
    }

    public String getSixRandom() {
        String result = "";
        SecureRandom r = new SecureRandom();
        for (int i = 0; i < 6; i++) {
            result += r.nextInt(10);
        }
        return result;
    }

    @Override
    public void onFinish() {
        tvSendPwd.setText("发送验证码");
        tvSendPwd.setClickable(true);
        if (timerUtil != null) {
            timerUtil.cancel();
        }
        timerUtil = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tvSendPwd.setClickable(false);
        tvSendPwd.setText(millisUntilFinished / 1000 + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timerUtil != null) {
            timerUtil.cancel();
            timerUtil = null;
        }
    }
}
