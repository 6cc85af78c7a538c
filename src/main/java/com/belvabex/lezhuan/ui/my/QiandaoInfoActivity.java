/*
 * Runs a daily sign-in page whose progress, task pool, game pool and banner come from separate
 * requests started in onCreate, with progress fetched again in onRestart. initData fills souces
 * through handlerDataTwo, getallTask walks three task types through handlerDataThree into
 * soucesTwo and soucesThree, getallyouxiTask fills soucesFour, getBanner fills the banner, and
 * getQdData sets the seven progress icons and the sign-in button text through handlerTwo. The task
 * dialog draws one entry from these lists into shared fields (task_iding, woketypeing, gameId,
 * gametoken, selectshiwan), and its claim button reads them to choose a request or a screen. Claim
 * replies redraw the card through view fields that only showDialogGao assigns, so the dialog has
 * to be built before any claim. Verified reward videos are reported through postGuanggao, and
 * showing the sign-in reward dialog also requests an interstitial ad.
 */
package com.belvabex.lezhuan.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.androidquery.util.AQUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.belvabex.lezhuan.MainFragmentActivity;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.YouxiAdaptertwo;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.base.TTAdManagerHolder;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.AllTeskBean;
import com.belvabex.lezhuan.bean.CodeJson;
import com.belvabex.lezhuan.bean.DailyTaskBean;
import com.belvabex.lezhuan.bean.HomeListData;
import com.belvabex.lezhuan.bean.LingGaoTaskBean;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.bean.NewCodeJson;
import com.belvabex.lezhuan.bean.QiandaoBannerBean;
import com.belvabex.lezhuan.bean.QiandaoBean;
import com.belvabex.lezhuan.bean.QiandaoGetBean;
import com.belvabex.lezhuan.bean.TaskListForItem;
import com.belvabex.lezhuan.bean.YouxiListBean;
import com.belvabex.lezhuan.bean.YouxinbeanTaojin;
import com.belvabex.lezhuan.dialog.TaskListCancelTaskDialog;
import com.belvabex.lezhuan.fragment.HomeFragment;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.chuanshanjia.GameActivity;
import com.belvabex.lezhuan.ui.tasks.GaoETaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.ApiUtils;
import com.belvabex.lezhuan.utils.IpGetUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.utils.TToast;
import com.belvabex.lezhuan.view.MarqueeTextView;
import com.belvabex.lezhuan.view.RoundImageView;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 类  名: QiandaoInfoActivity
 * 功  能: 签到页面
 *
 * Sign-in screen: a banner plus progress for two video tasks and five other tasks; the sign-in
 * button is offered only when all seven are done. Each Handler below handles one request's result
 * by its message code.
 *
 * Activity whose handlers turn JSON replies into list rows for the page. Each reply is read from
 * the message bundle under "data", with "msg" as the error text.
 *
 * Screen whose showDialogGao() shows a bottom dialog with one randomly drawn task or game from
 * three lists. The dialog has buttons to redraw, switch lists, claim the item, open withdrawal or
 * close.
 *
 * Screen that posts task logs, fetches game details and shows a confirm dialog whose checkbox
 * choice decides between a server call and opening GameActivity.
 */
public class QiandaoInfoActivity extends BaseActivity {

    /**
     * context and mContext both hold this activity once initView has run; requests, dialogs, Glide
     * loads and toasts all use one or the other, so nothing that needs them can run before
     * initView.
     */
    private Context context;
    private ImageView reback; // 返回
    private RelativeLayout rebackRl;
    /**
     * Glide manager tied to this activity, created in onCreate after initView and initData; the
     * native ad dialog path (showAd and loadAdImage) loads its logo and image through it.
     */
    private RequestManager mRequestManager;

    /**
     * Marquee in the task dialog. Like the card views below, it is assigned only inside
     * showDialogGao, and the claim handlers write the withdrawal prompt into it after each redraw.
     */
    private MarqueeTextView marqueetext;

    private BGABanner mBanner;

    /**
     * Card views for the drawn task, icon through pb, are looked up again from each new layout
     * that showDialogGao inflates; handler_shiwan and handler_gaoe write to whichever dialog set
     * them last, even after that dialog is dismissed.
     */
    private RoundImageView iv_app_icon;//迷你试玩
    private TextView tv_name;//迷你试玩
    private TextView ope_desc;//迷你试玩
    private TextView tv_fenshu;//迷你试玩
    private TextView tv_money;//迷你试玩
    private TextView tv_yuan;
    private TextView tv_one;
    private TextView tv_two;
    private ZzHorizontalProgressBar pb;//迷你试玩

    /**
     * Game card views filled by handleryouxidetail from the getTaoJinGameInfo reply; tv_yuan_new
     * is made visible only when that reply has no reward text.
     */
    private RoundImageView iv_app_icon_new;
    private TextView tv_name_new;
    private TextView ope_desc_new;
    private TextView tv_fenshu_new;
    private TextView tv_money_new;
    private TextView tv_yuan_new;
    private ZzHorizontalProgressBar pb_new;

    /**
     * ra_miaoshen holds the task card and llyouxi the game card; a drawn entry is either a task
     * from soucesTwo or soucesThree or a game from soucesFour, and draws switch between the two
     * containers accordingly.
     */
    private RelativeLayout ra_miaoshen;

    /**
     * Progress slots: im_video_one and two stand for the two video views counted by videoTime,
     * three to seven for the five tasks counted by taskTime. No code in this class sets an icon
     * back from the done drawable, so a later reply with smaller counts leaves earlier icons
     * marked.
     */
    private ImageView im_video_one;
    private TextView tv_video_one;
    private ImageView im_video_two;
    private TextView tv_video_two;
    private ImageView im_video_three;
    private TextView tv_video_three;
    /**
     * Tab buttons in the task dialog: bt_miao draws from soucesTwo (work type "1", falling back to
     * games) and bt_gaoe from soucesThree; each draw highlights one of them according to the drawn
     * entry's work type.
     */
    private Button bt_gaoe;
    private Button bt_miao;

    private ImageView im_video_four;
    private TextView tv_video_four;
    private ImageView im_video_five;
    private TextView tv_video_five;
    private ImageView im_video_six;
    private TextView tv_video_six;
    private ImageView im_video_seven;
    private TextView tv_video_seven;

    /**
     * Game panel and its step list; the RecyclerView gets a LinearLayoutManager in showDialogGao
     * and a YouxiAdaptertwo in handleryouxidetail.
     */
    private LinearLayout llyouxi;
    private RecyclerView recyclerViewyouxi;

    /**
     * Sign-in button. setListener decides what a tap does by comparing its text with the exact
     * strings handlerTwo writes, so those strings must stay identical in both places.
     */
    private TextView tv_qiandao;
    private TextView tv_tip;//迷你试玩

    /**
     * Single toast reused by showTip, so a new tip replaces the text of one still on screen
     * instead of queueing another toast.
     */
    private Toast mToast;
    private PhoneUtil util;

    /**
     * Copied from each successful getSignForAndroid reply in handlerTwo. The sign-in button
     * listener compares vidotime with 2 and rewardtime with 5, the same limits shown on tv_one and
     * tv_two.
     */
    private int sigmAmount = 1;
    private int vidotime = 0;
    private int rewardtime = 0;

    /**
     * Rows built by handlerDataTwo from the initData reply; cleared at the start of each reply
     * that has data, so it holds only the latest list.
     */
    private List<MultipleItem> souces = new ArrayList<>();
    /**
     * soucesTwo collects work type "1" tasks and soucesThree every other accepted type from the
     * three chained getallTask replies. Neither list is cleared in this class, so the three
     * replies append to each other.
     */
    private List<MultipleItem> soucesTwo = new ArrayList<>();
    private List<MultipleItem> soucesThree = new ArrayList<>();
    /**
     * 游戏列表
     */
    private List<YouxiListBean.DataBean> soucesFour = new ArrayList<>();

    /**
     * task_iding is the id of the drawn task. The claim button compares it with task_id.
     * Stays 0 until a claim succeeds and a card is filled from one of the lists.
     */
    private int task_iding = 0;
    /**
     * Work type of the drawn entry as a string. btn_lingqu branches on it: "1" claims through
     * createTaskLog, "2" through getHighValTask, "3" only shows a notice and "4" opens the game
     * page; every game draw sets it to "4".
     */
    private String woketypeing = "1";

    /**
     * Which list btn_next redraws from: 1 means soucesTwo combined with soucesFour, 2 means
     * soucesThree. Draws from soucesTwo and the bt_miao tab set 1; draws from soucesThree and the
     * bt_gaoe tab set 2.
     */
    private int selectshiwan = 1;
    /**
     * Id of the drawn game, sent with gametoken to getTaoJinGameInfo and placed in the game page
     * URL built by btn_lingqu.
     */
    private  int gameId = 0;
    /**
     * Both ids are overwritten by each handlerDataTwo reply that has data, and saved under
     * ING_TASKID and ING_LOGID.
     *
     * task_id and log_id describe the task in progress. When task_id matches the drawn task,
     * claiming reopens it with log_id.
     */
    private  int task_id = 0;
    private  int log_id = 0;
    /**
     * Last banner reply. The banner click delegate indexes its data by the clicked position, which
     * lines up because handlerBanner builds the banner images from this same list in order.
     */
    private QiandaoBannerBean bannerhome;

    /**
     * Dialog offering to give up the saved in-progress task before another one is claimed; its
     * callback Handler forwards the result code to handler_exitling_shiwan or
     * handler_exitling_gaoe.
     */
    private TaskListCancelTaskDialog cancelTaskDialog;


    /**
     * Step of the getallTask chain: 1 asks for "demo", 2 for "high", 3 for "screen". onCreate
     * sends step 1 and handlerDataThree raises it on each reply that has data, so a full run goes
     * 1, 2, 3 and the third reply ends the chain.
     */
    private int audit = 1;

    /**
     * Native interstitial dialog and its image view; showCodeDialog also points mAdImageView at
     * the image view inside its own reward dialog layout.
     */
    private Dialog mAdDialog;
    private ImageView mAdImageView;
    /**
     * Reward video stored by loadAd's load callback; the tap handlers set it back to null right
     * after showing it, so each loaded ad is shown at most once.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    /**
     * mTTAdNative, built from the application context, loads reward videos; mTTAdNative2, built
     * from the activity, loads the native and express interstitials.
     */
    private TTAdNative mTTAdNative;
    private TTAdNative mTTAdNative2;
    private Context mContext;
    /**
     * Intent extra "flag". When true, progress is fetched with getQdData and the "continue" button
     * text can start videos or the task dialog; when false, no progress is fetched and the slot
     * icons are drawn as done.
     */
    private Boolean flag = false;
    /**
     * Token of the drawn game, sent and used together with gameId.
     */
    private String gametoken;
    /**
     * Checkbox state from showAreyousureDialog; being a field, it carries over into the next
     * showing of that dialog until the box changes again.
     */
    private Boolean selest = false;



    /**
     * Express interstitial from loadExpressAd, kept so the render callback can show it and
     * onDestroy can release it.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Lets the "downloading" toast appear once per download. Both download listeners share it, and
     * only the reward video's onIdle sets it back to false.
     */
    private boolean mHasShowDownloadActive = false;
    /**
     * Root view given to the native ad's registerViewForInteraction. onCreate points it at
     * td_root, and showAd replaces it with the ad dialog's root before registering.
     */
    private ViewGroup mRootView;
    private TextView mDislikeView;
    /**
     * Close icon inside the native ad dialog; bindCloseAction makes it dismiss the dialog, which
     * is otherwise not cancelable.
     */
    ImageView mCloseImageView;

    /**
     * Reply of initData. These Handlers use the no-argument constructor while the activity object
     * is built on the main thread, so they are bound to the main looper and may update views
     * directly.
     */
    Handler handlerDataTwo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // Dismisses the progress indicator shown by initData, whatever the result code.
            Myproessgress.dismiss();
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    // Gson maps the "data" JSON onto AllTeskBean; a reply whose data object is
                    // null leaves souces, task_id and log_id as they were.
                    AllTeskBean entity = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);
                    if (entity.getData() != null) {
                        souces.clear();
                        // The in-progress task and log ids are kept both in fields and in
                        // preferences; btn_lingqu compares task_id with the drawn task and reads
                        // ING_LOGID and ING_TASKID to decide whether the cancel dialog is needed
                        // first.
                        task_id = entity.getData().getTaskId();
                        log_id  = entity.getData().getLogId();
                        SafePreference.save(context, "ING_LOGID",log_id);
                        SafePreference.save(context, "ING_TASKID", task_id);
                        if (entity.getData().getTaskList().size() != 0) {
                            for (int i = 0; i < entity.getData().getTaskList().size(); i++) {
                                // Rows flagged by getHideRowWeight are kept outright; the others
                                // are kept only when QuickTaskDetailActivity.isAppInstalled
                                // returns false for their package name.
                                if (entity.getData().getTaskList().get(i).getHideRowWeight()) {

                                    // Most values are joined with "", so a null field becomes the
                                    // text "null"; later code relies on this, comparing
                                    // getWorkLoad() with "null" before parsing it. The id is
                                    // stored twice, as text and as the int task_id.
                                    TaskListForItem.Content content1 = new TaskListForItem.Content();
                                    content1.setId(entity.getData().getTaskList().get(i).getId() + "");
                                    content1.setTask_id(entity.getData().getTaskList().get(i).getId());
                                    content1.setLog_id(entity.getData().getTaskList().get(i).getLogId());
                                    content1.setName(entity.getData().getTaskList().get(i).getName() + "");
                                    content1.setExpendPice(entity.getData().getTaskList().get(i).getExpendPice() + "");
                                    content1.setSurWork(entity.getData().getTaskList().get(i).getSurWork() + "");
                                    content1.setIcon(entity.getData().getTaskList().get(i).getIcon() + "");
                                    content1.setWorkLoad(entity.getData().getTaskList().get(i).getWorkLoad() + "");
                                    content1.setDescribe(entity.getData().getTaskList().get(i).getDescribe() + "");
                                    content1.setWorkType(entity.getData().getTaskList().get(i).getWorkType() + "");
                                    content1.setTaskStatus(entity.getData().getTaskList().get(i).getTaskStatus() + "");
                                    content1.setRemark(entity.getData().getTaskList().get(i).getRemark());
                                    content1.setRewordText(entity.getData().getTaskList().get(i).getRewordText());
                                    content1.setGameId(entity.getData().getTaskList().get(i).getGameId());
                                    content1.setToken(entity.getData().getTaskList().get(i).getToken());

                                    // Only index 0 gets the true flag, so if the first task is
                                    // skipped no row carries it. Example: three tasks whose first
                                    // app is installed give rows for indexes 1 and 2, both false.
                                    if (i == 0) {
                                        souces.add(new MultipleItem(5, content1, true, "推荐任务", 0));
                                    } else {
                                        souces.add(new MultipleItem(5, content1, false, "推荐任务", 0));
                                    }
                                } else {
                                    Boolean flagise = QuickTaskDetailActivity.isAppInstalled(context, entity.getData().getTaskList().get(i).getPackageName());
                                    if (!flagise) {
                                        TaskListForItem.Content content1 = new TaskListForItem.Content();
                                        content1.setId(entity.getData().getTaskList().get(i).getId() + "");
                                        content1.setTask_id(entity.getData().getTaskList().get(i).getId());
                                        content1.setLog_id(entity.getData().getTaskList().get(i).getLogId());
                                        content1.setName(entity.getData().getTaskList().get(i).getName() + "");
                                        content1.setExpendPice(entity.getData().getTaskList().get(i).getExpendPice() + "");
                                        content1.setSurWork(entity.getData().getTaskList().get(i).getSurWork() + "");
                                        content1.setIcon(entity.getData().getTaskList().get(i).getIcon() + "");
                                        content1.setWorkLoad(entity.getData().getTaskList().get(i).getWorkLoad() + "");
                                        content1.setDescribe(entity.getData().getTaskList().get(i).getDescribe() + "");
                                        content1.setWorkType(entity.getData().getTaskList().get(i).getWorkType() + "");
                                        content1.setTaskStatus(entity.getData().getTaskList().get(i).getTaskStatus() + "");
                                        content1.setRemark(entity.getData().getTaskList().get(i).getRemark());
                                        content1.setRewordText(entity.getData().getTaskList().get(i).getRewordText());
                                        content1.setGameId(entity.getData().getTaskList().get(i).getGameId());
                                        content1.setToken(entity.getData().getTaskList().get(i).getToken());

                                        if (i == 0) {
                                            souces.add(new MultipleItem(5, content1, true, "推荐任务", 0));
                                        } else {
                                            souces.add(new MultipleItem(5, content1, false, "推荐任务", 0));

                                        }
                                    }
                                }
                            }
                        }
                    }

                    break;
                default:
                    // Any result code other than 1 shows the reply's "msg" text.
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    Handler handlerDataThree = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Reply of each getallTask step. Unlike handlerDataTwo, this handler does not dismiss
            // the progress indicator.
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    AllTeskBean entity = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);
                    if (entity.getData() != null) {

                        // request the next audit level, up to 3
                        if (audit < 3) {
                            // The next step is requested before this reply's rows are read, so the
                            // following request is already on its way; a reply with null data ends
                            // the chain at its step.
                            audit++;
                            getallTask(audit);
                        }

                        if (entity.getData().getTaskList().size() != 0) {
                            for (int i = 0; i < entity.getData().getTaskList().size(); i++) {
                                if (entity.getData().getTaskList().get(i).getHideRowWeight()) {

                                    // Same row copy as in handlerDataTwo, including the "null"
                                    // text for null fields.
                                    TaskListForItem.Content content1 = new TaskListForItem.Content();
                                    content1.setId(entity.getData().getTaskList().get(i).getId() + "");
                                    content1.setTask_id(entity.getData().getTaskList().get(i).getId());
                                    content1.setLog_id(entity.getData().getTaskList().get(i).getLogId());
                                    content1.setName(entity.getData().getTaskList().get(i).getName() + "");
                                    content1.setExpendPice(entity.getData().getTaskList().get(i).getExpendPice() + "");
                                    content1.setSurWork(entity.getData().getTaskList().get(i).getSurWork() + "");
                                    content1.setIcon(entity.getData().getTaskList().get(i).getIcon() + "");
                                    content1.setWorkLoad(entity.getData().getTaskList().get(i).getWorkLoad() + "");
                                    content1.setDescribe(entity.getData().getTaskList().get(i).getDescribe() + "");
                                    content1.setWorkType(entity.getData().getTaskList().get(i).getWorkType() + "");
                                    content1.setTaskStatus(entity.getData().getTaskList().get(i).getTaskStatus() + "");
                                    content1.setRemark(entity.getData().getTaskList().get(i).getRemark());
                                    content1.setRewordText(entity.getData().getTaskList().get(i).getRewordText());
                                    content1.setGameId(entity.getData().getTaskList().get(i).getGameId());
                                    content1.setToken(entity.getData().getTaskList().get(i).getToken());
                                    // stop at the first task that cannot be taken
                                    if (content1.getWorkType().equals("3") || content1.getTaskStatus().equals("complete")
                                            || content1.getTaskStatus().equals("un")
                                            || content1.getSurWork().equals("0") || content1.getSurWork()==null || content1.getSurWork().equals("")) {
                                        // break leaves the for loop, not just this row, so rows
                                        // after the first rejected one in the same reply are
                                        // dropped. Example: accepted type 1, then type 3, then
                                        // type 1 leaves one row in soucesTwo.
                                        break;
                                    }
                                    // Type "1" goes to soucesTwo and any other accepted type to
                                    // soucesThree. Example: accepted rows of types 1, 2, 1 give
                                    // soucesTwo two rows and soucesThree one.
                                    if (content1.getWorkType().equals("1")){
                                        soucesTwo.add(new MultipleItem(5, content1, true, "推荐任务", 0));
                                    }else{
                                        soucesThree.add(new MultipleItem(5, content1, true, "推荐任务", 0));
                                    }
                                } else {
                                    // A non-hidden row whose app is reported installed is skipped
                                    // without ending the loop, unlike the rejection test below.
                                    Boolean flagise = QuickTaskDetailActivity.isAppInstalled(context, entity.getData().getTaskList().get(i).getPackageName());
                                    if (!flagise) {
                                        TaskListForItem.Content content1 = new TaskListForItem.Content();
                                        content1.setId(entity.getData().getTaskList().get(i).getId() + "");
                                        content1.setTask_id(entity.getData().getTaskList().get(i).getId());
                                        content1.setLog_id(entity.getData().getTaskList().get(i).getLogId());
                                        content1.setName(entity.getData().getTaskList().get(i).getName() + "");
                                        content1.setExpendPice(entity.getData().getTaskList().get(i).getExpendPice() + "");
                                        content1.setSurWork(entity.getData().getTaskList().get(i).getSurWork() + "");
                                        content1.setIcon(entity.getData().getTaskList().get(i).getIcon() + "");
                                        content1.setWorkLoad(entity.getData().getTaskList().get(i).getWorkLoad() + "");
                                        content1.setDescribe(entity.getData().getTaskList().get(i).getDescribe() + "");
                                        content1.setWorkType(entity.getData().getTaskList().get(i).getWorkType() + "");
                                        content1.setTaskStatus(entity.getData().getTaskList().get(i).getTaskStatus() + "");
                                        content1.setRemark(entity.getData().getTaskList().get(i).getRemark());
                                        content1.setRewordText(entity.getData().getTaskList().get(i).getRewordText());
                                        content1.setGameId(entity.getData().getTaskList().get(i).getGameId());
                                        content1.setToken(entity.getData().getTaskList().get(i).getToken());
                                        // stop at the first task that cannot be taken
                                        if (content1.getWorkType().equals("3") || content1.getTaskStatus().equals("complete")
                                                || content1.getTaskStatus().equals("un")
                                                || content1.getSurWork().equals("0") || content1.getSurWork()==null || content1.getSurWork().equals("")) {
                                            break;
                                        }
                                        if (content1.getWorkType().equals("1")){
                                            soucesTwo.add(new MultipleItem(5, content1, true, "推荐任务", 0));
                                        }else{
                                            soucesThree.add(new MultipleItem(5, content1, true, "推荐任务", 0));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };
    /**
     * Reply of getallyouxiTask; its list is the only source of games for the task dialog.
     */
    Handler handlerDatayouxi = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    YouxiListBean entity = gson.fromJson(msg.getData().getString("data"), YouxiListBean.class);
                    // soucesFour is emptied before the null check, so a reply without data leaves
                    // no games to draw.
                    soucesFour.clear();
                    if (entity.getData() != null) {
                        if (entity.getData().size()!=0){
                            for (int i=0; i<entity.getData().size();i++) {
                                // Games whose token is "duoyou" are left out; the rest are kept in
                                // reply order.
                                if(!entity.getData().get(i).getToken().equals("duoyou")) {
                                    soucesFour.add(entity.getData().get(i));
                                }
                            }
                        }
                    }

                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    private long startTime = 0;


    /**
     * Reply of getData, the sign-in request. Code 1 carries JSON in "data"; 1006 carries an object
     * under "entity"; 1001, 1004, 1005 and 1007 only show "msg".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                case 1:

                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    QiandaoBean datas = gson.fromJson(msg.getData().getString("data"), QiandaoBean.class);
                    if (datas.getCode() == 200) {

                        // On success the reward dialog shows the amount from data, then getQdData
                        // refreshes the icons and button text; on failure the server message is
                        // shown through showTip and the state is refreshed as well.
                        showCodeDialog(datas.getData());
                        getQdData();

                    } else {
                        showTip(datas.getMessage());
                        getQdData();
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
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1006:

                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    // The "entity" value is cast straight to QiandaoBean before its code is read.
                    QiandaoBean data = (QiandaoBean) msg.getData().getSerializable("entity");
                    System.out.println("==datas==" + data);
                    if (data.getCode() == 200) {
                        // Only this path disables the button. handlerTwo's signed-in branch
                        // changes text and background but leaves it enabled, and taps then match
                        // neither text checked in setListener, so they do nothing.
                        tv_qiandao.setText("签到已经完成");
                        tv_qiandao.setBackgroundResource(R.drawable.shape_gray);
                        tv_qiandao.setEnabled(false);
                        showCodeDialog(data.getData());
                        getQdData();
                    } else {
                        showTip(data.getMessage());
                    }
                    break;
            }
        }
    };

    Handler handler_exitling_shiwan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages here come from sendEmptyMessage in the cancel dialog's callback, so their
            // bundle is empty and only the what code carries information.
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                // Code 1 means giving up the saved task succeeded, so the claim continues with
                // postLogShiwan for the drawn task; any other code ends the claim and dismisses
                // the progress indicator.
                case 1:
                    Gson gson = new Gson();
                    AllBean bean = gson.fromJson(msg.getData().getString("data"), AllBean.class);
                    postLogShiwan();

                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    Myproessgress.dismiss();
                    break;
            }
        }
    };

    Handler handler_exitling_gaoe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                // Same pattern as handler_exitling_shiwan: code 1 continues with postLogGaoe,
                // anything else ends the claim.
                case 1:
                    Gson gson = new Gson();
                    postLogGaoe();

                    break;
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    Myproessgress.dismiss();
                    break;
            }
        }
    };

    /**
     * Reply of getBanner; only a reply with at least one picture replaces the banner contents.
     */
    Handler handlerBanner = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                case 1:

                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    bannerhome = gson.fromJson(msg.getData().getString("data"), QiandaoBannerBean.class);
                    //设置数据
                    ArrayList bannerList = new ArrayList<>();
                    //设置广告显示的提示语
                    ArrayList<String> tiplist = new ArrayList<>();

                    if (bannerhome != null && bannerhome.getData() != null && bannerhome.getData().size() != 0) {
                        for (int i = 0; i < bannerhome.getData().size(); i++) {
                            bannerList.add(bannerhome.getData().get(i).getPicture());
                            // One empty caption per picture keeps both lists the same length for
                            // BGABanner.setData.
                            tiplist.add("");
                        }

                        mBanner.setData(bannerList, tiplist);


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
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1006:

                    System.out.println("====" + msg.getData().getSerializable("entity"));


                    break;
            }
        }
    };

    /**
     * Reply of getQdData; updates the counters, slot icons and the sign-in button. Example:
     * videoTime 2 and taskTime 3 mark slots one to five done and, with sign status not 1, give the
     * "continue" text because 2 + 3 is not 7.
     */
    Handler handlerTwo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                case 1:

                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    QiandaoGetBean datas = gson.fromJson(msg.getData().getString("data"), QiandaoGetBean.class);
                    if (datas.getCode() == 200) {


                        // These three counters feed the tap handler in setListener and the two
                        // labels below.
                        sigmAmount = datas.getData().getSignAmount();
                        vidotime = datas.getData().getVideoTime();
                        rewardtime = datas.getData().getTaskTime();

                        tv_one.setText("视频观看任务(" + vidotime + "/2)");
                        tv_two.setText("当天完成游戏，秒审，截图类任务即可解锁（" + rewardtime + "/5)");
                        // Counts outside 1..2 for videos and 1..5 for tasks change no icons.
                        if (datas.getData().getVideoTime() == 1) {
                            im_video_one.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_one.setText("已完成");
                        } else if (datas.getData().getVideoTime() == 2) {
                            im_video_one.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_one.setText("已完成");
                            im_video_two.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_two.setText("已完成");
                        }
                        if (datas.getData().getTaskTime() == 1) {
                            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_three.setText("已完成");
                        } else if (datas.getData().getTaskTime() == 2) {
                            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_three.setText("已完成");
                            im_video_four.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_four.setText("已完成");
                        } else if (datas.getData().getTaskTime() == 3) {
                            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_three.setText("已完成");
                            im_video_four.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_four.setText("已完成");
                            im_video_five.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_five.setText("已完成");
                        } else if (datas.getData().getTaskTime() == 4) {
                            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_three.setText("已完成");
                            im_video_four.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_four.setText("已完成");
                            im_video_five.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_five.setText("已完成");
                            im_video_six.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_six.setText("已完成");
                        } else if (datas.getData().getTaskTime() == 5) {
                            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_three.setText("已完成");
                            im_video_four.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_four.setText("已完成");
                            im_video_five.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_five.setText("已完成");
                            im_video_six.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_six.setText("已完成");
                            im_video_seven.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_seven.setText("已完成");
                        }

                        // A sign status of 1 marks six slots done; im_video_seven depends on the
                        // taskTime chain above, which marks it only when taskTime is 5.
                        if (datas.getData().getSignStatus() == 1) {
                            tv_qiandao.setText("签到已经完成");
                            tv_qiandao.setBackground(getResources().getDrawable(R.drawable.shape_gray));
                            //签到已经完成
                            im_video_one.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            im_video_two.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            im_video_four.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            im_video_five.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            im_video_six.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                        } else {
                            // 7 is both limits together, two videos plus five tasks. Both branches
                            // set the same red background; only the text differs, and the tap
                            // handler acts on that text.
                            if ((datas.getData().getTaskTime() + datas.getData().getVideoTime()) == 7) {
                                tv_qiandao.setText("点击完成签到");
                                tv_qiandao.setBackground(getResources().getDrawable(R.drawable.shape_redbtn));
                            } else {
                                tv_qiandao.setText("不满足条件，继续做任务");
                                tv_qiandao.setBackground(getResources().getDrawable(R.drawable.shape_redbtn));

                            }


                        }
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
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
                case 1006:

                    System.out.println("====" + msg.getData().getSerializable("entity"));


                    break;
            }
        }
    };

    /**
     * Reply of postGuanggao; a successful report only prints, so the slot icons change only when
     * getQdData runs again.
     */
    Handler handlerGG = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                case 1:

                    System.out.println("====" + msg.getData().getSerializable("entity"));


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
                case 1007:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    /**
     * Reply of createTaskLog for the drawn task. Code 200 with a non-zero log id opens the task;
     * every 200 reply then draws a new card into the dialog, from soucesTwo first, else from
     * soucesThree.
     */
    Handler handler_shiwan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            Myproessgress.dismiss();
            switch (msg.what) {
                case 1:
                    Gson gson=new Gson();
                    NewCodeJson entit=gson.fromJson(msg.getData().getString("data"), NewCodeJson.class);
                    if (entit.getCode()==200){
                        if (entit.getData().getLogId()!=0){
                            // Clears mSavePath, Exampleimg, quickTime and
                            // ApiUtils.TARGET_PACKGAGE_TIME before the new log id is stored under
                            // logId and ING_LOGID, so values from an earlier quick task are not
                            // carried into this one.
                            SafePreference.save(context,"mSavePath","");
                            SafePreference.save(context,"Exampleimg",false);
                            ApiUtils.TARGET_PACKGAGE_TIME=0;
                            SafePreference.save(context,"quickTime","");
                            SafePreference.save(context,"logId",entit.getData().getLogId());
                            SafePreference.save(context,"ING_LOGID",entit.getData().getLogId());
                            MyToastUtil.toastMsg(context,"领取成功");
                            Intent intent = new Intent(context, QuickTaskDetailActivity.class);
                            // task_iding is read here before the redraw below overwrites it, so
                            // the detail screen gets the claimed task; moving the redraw above
                            // this would open the newly drawn one instead.
                            intent.putExtra("taskId",task_iding);
                            intent.putExtra("logId", entit.getData().getLogId());
                            intent.putExtra("ing", 1);
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                        // Show a randomly picked task, preferring soucesTwo over soucesThree
                        if (soucesTwo!=null&&soucesTwo.size()!=0){
                            selectshiwan=1;
                            // Math.random() lies in [0, 1), so x is a valid index. Example: size 3
                            // and random 0.7 give 2.1, cast to 2.
                            int x= (int) (Math.random() *  soucesTwo.size());
                            Glide.with(context).load(soucesTwo.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                            tv_name.setText(soucesTwo.get(x).getBean().getName());
                            ope_desc.setText(soucesTwo.get(x).getBean().getRemark());
                            // A reward text replaces the price and hides the yuan label; otherwise
                            // the ExpendPice text is shown with the label.
                            if (soucesTwo.get(x).getBean().getRewordText()==null||soucesTwo.get(x).getBean().getRewordText().equals("")){
                                tv_money.setText(""+soucesTwo.get(x).getBean().getExpendPice());
                                tv_yuan.setVisibility(View.VISIBLE);
                            }else {
                                tv_money.setText(soucesTwo.get(x).getBean().getRewordText());
                                tv_yuan.setVisibility(View.GONE);
                            }
                            tv_fenshu.setText("剩余"+soucesTwo.get(x).getBean().getSurWork()+"份");
                            // A missing, "0" or empty remaining count shows "补充中" instead of the
                            // bar. Otherwise the bar shows remaining over workload, with 100 as
                            // the maximum when the workload copied in was the text "null".
                            // Example: "30" and "120" give 30 of 120.
                            if (soucesTwo.get(x).getBean().getSurWork()==null||soucesTwo.get(x).getBean().getSurWork().equals("0")||soucesTwo.get(x).getBean().getSurWork().equals("")){
                                pb.setVisibility(View.GONE);
                                tv_fenshu.setVisibility(View.VISIBLE);
                                tv_fenshu.setText("补充中");
                            }else {
                                pb.setProgress(Integer.parseInt(soucesTwo.get(x).getBean().getSurWork()));
                                pb.setPadding(0);
                                pb.setBgColor(Color.LTGRAY);
                                if (!soucesTwo.get(x).getBean().getWorkLoad().equals("null")){
                                    pb.setMax(Integer.parseInt(soucesTwo.get(x).getBean().getWorkLoad()));
                                }else {
                                    pb.setMax(100);
                                }
                                pb.setVisibility(View.VISIBLE);
                                tv_fenshu.setVisibility(View.GONE);
                            }
                            marqueetext.setText("完成3个任务，即可“1元提现”秒到账     >");
                            tv_tip.setVisibility(View.VISIBLE);
                            // The card's task becomes the drawn task, so the next claim acts on
                            // it.
                            task_iding=soucesTwo.get(x).getBean().getTask_id();
                            woketypeing=soucesTwo.get(x).getBean().getWorkType();
                            // Work type "1" highlights bt_miao and "2" bt_gaoe; "3" only shows the
                            // task panel; "4" switches to the game panel.
                            if (soucesTwo.get(x).getBean().getWorkType().equals("1")){
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            }else if (soucesTwo.get(x).getBean().getWorkType().equals("2")){
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                                tv_tip.setText("按要求提交截图，审核通过即可领奖");
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                                bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                            }else if (soucesTwo.get(x).getBean().getWorkType().equals("3")){
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                            }else if (soucesTwo.get(x).getBean().getWorkType().equals("4")){
                                llyouxi.setVisibility(View.VISIBLE);
                                ra_miaoshen.setVisibility(View.GONE);
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            }
                        }else if (soucesThree!=null&&soucesThree.size()!=0){
                            selectshiwan=2;
                            // Same redraw from soucesThree, reached only when soucesTwo is empty;
                            // it sets selectshiwan to 2 so btn_next keeps drawing from
                            // soucesThree.
                            int x= (int) (Math.random() *  soucesThree.size());
                            Glide.with(context).load(soucesThree.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                            tv_name.setText(soucesThree.get(x).getBean().getName());
                            ope_desc.setText(soucesThree.get(x).getBean().getRemark());

                            if (soucesThree.get(x).getBean().getRewordText()==null||soucesThree.get(x).getBean().getRewordText().equals("")){
                                tv_money.setText(""+soucesThree.get(x).getBean().getExpendPice());
                                tv_yuan.setVisibility(View.VISIBLE);
                            }else {
                                tv_money.setText(soucesThree.get(x).getBean().getRewordText());
                                tv_yuan.setVisibility(View.GONE);
                            }
                            tv_fenshu.setText("剩余"+soucesThree.get(x).getBean().getSurWork()+"份");
                            if (soucesThree.get(x).getBean().getSurWork()==null||soucesThree.get(x).getBean().getSurWork().equals("0")||soucesThree.get(x).getBean().getSurWork().equals("")){
                                pb.setVisibility(View.GONE);
                                tv_fenshu.setVisibility(View.VISIBLE);
                                tv_fenshu.setText("补充中");
                            }else {
                                pb.setProgress(Integer.parseInt(soucesThree.get(x).getBean().getSurWork()));
                                pb.setPadding(0);
                                pb.setBgColor(Color.LTGRAY);
                                if (!soucesThree.get(x).getBean().getWorkLoad().equals("null")){
                                    pb.setMax(Integer.parseInt(soucesThree.get(x).getBean().getWorkLoad()));
                                }else {
                                    pb.setMax(100);
                                }
                                pb.setVisibility(View.VISIBLE);
                                tv_fenshu.setVisibility(View.GONE);
                            }
                            marqueetext.setText("完成3个任务，即可“1元提现”秒到账     >");
                            tv_tip.setVisibility(View.VISIBLE);
                            woketypeing=soucesThree.get(x).getBean().getWorkType();
                            task_iding=soucesThree.get(x).getBean().getTask_id();
                            if (soucesThree.get(x).getBean().getWorkType().equals("1")){
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            }else if (soucesThree.get(x).getBean().getWorkType().equals("2")){
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                                tv_tip.setText("按要求提交截图，审核通过即可领奖");
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                                bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                            }else if (soucesThree.get(x).getBean().getWorkType().equals("3")){
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                            }else if (soucesThree.get(x).getBean().getWorkType().equals("4")){
                                llyouxi.setVisibility(View.VISIBLE);
                                ra_miaoshen.setVisibility(View.GONE);
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            }
                        }
                    }else if (entit.getCode()==301){
                        MyToastUtil.toastMsg(context,entit.getMessage());
                    }else if (entit.getCode()==300){
                        MyToastUtil.toastMsg(context,entit.getMessage());
                    }else {
                        MyToastUtil.toastMsg(context,entit.getMessage());
                    }

                    break;

                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    /**
     * Reply of getyouxidetail; fills the game card and chooses which step group the list shows.
     */
    Handler handleryouxidetail = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // Dismisses the progress indicator that getyouxidetail showed.
            Myproessgress.dismiss();
            switch (msg.what) {
                case 1: {
                    Gson gson = new Gson();
                    YouxinbeanTaojin entity = gson.fromJson(msg.getData().getString("data"), YouxinbeanTaojin.class);
                    if (entity.getData() != null) {
                        Glide.with(context).load(entity.getData().getIcon())
                                .asBitmap().centerCrop().placeholder(R.mipmap.logo_foround)
                                .into(iv_app_icon_new);
                        tv_name_new.setText(entity.getData().getName());
                        ope_desc_new.setText(entity.getData().getTips());
                        // An empty or missing reward shows "0" with the yuan label.
                        if (entity.getData().getReward() != null && !entity.getData().getReward().equals("")) {
                            tv_money_new.setText(entity.getData().getReward());
                        } else {
                            tv_money_new.setText("0");
                            tv_yuan_new.setVisibility(View.VISIBLE);
                        }
                        // EndTime is shown as a number of days left.
                        tv_fenshu_new.setText("剩余" + entity.getData().getEndTime() + "天");
                        tv_tip.setVisibility(View.VISIBLE);
                        tv_tip.setText("下载软件，试玩几分钟就能领奖");
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                        // Groups are tested in the order 0, 1, 2, and the adapter receives the
                        // whole list with the chosen index. Example: group 0 with one entry and
                        // group 1 with three give index 1. If none has more than one entry, the
                        // adapter stays as it was.
                        if (entity.getData().getList() != null) {
                            // show the first of the first three groups that has more than one entry
                            if (((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(0)).getList() != null
                                    && ((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(0)).getList().size() > 1) {
                                YouxiAdaptertwo youxiAdaptertwo = new YouxiAdaptertwo(context, entity.getData().getList(), 0);
                                recyclerViewyouxi.setAdapter(youxiAdaptertwo);
                                youxiAdaptertwo.notifyDataSetChanged();
                                // This break leaves the switch, so later groups are not tested
                                // once one is chosen.
                                break;
                            }
                            if (entity.getData().getList().size() > 1 && ((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(1)).getList() != null
                                    && ((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(1)).getList().size() > 1) {
                                YouxiAdaptertwo youxiAdaptertwo = new YouxiAdaptertwo(context, entity.getData().getList(), 1);
                                recyclerViewyouxi.setAdapter(youxiAdaptertwo);
                                youxiAdaptertwo.notifyDataSetChanged();
                                break;
                            }
                            if (entity.getData().getList().size() > 2 && ((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(2)).getList() != null
                                    && ((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(2)).getList().size() > 1) {
                                YouxiAdaptertwo youxiAdaptertwo = new YouxiAdaptertwo(context, entity.getData().getList(), 2);
                                recyclerViewyouxi.setAdapter(youxiAdaptertwo);
                                youxiAdaptertwo.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    /**
     * Reply of getNosend; code 1006 and every other code open GameActivity, so the game screen
     * opens whether or not the update succeeded.
     */
    Handler handlerNo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            msg.getData().getString("msg");
            switch (msg.what) {
                case 1006: {
                    Intent i = new Intent(context, GameActivity.class);
                    startActivity(i);
                    break;
                }
                default: {
                    Intent p = new Intent(context, GameActivity.class);
                    startActivity(p);
                    break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qiandao_info);
        // initView must run first: it binds the views and creates mTTAdNative, which its own
        // loadAd call uses to load the first reward video.
        initView();
        // initData shows the progress indicator and requests the recommended list; handlerDataTwo
        // dismisses the indicator.
        initData();
        mRequestManager = Glide.with(this);
        // flag is read here, before the branch below; the tap handlers registered by setListener
        // read it again at tap time.
        flag = getIntent().getBooleanExtra("flag",false);

        // Starts the three-step task chain at step 1 and then the game list request; both fill the
        // lists showDialogGao draws from, so a dialog opened before the replies arrive may find
        // them empty.
        getallTask(audit);

        getallyouxiTask();

        setListener();
        if(flag){
            getQdData();
        }else{
            // Without flag, slots one to six are drawn as done and no progress is fetched; slot
            // seven keeps its layout image here, while onRestart marks all seven.
            im_video_one.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_two.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_four.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_five.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_six.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
        }

        // The adapter and click delegate are set before getBanner so handlerBanner's setData has
        // an adapter to fill.
        initBanner();

        getBanner();

        // showAd later replaces this with the native ad dialog's root.
        mRootView = findViewById(R.id.td_root);

        String ssdk = TTAdManagerHolder.get().getSDKVersion();
        System.out.println(">>> ssdk >>>"+ssdk);
    }

    @Override
    protected void initView(){
        context = this;
        mContext = this;
        reback  = findViewById(R.id.reback);
        tv_qiandao  = findViewById(R.id.tv_qiandao);
        tv_one  = findViewById(R.id.tv_one);
        tv_two  = findViewById(R.id.tv_two);
        mBanner = findViewById(R.id.banner);
        im_video_one = findViewById(R.id.im_video_one);
        im_video_two = findViewById(R.id.im_video_two);
        tv_video_one = findViewById(R.id.tv_video_one);
        tv_video_two = findViewById(R.id.tv_video_two);

        im_video_three = findViewById(R.id.im_video_three);
        im_video_four = findViewById(R.id.im_video_four);
        im_video_five = findViewById(R.id.im_video_five);
        im_video_six = findViewById(R.id.im_video_six);
        im_video_seven = findViewById(R.id.im_video_seven);
        tv_video_three = findViewById(R.id.tv_video_three);
        tv_video_four = findViewById(R.id.tv_video_four);
        tv_video_five = findViewById(R.id.tv_video_five);
        tv_video_six = findViewById(R.id.tv_video_six);
        tv_video_seven = findViewById(R.id.tv_video_seven);

        TTAdManagerHolder.get().requestPermissionIfNecessary(this);

        AQUtility.setDebug(false);

        //创建TTAdNative对象
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
        // Reward videos are loaded through this instance, built from the application context.
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        String qiandaoId = "YOUR_AD_CODE_ID";
        // Starts loading one reward video at startup so a video can be ready by the first video
        // tap; the same orientation value 1 is passed by every loadAd call in this class.
        loadAd(qiandaoId,1);

        // mTTAdNative2 uses the activity itself; loadInteractionAd and loadExpressAd request
        // through it.
        mTTAdNative2 = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
    }

    /**
     * Requests a native interstitial and hands the first result to showAd(TTNativeAd), which
     * builds the dialog and shows it once its image loads; load errors appear as a toast with code
     * and message.
     */
    private void loadInteractionAd(String codeId) {
        //step3:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setNativeAdType(2) //原生插屏广告类型
                .build();
        //step4:请求广告，对请求回调的广告作渲染处理
        mTTAdNative2.loadNativeAd(adSlot, new TTAdNative.NativeAdListener() {
            @Override
            public void onError( int code,  String message) {
                TToast.show(QiandaoInfoActivity.this, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeAdLoad(List<TTNativeAd> ads) {
                // A null first ad ends here without showing anything.
                if (ads.get(0) == null) {
                    return;
                }
                showAd(ads.get(0));
            }
        });
    }

    /**
     * Requests one express interstitial of 200 by 100 dp. The ad is stored in mTTAd and gets its
     * listener before render(), so the render callbacks reach it, and onRenderSuccess shows it.
     */
    private void loadExpressAd(String codeId) {
        float expressViewWidth = 200;
        float expressViewHeight = 100;
        //step3:创建模板插屏广告的AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();
        //step4:请求广告
        mTTAdNative2.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            @Override
            public void onError(int code, String message) {
                TToast.show(context, "load error : " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // No ads means no interstitial and no error toast.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Timestamp taken just before render(); onRenderSuccess logs the elapsed
                // milliseconds.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }

    /**
     * Attaches the express ad callbacks: a successful render shows the interstitial over this
     * activity, while click, show, render failure and dismiss do nothing.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                //渲染成功后展示插屏广告
                mTTAd.showInteractionExpressAd(QiandaoInfoActivity.this);
            }

            @Override
            public void onAdDismiss() {

            }
        });
        //判断是否是下载类型广告，下载类广告才设置监听
        if (ad.getInteractionType() == 4) {
            ad.setDownloadListener(new TTAppDownloadListener() {
                @Override
                public void onIdle() {
                    TToast.show(QiandaoInfoActivity.this.context, "点击开始下载", 1);
                }

                @Override
                public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                    // Only the first progress callback shows a toast; the flag is shared with
                    // loadAd's download listener, which is the only place it is reset.
                    if (!mHasShowDownloadActive) {
                        mHasShowDownloadActive = true;
                        TToast.show(QiandaoInfoActivity.this.context, "下载中，点击暂停", 1);
                    }
                }

                @Override
                public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    TToast.show(QiandaoInfoActivity.this.context, "下载暂停，点击继续", 1);
                }

                @Override
                public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    TToast.show(QiandaoInfoActivity.this.context, "下载失败，点击重新下载", 1);
                }

                @Override
                public void onInstalled(String fileName, String appName) {
                    TToast.show(QiandaoInfoActivity.this.context, "安装完成，点击图片打开", 1);
                }

                @Override
                public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                    TToast.show(QiandaoInfoActivity.this.context, "点击安装", 1);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the express interstitial if one was loaded; the native ad dialog and the reward
        // video are not touched here.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    /**
     * Builds the native interstitial dialog without showing it: binds its views, sizes the image,
     * loads the logo, wires close, dislike and click tracking, then starts the image load whose
     * callback shows the dialog.
     */
    private void showAd(TTNativeAd ad) {
         /* 展示原生插屏广告：
            1.new一个Dialog，设置style。
            2.获取布局文件，后续设置关闭按钮、AdView等控件。
         */

        mAdDialog = new Dialog(mContext, R.style.native_insert_dialog);
        // 点击图片、反馈时，不取消弹窗。
        mAdDialog.setCancelable(false);

        /* ===== AD view inflate ===== */
        mAdDialog.setContentView(R.layout.native_insert_ad_layout);
        // Replaces mRootView so bindViewInteraction registers this dialog's root.
        mRootView = mAdDialog.findViewById(R.id.native_insert_ad_root);
        mAdImageView = mAdDialog.findViewById(R.id.native_insert_ad_img);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Image limits: the maximum width is the screen width, the minimum width and height a
        // third of it. Example: 1080 px gives at most 1080 and at least 360 by 360; without
        // metrics both stay 0.
        int maxWidth = 0;
        if (dm != null) {
            maxWidth = dm.widthPixels;
        }
        int minWidth = maxWidth / 3;
        mAdImageView.setMaxWidth(maxWidth);
        mAdImageView.setMinimumWidth(minWidth);
        mAdImageView.setMinimumHeight(minWidth);

        mCloseImageView = mAdDialog.findViewById(R.id.native_insert_close_icon_img);
        mDislikeView = mAdDialog.findViewById(R.id.native_insert_dislike_text);
        ImageView iv = mAdDialog.findViewById(R.id.native_insert_ad_logo);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // The logo bitmap is encoded as PNG bytes and handed to Glide; any failure, including
            // a missing logo, is ignored so the dialog still proceeds, and the stream is closed in
            // finally.
            ad.getAdLogo().compress(Bitmap.CompressFormat.PNG, 100, stream);
            mRequestManager.load(stream.toByteArray()).asBitmap().into(iv);
        } catch (Exception e) {
            // 广告logo加载失败时忽略
        } finally {
            try {
                stream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The dialog is not shown here; showAd() is called from loadAdImage's callback, so an ad
        // without images never appears.
        bindCloseAction();
        bindDislikeAction(ad);
        bindViewInteraction(ad);
        loadAdImage(ad);
    }

    private void bindCloseAction() {
        mCloseImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdDialog.dismiss();
            }
        });
    }

    /**
     * When the SDK supplies a dislike dialog, choosing a reason dismisses the ad dialog and
     * cancelling keeps the ad; the dislike text opens that dialog only when it exists.
     */
    private void bindDislikeAction(TTNativeAd ad) {
        TTAdDislike ttAdDislike = ad.getDislikeDialog(this);
        if (ttAdDislike != null) {
            ttAdDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onSelected(int position, String value) {
                    mAdDialog.dismiss();
                }
            });
        }
        mDislikeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ttAdDislike != null) {
                    ttAdDislike.showDislikeDialog();
                }
            }
        });
    }

    /**
     * The ad image is registered both as click view and as creative view, with the dislike text
     * passed along; the callbacks only toast the ad title.
     */
    private void bindViewInteraction(TTNativeAd ad) {
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mAdImageView);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mAdImageView);
        ad.registerViewForInteraction(mRootView, clickViewList, creativeViewList, mDislikeView, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(mContext, "广告" + ad.getTitle() + "被点击");
                }
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(mContext, "广告" + ad.getTitle() + "被创意按钮被点击");
                }
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                if (ad != null) {
                    TToast.show(mContext, "广告" + ad.getTitle() + "展示");
                }
            }
        });
    }

    private void loadAdImage(TTNativeAd ad) {
        // The first image is requested twice: straight into the view when it reports valid, then
        // through a SimpleTarget whose ready callback sets the drawable and shows the dialog. The
        // second request does not check isValid.
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                mRequestManager.load(image.getImageUrl()).into(mAdImageView);
            }
        }
        // With no images, nothing is shown.
        if (ad.getImageList() == null || ad.getImageList().isEmpty()) {
            return;
        }
        TTImage image = ad.getImageList().get(0);
        image.getWidth();
        String url = image.getImageUrl();
        mRequestManager.load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // The dialog opens only after the image is in place, so it never appears blank.
                if (mAdImageView != null) {
                    mAdImageView.setImageDrawable(glideDrawable);
                    showAd();
                }
            }
        });
    }

    private void showAd() {
        // isFinishing keeps the dialog off a closing activity; off the main thread the method
        // throws instead of showing.
        if (!isFinishing()) {
            //广告弹窗只能在主线程展示
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw new IllegalStateException("不能在子线程调用 TTInteractionAd.showInteractionAd");
            }
            mAdDialog.show();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs each time the activity comes back to the front, so progress and button text follow
        // the server again; without flag all seven slots are drawn as done. The task and game
        // lists are not reloaded here.
        if(flag){
            getQdData();
        }else{
            im_video_one.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_two.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_four.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_five.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_six.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_seven.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
        }
    }

    private void initBanner() {

        mBanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                // Each banner item loads its picture URL with the banner drawable as both
                // placeholder and error image, without the fade animation.
                Glide.with(context)
                        .load(model)
                        .placeholder(R.drawable.banner)
                        .error(R.drawable.banner)
                        .dontAnimate()
                        .into(itemView);
            }

        });

        mBanner.setDelegate(new BGABanner.Delegate<ImageView, String>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
                Bundle bundle = new Bundle();
                // A click opens WebViewActivity only when the clicked item exists and its url is
                // not empty.
                if (bannerhome.getData().size() != 0 && bannerhome.getData().get(position) != null && !bannerhome.getData().get(position).getUrl().equals("")) {
                    Intent intent = new Intent(QiandaoInfoActivity.this, WebViewActivity.class);
                    intent.putExtra("url", bannerhome.getData().get(position).getUrl());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void setListener() {
        reback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_qiandao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap acts on the button text. "点击完成签到" signs in at once. "不满足条件，继续做任务" with
                // flag set leads to the next missing step: a video while vidotime is below 2, else
                // the task dialog while rewardtime is below 5, else sign-in. Example: vidotime 2
                // and rewardtime 3 open the task dialog. Any other text does nothing.
                if(tv_qiandao.getText().toString().equals("点击完成签到")) {
                    getData();
                }else if(tv_qiandao.getText().toString().equals("不满足条件，继续做任务")){
                    if(flag){
                        if(vidotime<2){
                            //观看视频
                            loadAd("YOUR_REWARD_VIDEO_CODE_ID", 1);
                            if (mttRewardVideoAd != null) {
                                mttRewardVideoAd.showRewardVideoAd(QiandaoInfoActivity.this);
                                mttRewardVideoAd = null;
                            } else {
                                MyToastUtil.toastMsg(QiandaoInfoActivity.this,"请先加载广告");
                            }
                        }else{
                            if(rewardtime < 5){
                                showDialogGao();
                            }else{
                                // Both counts at their limit while the text still asks to continue
                                // sends the sign-in request directly.
                                getData();
                            }
                        }
                    }
                }

            }
        });
        // The video slots play an ad whether or not they are already marked done, using the same
        // load-then-show steps as the button.
        im_video_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //观看视频
                loadAd("YOUR_REWARD_VIDEO_CODE_ID", 1);
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(QiandaoInfoActivity.this);
                    mttRewardVideoAd = null;
                } else {
                    MyToastUtil.toastMsg(QiandaoInfoActivity.this,"请先加载广告");
                }
            }
        });
        im_video_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //观看视频
                loadAd("YOUR_REWARD_VIDEO_CODE_ID", 1);
                if (mttRewardVideoAd != null) {
                    mttRewardVideoAd.showRewardVideoAd(QiandaoInfoActivity.this);
                    mttRewardVideoAd = null;
                } else {
                    MyToastUtil.toastMsg(QiandaoInfoActivity.this,"请先加载广告");
                }

            }
        });
        // Each task slot opens a new task dialog, done or not.
        im_video_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogGao();
            }
        });

        im_video_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogGao();
            }
        });

        im_video_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogGao();
            }
        });

        im_video_six.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogGao();
            }
        });

        im_video_seven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogGao();
            }
        });

    }

    @Override
    protected void initData() {
        Myproessgress.show(context);
        // Parameters in insertion order: user id from the saved UID, operating 1, the device id
        // from MobileInfoUtil, task type "front", app version, IP and type "8".
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("operating", "1");
        map.put("idfa", MobileInfoUtil.getIMEI(context));
        map.put("taskType", "front");
        map.put("version", HomeFragment.getAppVersionCode(context));
        map.put("ip", IpGetUtil.getIPAddress(context));
        map.put("type", "8");

        // The reply goes to handlerDataTwo, which fills souces and stores the in-progress task
        // ids.
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", map), handlerDataTwo, HomeListData.class, 5, 1);

    }

    /**
     * Requests one step of the task chain; the parameter shadows the audit field. 1 selects
     * "demo", 2 "high" and any other value "screen"; handlerDataThree calls this again with the
     * next step.
     */
    private void getallTask(int audit) {

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("operating", "1");
        map.put("idfa", MobileInfoUtil.getIMEI(context));
        map.put("taskType", "front");
        map.put("version", HomeFragment.getAppVersionCode(context));
        map.put("ip", IpGetUtil.getIPAddress(context));

        // taskType already holds "front"; a LinkedHashMap keeps a replaced key in its original
        // position, so the step value takes its place in the same order.
        if (audit == 1) {
            map.put("taskType", "demo");
        } else if (audit == 2) {
            map.put("taskType", "high");
        } else {
            map.put("taskType", "screen");
        }

        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", map), handlerDataThree, HomeListData.class, 5, 1);
    }

    /**
     * Requests the game list with brand, user id, device id, an empty label and type "8";
     * handlerDatayouxi fills soucesFour from it.
     */
    private void getallyouxiTask() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("brand", PhoneUtil.getBrand());
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("idfa", MobileInfoUtil.getIMEI(context));
        map.put("label", "");
        map.put("type", "8");
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/cottle/getCottleList", map), handlerDatayouxi, HomeListData.class, 5, 1);

    }

    /**
     * Requests the carousel for type "3" and the saved user; handlerBanner fills the banner from
     * the reply.
     */
    private void getBanner() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", "3");
        map.put("userId", SafePreference.getStr(context, "UID"));
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/advertisement/carousel", map), handlerBanner, DailyTaskBean.class, 5, 1);
    }

    /**
     * Sends the sign-in request. appid, appkey and userId go through Md5Util.formatQueryParaMap,
     * have every & and = removed, are trimmed and hashed with Md5Util.getMD5Str; the digest is
     * added as sign afterwards, so it is not part of its own input. The reply goes to handler.
     */
    public void getData() {//点击完成签到

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("userId", SafePreference.getStr(context, "UID"));
        String nonDis = Md5Util.formatQueryParaMap(map, false);

        String regularEx = "&";
        String regularExTwo = "=";

        // Example: if the formatted string were "a=1&b=2", the hashed input would be "a1b2".
        String sign = nonDis.replace(regularEx, "").replace(regularExTwo, "").trim();
        sign = Md5Util.getMD5Str(sign);

        map.put("sign", sign);
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString6("", "app/task/signForAndroid", map), handler, QiandaoBean.class, 5, 1);

    }

    /*今日签到奖励*/
    private void showCodeDialog(final Double price) {


        // Shows the sign-in reward. The amount is printed with String.valueOf, so 0.5 reads "0.5元"
        // and 1 reads "1.0元"; the go button leaves for the main screen and the close icon only
        // dismisses.
        View outerView = LayoutInflater.from(context).inflate(R.layout.dialog_qiandao, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        // 设置窗口风格，无标题
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Button btn_gonew = (Button) outerView.findViewById(R.id.btn_gonew);
        ImageView im_exit = (ImageView) outerView.findViewById(R.id.im_exit);
        // mAdImageView is repointed at this layout's image view, replacing any from the native ad
        // dialog.
        mAdImageView = outerView.findViewById(R.id.native_insert_ad_img);
        TextView tv_price = (TextView) outerView.findViewById(R.id.tv_price);
        TextView tv_lianxu = (TextView) outerView.findViewById(R.id.tv_lianxu);
        tv_price.setText(String.valueOf(price)+"元");

        btn_gonew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到首页推荐
                wordDialog.dismiss();
                // finish() removes this screen, so going back from the main screen does not return
                // here.
                startActivity(new Intent(context,MainFragmentActivity.class));
                finish();
            }
        });

        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wordDialog.dismiss();

            }
        });

        // The window is sized only after show(): centered at 90% of the display width. Any
        // exception in these steps is swallowed, so the reward flow continues even if the dialog
        // cannot be shown.
        try {
            wordDialog.show();
            WindowManager windowManager = ((Activity) context).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = wordDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = (int) (display.getWidth() * 0.9); //设置宽度
            wordDialog.getWindow().setAttributes(lp);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(outerView);
            wordDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {

        }

        // An express interstitial is requested each time this dialog opens and appears once
        // rendered.
        loadExpressAd("YOUR_EXPRESS_AD_CODE_ID");

    }

    /**
     * Fetches today's sign-in progress with the same three-value signature as getData; handlerTwo
     * applies the reply. It runs from onCreate and onRestart when flag is set, and after each
     * sign-in reply.
     */
    public void getQdData() {//获取签到信息
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("userId", SafePreference.getStr(context, "UID"));
        String nonDis = Md5Util.formatQueryParaMap(map, false);

        String regularEx = "&";
        String regularExTwo = "=";

        String sign = nonDis.replace(regularEx, "").replace(regularExTwo, "").trim();
        sign = (Md5Util.getMD5Str(sign));

        map.put("sign", sign);
          new HttpUtil().postAccessServer(context, WebUrlUtil.urlString6("", "app/task/getSignForAndroid", map), handlerTwo, QiandaoGetBean.class, 5, 1);
    }

    /**
     * Shows str as a long bottom toast with 22 sp text. The toast is built once from the
     * application context; the casts assume the default toast view is a LinearLayout whose first
     * child is the message TextView. runOnUiThread lets it be called from any thread.
     */
    private void showTip(final String str) {

        QiandaoInfoActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {

                    mToast = Toast.makeText(QiandaoInfoActivity.this.getApplicationContext(), "", Toast.LENGTH_LONG);
                    LinearLayout linearLayout = (LinearLayout) mToast.getView();
                    TextView messageTextView = (TextView) linearLayout.getChildAt(0);
                    messageTextView.setTextSize(22);
                }
                mToast.setGravity(Gravity.BOTTOM, 0, 0);
                mToast.setText(str);
                mToast.show();
            }
        });
    }

    /**
     * Requests one reward video for codeId with the user's saved UID; the load callback stores it
     * in mttRewardVideoAd for the tap handlers to show later. A verified reward reports the view
     * through postGuanggao; a load error shows the SDK message.
     */
    private void loadAd(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("快乐试客签到") //奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID(SafePreference.getStr(this,"UID"))//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                MyToastUtil.toastMsg(QiandaoInfoActivity.this,s);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                // The listeners are attached as soon as the ad arrives, before any tap can show
                // it.
                mttRewardVideoAd = ttRewardVideoAd;
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        //广告展示
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        //广告被点击
                    }

                    @Override
                    public void onAdClose() {
                        //广告关闭
                    }

                    @Override
                    public void onVideoComplete() {
                        //视频播放完成
                    }

                    @Override
                    public void onVideoError() {
                        //视频异常
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {
                        //奖励验证回调，上报观看记录
                        if (b) {
                            // Only a verified reward is reported; closing or skipping the video
                            // reports nothing.
                            postGuanggao();
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        //跳过视频
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Resets the shared download-toast flag so the next download shows its
                        // toast again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                            MyToastUtil.toastMsg(QiandaoInfoActivity.this,"下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        //下载暂停
                        MyToastUtil.toastMsg(QiandaoInfoActivity.this,"下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        //下载失败
                        MyToastUtil.toastMsg(QiandaoInfoActivity.this,"下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        //下载完成
                        MyToastUtil.toastMsg(QiandaoInfoActivity.this,"下载完成，点击下载区域重新下载");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        //安装完成
                        MyToastUtil.toastMsg(QiandaoInfoActivity.this,"安装完成，点击下载区域打开");
                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }


        });
    }

    /**
     * Reports a verified video view to videoAndroid with the same signature scheme as getData,
     * though this map is filled with userId first; the hashed string follows whatever order
     * Md5Util.formatQueryParaMap gives it. The reply goes to handlerGG.
     */
    private void postGuanggao() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("userId",SafePreference.getStr(context,"UID"));
        map.put("appid","YOUR_APP_ID");
        map.put("appkey","YOUR_APP_KEY");

        String nonDis = Md5Util.formatQueryParaMap(map, false);
        String regularEx = "&";
        String regularExTwo = "=";
        String sign = nonDis.replace(regularEx, "").replace(regularExTwo, "").trim();
        sign = Md5Util.getMD5Str(sign);
        map.put("sign",sign);
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString8("", "app/task/videoAndroid", map), handlerGG, AllBean.class, 5, 1);
    }

    /**
     * Builds the check-in dialog: binds its views, picks a random task or game to show,
     * and wires the buttons that start, cancel or open the chosen item.
     */
    private void showDialogGao() {
        // A new layout and Dialog are built on each call and the card fields are rebound to them,
        // so later redraws from the claim handlers land in the newest dialog.
        View view = (LayoutInflater.from(context).inflate(R.layout.dialog_showgao, null));
        Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView btn_exit = (ImageView) view.findViewById(R.id.im_exit);

        iv_app_icon = (RoundImageView) view.findViewById(R.id.iv_app_icon);
        tv_name = (TextView) view.findViewById(R.id.tv_name);
        ope_desc = (TextView) view.findViewById(R.id.ope_desc);
        tv_money = (TextView) view.findViewById(R.id.tv_money);

        tv_fenshu = (TextView) view.findViewById(R.id.tv_fenshu);
        pb = (ZzHorizontalProgressBar) view.findViewById(R.id.pb);
        tv_yuan = (TextView) view.findViewById(R.id.tv_yuan);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);

        Button btn_next = (Button) view.findViewById(R.id.btn_next);
        Button btn_lingqu = (Button) view.findViewById(R.id.btn_lingqu);
        LinearLayout ll_tixian = (LinearLayout) view.findViewById(R.id.ll_tixian);
        bt_miao = (Button) view.findViewById(R.id.bt_miao);
        bt_gaoe = (Button) view.findViewById(R.id.bt_gaoe);
        marqueetext= (MarqueeTextView) view.findViewById(R.id.marqueetext);
        llyouxi= (LinearLayout) view.findViewById(R.id.ll_youxi);
        ra_miaoshen= (RelativeLayout) view.findViewById(R.id.ra_miaoshen);

        iv_app_icon_new = (RoundImageView) view.findViewById(R.id.iv_app_icon_new);
        tv_name_new = (TextView) view.findViewById(R.id.tv_name_new);
        ope_desc_new = (TextView) view.findViewById(R.id.ope_desc_new);
        tv_money_new = (TextView) view.findViewById(R.id.tv_money_new);

        tv_fenshu_new = (TextView) view.findViewById(R.id.tv_fenshu_new);
        pb_new = (ZzHorizontalProgressBar) view.findViewById(R.id.pb_new);
        tv_yuan_new = (TextView) view.findViewById(R.id.tv_yuan_new);

        recyclerViewyouxi= (RecyclerView) view.findViewById(R.id.recycler_viewyouxi);
        // A game's step list is laid out vertically.
        recyclerViewyouxi.setLayoutManager(new LinearLayoutManager(context));

        // Starts on the task panel; a game draw switches panels.
        ra_miaoshen.setVisibility(View.VISIBLE);
        llyouxi.setVisibility(View.GONE);

        // Choice order: with soucesTwo non-empty, x is drawn over soucesTwo and soucesFour
        // together; otherwise a game when soucesFour has entries; otherwise a soucesThree task. If
        // all three are empty the card keeps its layout content. Example: 3 tasks and 2 games give
        // x in 0..4, where 0..2 pick a task and 3..4 pick games 0..1.
        if (soucesTwo!=null&&soucesTwo.size()!=0){
            selectshiwan = 1;

            int x= (int) (Math.random()*(soucesTwo.size()+soucesFour.size()));
            if (x<soucesTwo.size()){
                if (soucesTwo!=null&&soucesTwo.size()!=0) {
                    ra_miaoshen.setVisibility(View.VISIBLE);
                    llyouxi.setVisibility(View.GONE);
                    task_iding = soucesTwo.get(x).getBean().getTask_id();
                    woketypeing = soucesTwo.get(x).getBean().getWorkType();

                    Glide.with(context).load(soucesTwo.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                    tv_name.setText(soucesTwo.get(x).getBean().getName());
                    ope_desc.setText(soucesTwo.get(x).getBean().getRemark());
                    if (soucesTwo.get(x).getBean().getRewordText() != null && !soucesTwo.get(x).getBean().getRewordText().equals("")) {
                        tv_money.setText(soucesTwo.get(x).getBean().getRewordText());
                        tv_yuan.setVisibility(View.GONE);
                    } else {
                        tv_money.setText("" + soucesTwo.get(x).getBean().getExpendPice());
                        tv_yuan.setVisibility(View.VISIBLE);
                    }

                    tv_fenshu.setText(soucesTwo.get(x).getBean().getName());
                    tv_fenshu.setText("剩余"+soucesTwo.get(x).getBean().getSurWork()+"份");

                    // Same bar rules as in handler_shiwan: a missing, "0" or empty count shows
                    // "补充中", otherwise count over workload, with 100 when the workload is "null".
                    if (soucesTwo.get(x).getBean().getSurWork() != null && !soucesTwo.get(x).getBean().getSurWork().equals("0") && !soucesTwo.get(x).getBean().getSurWork().equals("")) {
                        pb.setProgress(Integer.parseInt(soucesTwo.get(x).getBean().getSurWork()));
                        pb.setPadding(0);//进度条距离边框的距离
                        pb.setBgColor(0xFFCCCCCC);
                        if (!soucesTwo.get(x).getBean().getWorkLoad().equals("null")) {
                            pb.setMax(Integer.parseInt(soucesTwo.get(x).getBean().getWorkLoad()));//设置最大刻度
                        } else {
                            pb.setMax(100);
                        }
                        pb.setVisibility(View.VISIBLE);
                        tv_fenshu.setVisibility(View.GONE);
                    } else {

                        pb.setVisibility(View.GONE);
                        tv_fenshu.setVisibility(View.VISIBLE);
                        tv_fenshu.setText("补充中");
                    }

                    tv_tip.setVisibility(View.VISIBLE);
                    if (soucesTwo.get(x).getBean().getWorkType().equals("1")) {

                        tv_tip.setText("下载软件，试玩几分钟就能领奖");
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                    } else if (soucesTwo.get(x).getBean().getWorkType().equals("2")) {
                        tv_tip.setText("按要求提交截图，审核通过即可领奖");
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                        bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                    } else if (!soucesTwo.get(x).getBean().getWorkType().equals("3") && soucesTwo.get(x).getBean().getWorkType().equals("4")) {
                        tv_tip.setVisibility(View.GONE);
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                    }

                }

            }else {
                if (soucesFour!=null&&soucesFour.size()!=0){
                    ra_miaoshen.setVisibility(View.GONE);
                    llyouxi.setVisibility(View.VISIBLE);
                    // With "4", the claim button opens the game page; the card itself is filled
                    // later by handleryouxidetail.
                    woketypeing = "4";
                    // x indexes the combined list, so shift it into soucesFour
                    x = x - soucesTwo.size();
                    if (x<soucesFour.size()){
                        gameId = soucesFour.get(x).getId();
                        gametoken=soucesFour.get(x).getToken();
                        // getyouxidetail shows a progress indicator and loads this game's details
                        // into the game card.
                        getyouxidetail();
                    }
                }

            }
        }else {
            // Reached with soucesTwo empty. Games take priority over soucesThree here, and
            // selectshiwan keeps its previous value, so btn_next follows whichever list set it
            // last.
            if (soucesFour!=null&&soucesFour.size()!=0){
                ra_miaoshen.setVisibility(View.GONE);
                llyouxi.setVisibility(View.VISIBLE);
                woketypeing = "4";
                int x= (int) (Math.random()*soucesFour.size());
                if (x<soucesFour.size()){
                    gameId = soucesFour.get(x).getId();
                    gametoken=soucesFour.get(x).getToken();
                    getyouxidetail();
                }
            }else {
                if (soucesThree!=null&&soucesThree.size()!=0) {
                    selectshiwan = 2;
                    int x= (int) (Math.random()*soucesThree.size());
                    Glide.with(context).load(soucesThree.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                    tv_name.setText(soucesThree.get(x).getBean().getName());
                    ope_desc.setText(soucesThree.get(x).getBean().getRemark());
                    if (soucesThree.get(x).getBean().getRewordText() != null && !soucesThree.get(x).getBean().getRewordText().equals("")) {
                        tv_money.setText(soucesThree.get(x).getBean().getRewordText());
                        tv_yuan.setVisibility(View.GONE);
                    } else {
                        tv_money.setText("" + soucesThree.get(x).getBean().getExpendPice());
                        tv_yuan.setVisibility(View.VISIBLE);
                    }

                    tv_fenshu.setText("剩余"+soucesThree.get(x).getBean().getSurWork()+"份");
                    if (soucesThree.get(x).getBean().getSurWork() != null && !soucesThree.get(x).getBean().getSurWork().equals("0") && !soucesThree.get(x).getBean().getSurWork().equals("")) {
                        pb.setProgress(Integer.parseInt(soucesThree.get(x).getBean().getSurWork()));
                        pb.setPadding(0);//进度条距离边框的距离
                        pb.setBgColor(0xFFCCCCCC);
                        if (!soucesThree.get(x).getBean().getWorkLoad().equals("null")) {
                            pb.setMax(Integer.parseInt(soucesThree.get(x).getBean().getWorkLoad()));//设置最大刻度
                        } else {
                            pb.setMax(100);
                        }
                        pb.setVisibility(View.VISIBLE);
                        tv_fenshu.setVisibility(View.GONE);
                    } else {

                        pb.setVisibility(View.GONE);
                        tv_fenshu.setVisibility(View.VISIBLE);
                        tv_fenshu.setText("补充中");
                    }
                    // Among the first draws, only this soucesThree path writes the withdrawal
                    // prompt; the others keep the layout text.
                    marqueetext.setText("完成3个任务，即可“1元提现”秒到账     >");
                    tv_tip.setVisibility(View.VISIBLE);
                    woketypeing = soucesThree.get(x).getBean().getWorkType();
                    task_iding = soucesThree.get(x).getBean().getTask_id();

                    if (soucesThree.get(x).getBean().getWorkType().equals("1")) {
                        llyouxi.setVisibility(View.GONE);
                        ra_miaoshen.setVisibility(View.VISIBLE);
                        tv_tip.setText("下载软件，试玩几分钟就能领奖");
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                    } else if (soucesThree.get(x).getBean().getWorkType().equals("2")) {
                        llyouxi.setVisibility(View.GONE);
                        ra_miaoshen.setVisibility(View.VISIBLE);
                        tv_tip.setText("按要求提交截图，审核通过即可领奖");
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                        bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                    } else if (soucesThree.get(x).getBean().getWorkType().equals("3")) {
                        llyouxi.setVisibility(View.GONE);
                        ra_miaoshen.setVisibility(View.VISIBLE);
                    } else if (soucesThree.get(x).getBean().getWorkType().equals("4")) {
                        llyouxi.setVisibility(View.VISIBLE);
                        ra_miaoshen.setVisibility(View.GONE);
                        tv_tip.setText("下载软件，试玩几分钟就能领奖");
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                    }
                }

            }

        }
        // Redraws from the list selectshiwan names. With 1, x again spans soucesTwo plus
        // soucesFour; when soucesTwo is empty the shift below subtracts 0 and x indexes soucesFour
        // directly. With 2, a soucesThree task is drawn, or nothing when that list is empty.
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectshiwan == 1) {
                    int x= (int) (Math.random()*(soucesTwo.size()+soucesFour.size()));
                    if (x<soucesTwo.size()){
                        if (soucesTwo!=null&&soucesTwo.size()!=0) {
                            ra_miaoshen.setVisibility(View.VISIBLE);
                            llyouxi.setVisibility(View.GONE);
                            task_iding = soucesTwo.get(x).getBean().getTask_id();
                            woketypeing = soucesTwo.get(x).getBean().getWorkType();
                            Glide.with(context).load(soucesTwo.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                            tv_name.setText(soucesTwo.get(x).getBean().getName());
                            ope_desc.setText(soucesTwo.get(x).getBean().getRemark());
                            if (soucesTwo.get(x).getBean().getRewordText() != null && !soucesTwo.get(x).getBean().getRewordText().equals("")) {
                                tv_money.setText(soucesTwo.get(x).getBean().getRewordText());
                                tv_yuan.setVisibility(View.GONE);
                            } else {
                                tv_money.setText("" + soucesTwo.get(x).getBean().getExpendPice());
                                tv_yuan.setVisibility(View.VISIBLE);
                            }

                            tv_fenshu.setText(soucesTwo.get(x).getBean().getName());
                            tv_fenshu.setText("剩余"+soucesTwo.get(x).getBean().getSurWork()+"份");
                            if (soucesTwo.get(x).getBean().getSurWork() != null && !soucesTwo.get(x).getBean().getSurWork().equals("0") && !soucesTwo.get(x).getBean().getSurWork().equals("")) {
                                pb.setProgress(Integer.parseInt(soucesTwo.get(x).getBean().getSurWork()));
                                pb.setPadding(0);//进度条距离边框的距离
                                pb.setBgColor(0xFFCCCCCC);
                                if (!soucesTwo.get(x).getBean().getWorkLoad().equals("null")) {
                                    pb.setMax(Integer.parseInt(soucesTwo.get(x).getBean().getWorkLoad()));//设置最大刻度
                                } else {
                                    pb.setMax(100);
                                }
                                pb.setVisibility(View.VISIBLE);
                                tv_fenshu.setVisibility(View.GONE);
                            } else {

                                pb.setVisibility(View.GONE);
                                tv_fenshu.setVisibility(View.VISIBLE);
                                tv_fenshu.setText("补充中");
                            }
                            tv_tip.setVisibility(View.VISIBLE);
                            if (soucesTwo.get(x).getBean().getWorkType().equals("1")) {
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            } else if (soucesTwo.get(x).getBean().getWorkType().equals("2")) {
                                tv_tip.setText("按要求提交截图，审核通过即可领奖");
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                                bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                            } else if (!soucesTwo.get(x).getBean().getWorkType().equals("3") && soucesTwo.get(x).getBean().getWorkType().equals("4")) {
                                tv_tip.setVisibility(View.GONE);
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            }

                        }

                    }else {
                        if (soucesFour!=null&&soucesFour.size()!=0){
                            ra_miaoshen.setVisibility(View.GONE);
                            llyouxi.setVisibility(View.VISIBLE);
                            woketypeing = "4";
                            // x indexes the combined list, so shift it into soucesFour
                            x = x - soucesTwo.size();
                            if (x<soucesFour.size()){
                                gameId = soucesFour.get(x).getId();
                                gametoken=soucesFour.get(x).getToken();
                                getyouxidetail();
                            }
                        }

                    }
                } else if (selectshiwan == 2) {

                    if (soucesThree!=null&&soucesThree.size()!=0) {

                        int x = (int) (Math.random() * soucesThree.size());
                        task_iding = soucesThree.get(x).getBean().getTask_id();
                        woketypeing = soucesThree.get(x).getBean().getWorkType();
                        Glide.with(context).load(soucesThree.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                        tv_name.setText(soucesThree.get(x).getBean().getName());
                        ope_desc.setText(soucesThree.get(x).getBean().getRemark());
                        if (soucesThree.get(x).getBean().getRewordText() != null && !soucesThree.get(x).getBean().getRewordText().equals("")) {
                            tv_money.setText(soucesThree.get(x).getBean().getRewordText());
                            tv_yuan.setVisibility(View.GONE);
                        } else {
                            tv_money.setText("" + soucesThree.get(x).getBean().getExpendPice());
                            tv_yuan.setVisibility(View.VISIBLE);
                        }
                        tv_fenshu.setText(soucesThree.get(x).getBean().getName());

                        tv_fenshu.setText("剩余"+soucesThree.get(x).getBean().getSurWork()+"份");
                        if (soucesThree.get(x).getBean().getSurWork() != null && !soucesThree.get(x).getBean().getSurWork().equals("0") && !soucesThree.get(x).getBean().getSurWork().equals("")) {
                            pb.setProgress(Integer.parseInt(soucesThree.get(x).getBean().getSurWork()));
                            pb.setPadding(0);//进度条距离边框的距离
                            pb.setBgColor(0xFFCCCCCC);
                            if (!soucesThree.get(x).getBean().getWorkLoad().equals("null")) {
                                pb.setMax(Integer.parseInt(soucesThree.get(x).getBean().getWorkLoad()));//设置最大刻度
                            } else {
                                pb.setMax(100);
                            }
                            pb.setVisibility(View.VISIBLE);
                            tv_fenshu.setVisibility(View.GONE);
                        } else {

                            pb.setVisibility(View.GONE);
                            tv_fenshu.setVisibility(View.VISIBLE);
                            tv_fenshu.setText("补充中");
                        }
                        tv_tip.setVisibility(View.VISIBLE);
                        if (soucesThree.get(x).getBean().getWorkType().equals("1")) {
                            tv_tip.setText("下载软件，试玩几分钟就能领奖");
                            bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                            bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                            bt_miao.setTextColor(getResources().getColor(R.color.white));
                            bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                        } else if (soucesThree.get(x).getBean().getWorkType().equals("2")) {
                            tv_tip.setText("按要求提交截图，审核通过即可领奖");
                            bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                            bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                            bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                            bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                        } else if (!soucesThree.get(x).getBean().getWorkType().equals("3") && soucesThree.get(x).getBean().getWorkType().equals("4")) {
                            tv_tip.setVisibility(View.GONE);
                            bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                            bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                            bt_miao.setTextColor(getResources().getColor(R.color.white));
                            bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                        }

                    }
                }
            }
        });
        // Draws from soucesTwo alone, without games, and sets selectshiwan to 1 so btn_next then
        // mixes games back in. With no soucesTwo tasks it draws a game instead; with neither, the
        // tap does nothing.
        bt_miao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soucesTwo!=null&&soucesTwo.size()!=0) {
                    selectshiwan = 1;

                    int x = (int) (Math.random() * soucesTwo.size());
                    task_iding = soucesTwo.get(x).getBean().getTask_id();
                    woketypeing = soucesTwo.get(x).getBean().getWorkType();
                    Glide.with(context).load(soucesTwo.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                    tv_name.setText(soucesTwo.get(x).getBean().getName());
                    ope_desc.setText(soucesTwo.get(x).getBean().getRemark());
                    if (soucesTwo.get(x).getBean().getRewordText() != null && !soucesTwo.get(x).getBean().getRewordText().equals("")) {
                        tv_money.setText(soucesTwo.get(x).getBean().getRewordText());
                        tv_yuan.setVisibility(View.GONE);
                    } else {
                        tv_money.setText("" + soucesTwo.get(x).getBean().getExpendPice());
                        tv_yuan.setVisibility(View.VISIBLE);
                    }

                    tv_fenshu.setText(soucesTwo.get(x).getBean().getName());
                    tv_fenshu.setText("剩余"+soucesTwo.get(x).getBean().getSurWork()+"份");
                    if (soucesTwo.get(x).getBean().getSurWork() != null && !soucesTwo.get(x).getBean().getSurWork().equals("0") && !soucesTwo.get(x).getBean().getSurWork().equals("")) {
                        pb.setProgress(Integer.parseInt(soucesTwo.get(x).getBean().getSurWork()));
                        pb.setPadding(0);//进度条距离边框的距离
                        pb.setBgColor(0xFFCCCCCC);
                        if (!soucesTwo.get(x).getBean().getWorkLoad().equals("null")) {
                            pb.setMax(Integer.parseInt(soucesTwo.get(x).getBean().getWorkLoad()));//设置最大刻度
                        } else {
                            pb.setMax(100);
                        }
                        pb.setVisibility(View.VISIBLE);
                        tv_fenshu.setVisibility(View.GONE);
                    } else {

                        pb.setVisibility(View.GONE);
                        tv_fenshu.setVisibility(View.VISIBLE);
                        tv_fenshu.setText("补充中");
                    }
                    tv_tip.setVisibility(View.VISIBLE);
                    if (soucesTwo.get(x).getBean().getWorkType().equals("1")) {
                        tv_tip.setText("下载软件，试玩几分钟就能领奖");
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                    } else if (soucesTwo.get(x).getBean().getWorkType().equals("2")) {
                        tv_tip.setText("按要求提交截图，审核通过即可领奖");
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                        bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                    } else if (!soucesTwo.get(x).getBean().getWorkType().equals("3") && soucesTwo.get(x).getBean().getWorkType().equals("4")) {
                        tv_tip.setVisibility(View.GONE);
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                    }

                } else {
                    if (soucesFour!=null&&soucesFour.size()!=0){
                        ra_miaoshen.setVisibility(View.GONE);
                        llyouxi.setVisibility(View.VISIBLE);
                        woketypeing = "4";
                        selectshiwan = 1;
                        int x= (int) (Math.random()*soucesFour.size());
                        if (x<soucesFour.size()){
                            gameId = soucesFour.get(x).getId();
                            gametoken=soucesFour.get(x).getToken();
                            getyouxidetail();
                        }
                    }

                }
            }
        });
        // Switches to the task panel and draws from soucesThree; an empty list leaves the dialog
        // unchanged.
        bt_gaoe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (soucesThree != null&&soucesThree.size()!=0) {
                    selectshiwan = 2;
                    ra_miaoshen.setVisibility(View.VISIBLE);
                    llyouxi.setVisibility(View.GONE);
                    int x = (int) (Math.random() * soucesThree.size());
                    task_iding = soucesThree.get(x).getBean().getTask_id();
                    woketypeing = soucesThree.get(x).getBean().getWorkType();
                    Glide.with(context).load(soucesThree.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                    tv_name.setText(soucesThree.get(x).getBean().getName());
                    ope_desc.setText(soucesThree.get(x).getBean().getRemark());
                    if (soucesThree.get(x).getBean().getRewordText() != null && !soucesThree.get(x).getBean().getRewordText().equals("")) {
                        tv_money.setText(soucesThree.get(x).getBean().getRewordText());
                        tv_yuan.setVisibility(View.GONE);
                    } else {
                        tv_money.setText("" + soucesThree.get(x).getBean().getExpendPice());
                        tv_yuan.setVisibility(View.VISIBLE);
                    }
                    tv_fenshu.setText(soucesThree.get(x).getBean().getName());

                    tv_fenshu.setText("剩余"+soucesThree.get(x).getBean().getSurWork()+"份");
                    if (soucesThree.get(x).getBean().getSurWork() != null && !soucesThree.get(x).getBean().getSurWork().equals("0") && !soucesThree.get(x).getBean().getSurWork().equals("")) {
                        pb.setProgress(Integer.parseInt(soucesThree.get(x).getBean().getSurWork()));
                        pb.setPadding(0);//进度条距离边框的距离
                        pb.setBgColor(0xFFCCCCCC);
                        if (!soucesThree.get(x).getBean().getWorkLoad().equals("null")) {
                            pb.setMax(Integer.parseInt(soucesThree.get(x).getBean().getWorkLoad()));//设置最大刻度
                        } else {
                            pb.setMax(100);
                        }
                        pb.setVisibility(View.VISIBLE);
                        tv_fenshu.setVisibility(View.GONE);
                    } else {

                        pb.setVisibility(View.GONE);
                        tv_fenshu.setVisibility(View.VISIBLE);
                        tv_fenshu.setText("补充中");
                    }
                    tv_tip.setVisibility(View.VISIBLE);
                    if (soucesThree.get(x).getBean().getWorkType().equals("1")) {
                        tv_tip.setText("下载软件，试玩几分钟就能领奖");
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                    } else if (soucesThree.get(x).getBean().getWorkType().equals("2")) {
                        tv_tip.setText("按要求提交截图，审核通过即可领奖");
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                        bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                    } else if (!soucesThree.get(x).getBean().getWorkType().equals("3") && soucesThree.get(x).getBean().getWorkType().equals("4")) {
                        tv_tip.setVisibility(View.GONE);
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));//图片
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                    }

                }
            }
        });
        // Claims the drawn entry by woketypeing. For "1" and "2": the task already in progress
        // (task_id) reopens its detail screen with log_id; otherwise a saved non-zero ING_LOGID
        // first offers to give up that task, and only without one is the claim posted directly.
        // Example: task_id 12 and a drawn 12 reopen; a drawn 15 with ING_LOGID 88 opens the cancel
        // dialog for the saved task.
        btn_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (woketypeing.equals("1")) {
                    //下载试玩
                    if (task_iding == task_id) {
                        Intent intent = new Intent(context, QuickTaskDetailActivity.class);
                        intent.putExtra("taskId", task_iding);
                        intent.putExtra("logId", log_id);
                        intent.putExtra("ing", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {
                        if (SafePreference.getInteger(context, "ING_LOGID") != 0) {
                            // The cancel dialog works on the ids in preferences, not on the
                            // fields. ING_LOGID is also rewritten by each successful claim reply,
                            // while ING_TASKID is written only by handlerDataTwo.
                            cancelTaskDialog = new TaskListCancelTaskDialog(context, SafePreference.getInteger(context, "ING_TASKID") + "", SafePreference.getInteger(context, "ING_LOGID") + "", new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    //关闭放弃任务弹框
                                    cancelTaskDialog.shutAutoDialog();
                                    // Closes the dialog first, then passes only the result code
                                    // on; handler_exitling_shiwan continues the claim on code 1.
                                    handler_exitling_shiwan.sendEmptyMessage(msg.what);
                                }
                            });
                            cancelTaskDialog.init();
                        } else {
                            postLogShiwan();
                        }

                    }
                } else if (woketypeing.equals("2")) {
                    //截图提交
                    if (task_iding == task_id) {
                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);
                        intent.putExtra("taskId", task_iding);
                        intent.putExtra("logId", log_id);
                        intent.putExtra("ing", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {

                        if (SafePreference.getInteger(context, "ING_LOGID") != 0) {
                            cancelTaskDialog = new TaskListCancelTaskDialog(context, SafePreference.getInteger(context, "ING_TASKID") + "", SafePreference.getInteger(context, "ING_LOGID") + "", new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    //关闭放弃任务弹框
                                    cancelTaskDialog.shutAutoDialog();
                                    // Same hand-off for screenshot tasks; handler_exitling_gaoe
                                    // continues with postLogGaoe on code 1.
                                    handler_exitling_gaoe.sendEmptyMessage(msg.what);
                                }
                            });
                            cancelTaskDialog.init();

                        } else {
                            postLogGaoe();
                        }

                    }
                } else if (woketypeing.equals("3")) {
                    // Type "3" only shows a notice.
                    MyToastUtil.toastMsg(context, "预告");
                } else if (woketypeing.equals("4")) {
                    //游戏
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title","游戏详情");
                    // The game page URL on AppConfig.BASE_URLQUICKWEB carries the device id,
                    // gameId, gameType 2, gametoken and the saved UID as query values.
                    intent.putExtra("url", AppConfig.BASE_URLQUICKWEB+"/h5/gameInfo2?idfa=" + MobileInfoUtil.getIMEI(context) + "&gameId=" + gameId + "&gameType=2&token="+gametoken+"&userId=" + SafePreference.getStr(context, "UID"));
                    startActivity(intent);
                }
            }
        });
        // The dialog is dismissed before any screen opens. With a non-empty UID, the zfbBind flag
        // chooses between the withdrawal page and BindphoneActivity. With no UID the user is sent
        // to BindmobileActivity.
        ll_tixian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
                if (SafePreference.getStr(context, "UID") != null && !SafePreference.getStr(context, "UID").equals("")) {
                    if (SafePreference.getBoolean(context, "zfbBind")) {
                        Intent intent=new Intent(context,WebViewActivity.class);
                        intent.putExtra("url",AppConfig.BASE_URLQUICKWEB+"/h5/oneCrash?userId="+ SafePreference.getStr(context, "UID"));
                        startActivity(intent);
                    } else {
                        MyToastUtil.toastMsg(context, "请先绑定手机号");
                        Intent i = new Intent(context, BindphoneActivity.class);//绑定手机号
                        startActivity(i);
                    }
                } else {
                    Intent intent=new Intent(context,BindmobileActivity.class);
                    startActivity(intent);
                }
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Claiming does not dismiss the dialog; this icon, a touch outside or the
                // withdrawal row close it.
                wordDialog.dismiss();
            }
        });
        try {
            // Shown first, then anchored to the bottom at 95% of the display width; any exception
            // in these steps is swallowed.
            wordDialog.show();
            WindowManager m= ((Activity)context).getWindowManager();
            Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams p = wordDialog.getWindow().getAttributes(); //获取对话框当前的参数值
            p.gravity = Gravity.BOTTOM;
            p.width = (int)(d.getWidth() * 0.95); //宽度设置为全屏的95%
            wordDialog.getWindow().setAttributes(p); //设置生效
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true); // 点击对话框外部时关闭
        } catch (Exception e) {

        }
    }

    /**
     * Posts a createTaskLog for task_iding with the brand, whether the package in
     * QuickTaskDetailActivity.APP_PACKAGE_NAME is reported installed (1 or 0) and the device id,
     * or an empty id if reading it throws; handler_shiwan handles the reply.
     */
    public void postLogShiwan() {
        util = PhoneUtil.getInstance(context);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("taskId", task_iding+"");
        map.put("phoneType", PhoneUtil.getBrand());
        if(QuickTaskDetailActivity.isAppInstalled(context,QuickTaskDetailActivity.APP_PACKAGE_NAME)){
            map.put("appInstalled","1");
        }else{
            map.put("appInstalled","0");
        }
        try {
            map.put("uuId", util.getIMEI());
        } catch (Exception e) {
            map.put("uuId", "");
            e.printStackTrace();
        }
        new HttpUtil().postAccessServer(context,
                WebUrlUtil.urlString7("", "app/earnLog/createTaskLog", map),
                handler_shiwan, NewCodeJson.class, 5, 1);
    }

    /**
     * Asks getHighValTask to start task_iding with operating 1 and the device id, or an empty id
     * if reading it throws; handler_gaoe opens the screenshot task on success.
     */
    public void postLogGaoe() {
        util = PhoneUtil.getInstance(context);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("taskId", task_iding+"");
        map.put("operating", "1");
        try {
            map.put("uuId", util.getIMEI());
        } catch (Exception e) {
            map.put("uuId", "");
            e.printStackTrace();
        }
        new HttpUtil().postAccessServer(context,
                WebUrlUtil.urlString7("", "app/earnLog/getHighValTask", map),
                handler_gaoe, AllBean.class, 5, 1);
    }

    /**
     * Loads details for the drawn gameId and gametoken; the progress shown here is dismissed by
     * handleryouxidetail.
     */
    private void getyouxidetail() {
        Myproessgress.show(context);
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("gameId", gameId + "");
        map.put("token", gametoken);
        new HttpUtil().postAccessServer(context,
                WebUrlUtil.urlString5("", "app/cottle/getTaoJinGameInfo", map),
                handleryouxidetail,
                YouxinbeanTaojin.class, 5, 1);
    }

    /**
     * Shows des with a checkbox and a confirm button. Confirming closes the dialog and, when the
     * box was checked, sends getNosend, whose reply opens GameActivity; otherwise GameActivity
     * opens at once.
     */
    private void showAreyousureDialog(String des) {
        View v = LayoutInflater.from(context).inflate(
                R.layout.dialog_areyousurethree, null);// 得到加载view
        final Dialog wordDialog = new Dialog(context, R.style.dialog);// 创建自定义样式dialog
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_titletwo = (TextView) v.findViewById(R.id.tv_titletwo);

        TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
        CheckBox cb_tip = (CheckBox) v.findViewById(R.id.cb_tip);
        tv_titletwo.setText(des);

        cb_tip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selest = isChecked;
            }
        });

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
                if (selest) {
                    getNosend();
                } else {
                    Intent i = new Intent(QiandaoInfoActivity.this.context, GameActivity.class);
                    QiandaoInfoActivity.this.startActivity(i);
                }
            }
        });

        try {
            // Shown first, then centered at 90% of the display width; any exception in these steps
            // is swallowed.
            wordDialog.show();

            WindowManager mWm = ((Activity) context).getWindowManager();
            Display display = mWm.getDefaultDisplay();
            WindowManager.LayoutParams mWmParams = wordDialog.getWindow().getAttributes();
            mWmParams.gravity = Gravity.CENTER;
            mWmParams.width = (int) (display.getWidth() * 0.9); // 宽度0.9
            wordDialog.getWindow().setAttributes(mWmParams);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(v);
            wordDialog.setCanceledOnTouchOutside(true); // 外触摸点关闭dialog

        } catch (Exception e) {

        }
    }

    /**
     * Sends the user id to updateGoldBeanTip; handlerNo opens GameActivity on every reply code.
     */
    public void getNosend() {
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();

        map.put("userId", SafePreference.getStr(context, "UID"));
        new HttpUtil().postAccessServer(context,
                WebUrlUtil.urlString6("", "app/updateGoldBeanTip", map),
                handlerNo,
                CodeJson.class, 4, 1);
    }

    /**
     * 接收做任务的Handler
     */
    Handler handler_gaoe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    LingGaoTaskBean entit = gson.fromJson(msg.getData().getString("data"), LingGaoTaskBean.class);
                    // Code 200 stores the new log id under ING_LOGID and opens
                    // GaoETaskDetailActivity with task_iding before the redraw below replaces it.
                    // Unlike handler_shiwan, this does not clear the quick-task preferences and
                    // opens the screen without checking the log id for 0.
                    if (entit.getCode() == 200) {
                        //获取成功后进入到详情
                        int logId = entit.getData().getLogId();
                        SafePreference.save(context, "ING_LOGID", logId);
                        MyToastUtil.toastMsg(context, "领取成功");
                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);
                        intent.putExtra("taskId", task_iding);
                        intent.putExtra("logId", entit.getData().getLogId());
                        intent.putExtra("ing", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        // Then draws a new card as handler_shiwan does, from soucesTwo first and
                        // soucesThree otherwise, setting selectshiwan to match.
                        if (soucesTwo!=null && soucesTwo.size()!=0) {
                            selectshiwan =1;
                            int x = (int) (Math.random() * (soucesTwo.size()));
                            Glide.with(context)
                                    .load(soucesTwo.get(x).getBean().getIcon())
                                    .asBitmap()
                                    .centerCrop()
                                    .placeholder(R.mipmap.logo_foround)
                                    .into(iv_app_icon);
                            tv_name.setText(soucesTwo.get(x).getBean().getName());
                            ope_desc.setText(soucesTwo.get(x).getBean().getRemark());
                            if (soucesTwo.get(x).getBean().getRewordText() != null && !soucesTwo.get(x).getBean().getRewordText().equals("")) {
                                tv_money.setText(soucesTwo.get(x).getBean().getRewordText());
                                tv_yuan.setVisibility(View.GONE);

                            } else {
                                tv_money.setText(soucesTwo.get(x).getBean().getExpendPice() + "");
                                tv_yuan.setVisibility(View.VISIBLE);
                            }
                            tv_fenshu.setText("剩余" + soucesTwo.get(x).getBean().getSurWork() + "份");
                            if (soucesTwo.get(x).getBean().getSurWork() == null || soucesTwo.get(x).getBean().getSurWork().equals("0") || soucesTwo.get(x).getBean().getSurWork().equals("")) {
                                pb.setVisibility(View.GONE);
                                tv_fenshu.setVisibility(View.VISIBLE);
                                tv_fenshu.setText("补充中");
                            } else {
                                pb.setProgress(Integer.parseInt(soucesTwo.get(x).getBean().getSurWork()));
                                pb.setPadding(0);
                                pb.setBgColor(Color.LTGRAY);//设置未完成进度的颜色
                                if (!soucesTwo.get(x).getBean().getWorkLoad().equals("null")) {
                                    pb.setMax(Integer.parseInt(soucesTwo.get(x).getBean().getWorkLoad()));
                                } else {
                                    pb.setMax(100);
                                }
                                pb.setVisibility(View.VISIBLE);
                                tv_fenshu.setVisibility(View.GONE);
                            }
                            marqueetext.setText("完成3个任务，即可“1元提现”秒到账     >");
                            tv_tip.setVisibility(View.VISIBLE);
                            task_iding = soucesTwo.get(x).getBean().getTask_id();
                            woketypeing = soucesTwo.get(x).getBean().getWorkType();
                            if (soucesTwo.get(x).getBean().getWorkType().equals("1")) {
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            } else if (soucesTwo.get(x).getBean().getWorkType().equals("2")) {
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                                tv_tip.setText("按要求提交截图，审核通过即可领奖");
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                                bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                            } else if (soucesTwo.get(x).getBean().getWorkType().equals("3")) {
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                            } else if (soucesTwo.get(x).getBean().getWorkType().equals("4")) {
                                llyouxi.setVisibility(View.VISIBLE);
                                ra_miaoshen.setVisibility(View.GONE);
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            }
                        }else if (soucesThree!=null && soucesThree.size()!=0) {
                            selectshiwan =2;
                            int x = (int) (Math.random() * (soucesThree.size()));
                            Glide.with(context)
                                    .load(soucesThree.get(x).getBean().getIcon())
                                    .asBitmap()
                                    .centerCrop()
                                    .placeholder(R.mipmap.logo_foround)
                                    .into(iv_app_icon);
                            tv_name.setText(soucesThree.get(x).getBean().getName());
                            ope_desc.setText(soucesThree.get(x).getBean().getRemark());
                            if (soucesThree.get(x).getBean().getRewordText() != null && !soucesThree.get(x).getBean().getRewordText().equals("")) {
                                tv_money.setText(soucesThree.get(x).getBean().getRewordText());
                                tv_yuan.setVisibility(View.GONE);

                            } else {
                                tv_money.setText(soucesThree.get(x).getBean().getExpendPice() + "");
                                tv_yuan.setVisibility(View.VISIBLE);
                            }
                            tv_fenshu.setText("剩余" + soucesThree.get(x).getBean().getSurWork() + "份");
                            if (soucesThree.get(x).getBean().getSurWork() == null || soucesThree.get(x).getBean().getSurWork().equals("0") || soucesThree.get(x).getBean().getSurWork().equals("")) {
                                pb.setVisibility(View.GONE);
                                tv_fenshu.setVisibility(View.VISIBLE);
                                tv_fenshu.setText("补充中");
                            } else {
                                pb.setProgress(Integer.parseInt(soucesThree.get(x).getBean().getSurWork()));
                                pb.setPadding(0);
                                pb.setBgColor(Color.LTGRAY);//设置未完成进度的颜色
                                if (!soucesThree.get(x).getBean().getWorkLoad().equals("null")) {
                                    pb.setMax(Integer.parseInt(soucesThree.get(x).getBean().getWorkLoad()));
                                } else {
                                    pb.setMax(100);
                                }
                                pb.setVisibility(View.VISIBLE);
                                tv_fenshu.setVisibility(View.GONE);
                            }
                            marqueetext.setText("完成3个任务，即可“1元提现”秒到账     >");
                            tv_tip.setVisibility(View.VISIBLE);
                            woketypeing = soucesThree.get(x).getBean().getWorkType();

                            task_iding = soucesThree.get(x).getBean().getTask_id();
                            if (soucesThree.get(x).getBean().getWorkType().equals("1")) {
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            } else if (soucesThree.get(x).getBean().getWorkType().equals("2")) {
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                                tv_tip.setText("按要求提交截图，审核通过即可领奖");
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.white));
                                bt_miao.setTextColor(getResources().getColor(R.color.gray_text));
                            } else if (soucesThree.get(x).getBean().getWorkType().equals("3")) {
                                llyouxi.setVisibility(View.GONE);
                                ra_miaoshen.setVisibility(View.VISIBLE);
                            } else if (soucesThree.get(x).getBean().getWorkType().equals("4")) {
                                llyouxi.setVisibility(View.VISIBLE);
                                ra_miaoshen.setVisibility(View.GONE);
                                tv_tip.setText("下载软件，试玩几分钟就能领奖");
                                bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                                bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                                bt_miao.setTextColor(getResources().getColor(R.color.white));
                                bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                            }

                        }
                    }else if (entit.getCode() == 600) {
                        MyToastUtil.toastMsg(context, entit.getMessage());

                    } else {
                        MyToastUtil.toastMsg(context, entit.getMessage());
                    }
                    break;
                default:
                    // Codes other than 1 show the "msg" text from the bundle.
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }


    };}
