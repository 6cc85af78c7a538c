/*
 * Builds the invite screen from three independent requests started in initData, plus an action
 * that submits an inviter's code. The user-info reply goes to handlerUser, which stores showId for
 * the copy button. The two HttpMethods calls pass their parsed results to ProgressSubscriber
 * listeners that fill the totals and the friend list. Each request writes only its own views, so
 * they may complete in any order. The copy button does nothing until showId has arrived.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.FriendListAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.FriendBean;
import com.belvabex.lezhuan.bean.FriendList;
import com.belvabex.lezhuan.bean.FriendPrice;
import com.belvabex.lezhuan.bean.UserWxEntity;
import com.belvabex.lezhuan.bean.UsernewBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.httputil.HttpMethods;
import com.belvabex.lezhuan.utils.httputil.ProgressSubscriber;
import com.belvabex.lezhuan.utils.httputil.SubscriberOnNextListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * 邀请好友: shows the user's invite code (showId of app/getUserInfo) with a copy button, the
 * invited friends' totals and earnings (api/v1/user/friend_total), the invited friends
 * (api/v1/user/friend_list) and a box for entering the inviter's code (api/v1/user/apprentice).
 */
public class YaoQingHaoYouActivity extends BaseActivity {

    private Context context;
    private TextView tv_invite_code, tv_copy_code, tv_submit_yqm;
    private TextView tv_friend_total, tv_friend_today, tv_friend_money, tv_friend_today_money;
    private EditText et_yqm;
    private ListView lv_friend;
    private FriendListAdapter friendAdapter;
    /**
     * Empty until the user-info reply sets it; the copy button ignores clicks while it is empty.
     */
    private String showId = "";

    // Reply of app/getUserInfo (raw JSON, parsed as UsernewBean).
    Handler handlerUser = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    // Success needs code 200 and data; otherwise the server's msg is shown as a
                    // toast.
                    UsernewBean bean = new Gson().fromJson(msg.getData().getString("data"), UsernewBean.class);
                    if (bean.getCode() == 200 && bean.getData() != null) {
                        showId = bean.getData().getShowId();
                        tv_invite_code.setText(showId);
                    } else {
                        MyToastUtil.toastMsg(context, bean.getMsg());
                    }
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
        setContentView(R.layout.activity_yaoqing_haoyou);
        initView();
        setListener();
        initData();
    }

    @Override
    protected void initView() {
        context = this;
        defaultInit(YaoQingHaoYouActivity.this, "邀请好友");
        tv_invite_code = (TextView) findViewById(R.id.tv_invite_code);
        tv_copy_code = (TextView) findViewById(R.id.tv_copy_code);
        tv_friend_total = (TextView) findViewById(R.id.tv_friend_total);
        tv_friend_today = (TextView) findViewById(R.id.tv_friend_today);
        tv_friend_money = (TextView) findViewById(R.id.tv_friend_money);
        tv_friend_today_money = (TextView) findViewById(R.id.tv_friend_today_money);
        et_yqm = (EditText) findViewById(R.id.et_yqm);
        tv_submit_yqm = (TextView) findViewById(R.id.tv_submit_yqm);
        lv_friend = (ListView) findViewById(R.id.lv_friend);
        // 2: each row shows when the friend linked up and whether they are active yet.
        friendAdapter = new FriendListAdapter(new ArrayList<FriendBean.DataBean>(), context, 2);
        lv_friend.setAdapter(friendAdapter);
    }

    @Override
    protected void initData() {
        // The same user id is used by all three requests and by the code submission.
        String uid = SafePreference.getStr(context, "UID");

        // Signed like MyFragment's call: MD5 of the sorted query without '&' and '='.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", uid);
        params.put("appid", "YOUR_APP_ID");
        params.put("appkey", "YOUR_APP_KEY");
        // Example: if the sorted query is appid=A&appkey=K&userId=7, the string hashed is
        // appidAappkeyKuserId7.
        String sign = Md5Util.formatQueryParaMap(params, false);
        sign = sign.replace("&", "").replace("=", "");
        // sign is added after the hash is computed, so it is not part of its own input.
        params.put("sign", Md5Util.getMD5Str(sign.trim()));
        // handlerUser parses the raw body as UsernewBean, so the UserWxEntity token passed here is
        // not what the reply is read as.
        new HttpUtil<UserWxEntity>().postAccessServer(context, WebUrlUtil.urlString8("", "app/getUserInfo", params),
                handlerUser, UserWxEntity.class, 5, 1);

        HttpMethods.getInstance().yaofriendlist(new ProgressSubscriber<FriendPrice>(new SubscriberOnNextListener<FriendPrice>() {
            @Override
            public void onNext(FriendPrice price) {
                // The counts are shown as the server returns them; the two amounts go through
                // amount().
                tv_friend_total.setText("已邀请好友：" + price.getTotal() + "人");
                tv_friend_today.setText("今日新增：" + price.getToday_total() + "人");
                tv_friend_money.setText("好友贡献收益：" + amount(price.getMoney()) + "元");
                tv_friend_today_money.setText("今日收益：" + amount(price.getToday_money()) + "元");
            }
        }, context), uid, "android");

        HttpMethods.getInstance().friendlist(new ProgressSubscriber<FriendList>(new SubscriberOnNextListener<FriendList>() {
            @Override
            public void onNext(FriendList friends) {
                // A null list leaves the rows already shown; otherwise resetData replaces the
                // adapter's rows before the refresh.
                if (friends.getList() != null) {
                    friendAdapter.resetData(friends.getList());
                    friendAdapter.notifyDataSetChanged();
                }
            }
        }, context), uid, "android");
    }

    @Override
    protected void setListener() {
        tv_copy_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is copied before the invite code has loaded.
                if (showId == null || showId.equals("")) {
                    return;
                }
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The clipboard label is "invite", and the copied text is the bare code.
                cm.setPrimaryClip(ClipData.newPlainText("invite", showId));
                MyToastUtil.toastMsg(context, "邀请码已复制");
            }
        });

        tv_submit_yqm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is trimmed, so input made only of spaces counts as empty.
                String code = et_yqm.getText().toString().trim();
                if (code.equals("")) {
                    MyToastUtil.toastMsg(context, "请输入邀请码");
                    return;
                }
                // Only onNext is handled here; the result string is not inspected, and the box is
                // cleared after success.
                HttpMethods.getInstance().apprentice(new ProgressSubscriber<String>(new SubscriberOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        MyToastUtil.toastMsg(context, "邀请码提交成功");
                        et_yqm.setText("");
                    }
                }, context), code, SafePreference.getStr(context, "UID"), "android");
            }
        });
    }

    // An unset amount arrives as null.
    private String amount(String money) {
        // Without this, string concatenation would show "null元" for a missing amount.
        return money == null ? "0" : money;
    }
}
