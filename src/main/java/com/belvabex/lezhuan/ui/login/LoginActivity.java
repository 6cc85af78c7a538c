/*
 * Signs a user in with phone number and password, taken from the form, from extras passed after
 * registration, or from credentials stored by an earlier successful login. Each path ends in
 * toLogin3, which posts to mobile/login.php and routes the reply to handler. A reply with what
 * 1006 carries a UserEntity whose fields are written to SafePreference before MainFragmentActivity
 * starts and this screen closes, while the other codes only show the server text. Links lead to
 * registration, password recovery, the binding screen and a WEIXIN profile lookup through
 * UMShareAPI.
 */
package com.belvabex.lezhuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belvabex.lezhuan.MainFragmentActivity;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.UserBean;
import com.belvabex.lezhuan.bean.UserEntity;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.LinkedHashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {
	private EditText etTel, etPwd;
	private TextView tvFindPwd,tv_quick_login;
	private Button btnLogin, btnReg;
	private ImageView ligin_wx;

	/**
	 * tel and password hold the credentials of the current attempt; handler's 1006 branch stores
	 * these same values, so they must be set before toLogin3 is called.
	 */
	private String tel = "", password = "";
	private Context context;
	/**
	 * Accepts eleven digits starting with 1 and a second digit from the class; for example
	 * 13812345678 matches, while 12812345678 fails on the second digit.
	 */
	private String regularExpression = "^[1][3,4,5,7,8][0-9]{9}$";
	/**
	 * Receives replies from HttpUtil; every case reads the server text from the msg key, and only
	 * 1006 also reads the entity key.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			String msgstr = msg.getData().getString("msg");
			System.out.println("===emsgstr===" + msgstr);

			switch (msg.what) {

				case 1001:
					MyToastUtil.toastMsg(context, msgstr);
					break;

				case 1005:
					MyToastUtil.toastMsg(context, msgstr);
					break;

				case 1007:
					MyToastUtil.toastMsg(context, msgstr);

					break;

				case 1006:

					UserEntity entity = (UserEntity) msg.getData().getSerializable("entity");
					SafePreference.save(context, "points", entity.getPoints());
					SafePreference.save(context, "name", entity.getFullname());
					SafePreference.save(context, "tel", entity.getTelephone());
					SafePreference.save(context, "ic", entity.getPhoto_img());
					SafePreference.save(context, "secstr", entity.getSecstr());

					// Storing the credentials that just worked lets initData log in automatically
					// on the next launch.
					SafePreference.saveUserName(context, tel);
					SafePreference.savePassword(context, password);
					SafePreference.save(context, "quickTime", "0");

					// UID prefers userId and falls back to uid when userId is null or empty.
					if (entity.getUserId() != null && !entity.getUserId().equals("")) {
						SafePreference.save(context, "UID", entity.getUserId());
					} else {
						SafePreference.save(context, "UID", entity.getUid());
					}

					Intent intent = new Intent(context,MainFragmentActivity.class);
					startActivity(intent);
					finish();
					break;
				case 1009:
					MyToastUtil.toastMsg(context,msgstr);
					break;
			}

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		context = this;
		findView();
		setListener();
		initData();
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		//注册后自动登陆
		if (getIntent() != null && getIntent().getStringExtra("tel") != null) {
			if (getIntent().getStringExtra("tel") != null){
				tel = getIntent().getStringExtra("tel");
				password = getIntent().getStringExtra("password");
				toLogin3();
				return;
			}
		} else {
			// Auto-login only runs when both the stored user name and the stored password are
			// non-empty.
			if ("".equals(SafePreference.getUserName(context))
					|| "".equals(SafePreference.getPassword(context))){
				return;
			} else {
				//自动登陆
				tel = SafePreference.getUserName(context);
				password = SafePreference.getPassword(context);
				toLogin3();
			}
		}
	}

	@Override
	protected void setListener() {

		tv_quick_login.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,BindmobileActivity.class);
				startActivity(intent);
				// finish closes the login screen, so going back from the binding screen does not
				// return here.
				finish();
			}
		});
		// 快速找回密码
		tvFindPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						FindPwdActivity.class);
				startActivity(intent);

			}
		});

		// 注册
		btnReg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);
			}
		});

		// 微信登录
		ligin_wx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				authorization(SHARE_MEDIA.WEIXIN);

			}
		});

		// 登录界面确认钮
		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tel = etTel.getText().toString().trim();
				password = etPwd.getText().toString().trim();


				// The phone check comes first, so an empty password is only reported for a valid
				// number.
				if (tel.length() == 11 && tel.matches(regularExpression)) {
					if (password.length() == 0) {
						Toast.makeText(context, "密码不能为空！",
								Toast.LENGTH_SHORT).show();
					} else {
						toLogin3();
					}

				} else {
					Toast.makeText(context, "手机号格式错误！",
							Toast.LENGTH_SHORT).show();
				}
			}
		});


	}

	private void findView() {
		etTel = (EditText) findViewById(R.id.et_tel);
		etPwd = (EditText) findViewById(R.id.et_pwd);
		tvFindPwd = (TextView) findViewById(R.id.tv_find_pwd);
		tv_quick_login = (TextView) findViewById(R.id.tv_quick_login);
		btnLogin = (Button) findViewById(R.id.btn_login);
		btnReg = (Button) findViewById(R.id.btn_reg);
		ligin_wx = (ImageView) findViewById(R.id.ligin_wx);

	}

	/**
	 * Posts the plain tel and pwd to tologin.do, expecting a UserBean; replies go to the same
	 * handler.
	 */
	public void toLogin() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<>();
		params.put("tel", tel);
		params.put("pwd", password);

		HttpUtil<UserBean> util = new HttpUtil<UserBean>();
		util.postAccessServer(context,
				WebUrlUtil.urlString2("","tologin.do", params), handler,
				UserBean.class, 3,
				1);

	}

	/**
	 * Sends the password as Md5Util.getMD5To32 of the plain text, together with the device IMEI;
	 * state is 1 here, whereas RegisterActivity's version sends 2 with a verification code in
	 * place of a password.
	 */
	public void toLogin3() {
		LinkedHashMap<String, Object> params = new LinkedHashMap<>();
		params.put("act", "do_login_new");
		params.put("username", tel);
		params.put("imei", MobileInfoUtil.getIMEI(context));
		params.put("password", "" + Md5Util.getMD5To32(password));
		params.put("utype", "1");
		params.put("umeng_hash", "");
		params.put("state", "1");
		HttpUtil<UserEntity> util = new HttpUtil<UserEntity>();
		util.postAccessServer(context, WebUrlUtil.urlString3("","mobile/login.php", params),
				handler, UserEntity.class, 4,
				1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets UMShareAPI receive the outcome of the authorization started
		// in authorization, which its listener depends on.
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}

	private void authorization(final SHARE_MEDIA medium) {
		UMShareAPI.get(this).getPlatformInfo(this, medium, new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA platform) {
//授权开始的回调
				Toast.makeText(getApplicationContext(), "授权开始", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
				// Reads the profile fields from data; only name and gender are shown, nothing is
				// saved and no login request follows.
				String uid = data.get("uid");
				String openid = data.get("openid");
				String unionid = data.get("unionid");
				String access_token = data.get("access_token");
				String expires_in = data.get("expires_in");
				String name = data.get("name");
				String gender = data.get("gender");
				String iconurl = data.get("iconurl");
				Toast.makeText(getApplicationContext(), "name=" + name + ",gender=" + gender, Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onError(SHARE_MEDIA platform, int action, Throwable t) {
				Toast.makeText(getApplicationContext(), "授权失败", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void onCancel(SHARE_MEDIA platform, int action) {
				Toast.makeText(getApplicationContext(), "授权取消", Toast.LENGTH_SHORT).show();
			}
		});


	}
}
