package com.belvabex.lezhuan.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllTeskBean;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.bean.QiandaoBannerBean;
import com.belvabex.lezhuan.bean.TaskListForItem;
import com.belvabex.lezhuan.bean.YouxiListBean;
import com.belvabex.lezhuan.dialog.TaskListCancelTaskDialog;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.MarqueeTextView;
import com.belvabex.lezhuan.view.RoundImageView;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Activity whose handlers turn JSON replies into list rows for the page. Each reply is read from
 * the message bundle under "data", with "msg" as the error text.
 */
public class QiandaoInfoActivity extends BaseActivity {

    private Context context;
    private ImageView reback; // 返回
    private RelativeLayout rebackRl;
    private RequestManager mRequestManager;

    private MarqueeTextView marqueetext;

    private BGABanner mBanner;

    private RoundImageView iv_app_icon;
    private TextView tv_name;
    private TextView ope_desc;
    private TextView tv_fenshu;
    private TextView tv_money;
    private TextView tv_yuan;
    private TextView tv_one;
    private TextView tv_two;
    private ZzHorizontalProgressBar pb;

    private RoundImageView iv_app_icon_new;
    private TextView tv_name_new;
    private TextView ope_desc_new;
    private TextView tv_fenshu_new;
    private TextView tv_money_new;
    private TextView tv_yuan_new;
    private ZzHorizontalProgressBar pb_new;

    private RelativeLayout ra_miaoshen;

    private ImageView im_video_one;
    private TextView tv_video_one;
    private ImageView im_video_two;
    private TextView tv_video_two;
    private ImageView im_video_three;
    private TextView tv_video_three;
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

    private LinearLayout llyouxi;
    private RecyclerView recyclerViewyouxi;

    private TextView tv_qiandao;
    private TextView tv_tip;

    private Toast mToast;
    private PhoneUtil util;

    private int sigmAmount = 1;
    private int vidotime = 0;
    private int rewardtime = 0;

    /**
     * souces is rebuilt by handlerDataTwo, soucesTwo and soucesThree only grow, and soucesFour is
     * rebuilt by handlerDatayouxi.
     */
    private List<MultipleItem> souces = new ArrayList<>();
    private List<MultipleItem> soucesTwo = new ArrayList<>();
    private List<MultipleItem> soucesThree = new ArrayList<>();
    private List<YouxiListBean.DataBean> soucesFour = new ArrayList<>();

    private int task_iding = 0;
    private String woketypeing = "1";

    private int selectshiwan = 1;
    private  int gameId = 0;
    /**
     * Both ids are overwritten by each handlerDataTwo reply that has data, and saved under
     * ING_TASKID and ING_LOGID.
     */
    private  int task_id = 0;
    private  int log_id = 0;
    private QiandaoBannerBean bannerhome;

    private TaskListCancelTaskDialog cancelTaskDialog;


    /**
     * Audit level passed to getallTask. handlerDataThree raises it one step per reply with data
     * and never past 3.
     */
    private int audit = 1;

    private Dialog mAdDialog;
    private ImageView mAdImageView;
    private TTRewardVideoAd mttRewardVideoAd;
    private TTAdNative mTTAdNative;
    private TTAdNative mTTAdNative2;
    private Context mContext;
    private Boolean flag = false;
    private String gametoken;



    private TTNativeExpressAd mTTAd;
    private boolean mHasShowDownloadActive = false;
    private ViewGroup mRootView;
    private TextView mDislikeView;
    ImageView mCloseImageView;

    /**
     * Built with no Looper argument, so messages are handled on the thread that constructs the
     * activity, which is the main thread.
     */
    Handler handlerDataTwo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // The dialog is dismissed for every message, success or not, before the branch.
            Myproessgress.dismiss();
            // what 1 means success; any other value shows the "msg" text as a toast.
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    AllTeskBean entity = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);
                    if (entity.getData() != null) {
                        // The list is cleared only when data is present. A reply with null data
                        // leaves the previous rows in place.
                        souces.clear();
                        task_id = entity.getData().getTaskId();
                        log_id  = entity.getData().getLogId();
                        // These are the reply-level ids, not the ids of any row. Each row keeps
                        // its own logId in content1.
                        SafePreference.save(context, "ING_LOGID",log_id);
                        SafePreference.save(context, "ING_TASKID", task_id);
                        if (entity.getData().getTaskList().size() != 0) {
                            for (int i = 0; i < entity.getData().getTaskList().size(); i++) {
                                // Rows flagged by getHideRowWeight are added whether or not their
                                // app is installed. The rest are kept only when their package is
                                // not installed.
                                if (entity.getData().getTaskList().get(i).getHideRowWeight()) {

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

                                    // Only the row built from index 0 gets the true flag; all
                                    // later rows get false.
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
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

    Handler handlerDataThree = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // Unlike handlerDataTwo, this handler does not dismiss the progress dialog.
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    AllTeskBean entity = gson.fromJson(msg.getData().getString("data"), AllTeskBean.class);
                    // Each reply that carries data requests the next audit level before its own
                    // rows are read. Since audit starts at 1, this chains to levels 2 and 3 and
                    // then stops. A reply with null data, or a what other than 1, ends the chain
                    // early.
                    if (entity.getData() != null) {

                        // request the next audit level, up to 3
                        if (audit < 3) {
                            audit++;
                            getallTask(audit);
                        }

                        // soucesTwo and soucesThree are never cleared here, so rows from every
                        // audit level pile up in them.
                        if (entity.getData().getTaskList().size() != 0) {
                            for (int i = 0; i < entity.getData().getTaskList().size(); i++) {
                                if (entity.getData().getTaskList().get(i).getHideRowWeight()) {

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
                                        // This leaves the whole loop, so the rest of this reply is
                                        // dropped as well. Rows already added stay in the lists.
                                        break;
                                    }
                                    // Work type "1" goes to soucesTwo, and every other type that
                                    // passed the check above goes to soucesThree. Unlike
                                    // handlerDataTwo, every row here carries the true header flag.
                                    if (content1.getWorkType().equals("1")){
                                        soucesTwo.add(new MultipleItem(5, content1, true, "推荐任务", 0));
                                    }else{
                                        soucesThree.add(new MultipleItem(5, content1, true, "推荐任务", 0));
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
    Handler handlerDatayouxi = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    YouxiListBean entity = gson.fromJson(msg.getData().getString("data"), YouxiListBean.class);
                    // The list is cleared before the null check, so a reply without data empties
                    // the game list.
                    soucesFour.clear();
                    if (entity.getData() != null) {
                        if (entity.getData().size()!=0){
                            for (int i=0; i<entity.getData().size();i++) {
                                // Entries whose token is "duoyou" are left out of the game list.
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


}
