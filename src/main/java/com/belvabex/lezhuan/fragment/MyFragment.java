/*
 * Shows the logged-in user's name, ID, credit value, balance, gold-bean count and a promotional
 * banner, and routes taps on the page's entries to other screens. On every resume, initView reads
 * the "UID" preference. With a non-empty UID it shows the info block and posts a signed
 * getUserInfo request. The reply arrives as a Message on handler, which fills the views, saves
 * several preferences and feeds the banner. Without a UID only the login button is shown. The
 * banner's click delegate and onViewClicked read the same UID and the userBean last stored by
 * handler.
 */
package com.belvabex.lezhuan.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.bean.UserWxEntity;
import com.belvabex.lezhuan.bean.UsernewBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.my.BindphoneActivity;
import com.belvabex.lezhuan.ui.my.KefuActivity;
import com.belvabex.lezhuan.ui.my.MoreSettingActivity;
import com.belvabex.lezhuan.ui.my.RenWuJiLuActivity;
import com.belvabex.lezhuan.ui.my.ShouZhiMingXiActivity;
import com.belvabex.lezhuan.ui.my.TiXianActivity2;
import com.belvabex.lezhuan.ui.my.WebViewActivity;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class MyFragment extends Fragment {
    @Bind(R.id.common_title)
    TextView commonTitle;
    @Bind(R.id.fenge)
    View fenge;
    @Bind(R.id.tv_touxiang)
    CircleImageView tvTouxiang;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.ll_tel)
    LinearLayout ll_tel;
    @Bind(R.id.im_que)
    ImageView im_que;
    @Bind(R.id.tv_top)
    LinearLayout tvTop;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_tixian)
    TextView tvTixian;
    @Bind(R.id.icon_iva)
    ImageView iconIva;
    @Bind(R.id.nature_tva)
    TextView natureTva;
    @Bind(R.id.wanchengdu)
    TextView wanchengdu;
    /**
     * Shows the inviter's ID; handler hides it when the reply has no masterId.
     */
    @Bind(R.id.yaoid_tv)
    TextView yaoidtv;
    @Bind(R.id.flag_arrow_for_myselfa)
    ImageView flagArrowForMyselfa;
    @Bind(R.id.ll_my_jianli)
    LinearLayout llMyJianli;
    @Bind(R.id.my_daka_jilu)
    ImageView myDakaJilu;
    @Bind(R.id.ll_my_punch_card)
    LinearLayout llMyPunchCard;
    @Bind(R.id.icon_iv5)
    ImageView iconIv5;
    @Bind(R.id.nature_tv5)
    TextView natureTv5;
    @Bind(R.id.flag_arrow_for_myself5)
    ImageView flagArrowForMyself5;
    @Bind(R.id.ll_collection)
    LinearLayout llCollection;
    @Bind(R.id.icon_iv6)
    ImageView iconIv6;
    @Bind(R.id.nature_tv6)
    TextView natureTv6;
    @Bind(R.id.flag_arrow_for_myself6)
    ImageView flagArrowForMyself6;
    @Bind(R.id.ll_invite_company)
    LinearLayout llInviteCompany;
    @Bind(R.id.more)
    ImageView more;
    /**
     * Visible only while the REALNAME preference equals "1", which onResume checks.
     */
    @Bind(R.id.im_ren)
    ImageView Imren;
    @Bind(R.id.ll_more)
    LinearLayout llMore;
    /**
     * A Button despite the layout-style name; initView shows it only while logged out.
     */
    @Bind(R.id.ll_login)
    Button ll_login;
    /**
     * Counterpart of ll_login: initView makes exactly one of the two visible.
     */
    @Bind(R.id.ll_info)
    LinearLayout ll_info;
    @Bind(R.id.ll_invite_kefu)
    LinearLayout ll_invite_kefu;
    @Bind(R.id.ll_invite_swhz)
    LinearLayout ll_invite_swhz;
    @Bind(R.id.ll_invite_sq)
    LinearLayout ll_invite_sq;
    @Bind(R.id.banner)
    BGABanner mBanner;
    @Bind(R.id.tv_jindou)
    TextView tv_jindou;
    /**
     * Holds the latest parsed getUserInfo reply. The banner delegate indexes into its carousel
     * list by position, so it must be the same list whose pictures were last passed to
     * mBanner.setData.
     */
    private UsernewBean userBean;
    /**
     * Written only by handlerTwo, from a serialized UserWxEntity.
     */
    private UserWxEntity userBean2;

    /**
     * Set from getActivity() in onViewCreated. onResume, every request and showDialogTip rely on
     * it; this works because onViewCreated runs before onResume. showDialogTip casts it to
     * Activity.
     */
    private Context context;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View messageLayout = inflater.inflate(R.layout.fragment_my_layout, container, false);
        // Binding happens before the view is returned, so every @Bind field is set by the time
        // onViewCreated and onResume run.
        ButterKnife.bind(this, messageLayout);
        return messageLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        context = getActivity();


    }

    /**
     * Toggles between the logged-in and logged-out layouts. Logged in: the request and the banner
     * setup are started. Logged out: the avatar gets the logo placeholder and the balance reads
     * 0.00. Other text from an earlier reply, such as the name, is not reset here.
     */
    public void initView() {
        commonTitle.setText("我的");
        // A UID that is null or "" counts as logged out. The banner delegate, onResume and
        // onViewClicked use the same test, and the 322 reply branch logs the user out by saving
        // "".
        if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals("")) {
            ll_login.setVisibility(View.GONE);
            ll_info.setVisibility(View.VISIBLE);
            initdata();
            // initBanner only sets the adapter and click delegate; the images come later, when
            // handler calls setData with the reply's carousel pictures.
            initBanner();
        } else {
            ll_info.setVisibility(View.GONE);
            ll_login.setVisibility(View.VISIBLE);
            Glide.with(context).load("").
                    placeholder(R.mipmap.logo_foround).dontAnimate().
                    into(tvTouxiang);
            tvMoney.setText("0.00");
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        // Because initView runs on every resume, coming back from login, withdrawal or settings
        // screens re-reads the login state and refreshes the page.
        initView();


        if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals(""))
            initdata();
        System.out.println(">>>>>>>" + SafePreference.getStr(context, "REALNAME"));
        // Putting the constant first means a missing REALNAME preference (null) hides Imren
        // instead of throwing; any value but "1" also hides it.
        if(!"1".equals(SafePreference.getStr(context, "REALNAME"))){
            Imren.setVisibility(View.GONE);
        }else{
            Imren.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field through the binder, so any later handler callback finds null
        // views.
        ButterKnife.unbind(this);
    }

    private void initBanner() {
        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(context)
                        .load(model)
                        .placeholder(R.drawable.white)
                        .error(R.drawable.white)
                        .dontAnimate()
                        .into(itemView);
            }
        });
        mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Bundle bundle = new Bundle();
                // Position i maps to carousel entity i because handler built the banner list in
                // that order. An entry with an empty URL does nothing. Otherwise a logged-in user
                // gets the URL in WebViewActivity, and a logged-out user is sent to the login
                // screen.
                if (userBean.getData().getEarnCarouselEntity().size() != 0)
                    if (userBean.getData().getEarnCarouselEntity().get(position) != null) {
                        if (!userBean.getData().getEarnCarouselEntity().get(position).getUrl().equals("")) {
                            if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals("")) {
                                Intent intent = new Intent(getContext(), WebViewActivity.class);
                                intent.putExtra("url", userBean.getData().getEarnCarouselEntity().get(position).getUrl());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, BindmobileActivity.class);
                                startActivity(intent);
                            }
                        }
                    }
            }
        });
    }

    private void initdata() {
        // LinkedHashMap keeps insertion order, so iteration sees userId, appid and appkey, and
        // later sign, in that order.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("appid", "YOUR_APP_ID");
        params.put("appkey", "YOUR_APP_KEY");
        // The signature input is the string built by formatQueryParaMap with every '&' and '='
        // removed, then trimmed and MD5-hashed. For example, a formatted "a=1&b=2" becomes "a1b2"
        // before hashing.
        String sign = Md5Util.formatQueryParaMap(params, false);
        String remove = "&";
        String removeTwo = "=";
        sign = sign.replace(remove, "");
        sign = sign.replace(removeTwo, "");
        sign = Md5Util.getMD5Str(sign.trim());//String类型的签名
        // sign is added only after hashing, so it is never part of its own input but is sent with
        // the other parameters.
        params.put("sign", sign);
        // The reply is delivered to handler, which acts only on what == 1.
        new HttpUtil<UserWxEntity>().postAccessServer(
                context, WebUrlUtil.urlString8("",
                        "app/getUserInfo", params),
                handler, UserWxEntity.class, 5, 1);
    }

    private int mCountTag = 0;

    /**
     * Only what == 1 is handled. Its "data" string is parsed into UsernewBean. Code 200 fills the
     * page, code 322 logs the user out, and any other code leaves everything unchanged.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bun = msg.getData();
            String sp = bun.getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    userBean = gson.fromJson(msg.getData().getString("data"),
                            UsernewBean.class);
                    if (userBean.getCode() == 200) {


                        if (userBean.getData() != null) {
                            try {
                                // With a nickname, the name line shows it and ll_tel shows the ID
                                // and credit value; with showId 1001 and remainScore 100 that
                                // reads "用户ID：1001  信誉值：100". Without a nickname, the ID moves
                                // into the name line and ll_tel is hidden.
                                if (userBean.getData().getNikename() != null && !userBean.getData().getNikename().equals(""))
                                {
                                    System.out.println("==123123123123123==" + userBean);
                                    tvName.setText(userBean.getData().getNikename());
                                    tvTel.setText("用户ID：" + userBean.getData().getShowId() + "  信誉值：" + userBean.getData().getRemainScore());
                                    ll_tel.setVisibility(View.VISIBLE);
                                }
                                else{
                                    tvName.setText("用户ID："+userBean.getData().getShowId());
                                    ll_tel.setVisibility(View.GONE);
                                }
                                if (userBean.getData().getMasterId() != null && !userBean.getData().getMasterId().equals("")) {
                                    yaoidtv.setText("邀请人ID:" + userBean.getData().getMasterId());
                                    yaoidtv.setVisibility(View.VISIBLE);
                                } else
                                    yaoidtv.setVisibility(View.GONE);
                                tv_jindou.setText(userBean.getData().getGoldBean() + "");

                                // A null balance leaves the shown text and the "points" preference
                                // unchanged. "5" shows as "5.00" and "3.1" as "3.10", but the
                                // unformatted string is what gets saved. An empty or non-numeric
                                // balance makes parseDouble throw, which jumps to the catch below
                                // and skips the preference, banner and avatar steps for that
                                // reply.
                                if (userBean.getData().getBalance() != null) {
                                    String balance = userBean.getData().getBalance();
                                    Double balanceValue = Double.parseDouble(balance);
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    String formatted = df.format(balanceValue);
                                    if (tvMoney != null)
                                        tvMoney.setText(formatted);
                                    SafePreference.save(context, "points", balance);
                                }

                                SafePreference.save(context, "isChecked", userBean.getData().getContract());
                                SafePreference.save(context, "zfbTip", userBean.getData().getRemark());
                                // zfbBind is true only for a non-empty tel; onViewClicked reads it
                                // to decide whether tapping the balance opens the withdrawal
                                // screen.
                                if (userBean.getData().getTel() != null && !userBean.getData().getTel().equals("")) {
                                    SafePreference.save(context, "zfbBind", true);
                                    SafePreference.save(context, "tixianshoujihao", userBean.getData().getTel());
                                } else {
                                    SafePreference.save(context, "zfbBind", false);
                                }
                                // Both lists get one entry per carousel item, an image URL and an
                                // empty description, so setData can pair them by index.
                                ArrayList bannerList = new ArrayList();//填充图片的集合
                                ArrayList<String> tiplist = new ArrayList<>();

                                if (userBean.getData().getEarnCarouselEntity().size() != 0) {
                                    mBanner.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < userBean.getData().getEarnCarouselEntity().size(); i++) {
                                        String imgurl = userBean.getData().getEarnCarouselEntity().get(i).getPicture();
                                        String describe = "";
                                        bannerList.add(imgurl);
                                        tiplist.add(describe);
                                    }
                                    mBanner.setData(bannerList, tiplist);
                                } else
                                    mBanner.setVisibility(View.GONE);


                                // The avatar is replaced only for a non-empty headPic; otherwise
                                // it keeps whatever it last showed.
                                if (userBean.getData().getHeadPic() != null && !userBean.getData().getHeadPic().equals(""))
                                    Glide.with(context).load(userBean.getData().getHeadPic()).
                                            placeholder(R.mipmap.logo_foround).dontAnimate().into(tvTouxiang);

                            } catch (Exception e) {
                                // Any exception ends the update at that point, and views already
                                // set keep their new values.
                                e.printStackTrace();
                            }

                        }
                    } else if (userBean.getCode() == 322) {
                        // UID becomes "", so every login check in this class (null or empty) now
                        // treats the user as logged out. The login screen is started before the
                        // host activity finishes, unless the fragment has left its activity.
                        SafePreference.saveUserName(context, "");
                        SafePreference.savePassword(context, "");
                        SafePreference.save(context, "UID", "");
                        SafePreference.save(context, "quickTime", "");
                        // Reports an "exit" event and ends the signed-in profile through Umeng's
                        // MobclickAgent.
                        MobclickAgent.onEvent(getContext(), "exit");
                        MobclickAgent.onProfileSignOff();
                        if (getActivity() != null) {
                            Intent intent = new Intent(context, BindmobileActivity.class);
                            startActivity(intent);
                            getActivity().finish();
                        }
                        MyToastUtil.toastMsg(context, userBean.getMsg());
                    }
                    break;

            }

        }
    };
    /**
     * Handles only what == 1006, which carries a serialized UserWxEntity under "entity". The first
     * entry's balance is formatted and saved as in handler, and a null or empty balance is
     * skipped. A non-numeric balance makes parseDouble throw a NumberFormatException that is not
     * caught here.
     */
    Handler handlerTwo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bun = msg.getData();
            String sp = bun.getString("msg");
            switch (msg.what) {
                case 1006:
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    userBean2 = (UserWxEntity) msg.getData().getSerializable("entity");
                    if (userBean2.getData() != null && userBean2.getData().size() != 0) {
                        if (userBean2.getData().get(0).getBalance() != null
                                && !userBean2.getData().get(0).getBalance().equals("")) {

                            String balance = userBean2.getData().get(0).getBalance();
                            Double balanceValue = Double.parseDouble(balance);
                            DecimalFormat df = new DecimalFormat("0.00");
                            String formatted = df.format(balanceValue);
                            if (tvMoney != null)
                                tvMoney.setText(formatted);
                            SafePreference.save(context, "points", balance);
                        }
                    }
                    break;

            }

        }
    };


    /**
     * Posts only the UID, with no signature, to quityue.do through urlString4; the reply goes to
     * handlerTwo.
     */
    private void initYue() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        new HttpUtil<UserWxEntity>().postAccessServer(
                context, WebUrlUtil.urlString4("",
                        "quityue.do", params),
                handlerTwo, UserWxEntity.class, 4, 1);
    }

    /**
     * Any of the 14 ids tapped while logged out opens the login screen, whatever the id.
     */
    @OnClick({R.id.ll_my_jianli, R.id.ll_my_punch_card, R.id.ll_collection, R.id.ll_invite_company, R.id.ll_more, R.id.ll_login, R.id.ll_invite_sq, R.id.ll_invite_kefu, R.id.ll_invite_swhz, R.id.tv_money, R.id.tv_tixian, R.id.im_que, R.id.tv_jindou, R.id.tv_duihuan})
    public void onViewClicked(View view) {
        if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals("")) {
            switch (view.getId()) {
                // tv_tixian and tv_duihuan open the same exchange page with the same title.
                case R.id.tv_tixian:
                    Intent intent3 = new Intent(context, WebViewActivity.class);
                    intent3.putExtra("title", "兑换");
                    // Each WebViewActivity page URL is AppConfig.BASE_URLQUICKWEB plus a path,
                    // with the raw UID appended as the userId query value.
                    intent3.putExtra("url",AppConfig.BASE_URLQUICKWEB+"/h5/beanExchange?userId="+SafePreference.getStr(context,"UID"));
                    startActivity(intent3);
                    break;
                case R.id.tv_money:
                    // zfbBind comes from the last reply handler processed. When it is false, a
                    // prompt is shown and the phone-binding screen opens instead of the withdrawal
                    // screen.
                    if (SafePreference.getBoolean(context, "zfbBind")) {
                        Intent intent2 = new Intent(context, TiXianActivity2.class);
                        startActivity(intent2);
                    } else {
                        MyToastUtil.toastMsg(context, "请先绑定手机号");
                        Intent intent = new Intent(context, BindphoneActivity.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.ll_my_jianli:
                    Intent intent_my = new Intent(context, BindphoneActivity.class);
                    startActivity(intent_my);
                    break;
                case R.id.ll_my_punch_card:
                    Intent intent_shou = new Intent(context, ShouZhiMingXiActivity.class);
                    startActivity(intent_shou);
                    break;
                case R.id.ll_collection:
                    Intent intentw = new Intent(context, RenWuJiLuActivity.class);
                    startActivity(intentw);
                    break;
                case R.id.ll_invite_company:
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title", "常见问题");
                    intent.putExtra("url", "http://www.app.example/handApp/questionforandroid.shtml");
                    startActivity(intent);
                    break;


                case R.id.ll_more:
                    Intent intent_more = new Intent(context, MoreSettingActivity.class);
                    startActivity(intent_more);
                    break;
                // ll_login is only visible while logged out, and the else branch below also opens
                // BindmobileActivity, so both paths lead to the same screen.
                case R.id.ll_login:
                    Intent intent2 = new Intent(context, BindmobileActivity.class);
                    startActivity(intent2);
                    break;
                case R.id.ll_invite_kefu:
                    Intent intentKF = new Intent(context, KefuActivity.class);
                    startActivity(intentKF);
                    break;
                // Opens the same screen as ll_invite_kefu.
                case R.id.ll_invite_swhz:
                    Intent swhz = new Intent(context, KefuActivity.class);
                    startActivity(swhz);
                    break;
                case R.id.ll_invite_sq:
                    Intent sq = new Intent(context, WebViewActivity.class);
                    sq.putExtra("title", "QQ社群");
                    sq.putExtra("url",AppConfig.BASE_URLQUICKWEB+"/h5/qqGroup?userId="+SafePreference.getStr(context,"UID"));
                    startActivity(sq);
                    break;
                case R.id.im_que:
                    showDialogTip();
                    break;
                case R.id.tv_jindou:
                    Intent jindou = new Intent(context, WebViewActivity.class);
                    jindou.putExtra("title", "金豆明细");
                    jindou.putExtra("url",AppConfig.BASE_URLQUICKWEB+"/h5/beanLog?userId="+SafePreference.getStr(context,"UID"));
                    startActivity(jindou);
                    break;
                case R.id.tv_duihuan:
                    Intent duihuan = new Intent(context, WebViewActivity.class);
                    duihuan.putExtra("title", "兑换");
                    duihuan.putExtra("url",AppConfig.BASE_URLQUICKWEB+"/h5/beanExchange?userId="+SafePreference.getStr(context,"UID"));
                    startActivity(duihuan);
                    break;

            }
        } else {
            Intent intent = new Intent(context, BindmobileActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows a dialog explaining the credit value, closed by its im_exit image.
     */
    private void showDialogTip(){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_haoyoutip, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView btn_exit = (ImageView) view.findViewById(R.id.im_exit);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_tip);
        tvTip.setText("信誉值与账号直接挂钩，违规操作会降低信誉值，当信誉值降到一定程度，账号将会被封禁，无法做任务和提现。");
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });
        // Any exception while showing or sizing the dialog is discarded, and the dialog may then
        // not appear.
        try {
            wordDialog.show();

            // The cast requires context to be an Activity, which getActivity() provides. The width
            // is 90% of the display: on a display 1080 pixels wide, that gives 972.
            WindowManager windowManager = ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = wordDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (display.getWidth() * 0.9); //设置宽度
            wordDialog.getWindow().setAttributes(lp);
            // The next call, setCanceledOnTouchOutside(true), turns cancelable back on, so the
            // back key and outside taps close the dialog as well as im_exit.
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {

        }

    }

}
