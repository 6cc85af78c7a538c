/*
 * Hosts a five-page task list in which a tab strip of TextViews and an IndexViewPager switch among
 * fragments. Both tab clicks and swipes keep the highlighted tab, audit, page_num and souces in
 * step. On creation the activity asks the server for the retention-task count, and the reply can
 * hide the last tab and drop its page. It also shows a floating dialog whose timer "kefu"
 * broadcasts toggle, and on first window focus it runs a two-step guide over the tab strip.
 * onCreate must call initView before initData and setListener, because both of those read the
 * views and fields initView sets.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.PaymentSectionAdapter;
import com.belvabex.lezhuan.adapter.ViewPagerAdapter;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.DailyTaskBean;
import com.belvabex.lezhuan.bean.LiucunBean;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.dialog.MyFloatDialog;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.allTaskFragment.GaoFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.LiucunFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.PhotoFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.QuickFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.YouxiFragment;
import com.belvabex.lezhuan.ui.my.RenWuJiLuActivity;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.IndexViewPager;
import com.belvabex.lezhuan.view.RoundImageView;
import com.yuyh.library.EasyGuide;
import com.yuyh.library.support.OnStateChangedListener;
import com.yw.game.floatmenu.FloatItem;
import com.yw.game.floatmenu.FloatLogoMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The ListenerDynamic callback below is empty, so calls through that interface change nothing
 * here.
 */
public class AllTasklistActivity extends BaseActivity implements ListenerDynamic {

    /**
     * Taken from the data flag of an AllBean reply in handlerHW or handlerVivo; true hides the
     * youxi tab.
     */
    private Boolean isLook = false;
    private Context context;
    private PaymentSectionAdapter adapter;
    private QuickFragment quickFragment;
    private GaoFragment gaoFragment;
    private LiucunFragment liucunFragment;
    private YouxiFragment youxiFragment;
    private PhotoFragment photoFragment;
    private List<Fragment> lists;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Tab code read from the "audit" extra and rewritten on every tab change: page 0 gives 1, page
     * 1 gives 4, page 2 gives 2, page 3 gives 5, page 4 gives 3.
     */
    private int audit = 1;//初始值
    private int page_num = 1;//分页
    /**
     * Cleared, with page_num set back to 1, on every tab change, so listing state restarts from
     * the first page.
     */
    private List<MultipleItem> souces = new ArrayList<>();
    private MyFloatDialog mBaseFloatDailog;
    /**
     * Count written into the addLiucunView text and tested by handlerLiucun; stays 0 until a
     * successful reply sets it.
     */
    private int liucunSize = 0;
    private String liucunHead = "";
    private EasyGuide easyGuide;

    private int task_id = 0;
    private int log_id = 0;
    private DynamicReceiver dynamicReceiver;

    @Bind(R.id.reback)
    ImageView reback;
    @Bind(R.id.reback_rl)
    RelativeLayout rebackRl;
    @Bind(R.id.rightButton)
    Button rightButton;

    @Bind(R.id.ll_tab_choose)
    LinearLayout ll_tab_choose;

    private TextView tab_allfriend;
    private TextView tab_onfriend;
    private TextView tab_photo;
    private TextView tab_liucun;
    private TextView tab_youxi;
    /**
     * Holds -1 until initData sets it to 0, then the last position reported by onPageSelected.
     */
    private int lastIndex = -1;

    @Bind(R.id.viewPager)
    public IndexViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_tasklist);

        // context is assigned before getLiucun because the request reads preferences through it.
        // The reply goes to handlerLiucun, which uses tab_liucun, lists and viewPagerAdapter;
        // initView and initData set those later in this method.
        context = this;
        getLiucun();
        ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    //定义内部广播接收类
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "show" extra of exactly "true" posts obj 1, which hides the dialog timer. Any
            // other value, including a missing extra, posts obj 2 and shows it. The worker thread
            // only sends the message, so the dialog is changed on the thread that owns
            // handler_setdate.
            if ("true".equals(intent.getStringExtra("show"))) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.obj = 1;
                        handler_setdate.sendMessage(msg);
                    }
                }).start();
            } else {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.obj = 2;
                        handler_setdate.sendMessage(msg);
                    }
                }).start();
            }
        }
    }

    @Override
    protected void initView() {
        tab_allfriend = (TextView) findViewById(R.id.tab_allfriend);
        tab_onfriend = (TextView) findViewById(R.id.tab_nofriend);
        tab_photo = (TextView) findViewById(R.id.tab_photo);
        // reback_rl points at the same layout id as the bound rebackRl, and setListener attaches
        // the back click to reback_rl, so this lookup must happen before setListener.
        reback_rl = (RelativeLayout) findViewById(R.id.reback_rl);
        tab_liucun = (TextView) findViewById(R.id.tab_liucun);
        //默认高亮
        tab_allfriend.setActivated(true);

        tab_youxi = (TextView) findViewById(R.id.tab_youxi);
        // A missing extra gives 1, which keeps the first page; initData acts only on 4 and 5.
        audit = (getIntent().getIntExtra("audit", 1));
        // Created and shown once here, dismissed in onStop and shown again in onRestart.
        mBaseFloatDailog = new MyFloatDialog(this);
        mBaseFloatDailog.show();
        //动态广播接收者
        IntentFilter filter = new IntentFilter();
        // The receiver reacts only to the "kefu" action; this registration is paired with
        // unregisterReceiver in onDestroy.
        filter.addAction("kefu");
        dynamicReceiver = new DynamicReceiver();
        //绑定广播
        registerReceiver(dynamicReceiver, filter);
    }

    private Handler handler_setdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Compares the string form of msg.obj, so the Integer 1 from DynamicReceiver matches
            // "1"; every other value shows the timer.
            if (msg.obj.toString().equals("1")) {

                mBaseFloatDailog.changeTimerhide();

            } else {
                mBaseFloatDailog.changeTimerShow();
            }
        }
    };

    private boolean fist_gohome = true;

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the first-run flag; only onWindowFocusChanged acts on it.
        fist_gohome = SafePreference.getBooleanFirst(context, "Firstalltask");

    }

    @Override
    protected void initData() {
        fist_gohome = SafePreference.getBooleanFirst(context, "Firstalltask");
        quickFragment = new QuickFragment();
        gaoFragment = new GaoFragment();
        liucunFragment = new LiucunFragment();
        photoFragment = new PhotoFragment();
        youxiFragment = new YouxiFragment();

        // This order fixes the page indices used everywhere else: 0 quick, 1 photo, 2 gao, 3
        // youxi, 4 liucun. handlerLiucun removes index 4, so the retention page must stay last.
        lists = new ArrayList<>();
        lists.add(quickFragment);
        lists.add(photoFragment);
        lists.add(gaoFragment);
        lists.add(youxiFragment);
        lists.add(liucunFragment);
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);

        viewPager.setAdapter(viewPagerAdapter);
        // An offscreen limit equal to the page count keeps all five fragments alive while swiping,
        // instead of recreating them.
        viewPager.setOffscreenPageLimit(lists.size());
        lastIndex = 0;

        // Only audit 4 and 5 choose a start page. For example, audit 4 opens page 1 with tab_photo
        // lit. Any other value stays on page 0 with tab_allfriend lit from initView.
        if (audit == 4) {
            tab_photo.setActivated(true);
            tab_allfriend.setActivated(false);
            tab_liucun.setActivated(false);
            tab_onfriend.setActivated(false);
            tab_youxi.setActivated(false);
            viewPager.setCurrentItem(1);
        } else if (audit == 5) {
            tab_photo.setActivated(false);
            tab_allfriend.setActivated(false);
            tab_liucun.setActivated(false);
            tab_onfriend.setActivated(false);
            tab_youxi.setActivated(true);
            viewPager.setCurrentItem(3);
        }


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        fist_gohome = SafePreference.getBooleanFirst(context, "Firstalltask");
        // Shows the dialog again after onStop dismissed it.
        if (mBaseFloatDailog != null) {
            mBaseFloatDailog.show();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus changes many times, so the stored flag is set to false before the guide opens.
        // Later focus changes then read false and skip the guide.
        fist_gohome = SafePreference.getBooleanFirst(context, "Firstalltask");
        if (fist_gohome) {
            SafePreference.save(context, "Firstalltask", false);
            setGuideView(ll_tab_choose);
        }
    }

    @Override
    public void listener(String taskLabel, String orderType) {

    }

    ArrayList<FloatItem> itemList = new ArrayList<>();
    FloatLogoMenu mFloatMenu;

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the show in onRestart, so the dialog is hidden while the activity is
        // stopped.
        if (mBaseFloatDailog != null) {
            mBaseFloatDailog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(dynamicReceiver);
    }


    private RelativeLayout reback_rl;

    @Bind(R.id.im_kf)
    ImageView im_kf;

    @Override
    protected void setListener() {
        // Uses reback_rl from initView, not the bound rebackRl, to close the screen.
        reback_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳转任务记录activity
                Intent intent2 = new Intent(AllTasklistActivity.this, RenWuJiLuActivity.class);
                startActivity(intent2);
            }
        });
        im_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Builds a chat URI from the stored "qq" value. If no installed app handles
                    // it, startActivity throws, and the catch only logs the stack trace.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + SafePreference.getStr(context, "qq") + "&version=1";
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Each tab click sets the highlight and state itself as well as moving the pager, because
        // setCurrentItem does not call onPageSelected when that page is already current.
        tab_allfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickFragment == null) {
                    quickFragment = new QuickFragment();
                }
                viewPager.setCurrentItem(0);
                tab_allfriend.setActivated(true);
                tab_onfriend.setActivated(false);
                tab_liucun.setActivated(false);
                tab_photo.setActivated(false);
                tab_youxi.setActivated(false);
                audit = 1;
                souces.clear();
                page_num = 1;
            }
        });
        // Photo tab maps to page 1 with audit 4.
        tab_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoFragment == null) {
                    photoFragment = new PhotoFragment();
                }
                viewPager.setCurrentItem(1);
                tab_photo.setActivated(true);
                tab_onfriend.setActivated(false);
                tab_allfriend.setActivated(false);
                tab_liucun.setActivated(false);
                tab_youxi.setActivated(false);
                audit = 4;
                page_num = 1;
                souces.clear();
            }
        });
        // tab_onfriend maps to page 2, the gao fragment, with audit 2.
        tab_onfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickFragment == null) {
                    quickFragment = new QuickFragment();
                }
                viewPager.setCurrentItem(2);
                tab_onfriend.setActivated(true);
                tab_allfriend.setActivated(false);
                tab_liucun.setActivated(false);
                tab_photo.setActivated(false);
                tab_youxi.setActivated(false);
                audit = 2;
                page_num = 1;
                souces.clear();
            }
        });
        // Retention tab maps to page 4, the last page, with audit 3.
        tab_liucun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liucunFragment == null) {
                    liucunFragment = new LiucunFragment();
                }
                viewPager.setCurrentItem(4);
                tab_liucun.setActivated(true);
                tab_onfriend.setActivated(false);
                tab_allfriend.setActivated(false);
                tab_photo.setActivated(false);
                tab_youxi.setActivated(false);
                audit = 3;
                page_num = 1;
                souces.clear();
            }
        });
        // Youxi tab maps to page 3 with audit 5, so page order and audit values do not run in the
        // same sequence.
        tab_youxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (youxiFragment == null) {
                    youxiFragment = new YouxiFragment();
                }
                viewPager.setCurrentItem(3);
                tab_youxi.setActivated(true);
                tab_onfriend.setActivated(false);
                tab_allfriend.setActivated(false);
                tab_photo.setActivated(false);
                tab_liucun.setActivated(false);
                audit = 5;
                page_num = 1;
                souces.clear();
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes arrive here. Each case mirrors the matching tab click, so a swipe and a
                // click leave the same highlight, audit, page_num and souces.
                lastIndex = position;
                switch (position) {
                    case 0:
                        tab_allfriend.setActivated(true);
                        tab_onfriend.setActivated(false);
                        tab_liucun.setActivated(false);
                        tab_photo.setActivated(false);
                        tab_youxi.setActivated(false);
                        audit = 1;
                        souces.clear();
                        page_num = 1;
                        break;
                    case 1:
                        tab_photo.setActivated(true);
                        tab_liucun.setActivated(false);
                        tab_onfriend.setActivated(false);
                        tab_allfriend.setActivated(false);
                        tab_youxi.setActivated(false);
                        audit = 4;
                        page_num = 1;
                        souces.clear();
                        break;
                    case 2:
                        tab_onfriend.setActivated(true);
                        tab_allfriend.setActivated(false);
                        tab_liucun.setActivated(false);
                        tab_photo.setActivated(false);
                        tab_youxi.setActivated(false);
                        audit = 2;
                        page_num = 1;
                        souces.clear();
                        break;
                    case 3:
                        tab_youxi.setActivated(true);
                        tab_onfriend.setActivated(false);
                        tab_allfriend.setActivated(false);
                        tab_photo.setActivated(false);
                        tab_liucun.setActivated(false);
                        audit = 5;
                        page_num = 1;
                        souces.clear();
                        break;
                    case 4:
                        tab_liucun.setActivated(true);
                        tab_onfriend.setActivated(false);
                        tab_allfriend.setActivated(false);
                        tab_photo.setActivated(false);
                        tab_youxi.setActivated(false);
                        audit = 3;
                        page_num = 1;
                        souces.clear();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private View addView;

    /**
     * Builds the retention entry view only on the first call and caches it in addView. Later calls
     * keep the first text and icon even if liucunSize or istoday has changed since.
     */
    public void addLiucunView(Boolean istoday) {
        if (addView == null) {
            addView = LayoutInflater.from(this).inflate(R.layout.fragment_liucun_add_view, null);
            TextView tv_name = (TextView) addView.findViewById(R.id.tv_name);
            RoundImageView iv_app_icon = (RoundImageView) addView.findViewById(R.id.iv_app_icon);
            RoundImageView iv_sc = (RoundImageView) addView.findViewById(R.id.iv_sc);
            iv_sc.setVisibility(View.GONE);
            LinearLayout ll_liucun = (LinearLayout) addView.findViewById(R.id.ll_liucun);
            // Loads liucunHead into the round icon, showing the logo placeholder until the image
            // arrives.
            Glide.with(context).load(liucunHead).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);

            // istoday picks the today or tomorrow wording around liucunSize; for example, true
            // with a size of 3 gives the text for three tasks today.
            if (istoday) {
                tv_name.setText("今日可快速完成" + liucunSize + "个任务");
            } else {
                tv_name.setText("明日可快速完成" + liucunSize + "个任务");
            }

            // Tapping the entry opens LiuCunTaskActivity.
            ll_liucun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, LiuCunTaskActivity.class));
                }
            });
        }
    }

    Handler handlerLiucun = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    Boolean istoday = false;
                    // The reply JSON comes in the "data" string of the message bundle and is
                    // parsed into LiucunBean.
                    LiucunBean entity = gson.fromJson(msg.getData().getString("data"), LiucunBean.class);

                    if (entity.getData() != null) {
                        // The count starts from getSize. A non-empty today list replaces it,
                        // otherwise a non-empty tomorrow list does. For example, size 7 with 3
                        // today gives 3; 0 today and 2 tomorrow gives 2; both empty keeps 7. With
                        // no data at all, liucunSize keeps its previous value, 0 at first.
                        liucunSize = entity.getData().getSize();
                        if (entity.getData().getTodayList().size() != 0) {
                            istoday = true;
                            liucunSize = entity.getData().getTodayList().size();
                        } else if (entity.getData().getTomorrowList().size() != 0) {
                            istoday = true;
                            liucunSize = entity.getData().getTomorrowList().size();
                        }
                    }
                    if (liucunSize != 0) {
                        tab_liucun.setVisibility(View.VISIBLE);
                    } else {
                        // 没有留存任务时隐藏留存页
                        tab_liucun.setVisibility(View.GONE);
                        // Index 4 is the retention fragment because initData adds it last;
                        // notifyDataSetChanged tells the pager to drop that page.
                        lists.remove(4);
                        viewPagerAdapter.notifyDataSetChanged();
                    }
                    break;
                // Any code other than success only toasts the server message.
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    /**
     * 获取留存数量
     */
    private void getLiucun() {
        LinkedHashMap<String, Object> paramsLiucun = new LinkedHashMap<>();
        paramsLiucun.put("userId", SafePreference.getStr(context, "UID"));
        // Sends the stored userId; the reply is delivered to handlerLiucun on this activity.
        new HttpUtil<LiucunBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/getKeepTaskLogInfo", paramsLiucun), handlerLiucun, LiucunBean.class, 5, 1);
    }

    Handler handlerHW = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    // Prints the entity before parsing; handlerVivo handles success the same way
                    // but without this print.
                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    AllBean adBena = gson.fromJson(msg.getData().getString("data"), AllBean.class);
                    // A true data flag hides the youxi tab and false shows it; handlerVivo applies
                    // the same rule.
                    isLook = adBena.isData();
                    if (isLook) {
                        tab_youxi.setVisibility(View.GONE);
                    } else {
                        tab_youxi.setVisibility(View.VISIBLE);
                    }
                    break;
                // Codes 1001, 1004, 1005 and 1007 toast the server message, 1006 only prints the
                // entity, and any other code is ignored.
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
                    break;
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    private void getHuawei() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Sends type as the string "6", while getVivo sends the integer 6; the reply goes to
        // handlerHW.
        params.put("type", "6");
        new HttpUtil<DailyTaskBean>().postAccessServer(context, WebUrlUtil.urlString7("", "app/task/getFakeListHuawei", params), handlerHW, DailyTaskBean.class, 5, 1);
    }

    Handler handlerVivo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    AllBean adBena = gson.fromJson(msg.getData().getString("data"), AllBean.class);
                    isLook = adBena.isData();
                    if (isLook) {
                        tab_youxi.setVisibility(View.GONE);
                    } else {
                        tab_youxi.setVisibility(View.VISIBLE);
                    }
                    break;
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
                    break;
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    private void getVivo() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The reply goes to handlerVivo, which shows or hides the youxi tab.
        params.put("type", 6);
        new HttpUtil<DailyTaskBean>().postAccessServer(context, WebUrlUtil.urlString7("", "app/task/getFakeList", params), handlerVivo, DailyTaskBean.class, 5, 1);
    }

    private void setGuideView(View view) {
        int[] loc = new int[2];
        // The screen position of the target places the tips directly below it. For example, a
        // strip at y 200 with height 120 puts the tips at y 320, at full width (-1 is
        // MATCH_PARENT) and wrapped height (-2 is WRAP_CONTENT).
        view.getLocationOnScreen(loc);
        View tipsView = createTipsView();
        // Any guide still showing is dismissed before the new one is built, so only one overlay is
        // on screen.
        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }
        // dismissAnyWhere(false) is set, and the ivIsee button built in createTipsView is what
        // dismisses this guide.
        easyGuide = new EasyGuide.Builder(this)
                .addHightArea(view, 1) //腾空高亮一个控件
                .addView(tipsView, 0, loc[1] + view.getHeight(), new RelativeLayout.LayoutParams(-1,
                        -2)) //提示放在高亮控件下方
                .dismissAnyWhere(false)
                .build();
        // Only clicks on the highlighted view are logged; show and dismiss events do nothing.
        easyGuide.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onHeightlightViewClick(View view) {
                Log.i("TAG", "点击了view：" + view.getId());
            }
        });
        easyGuide.show();
    }

    private View createTipsView() {
        View view = LayoutInflater.from(context).inflate(R.layout.tips_yindaofive, null);

        ImageView ivIsee = (ImageView) view.findViewById(R.id.ivIsee);
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses the first guide and opens the second over the same tab strip, which
                // chains the two guide steps.
                if (easyGuide != null) {
                    easyGuide.dismiss();
                    setGuideViewTwo(ll_tab_choose);
                }
            }
        });

        return view;
    }

    private void setGuideViewTwo(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        // Same placement as setGuideView, but with the second tips layout; its button ends the
        // sequence without opening another guide.
        View tipsView = createTipsViewTwo();
        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }
        easyGuide = new EasyGuide.Builder(this)
                .addHightArea(view, 1) //腾空高亮一个控件
                .addView(tipsView, 0, loc[1] + view.getHeight(), new RelativeLayout.LayoutParams(-1,
                        -2)) //提示放在高亮控件下方
                .dismissAnyWhere(false)
                .build();
        easyGuide.setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onDismiss() {
            }

            @Override
            public void onHeightlightViewClick(View view) {
                Log.i("TAG", "点击了view：" + view.getId());
            }
        });
        easyGuide.show();
    }

    private View createTipsViewTwo() {
        View view = LayoutInflater.from(context).inflate(R.layout.tips_yindaosix, null);

        ImageView ivIsee = (ImageView) view.findViewById(R.id.ivIsee);
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses, so this is the last guide step.
                if (easyGuide != null) {
                    easyGuide.dismiss();
                }
            }
        });

        return view;
    }

}
