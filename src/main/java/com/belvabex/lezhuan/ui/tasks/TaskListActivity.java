/*
 * Shows two sections, one at a time, in the yxll and yyll containers. yxll pairs a label list with
 * a game list, which initData requests from the server. yyll holds a ViewPager of six task
 * fragments, switched by tab TextViews and filtered by an ExpandTabView. The intent extra "audit"
 * picks the section that starts visible and the page that opens first. Tab clicks and page changes
 * update the shared fields audit and lastIndex, and the filter listeners push taskLabel and
 * orderType into the fragment at lastIndex. Server replies come back through Handlers that parse
 * JSON with Gson, and a "kefu" broadcast toggles the floating dialog's timer.
 */
package com.belvabex.lezhuan.ui.tasks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.TaskAdapter;
import com.belvabex.lezhuan.adapter.ViewPagerAdapter;
import com.belvabex.lezhuan.adapter.YouxiListAdapter;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.HomeListData;
import com.belvabex.lezhuan.bean.LiucunBean;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.bean.YouxiBiaoqian;
import com.belvabex.lezhuan.bean.YouxiListBean;
import com.belvabex.lezhuan.dialog.MyFloatDialog;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.allTaskFragment.AllRWFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.GaoFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.LiucunFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.PhotoFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.QuickFragment;
import com.belvabex.lezhuan.ui.allTaskFragment.YouxiFragment;
import com.belvabex.lezhuan.ui.my.BindmobileActivity;
import com.belvabex.lezhuan.ui.my.RenWuJiLuActivity;
import com.belvabex.lezhuan.ui.my.WebViewActivity;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.ExpandTabView;
import com.belvabex.lezhuan.view.IndexViewPager;
import com.belvabex.lezhuan.view.RoundImageView;
import com.belvabex.lezhuan.view.ViewLeft;
import com.belvabex.lezhuan.view.ViewRight;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuyh.library.EasyGuide;
import com.yuyh.library.support.OnStateChangedListener;
import com.yw.game.floatmenu.FloatItem;
import com.yw.game.floatmenu.FloatLogoMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * onCreate calls the BaseActivity hooks initData, initView and setListener directly, interleaved
 * with its own setup, so their order is fixed there.
 */
public class TaskListActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_right, youxi_tv, yingyong_tv;
    private ListView listview;
    private TaskAdapter ladapter;
    /**
     * Holds the single guide overlay. Each method that builds a guide first dismisses one that is
     * still showing, and the tips buttons read this field at tap time.
     */
    private EasyGuide easyGuide;
    /**
     * Label strings for the left ListView, shared with TaskAdapter. handlerDataTwo refills this
     * list in place, and a row click copies one entry into label for the next request.
     */
    private List<String> title = new ArrayList<>();
    /**
     * Game entries backing YouxiListAdapter. handlerData replaces the whole contents on each
     * successful reply, and item clicks index into it by row position.
     */
    private List<YouxiListBean.DataBean> ldatas = new ArrayList<>();
    private TextView tab_all;//全部
    private TextView tab_allfriend;//快速赚钱
    private TextView tab_liucun;//留存
    private TextView tab_onfriend;//优质任务
    private TextView tab_photo;//截图
    private TextView tab_youxi;//游戏试玩
    @Bind(R.id.viewPager)
    public IndexViewPager viewPager;//ViewPager控件
    private ViewPagerAdapter viewPagerAdapter;//ViewPager适配器
    /**
     *类型
     *
     * 1 应用
     * 2 朋友圈
     * 3 留存
     * 4 截图
     */
    private int audit = 1;
    /**
     * Reset to 1, with souces cleared, whenever a tab click or page change moves to another list.
     */
    private int page_num = 1;
    private List<MultipleItem> souces = new ArrayList<>();

    private Context context;
    private RelativeLayout reback_rl;
    /**
     * Count decided in handlerLiucun. If it is zero after a reply, the liucun tab is hidden and
     * its page is removed from the pager.
     */
    private int liucunSize = 0;
    private String liucunHead = "";
    private int task_id = 0;
    private int log_id = 0;
    /**
     * Registered in onCreate for the "kefu" action and unregistered in onDestroy.
     */
    private DynamicReceiver dynamicReceiver;
    /**
     * Index of the page currently shown. The filter listeners use it to pick which fragment gets
     * setSearch; only cases 0 to 3 exist there, so pages 4 and 5 are not refreshed by a filter
     * change.
     */
    private int lastIndex = -1;
    /**
     * Re-read from SafePreference key "Firstalltask" in initData2, onResume, onRestart and
     * onWindowFocusChanged.
     */
    private boolean fist_gohome = true;
    ListView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Only one of these two containers is visible at a time. Both title click listeners and the
     * audit branch in onCreate switch them as a pair.
     */
    LinearLayout yxll, yyll;
    private YouxiListAdapter adapter;
    private Boolean isLook = false;
    FloatLogoMenu mFloatMenu;
    /**
     * Pages in pager order: 0 all, 1 quick, 2 photo, 3 gao, 4 youxi, 5 liucun. Tab clicks, the
     * page listener and the filter switch all rely on these indices.
     */
    private List<Fragment> lists;
    private AllRWFragment allFragment;
    private QuickFragment quickFragment;
    private GaoFragment gaoFragment;
    private PhotoFragment photoFragment;
    private LiucunFragment liucunFragment;
    private YouxiFragment youxiFragment;
    /**
     * Shown in onCreate and onRestart and dismissed in onStop. handler_setdate toggles its timer.
     */
    private MyFloatDialog mBaseFloatDailog;
    /**
     * 头部文字
     */
    ExpandTabView expandTabView;
    @Bind(R.id.ll_tab_choose)
    LinearLayout ll_tab_choose;
    /**
     * Drop-down panels for the filter bar: viewLeft sets the task label and viewRight sets the
     * sort order.
     */
    private ViewLeft viewLeft;
    private ViewRight viewRight;
    /**
     * Inflated once by addLiucunView. Being non-null afterwards stops any later call from building
     * it again.
     */
    private View addView;
    ArrayList<FloatItem> itemList = new ArrayList<>();
    /**
     * Panels in title-slot order, so getPositon can map a panel back to the index of its title.
     */
    private ArrayList<View> mViewArray = new ArrayList<>();

    /**
     * Sort key passed to setSearch. It stays empty until the right panel reports one of the three
     * known texts, and any other text leaves it unchanged.
     */
    String orderType = "";
    /**
     * Display text last chosen in the left panel, passed to setSearch as it is.
     */
    String taskLabel = "";
    /**
     * Label sent with the game-list request. It is empty on the first request and becomes the
     * clicked title afterwards.
     */
    String label = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tast_activity);
        context = this;
        getLiucun();
        // Fills viewPager and ll_tab_choose through the generated ViewBinder. This must come
        // before initData2, which sets the pager's adapter.
        ButterKnife.bind(this);//绑定ButterKnife
        yxll = (LinearLayout) findViewById(R.id.yxll);
        yyll = (LinearLayout) findViewById(R.id.yyll);
        tv_right = (TextView) findViewById(R.id.tv_right);
        listview = (ListView) findViewById(R.id.listview);
        youxi_tv = (TextView) findViewById(R.id.youxi_tv);
        yingyong_tv = (TextView) findViewById(R.id.yingyong_tv);
        // Enlarges and bolds youxi_tv, dims yingyong_tv and shows yxll instead of yyll. The
        // yingyong_tv listener below is the mirror image.
        youxi_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                youxi_tv.setTextSize(22);
                youxi_tv.getPaint().setFakeBoldText(true);
                youxi_tv.setTextColor(getResources().getColor(R.color.text_pressed));
                yingyong_tv.setTextSize(16);
                yingyong_tv.getPaint().setFakeBoldText(false);
                yingyong_tv.setTextColor(getResources().getColor(R.color.popup_main_background));
                yxll.setVisibility(View.VISIBLE);
                yyll.setVisibility(View.GONE);
            }
        });
        yingyong_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yingyong_tv.setTextSize(22);
                yingyong_tv.getPaint().setFakeBoldText(true);
                yingyong_tv.setTextColor(getResources().getColor(R.color.text_pressed));
                youxi_tv.setTextSize(16);
                youxi_tv.getPaint().setFakeBoldText(false);
                youxi_tv.setTextColor(getResources().getColor(R.color.popup_main_background));
                yxll.setVisibility(View.GONE);
                yyll.setVisibility(View.VISIBLE);
            }
        });
        // The adapter shares the title list, so handlerDataTwo's notifyDataSetChanged shows the
        // new labels. Row 0 starts marked as selected.
        ladapter = new TaskAdapter(title, context);
        listview.setAdapter(ladapter);
        ladapter.setSelectPosition(0);
        // Marking the row, storing its text in label and re-running initData fetches both the
        // label list and the game list again, the latter filtered by the new label.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ladapter.setSelectPosition(position);
                label = title.get(position);
                initData();
            }
        });
        //游戏试玩
        recyclerView = (ListView) findViewById(R.id.recycler_view_photo);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout_photo);
        adapter = new YouxiListAdapter(ldatas, context);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a stored UID, the tap only opens BindmobileActivity, so the game opens
                // only for a user with a UID.
                if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals("")) {
                    // With no device id, a guide tip is drawn over the tapped row and the tap ends
                    // there. If building the guide throws, the exception is printed and the game
                    // still opens below.
                    if ((MobileInfoUtil.getIMEI(context) == null || MobileInfoUtil.getIMEI(context).equals(""))) {
                        try {
                            btnShowTwo(view);
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // An entry without a token opens the native detail screen by id. An entry with
                    // a token opens a web page whose query carries the device id, game id,
                    // gameType 2, the token and the UID.
                    if (ldatas.get(position).getToken() == null) {
                        Intent intent = new Intent(context, YouxiDetailActivity.class);
                        intent.putExtra("id", ldatas.get(position).getId());
                        // REORDER_TO_FRONT brings an existing YouxiDetailActivity instance to the
                        // front instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("title", "游戏详情");
                        intent.putExtra("url", AppConfig.BASE_URLQUICKWEB + "/h5/gameInfo2" + "?idfa=" + MobileInfoUtil.getIMEI(context) + "&gameId=" + ldatas.get(position).getId() +
                                "&gameType=2&token=" + ldatas.get(position).getToken() + "&userId=" + SafePreference.getStr(context, "UID"));
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, BindmobileActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Sends both list requests with the empty label; initView has an empty body here.
        initData();
        initView();
        // These lookups must come before initData2 and setListener, which both dereference the tab
        // views.
        tab_all = (TextView) findViewById(R.id.tab_all);
        tab_allfriend = (TextView) findViewById(R.id.tab_allfriend);
        tab_onfriend = (TextView) findViewById(R.id.tab_nofriend);
        tab_photo = (TextView) findViewById(R.id.tab_photo);
        reback_rl = (RelativeLayout) findViewById(R.id.reback_rl);
        tab_liucun = (TextView) findViewById(R.id.tab_liucun);
        tab_allfriend.setActivated(true);
        tab_youxi = (TextView) findViewById(R.id.tab_youxi);
        // Defaults to 1 when the extra is absent. Reading it here, before initData2 below, lets
        // the first page follow it.
        audit = getIntent().getIntExtra("audit", 1);
        //开启全局浮动按钮
        mBaseFloatDailog = new MyFloatDialog(TaskListActivity.this);
        mBaseFloatDailog.show();
        //注册接收者
        IntentFilter filter = new IntentFilter();
        filter.addAction("kefu");
        dynamicReceiver = new DynamicReceiver();
        registerReceiver(dynamicReceiver, filter);

        // The pager is filled before setListener attaches the page listener. initExpandTab must
        // run before initExpandTabValue, which uses the view and both panels it creates.
        initData2();
        setListener();
        initExpandTab();
        initExpandTabValue();

        // audit 1 starts on the yyll section, and any other value starts on yxll, using the same
        // styles as the two title listeners.
        if (audit == 1) {
            yingyong_tv.setTextSize(22);
            yingyong_tv.getPaint().setFakeBoldText(true);
            yingyong_tv.setTextColor(getResources().getColor(R.color.text_pressed));
            youxi_tv.setTextSize(16);
            youxi_tv.getPaint().setFakeBoldText(false);
            youxi_tv.setTextColor(getResources().getColor(R.color.popup_main_background));
            yxll.setVisibility(View.GONE);
            yyll.setVisibility(View.VISIBLE);
        } else {
            youxi_tv.setTextSize(22);
            youxi_tv.getPaint().setFakeBoldText(true);
            youxi_tv.setTextColor(getResources().getColor(R.color.text_pressed));
            yingyong_tv.setTextSize(16);
            yingyong_tv.getPaint().setFakeBoldText(false);
            yingyong_tv.setTextColor(getResources().getColor(R.color.popup_main_background));
            yxll.setVisibility(View.VISIBLE);
            yyll.setVisibility(View.GONE);
        }
        // Opens the task record screen with extra "jingxing" set to "1".
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RenWuJiLuActivity.class);
                intent.putExtra("jingxing", "1");
                startActivity(intent);
            }
        });
    }

    /**
     * Highlights view and places the second tips layout, full width, just below it. The y offset
     * is the view's top on screen plus its height; for example, a top of 400 and a height of 120
     * put the tip at 480. This guide closes on a tap anywhere.
     */
    public void btnShowTwo(View view) {
        int[] loc = new int[2];
        View tipsView = createTipsViewTwo();
        view.getLocationOnScreen(loc);
        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }
        easyGuide = new EasyGuide.Builder(this)
                .addHightArea(view, 1)
                .addView(tipsView, 0, loc[1] + view.getHeight(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                .dismissAnyWhere(true)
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

    /**
     * Only creates the bar and its two panels. initExpandTabValue attaches them afterwards.
     */
    private void initExpandTab() {
        expandTabView = (ExpandTabView) findViewById(R.id.expandtab_view);
        viewLeft = new ViewLeft(context);
        viewRight = new ViewRight(context);
    }

    /**
     * Closes the open panel with onPressBack, then sets the panel's title slot to showText if it
     * differs. A panel not found in mViewArray, position -1, leaves every title as it is.
     */
    private void onRefresh(View view, String showText) {
        expandTabView.onPressBack();
        int position = getPositon(view);
        if (position >= 0 && !expandTabView.getTitle(position).equals(showText)) {
            expandTabView.setTitle(showText, position);
        }
    }

    /**
     * Linear scan comparing by identity (==), not equals. Returns the panel's slot, or -1 when the
     * panel is absent.
     */
    private int getPositon(View tView) {
        for (int i = 0; i < mViewArray.size(); i++) {
            if (mViewArray.get(i) == tView) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 初始化数据
     */
    private void initExpandTabValue() {
        // Clearing first means a repeated call still leaves exactly two panels.
        if (mViewArray != null) {
            mViewArray.clear();
            mViewArray.add(viewLeft);
            mViewArray.add(viewRight);
            ArrayList<String> mTextArray = new ArrayList<>();
            mTextArray.add("任务类型");
            mTextArray.add("默认排序");
            // Titles and panels are paired by index: "任务类型" with viewLeft and "默认排序" with
            // viewRight.
            expandTabView.setValue(mTextArray, mViewArray);
            expandTabView.setTitle(mTextArray.get(0), 0);
            expandTabView.setTitle(mTextArray.get(1), 1);
        }




        // Maps the three display texts to order keys; for example, "人气最高" becomes
        // "popularityOrder". It then sends the current taskLabel together with the new orderType
        // to the fragment on screen.
        viewRight.setOnSelectListener(new ViewRight.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                onRefresh(viewRight, showText);
                if ("默认排序".equals(showText)) {

                    orderType = "defaultOrder";
                } else if ("人气最高".equals(showText)) {

                    orderType = "popularityOrder";
                } else if ("赚钱最多".equals(showText)) {
                    orderType = "moneyOrder";
                }
                ///////////////////刷新数据///////////////////
                switch (lastIndex) {
                    case 0:
                        // The cast relies on the page order built in initData2. Index 3 is
                        // GaoFragment, not PhotoFragment.
                        AllRWFragment allRWFragment = (AllRWFragment) lists.get(lastIndex);
                        allRWFragment.setSearch(taskLabel,orderType);
                        break;
                    case 1:
                        QuickFragment quickFragment = (QuickFragment) lists.get(lastIndex);
                        quickFragment.setSearch(taskLabel,orderType);
                        break;
                    case 2:
                        PhotoFragment photoFragment  = (PhotoFragment) lists.get(lastIndex);
                        photoFragment.setSearch(taskLabel,orderType);
                        break;
                    case 3:
                        GaoFragment gaoFragment  = (GaoFragment) lists.get(lastIndex);
                        gaoFragment.setSearch(taskLabel,orderType);
                        break;
                }
            }
        });




        // Unlike the right panel, the left one stores showText unmapped as taskLabel, then
        // refreshes the current fragment with the existing orderType.
        viewLeft.setOnSelectListener(new ViewLeft.OnSelectListener() {

            @Override
            public void getValue(String distance, String showText) {
                onRefresh(viewLeft, showText);
                taskLabel = showText;
                ///////////////////刷新数据///////////////////
                switch (lastIndex) {
                    case 0:
                        AllRWFragment allRWFragment = (AllRWFragment) lists.get(lastIndex);
                        allRWFragment.setSearch(taskLabel,orderType);
                        break;
                    case 1:
                        QuickFragment quickFragment = (QuickFragment) lists.get(lastIndex);
                        quickFragment.setSearch(taskLabel,orderType);
                        break;
                    case 2:
                        PhotoFragment photoFragment  = (PhotoFragment) lists.get(lastIndex);
                        photoFragment.setSearch(taskLabel,orderType);
                        break;
                    case 3:
                        GaoFragment gaoFragment  = (GaoFragment) lists.get(lastIndex);
                        gaoFragment.setSearch(taskLabel,orderType);
                        break;
                }
            }
        });



    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the flag on each return to the foreground.
        fist_gohome = SafePreference.getBooleanFirst(context, "Firstalltask");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-shows the floating dialog that onStop dismissed.
        fist_gohome = SafePreference.getBooleanFirst(context, "Firstalltask");
        if (mBaseFloatDailog != null) {
            mBaseFloatDailog.show();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        fist_gohome = SafePreference.getBooleanFirst(context, "Firstalltask");

    }

    /**
     * Builds the six fragments and the pager, then opens the page chosen by audit. setListener
     * runs after this method, so the tab clicks and page listener are not yet attached here.
     */
    protected void initData2() {
        fist_gohome = SafePreference.getBooleanFirst(context, "Firstalltask");
        allFragment = new AllRWFragment();
        quickFragment = new QuickFragment();
        gaoFragment = new GaoFragment();
        liucunFragment = new LiucunFragment();
        photoFragment = new PhotoFragment();
        youxiFragment = new YouxiFragment();
        lists = new ArrayList<>();
        lists.add(allFragment);
        lists.add(quickFragment);
        lists.add(photoFragment);
        lists.add(gaoFragment);
        lists.add(youxiFragment);
        lists.add(liucunFragment);
        // handlerLiucun later removes the last entry from lists and calls notifyDataSetChanged on
        // this adapter.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), lists);
        viewPager.setAdapter(viewPagerAdapter);
        // A limit equal to the page count (6) keeps every page's fragment in memory while swiping,
        // so setSearch can reach any of pages 0 to 3.
        viewPager.setOffscreenPageLimit(lists.size());
        // The page listener is only attached later, in setListener. So the setCurrentItem calls
        // below change the page without updating lastIndex or audit; lastIndex is set from the
        // page shown once they have run.
        lastIndex = 0;
        // audit 1 opens page 0, 4 opens page 2 and 5 opens page 4. Any other value leaves page 0
        // showing, with only tab_allfriend marked from onCreate.
        if (audit == 1) {
            tab_all.setActivated(true);
            tab_photo.setActivated(false);
            tab_allfriend.setActivated(false);
            tab_liucun.setActivated(false);
            tab_onfriend.setActivated(false);
            tab_youxi.setActivated(false);
            viewPager.setCurrentItem(0);
        } else if (audit == 4) {
            tab_all.setActivated(false);
            tab_photo.setActivated(true);
            tab_allfriend.setActivated(false);
            tab_liucun.setActivated(false);
            tab_onfriend.setActivated(false);
            tab_youxi.setActivated(false);
            viewPager.setCurrentItem(2);
        } else if (audit == 5) {
            tab_all.setActivated(false);
            tab_photo.setActivated(false);
            tab_allfriend.setActivated(false);
            tab_liucun.setActivated(false);
            tab_onfriend.setActivated(false);
            tab_youxi.setActivated(true);
            viewPager.setCurrentItem(4);
        }
        lastIndex = viewPager.getCurrentItem();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the show in onRestart, so the floating dialog is on screen only while the
        // activity is visible.
        if (mBaseFloatDailog != null) {
            mBaseFloatDailog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(dynamicReceiver);
    }

    /**
     * Each tab click selects its page, marks only its own tab, and sets audit, page_num and
     * souces. When the page actually changes, setCurrentItem also fires onPageSelected, which
     * repeats the same marking and updates lastIndex.
     */
    @Override
    protected void setListener() {
        reback_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Page 0 with audit 1.
        tab_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allFragment == null) {
                    allFragment = new AllRWFragment();
                }
                viewPager.setCurrentItem(0);
                tab_all.setActivated(true);
                tab_allfriend.setActivated(false);
                tab_onfriend.setActivated(false);
                tab_liucun.setActivated(false);
                tab_photo.setActivated(false);
                tab_youxi.setActivated(false);
                audit = 1;
                souces.clear();
                page_num = 1;
            }
        });
        // Page 1, also with audit 1.
        tab_allfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickFragment == null) {
                    quickFragment = new QuickFragment();
                }
                viewPager.setCurrentItem(1);
                tab_all.setActivated(false);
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
        // Page 2 with audit 4.
        tab_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoFragment == null) {
                    photoFragment = new PhotoFragment();
                }
                tab_all.setActivated(false);
                viewPager.setCurrentItem(2);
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
        // Page 3 with audit 2.
        tab_onfriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (quickFragment == null) {
                    quickFragment = new QuickFragment();
                }
                viewPager.setCurrentItem(3);
                tab_all.setActivated(false);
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
        // Page 5 with audit 3. The tab can be tapped only while it is visible, and handlerLiucun
        // hides it whenever it removes page 5.
        tab_liucun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liucunFragment == null) {
                    liucunFragment = new LiucunFragment();
                }
                viewPager.setCurrentItem(5);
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
        // Page 4 with audit 5.
        tab_youxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (youxiFragment == null) {
                    youxiFragment = new YouxiFragment();
                }
                viewPager.setCurrentItem(4);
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
        // After setup, this listener updates lastIndex for both swipes and tab clicks. It maps
        // pages to audit as 1 to 1, 2 to 4, 3 to 2, 4 to 5 and 5 to 3. Page 0 leaves audit,
        // page_num and souces unchanged.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                lastIndex = i;
                // tab_all follows page 0 directly; the cases below never touch it.
                tab_all.setActivated(i == 0);
                switch (i) {
                    case 0:
                        tab_allfriend.setActivated(false);
                        tab_onfriend.setActivated(false);
                        tab_liucun.setActivated(false);
                        tab_photo.setActivated(false);
                        tab_youxi.setActivated(false);
                        break;
                    case 1:
                        tab_allfriend.setActivated(true);
                        tab_onfriend.setActivated(false);
                        tab_liucun.setActivated(false);
                        tab_photo.setActivated(false);
                        tab_youxi.setActivated(false);
                        audit = 1;
                        souces.clear();
                        page_num = 1;
                        break;
                    case 2:
                        tab_photo.setActivated(true);
                        tab_liucun.setActivated(false);
                        tab_onfriend.setActivated(false);
                        tab_allfriend.setActivated(false);
                        tab_youxi.setActivated(false);
                        audit = 4;
                        page_num = 1;
                        souces.clear();

                        break;
                    case 3:
                        tab_onfriend.setActivated(true);
                        tab_allfriend.setActivated(false);
                        tab_liucun.setActivated(false);
                        tab_photo.setActivated(false);
                        tab_youxi.setActivated(false);
                        audit = 2;
                        page_num = 1;
                        souces.clear();
                        break;
                    case 4:
                        tab_youxi.setActivated(true);
                        tab_onfriend.setActivated(false);
                        tab_allfriend.setActivated(false);
                        tab_photo.setActivated(false);
                        tab_liucun.setActivated(false);
                        audit = 5;
                        page_num = 1;
                        souces.clear();
                        break;
                    case 5:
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
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Handles the label-list reply. what 1 carries JSON under "data", and any other value toasts
     * the "msg" string. title is cleared before the data check, and the adapter is refreshed only
     * inside that check.
     */
    Handler handlerDataTwo = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    YouxiBiaoqian entity = gson.fromJson(msg.getData().getString("data"), YouxiBiaoqian.class);
                    title.clear();
                    if (entity.getData() != null) {
                        for (int i = 0; i < entity.getData().size(); i++) {
                            title.add(entity.getData().get(i).getLabel());
                        }
                        ladapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };



    /**
     * Handles the game-list reply. ldatas is cleared first and the adapter is notified in every
     * success case, so a reply with no data empties the list on screen.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    YouxiListBean entity = gson.fromJson(msg.getData().getString("data"), YouxiListBean.class);
                    ldatas.clear();
                    if (entity.getData() != null) {
                        ldatas.addAll(entity.getData());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        LinkedHashMap<String, Object> paramsBQ = new LinkedHashMap<String, Object>();
        new HttpUtil<YouxiBiaoqian>().postAccessServer(context, WebUrlUtil.urlString5("", "app/cottle/getLabelList", paramsBQ), handlerDataTwo, YouxiBiaoqian.class, 5, 1);

        //游戏试玩列表
        LinkedHashMap<String, Object> params = new LinkedHashMap<String, Object>();
        params.put("brand", PhoneUtil.getBrand());
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("idfa", MobileInfoUtil.getIMEI(context));
        params.put("label", label);
        new HttpUtil<HomeListData>().postAccessServer(context, WebUrlUtil.urlString5("", "app/cottle/getCottleList", params), handlerData, HomeListData.class, 5, 1);
    }

    /**
     * liucunSize starts from the reply's size field. It is then replaced by today's list count if
     * non-empty, or else by tomorrow's if non-empty; for example, size 3 with today 0 and tomorrow
     * 2 gives 2. If data is missing, the previous value stays.
     */
    Handler handlerLiucun = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    Boolean istoday = false;
                    LiucunBean entity = gson.fromJson(msg.getData().getString("data"), LiucunBean.class);
                    if (entity.getData() != null) {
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
                        tab_liucun.setVisibility(View.GONE);
                        // The liucun page is the last (index 5), so removing it leaves the
                        // indices of the other pages unchanged.
                        lists.remove(5);
                        // The adapter must be told after the removal, or the pager would still
                        // count six pages.
                        viewPagerAdapter.notifyDataSetChanged();
                    }

                    break;


                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    /**
     * Asks for the retention log of the stored UID. The reply goes to handlerLiucun.
     */
    private void getLiucun() {
        //留存
        LinkedHashMap<String, Object> paramsLiucun = new LinkedHashMap<String, Object>();
        paramsLiucun.put("userId", SafePreference.getStr(context, "UID"));
        new HttpUtil<LiucunBean>().postAccessServer(context, WebUrlUtil.urlString5("", "app/earnLog/getKeepTaskLogInfo", paramsLiucun), handlerLiucun, LiucunBean.class, 5, 1);
    }

    /**
     * Builds the card on the first call only. After that addView is non-null, so later calls
     * change nothing, even with a different istoday or liucunSize. The text names today or
     * tomorrow and shows liucunSize, and a tap opens LiuCunTaskActivity.
     */
    public void addLiucunView(Boolean istoday) {


        if (addView == null) {
            addView = LayoutInflater.from(this).inflate(R.layout.fragment_liucun_add_view, null);
            TextView tv_name = (TextView) addView.findViewById(R.id.tv_name);
            RoundImageView iv_app_icon = (RoundImageView) addView.findViewById(R.id.iv_app_icon);
            RoundImageView iv_sc = (RoundImageView) addView.findViewById(R.id.iv_sc);
            iv_sc.setVisibility(View.GONE);
            LinearLayout ll_liucun = (LinearLayout) addView.findViewById(R.id.ll_liucun);
            // Loads liucunHead as a centre-cropped bitmap, showing the logo placeholder until it
            // arrives.
            Glide.with(context).load(liucunHead).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
            if (istoday) {
                tv_name.setText("今日可快速完成" + liucunSize + "个任务");
            } else {
                tv_name.setText("明日可快速完成" + liucunSize + "个任务");
            }

            ll_liucun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(context, LiuCunTaskActivity.class));
                }
            });
        }

    }


    @Override
    public void onClick(View v) {

    }

    /**
     * A "show" extra equal to "true" sends 1, and any other value, including a missing extra,
     * sends 2. Each message is posted from a new thread, and handler_setdate handles it on the
     * thread that created it.
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("true".equals(intent.getStringExtra("show"))) {
                new Thread( new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.obj = 1;
                        handler_setdate.sendMessage(msg);
                    }
                }).start();

            } else {
                new Thread( new Runnable() {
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

    private Handler handler_setdate = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // obj holds an Integer, so toString gives "1" or "2". 1 hides the dialog's timer and
            // anything else shows it.
            if (msg.obj.toString().equals("1")) {
                mBaseFloatDailog.changeTimerhide();
            } else {
                mBaseFloatDailog.changeTimerShow();
            }
        }
    };


    /**
     * First guide step: the same placement as btnShowTwo, but it uses the first tips layout and
     * cannot be closed by tapping elsewhere. Only its ivIsee button ends it.
     */
    private void setGuideView(View view) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);//获取当前控件在屏幕中的x,y坐标
        View tipsView = createTipsView();
        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }
        easyGuide = new EasyGuide.Builder(this)
                .addHightArea(view, 1)
                .addView(tipsView, 0, loc[1] + view.getHeight(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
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

    //添加UI
    private View createTipsView() {
        View view = LayoutInflater.from(context).inflate(R.layout.tips_yindaofive, null);
        ImageView ivIsee = (ImageView) view.findViewById(R.id.ivIsee);
        // Closes this step and opens the second, anchored on ll_tab_choose. Nothing happens if no
        // guide is set.
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyGuide != null) {
                    easyGuide.dismiss();
                    setGuideViewTwo(ll_tab_choose);
                }
            }
        });
        return view;
    }

    //添加UI
    private void setGuideViewTwo(View view) {
        // Second guide step. Like the first, it cannot be closed by tapping elsewhere, so the
        // button inside the tips view is the way out.
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);//获取当前控件在屏幕中的x,y坐标
        View tipsView = createTipsViewTwo();
        if (easyGuide != null && easyGuide.isShowing()) {
            easyGuide.dismiss();
        }
        easyGuide = new EasyGuide.Builder(this)
                .addHightArea(view, 1)
                .addView(tipsView, 0, loc[1] + view.getHeight(), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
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

    //添加UI
    private View createTipsViewTwo() {
        View view = LayoutInflater.from(context).inflate(R.layout.tips_yindaosix, null);
        ImageView ivIsee = (ImageView) view.findViewById(R.id.ivIsee);
        // Reads easyGuide at tap time, not at build time. The tips view is made before the new
        // guide is assigned, yet the tap still dismisses the guide that shows it.
        ivIsee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (easyGuide != null) {
                    easyGuide.dismiss();
                }
            }
        });
        return view;
    }

}
