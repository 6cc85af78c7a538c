/*
 * Registers a new account with phone number, SMS verification code and password. Requesting a code
 * runs two chained posts to mobile/login.php: captch sends a fresh six-digit random with a device
 * id, and a second later sendCodeHandler calls sendCode, which sends a double MD5 built from that
 * random. Meanwhile a 60-second DownTimerUtil countdown locks the send link. Confirming posts
 * user_reg through registerUserTwo, and replies arrive in handler, where isGonmain decides whether
 * a 1006 reply is a UserEntity to store or a CodeJson whose message is shown, and isFinsh decides
 * whether it closes the screen.
 */
package com.belvabex.lezhuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belvabex.lezhuan.ui.my.WebViewActivity;
import com.belvabex.lezhuan.utils.DownTimerUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.LinkedHashMap;
import java.util.Random;
import java.util.UUID;

public class RegisterActivity extends BaseActivity implements
		DownTimerUtil.OnTimerListener {
	private RelativeLayout rebackRl;
	private ImageView reback;
	private TextView commonTitle;
	private EditText etTel, etYzm, etLoginPwd;
	private TextView line_pwd;
	private LinearLayout ll_pwd;
	private Button btnloginquick;
	private View fenge;
	private TextView tv1;
	private TextView tvSendPwd, tvXieyi;
	private TextView tv_agree;
	private Button btnConfirm;
	private Context context;
	/**
	 * Six-digit string from the last captch call; sendCode hashes this same value, so captch must
	 * run first.
	 */
	private String random;
	/**
	 * 1 once the agreement text is toggled on, 0 otherwise; registration is refused while it is 0.
	 */
	private int choose = 0;

	/**
	 * tel is captured only when a code is requested; the confirm buttons reuse it and do not
	 * reread etTel.
	 */
	private String tel = "", code = "", password = "";

	// 定义计时器工具类型
	private DownTimerUtil timerUtil = new DownTimerUtil(this, 60 * 1000);

	/**
	 * String.matches tests the whole string, so the missing ^ changes nothing; 13812345678 passes.
	 */
	private String regularExpression = "[1][3,4,5,7,8][0-9]{9}$";
	/**
	 * False while a code is being requested and true once registration or quick login is
	 * submitted, so only replies to those requests close the screen.
	 */
	private Boolean isFinsh = false;
	/**
	 * True means a 1006 reply comes from toLogin3 and holds a UserEntity; false means it holds a
	 * CodeJson.
	 */
	private Boolean isGonmain = false;
	/**
	 * Runs sendCode whenever it gets a message; captch posts to it with a delay so the SMS request
	 * follows the captcha request.
	 */
	Handler sendCodeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			sendCode();
		}

	};
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			String msgstr = msg.getData().getString("msg");

			switch (msg.what) {

				case 1001:
					MyToastUtil.toastMsg(context, msgstr);
					break;

				case 1003:
					MyToastUtil.toastMsg(context, msgstr);
					break;

				case 1004:
					MyToastUtil.toastMsg(context, msgstr);

					break;

				case 1006:
					System.out.println("===="
							+ msg.getData().getSerializable("entity").getClass());
					// The cast must match the class passed to postAccessServer: UserEntity for
					// toLogin3 and CodeJson for the other requests, which is why isGonmain selects
					// the branch.
					if (isGonmain) {
						UserEntity entity = (UserEntity) msg.getData()
								.getSerializable("entity");
						SafePreference.save(context, "UID", entity.getUid());
						SafePreference.save(context, "points", entity.getPoints());
						SafePreference.save(context, "name", entity.getFullname());
						SafePreference.save(context, "tel", entity.getTelephone());
						SafePreference.save(context, "ic", entity.getPhoto_img());
						SafePreference.save(context, "secstr", entity.getSecstr());

						// Only the user name is stored here, not the password, because this path
						// logs in by code.
						SafePreference.saveUserName(context, tel);

						Intent intent = new Intent(context,
								MainFragmentActivity.class);
						startActivity(intent);
						finish();
					} else {
						CodeJson entity = (CodeJson) msg.getData()
								.getSerializable("entity");
						MyToastUtil.toastMsg(context, entity.getResult_msg());
						if (isFinsh) {
							finish();
						}
					}

					break;
				case 1005:
					MyToastUtil.toastMsg(context, msgstr);
					break;
				case 1008:
					// 验证码发送成功
					if (isFinsh) {
						MyToastUtil.toastMsg(context, msgstr);

					}
					MyToastUtil.toastMsg(context, "验证码已发送");
					break;

				case 1007:
					MyToastUtil.toastMsg(context, msgstr);
					break;
				case 1009:
					MyToastUtil.toastMsg(context, msgstr);
					break;

			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		context = this;
		initView();
		setListener();
		defaultInit(this, "注册");
		// The quick register-and-login button is hidden, so its toLogin3 path cannot be reached
		// from this layout as shown.
		btnloginquick.setVisibility(View.GONE);
	}

	@Override
	protected void initView() {
		line_pwd = (TextView) findViewById(R.id.line_pwd);
		ll_pwd = (LinearLayout) findViewById(R.id.ll_pwd);
		rebackRl = (RelativeLayout) findViewById(R.id.reback_rl);
		reback = (ImageView) findViewById(R.id.reback);
		commonTitle = (TextView) findViewById(R.id.common_title);
		fenge = (View) findViewById(R.id.fenge);
		etTel = (EditText) findViewById(R.id.et_tel);
		tv1 = (TextView) findViewById(R.id.tv_1);
		etYzm = (EditText) findViewById(R.id.et_yzm);
		tvSendPwd = (TextView) findViewById(R.id.tv_send_pwd);
		etLoginPwd = (EditText) findViewById(R.id.et_login_pwd);
		tvXieyi = (TextView) findViewById(R.id.tv_xieyi);
		tv_agree = (TextView) findViewById(R.id.tv_agree);
		btnConfirm = (Button) findViewById(R.id.btn_confirm);
		btnloginquick = (Button) findViewById(R.id.btn_loginquick);
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void setListener() {

		// 协议
		tvXieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, WebViewActivity.class);
				intent.putExtra("title", "协议条款");
				intent.putExtra("url",
						"http://www.app-host.example/handApp/xieyforandroid.shtml");
				startActivity(intent);
			}
		});

		tv_agree.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles choose between 0 and 1 and mirrors it in the activated state of
				// tv_agree.
				if (choose == 1) {
					choose = 0;
					tv_agree.setActivated(false);
				} else {
					choose = 1;
					tv_agree.setActivated(true);
				}
			}
		});


		// 确认注册
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				code = etYzm.getText().toString();
				password = etLoginPwd.getText().toString();
				// Checks run in the order phone, code, password, agreement; the first failure is
				// reported and nothing is sent.
				if (tel.length() == 11 && tel.matches(regularExpression)) {
					if (code.length() == 0) {
						Toast.makeText(context, "验证码不能为空！",
								Toast.LENGTH_SHORT).show();
					} else if (password.length() == 0) {
						Toast.makeText(context, "密码不能为空！",
								Toast.LENGTH_SHORT).show();
					} else if (choose == 0) {
						Toast.makeText(context, "请同意用户协议！",
								Toast.LENGTH_SHORT).show();
					} else {
						isFinsh = true;
						registerUserTwo();
					}
				} else {
					Toast.makeText(context, "手机号格式错误！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// 快速注册登录
		btnloginquick.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				code = etYzm.getText().toString();
				password = etLoginPwd.getText().toString();
				if (tel.length() == 11 && tel.matches(regularExpression)) {
					if (code.length() == 0) {
						Toast.makeText(context, "验证码不能为空！",
								Toast.LENGTH_SHORT).show();
					} else {
						isFinsh = true;
						isGonmain = true;
						toLogin3();

					}
				} else {
					Toast.makeText(context, "手机号格式错误！", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		// 发送验证码
		tvSendPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				tel = etTel.getText().toString();
				if (tel.length() == 11 && tel.matches(regularExpression)) {
					if (timerUtil == null) {
						// 定义计时器工具类型
						timerUtil = new DownTimerUtil(RegisterActivity.this,
								60 * 1000);
					}
					// Resetting isFinsh keeps the captcha and SMS replies from closing the screen.
					isFinsh = false;
					captch();
					// The countdown starts right after the request is queued, whatever the reply
					// turns out to be.
					timerUtil.start();
				} else {
					Toast.makeText(context, "手机号格式错误！", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

	}

	/**
	 * Posts tel to sendIdent.do, expecting a CodeJson in handler.
	 */
	public void getCode() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("tel", tel);
		HttpUtil<CodeJson> util = new HttpUtil<CodeJson>();
		util.postAccessServer(context,
				WebUrlUtil.urlString2("","sendIdent.do", params), handler,
				CodeJson.class, 4,
				1);
	}

	/**
	 * Posts tel, the plain pwd and ident to vipregister.do, expecting a CodeJson in handler.
	 */
	public void registerUser() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("tel", tel);
		params.put("pwd", password);
		params.put("ident", code);
		HttpUtil<CodeJson> util = new HttpUtil<CodeJson>();
		util.postAccessServer(context, WebUrlUtil.urlString2("","vipregister.do", params),
				handler, CodeJson.class, 4,
				1);
	}


	public void captch() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		random = getSixRandom();
		params.put("act", "get_captcha_new");
		// getMyUUID gives the same value each time on one device, so captch and sendCode send the
		// same deviceid.
		params.put("deviceid", getMyUUID());
		params.put("code", random);

		HttpUtil<CodeJson> util = new HttpUtil<CodeJson>();
		util.postAccessServer(context, WebUrlUtil.urlString3("","mobile/login.php", params),
				handler, CodeJson.class, 3,
				1);

		// 一秒后请求发送短信验证码
		sendCodeHandler.sendEmptyMessageDelayed(1001, 1000);
	}

	public void sendCode() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("act", "sms_mobile_new");
		params.put("username", tel);
		params.put("deviceid", getMyUUID());

		AppConfig._APPCODE = "YOUR_APP_CODE";
		// code is the hash of the hash of random joined with _APPCODE, so it depends on the random
		// made by the preceding captch call.
		params.put("code", Md5Util.getMD5To32(Md5Util.getMD5To32(random) + AppConfig._APPCODE));

		String hash = Md5Util.getMD5To32("815434");

		String kk = "829bb547cccc58f423cc823a4d9cba63" + AppConfig._APPCODE;
				String ss = Md5Util.getMD5To32(kk);


		HttpUtil<CodeJson> util = new HttpUtil<CodeJson>();
		util.postAccessServer(context, WebUrlUtil.urlString3("","mobile/login.php", params),
				handler, CodeJson.class, 3,
				1);
	}

	/**
	 * Sends the hashed password and the code the user typed; utype goes as the integer 1 here,
	 * unlike the string "1" in toLogin3.
	 */
	public void registerUserTwo() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("act", "user_reg");
		params.put("username", tel);
		params.put("password", "" + Md5Util.getMD5To32(password));
		params.put("code", code);
		params.put("utype", 1);
		params.put("umeng_hash", "");

		HttpUtil<CodeJson> util = new HttpUtil<CodeJson>();
		util.postAccessServer(context, WebUrlUtil.urlString3("","mobile/login.php", params),
				handler, CodeJson.class, 3,
				1);
	}




	/**
	 * Logs in by verification code rather than password, with state 2; the reply is parsed as
	 * UserEntity.
	 */
	public void toLogin3() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("act", "do_login_new");
		params.put("username", tel);
		params.put("imei", MobileInfoUtil.getIMEI(context));
		params.put("code", code);
		params.put("utype", "1");
		params.put("umeng_hash", "");
		params.put("state", "2");

		HttpUtil<UserEntity> util = new HttpUtil<UserEntity>();
		util.postAccessServer(context, WebUrlUtil.urlString3("","mobile/login.php", params),
				handler, UserEntity.class, 4,
				1);
	}



	/**
	 * Builds six digits of 0 to 9 by appending each int to the string, so leading zeros stay, for
	 * example "042917".
	 */
	public String getSixRandom() {
		Random randomGenerator = new Random();
		String result = "";
		for (int i = 0; i < 6; ++i) {
			result += randomGenerator.nextInt(10);
		}

		return result;
	}

	/**
	 * 获取UUID
	 */
	@Override
	public String getMyUUID() {
		final TelephonyManager tm = (TelephonyManager) getBaseContext()
				.getSystemService(Context.TELEPHONY_SERVICE);

		final String tmDevice, tmSerial, androidId;
		// Concatenating with "" turns a null id into the text null, so hashCode below never runs
		// on null.
		tmDevice = "" + tm.getDeviceId();
		tmSerial = "" + tm.getSimSerialNumber();
		androidId = ""
				+ android.provider.Settings.Secure.getString(
				getContentResolver(),
				android.provider.Settings.Secure.ANDROID_ID);

		// The high 64 bits come from the Android id hash; the low 64 bits put the device id hash
		// in the upper 32 bits and OR in the SIM serial hash.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				((long) tmDevice.hashCode() << 32) | tmSerial.hashCode());


		return deviceUuid.toString();
	}

	// 计时结束
	@Override
	public void onFinish() {
		// Restores the link text and clickability, then drops the timer so the next request builds
		// a new one.
		tvSendPwd.setText("发送验证码");
		tvSendPwd.setClickable(true);
		if (timerUtil != null) {
			timerUtil.cancel();
		}
		timerUtil = null;
	}

	// 计时中
	@Override
	public void onTick(long millisUntilFinished) {
		tvSendPwd.setClickable(false);
		// Shows whole seconds left; for example 59999 ms shows 59.
		tvSendPwd.setText(millisUntilFinished / 1000 + "");
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a running countdown when the screen is destroyed and drops the reference.
		if (timerUtil != null) {
			timerUtil.cancel();
			timerUtil = null;
		}
	}

}
