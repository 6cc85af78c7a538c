/*
 * Shows a list of onboarding reward tasks and lets the user start or claim each one. getDailyData
 * posts a signed request and hands the reply to handler, which parses it into datas and sets each
 * task's price label and button look from the item's remark keyword and status. The button text is
 * the state: onClick starts the task's screen while it reads "去完成" (to do), and while it reads
 * "待领取" (to claim) it finds the task id in datas, records the button in isrenwu and calls
 * lingquTask. handlerlingqu then greys out that button on success. Dialogs handle real-name entry
 * and red-packet code entry, and onRestart reloads the list.
 */
package com.belvabex.lezhuan.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.CodeDataJson;
import com.belvabex.lezhuan.bean.DailyTaskBean;
import com.belvabex.lezhuan.bean.Imagebean;
import com.belvabex.lezhuan.bean.LingjiangBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.ui.chuanshanjia.GameActivity;
import com.belvabex.lezhuan.ui.tasks.AllTasklistActivity;
import com.belvabex.lezhuan.ui.tasks.TaskListActivity;
import com.belvabex.lezhuan.ui.tasks.YaoQingHaoYouActivity;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.toomee.mengplus.manager.TooMeeManager;

import java.util.LinkedHashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the fourteen task buttons share the single onClick
 * below, which tells them apart by view id.
 */
public class NewPopActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * Set to this in initView; every toast, preference read, Intent, dialog and request below uses
     * it.
     */
    private Context context;
    private TextView go_about;
    private TextView go_userInfo;
    private TextView go_quick;
    private TextView go_gao;
    private TextView go_qiandao;
    private TextView go_yaoqing;
    private TextView go_tixian;
    private TextView go_yaoqingjihuo;
    private TextView go_txyaoqing;
    private TextView go_youxi;
    private TextView go_xiaopshuo;
    private TextView go_jue;
    private TextView go_smrz;
    private TextView go_ljwcshi;
    private TextView tv_price_liaojie;
    private TextView tv_price_ziliao;
    private TextView tv_price_quick;
    private TextView tv_price_bz;
    private TextView tv_price_qd;
    private TextView tv_price_yaoqing;
    private TextView tv_price_tx;
    private TextView tv_price_yaoqingjihuo;
    private TextView tv_price_txyaoqing;
    private TextView tv_price_youxi;
    private TextView tv_price_xiaoshuo;
    private TextView tv_price_jue;
    private TextView tv_price_smrz;
    private TextView tv_price_ljwcshi;
    /**
     * Last parsed task list. onClick reads it to find the id of the task being claimed, so it
     * reflects whatever the latest reply to getDailyData contained.
     */
    private DailyTaskBean  datas;
    /**
     * Server id of the task being claimed. onClick sets it just before calling lingquTask, which
     * sends it as the taskId parameter.
     */
    private int taskid;
    /**
     * Row for the red-packet/invite code task; handler hides it only when that task's status is
     * "overMoney".
     */
    private LinearLayout ll_txyqm;
    /**
     * Number from "1" to "14" naming the button whose claim is in flight; handlerlingqu uses it to
     * decide which button to grey out. It starts at "1", the about task.
     */
    private String isrenwu = "1";

    /**
     * Receives the task-list reply from getDailyData; created on the UI thread with the activity,
     * so its view updates run there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Error text sent with the non-1 result codes; case 1 does not use it.
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    // Debug print of the serialized entity; the code below works from the raw
                    // "data" string, not from this entity.
                    System.out.println("===="+  msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    // Parses the raw JSON with Gson into a new DailyTaskBean and replaces the
                    // field, so later claims look up ids in the newest list.
                    datas = gson.fromJson(msg.getData().getString("data"),DailyTaskBean.class);
                    // Only a code of 200 updates the views; any other code leaves all labels and
                    // buttons as they were.
                    if(datas.getCode() == 200){
                        // Each item is matched to one row by its remark. A row with no matching
                        // item keeps its layout defaults, and if two items match the same row, the
                        // later one's values win.
                        for(int i=0;i<datas.getData().size();i++){
                            // The keyword tests run in this order and the first hit wins. For
                            // example, a remark containing both "了解" and "签到" only updates the
                            // about row.
                            if(datas.getData().get(i).getRemark().contains("了解")){
                                // The money value is turned into text by concatenating it with an
                                // empty string, so a money of 0.5 shows as "0.5".
                                tv_price_liaojie.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){// 待完成
                                    go_about.setText("去完成");
                                    go_about.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){// 待领取
                                    go_about.setText("待领取");
                                    go_about.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){// 已完成
                                    go_about.setText("已完成");
                                    go_about.setBackgroundResource(R.drawable.shape_gray);
                                    // Disabling stops clicks, so a finished task cannot be started
                                    // or claimed again. Nothing in handler enables a button again,
                                    // so a later refresh cannot undo this.
                                    go_about.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("完善")){
                                tv_price_ziliao.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_userInfo.setText("去完成");
                                    go_userInfo.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_userInfo.setText("待领取");
                                    go_userInfo.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_userInfo.setText("已完成");
                                    go_userInfo.setBackgroundResource(R.drawable.shape_gray);
                                    go_userInfo.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("秒审")){
                                tv_price_quick.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_quick.setText("去完成");
                                    go_quick.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_quick.setText("待领取");
                                    go_quick.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_quick.setText("已完成");
                                    go_quick.setBackgroundResource(R.drawable.shape_gray);
                                    go_quick.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("标准")){
                                tv_price_bz.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_gao.setText("去完成");
                                    go_gao.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_gao.setText("待领取");
                                    go_gao.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_gao.setText("已完成");
                                    go_gao.setBackgroundResource(R.drawable.shape_gray);
                                    go_gao.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("签到")){
                                tv_price_qd.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_qiandao.setText("去完成");
                                    go_qiandao.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_qiandao.setText("待领取");
                                    go_qiandao.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_qiandao.setText("已完成");
                                    go_qiandao.setBackgroundResource(R.drawable.shape_gray);
                                    go_qiandao.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("分享")){
                                tv_price_yaoqing.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_yaoqing.setText("去完成");
                                    go_yaoqing.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_yaoqing.setText("待领取");
                                    go_yaoqing.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_yaoqing.setText("已完成");
                                    go_yaoqing.setBackgroundResource(R.drawable.shape_gray);
                                    go_yaoqing.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("提现")){
                                tv_price_tx.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_tixian.setText("去完成");
                                    go_tixian.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_tixian.setText("待领取");
                                    go_tixian.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_tixian.setText("已完成");
                                    go_tixian.setBackgroundResource(R.drawable.shape_gray);
                                    go_tixian.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("激活")){
                                tv_price_yaoqingjihuo.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_yaoqingjihuo.setText("去完成");
                                    go_yaoqingjihuo.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_yaoqingjihuo.setText("待领取");
                                    go_yaoqingjihuo.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_yaoqingjihuo.setText("已完成");
                                    go_yaoqingjihuo.setBackgroundResource(R.drawable.shape_gray);
                                    go_yaoqingjihuo.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("红包码")||datas.getData().get(i).getRemark().contains("邀请码")){
                                tv_price_txyaoqing.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_txyaoqing.setText("去完成");
                                    go_txyaoqing.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_txyaoqing.setText("待领取");
                                    go_txyaoqing.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_txyaoqing.setText("已完成");
                                    go_txyaoqing.setBackgroundResource(R.drawable.shape_gray);
                                    go_txyaoqing.setEnabled(false);
                                }else if(datas.getData().get(i).getStatus().equals("overMoney")){
                                   ll_txyqm.setVisibility(View.GONE);
                                    go_txyaoqing.setText("已完成");
                                    go_txyaoqing.setBackgroundResource(R.drawable.shape_gray);
                                    go_txyaoqing.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("游戏")){
                                tv_price_youxi.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_youxi.setText("去完成");
                                    go_youxi.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_youxi.setText("待领取");
                                    go_youxi.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_youxi.setText("已完成");
                                    go_youxi.setBackgroundResource(R.drawable.shape_gray);
                                    go_youxi.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("小说")){
                                tv_price_xiaoshuo.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_xiaopshuo.setText("去完成");
                                    go_xiaopshuo.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_xiaopshuo.setText("待领取");
                                    go_xiaopshuo.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_xiaopshuo.setText("已完成");
                                    go_xiaopshuo.setBackgroundResource(R.drawable.shape_gray);
                                    go_xiaopshuo.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("巨额")){
                                tv_price_jue.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_jue.setText("去完成");
                                    go_jue.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_jue.setText("待领取");
                                    go_jue.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_jue.setText("已完成");
                                    go_jue.setBackgroundResource(R.drawable.shape_gray);
                                    go_jue.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("实名认证")){
                                tv_price_smrz.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_smrz.setText("去完成");
                                    go_smrz.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_smrz.setText("待领取");
                                    go_smrz.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_smrz.setText("已完成");
                                    go_smrz.setBackgroundResource(R.drawable.shape_gray);
                                    go_smrz.setEnabled(false);
                                }
                            }else if(datas.getData().get(i).getRemark().contains("累计完成15个任务")){
                                tv_price_ljwcshi.setText(""+datas.getData().get(i).getMoney());
                                if(datas.getData().get(i).getStatus().equals("toDo")){
                                    go_ljwcshi.setText("去完成");
                                    go_ljwcshi.setBackgroundResource(R.drawable.shape_redbtn);
                                }else if(datas.getData().get(i).getStatus().equals("toReceive")){
                                    go_ljwcshi.setText("待领取");
                                    go_ljwcshi.setBackgroundResource(R.drawable.shape_yellobtn);
                                }else if(datas.getData().get(i).getStatus().equals("complete")){
                                    go_ljwcshi.setText("已完成");
                                    go_ljwcshi.setBackgroundResource(R.drawable.shape_gray);
                                    go_ljwcshi.setEnabled(false);
                                }
                            }
                        }
                    }
                    break;
                // The result codes 1001, 1004, 1005 and 1007 only show the message that came with
                // them.
                case 1001:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
                // On the task list, 1006 is only logged; no toast is shown and the views are not
                // touched.
                case 1006:
                    System.out.println("===="+  msg.getData().getSerializable("entity"));
                    break;
                case 1007:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
            }
        }
    };
    /**
     * Handles the claim reply that lingquTask forwards after it restores isrenwu, so the button
     * greyed out is the one the user tapped.
     */
    Handler handlerlingqu = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    System.out.println("===="+  msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    // This local datas hides the field, so a claim reply never replaces the task
                    // list that onClick reads.
                    LingjiangBean datas = gson.fromJson(msg.getData().getString("data"),LingjiangBean.class);
                    // The server message is shown before the code is checked, so failed claims
                    // also show their message.
                    MyToastUtil.toastMsg(context,datas.getMessage());
                    // Any code other than 200 stops here, and the button stays "待领取" so the user
                    // can try again.
                    if(datas.getCode() != 200){
                        break;
                    }
                    // Maps isrenwu back to a button, matching the value each onClick branch sets:
                    // 1 about, 2 user info, 3 quick review, 4 standard, 5 sign-in, 6 share, 7
                    // withdraw, 8 activation, 9 code, 10 game, 11 novel, 12 jue, 13 real name, 14
                    // fifteen tasks.
                    if(isrenwu.equals("1")){
                        go_about.setText("已完成");
                        go_about.setBackgroundResource(R.drawable.shape_gray);
                        go_about.setEnabled(false);
                    }else if(isrenwu.equals("2")){
                        go_userInfo.setText("已完成");
                        go_userInfo.setBackgroundResource(R.drawable.shape_gray);
                        go_userInfo.setEnabled(false);
                    }else if(isrenwu.equals("3")){
                        go_quick.setText("已完成");
                        go_quick.setBackgroundResource(R.drawable.shape_gray);
                        go_quick.setEnabled(false);
                    }else if(isrenwu.equals("4")){
                        go_gao.setText("已完成");
                        go_gao.setBackgroundResource(R.drawable.shape_gray);
                        go_gao.setEnabled(false);
                    }else if(isrenwu.equals("5")){
                        go_qiandao.setText("已完成");
                        go_qiandao.setBackgroundResource(R.drawable.shape_gray);
                        go_qiandao.setEnabled(false);
                    }else if(isrenwu.equals("6")){
                        go_yaoqing.setText("已完成");
                        go_yaoqing.setBackgroundResource(R.drawable.shape_gray);
                        go_yaoqing.setEnabled(false);
                    }else if(isrenwu.equals("7")){
                        go_tixian.setText("已完成");
                        go_tixian.setBackgroundResource(R.drawable.shape_gray);
                        go_tixian.setEnabled(false);
                    }else if(isrenwu.equals("8")){
                        go_yaoqingjihuo.setText("已完成");
                        go_yaoqingjihuo.setBackgroundResource(R.drawable.shape_gray);
                        go_yaoqingjihuo.setEnabled(false);
                    }else if(isrenwu.equals("9")){
                        go_txyaoqing.setText("已完成");
                        go_txyaoqing.setBackgroundResource(R.drawable.shape_gray);
                        go_txyaoqing.setEnabled(false);
                    }else if(isrenwu.equals("10")){
                        go_youxi.setText("已完成");
                        go_youxi.setBackgroundResource(R.drawable.shape_gray);
                        go_youxi.setEnabled(false);
                    }else if(isrenwu.equals("11")){
                        go_xiaopshuo.setText("已完成");
                        go_xiaopshuo.setBackgroundResource(R.drawable.shape_gray);
                        go_xiaopshuo.setEnabled(false);
                    }else if(isrenwu.equals("12")){
                        go_jue.setText("已完成");
                        go_jue.setBackgroundResource(R.drawable.shape_gray);
                        go_jue.setEnabled(false);
                    }else if(isrenwu.equals("13")){
                        go_smrz.setText("已完成");
                        go_smrz.setBackgroundResource(R.drawable.shape_gray);
                        go_smrz.setEnabled(false);
                    }else if(isrenwu.equals("14")){
                        go_ljwcshi.setText("已完成");
                        go_ljwcshi.setBackgroundResource(R.drawable.shape_gray);
                        go_ljwcshi.setEnabled(false);
                    }
                    break;
                case 1001:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
                case 1004:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
                case 1005:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
                case 1006:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
                case 1007:
                    MyToastUtil.toastMsg(context,msgstr);
                    break;
            }
        }
    };
    /**
     * initView must run before setListener and getDailyData, because both use the views and the
     * context it assigns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pop);
        initView();
        initData();
        setListener();
        // The first load of the task list. Until its reply arrives, datas is still unset.
        getDailyData();
    }

    @Override
    protected void initView() {
        // Assigned first because defaultInit and later calls use context.
        context = this;
        // Sets the screen title to "新手任务" through BaseActivity.
        defaultInit(this, "新手任务");
        go_about =(TextView) findViewById(R.id.go_about);
        go_userInfo =(TextView) findViewById(R.id.go_userInfo);
       go_quick =(TextView) findViewById(R.id.go_quick);
       go_gao =(TextView) findViewById(R.id.go_gao);
       go_qiandao =(TextView) findViewById(R.id.go_qiandao);
       go_yaoqing =(TextView) findViewById(R.id.go_yaoqing);
       go_tixian =(TextView) findViewById(R.id.go_tixian);
        go_yaoqingjihuo =(TextView) findViewById(R.id.go_yaoqingjihuo);
        go_txyaoqing =(TextView) findViewById(R.id.go_txyaoqing);
        go_youxi =(TextView) findViewById(R.id.go_youxi);
       go_xiaopshuo =(TextView) findViewById(R.id.go_xiaoshuo);
       go_jue =(TextView) findViewById(R.id.go_jue);
        go_smrz =(TextView) findViewById(R.id.go_smrz);
        go_ljwcshi =(TextView) findViewById(R.id.go_ljwcshi);
       tv_price_liaojie =(TextView) findViewById(R.id.tv_price_liaojie);
       tv_price_ziliao =(TextView) findViewById(R.id.tv_price_ziliao);
       tv_price_quick =(TextView) findViewById(R.id.tv_price_quick);
       tv_price_bz =(TextView) findViewById(R.id.tv_price_bz);
       tv_price_qd =(TextView) findViewById(R.id.tv_price_qd);
       tv_price_yaoqing =(TextView) findViewById(R.id.tv_price_yaoqing);
       tv_price_tx =(TextView) findViewById(R.id.tv_price_tx);
       tv_price_yaoqingjihuo =(TextView) findViewById(R.id.tv_price_yaoqingjihuo);
       tv_price_txyaoqing =(TextView) findViewById(R.id.tv_price_txyaoqing);
      tv_price_youxi =(TextView) findViewById(R.id.tv_price_youxi);
      tv_price_xiaoshuo =(TextView) findViewById(R.id.tv_price_xiaoshuo);
      tv_price_jue =(TextView) findViewById(R.id.tv_price_jue);
        tv_price_smrz =(TextView) findViewById(R.id.tv_price_smrz);
        tv_price_ljwcshi =(TextView) findViewById(R.id.tv_price_ljwcshi);
        // Fourteen buttons and fourteen price labels are looked up in the same row order that
        // handler and onClick use.
        ll_txyqm =(LinearLayout) findViewById(R.id.ll_txyqm);
    }

    /**
     * Reloads the list when the user comes back from a task screen, so a task finished there shows
     * its new status.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getDailyData();
    }

    /**
     * Left empty; onCreate still calls it between initView and setListener.
     */
    @Override
    protected void initData() {

    }

    /**
     * Each button reports to this activity's onClick; a button disabled by handler or
     * handlerlingqu no longer gets clicks.
     */
    @Override
    protected void setListener() {
        go_about.setOnClickListener(this);
        go_userInfo.setOnClickListener(this);
        go_quick.setOnClickListener(this);
        go_gao.setOnClickListener(this);
        go_qiandao.setOnClickListener(this);
        go_yaoqing.setOnClickListener(this);
        go_tixian.setOnClickListener(this);
        go_yaoqingjihuo.setOnClickListener(this);
        go_txyaoqing.setOnClickListener(this);
        go_youxi.setOnClickListener(this);
        go_xiaopshuo.setOnClickListener(this);
        go_jue.setOnClickListener(this);
        go_smrz.setOnClickListener(this);
        go_ljwcshi.setOnClickListener(this);
    }

    /**
     * Each case checks the button's own text: "去完成" opens that task's screen or dialog, "待领取"
     * claims the reward, and "已完成" does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.go_about:
                // Branches on the visible text because handler, handlerlingqu and ren store the
                // task state only in that text.
                if(go_about.getText().toString().equals("去完成")){
                    Intent intent = new Intent(this,WebViewActivity.class);
                    intent.putExtra("title", "了解快乐试客");
                    intent.putExtra("url", AppConfig.aboutklsk);
                    intent.putExtra("newPop","1");
                    startActivity(intent);
                }else if(go_about.getText().toString().equals("待领取")){
                    // Searches the whole list without breaking, so if several items match, the
                    // last one's id is the one claimed.
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("了解")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    // isrenwu must be set before lingquTask, because lingquTask reads it to tag
                    // this claim's reply.
                    isrenwu = "1";
                    lingquTask();
                }
                break;
            // The standard task opens AllTasklistActivity with audit 2; the quick-review branch
            // passes 1 to the same screen.
            case R.id.go_gao:// 标准
                if(go_gao.getText().toString().equals("去完成")){
                    Intent i = new Intent(context, AllTasklistActivity.class);
                    i.putExtra("audit", 2);
                    startActivity(i);
                }else if(go_gao.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("标准")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "4";
                    lingquTask();
                }
                break;
            case R.id.go_jue:
                // Starts TooMeeManager with the media id, the stored UID, the app key and an empty
                // Imagebean, then opens a registration page for this user.
                if(go_jue.getText().toString().equals("去完成")){
                      Imagebean Imagebean1 = new Imagebean();
                      TooMeeManager.init(context, "YOUR_MEDIA_ID", SafePreference.getStr(context, "UID"),"YOUR_APP_KEY", Imagebean1);
                    // The signature is the MD5 of media id + UID + app key, joined with no
                    // separators, and it is sent as the sign query parameter.
                    String sign = Md5Util.getMD5Str("YOUR_MEDIA_ID"
                            + SafePreference.getStr(context, "UID") + "YOUR_APP_KEY");
                    // The URL also carries the device code from MobileInfoUtil.getIMEI and fixed
                    // from and version values.
                    TooMeeManager.start(context,
                            "http://api.juxiangwan.com/?act=fast_reg&act_type=1" + "&mid=" + "YOUR_MEDIA_ID"
                                    + "&resource_id=" + SafePreference.getStr(context, "UID") + "&sign=" + sign
                                    + "&device_code=" + MobileInfoUtil.getIMEI(context) + "&from=" + "h5android" + "&version=2.0");
                }else if(go_jue.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("巨额")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "12";
                    lingquTask();
                }
                break;
            // Unlike the standard task, this opens TaskListActivity, still with audit 2.
            case R.id.go_ljwcshi:
                if(go_ljwcshi.getText().toString().equals("去完成")){
                    Intent i = new Intent(context, TaskListActivity.class);
                    i.putExtra("audit", 2);
                    startActivity(i);
                }else if(go_ljwcshi.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        // This shorter keyword also matches the full phrase that handler tests
                        // for, so both find the same item.
                        if(datas.getData().get(i).getRemark().contains("累计完成15")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "14";
                    lingquTask();
                }
                break;
            case R.id.go_qiandao:// 签到
                if(go_qiandao.getText().toString().equals("去完成")){
                    // Opens the sign-in screen with flag set to true.
                    Intent intent5 = new Intent(this, QiandaoInfoActivity.class);
                    intent5.putExtra("flag", true);
                    startActivity(intent5);
                }else if(go_qiandao.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("签到")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "5";
                    lingquTask();
                }
                break;
            case R.id.go_quick:// 秒审
                if(go_quick.getText().toString().equals("去完成")){
                    Intent i = new Intent(context, AllTasklistActivity.class);
                    // audit 1 selects the quick-review list in AllTasklistActivity.
                    i.putExtra("audit", 1);
                    startActivity(i);
                }else if(go_quick.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("秒审")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "3";
                    lingquTask();
                }
                break;
            case R.id.go_smrz:
                if(go_smrz.getText().toString().equals("去完成")){
                    // Real-name entry happens in a dialog. ren switches this button to "待领取" when
                    // it succeeds, so the next tap claims the reward.
                    showRenDialog();
                }else if(go_smrz.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("实名")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "13";
                    lingquTask();
                }
                break;
            case R.id.go_tixian:
                if(go_tixian.getText().toString().equals("去完成")){
                    // Withdrawal opens only when the stored zfbBind flag is true; otherwise a
                    // toast asks the user to bind a phone and BindphoneActivity opens.
                    if (SafePreference.getBoolean(context, "zfbBind")) {
                        Intent intent7 = new Intent(this,TiXianActivity2.class);
                        startActivity(intent7);
                    } else {
                        MyToastUtil.toastMsg(context, "请先绑定手机号");
                        Intent intent7 = new Intent(context, BindphoneActivity.class);
                        startActivity(intent7);
                    }
                }else if(go_tixian.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("提现")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "7";
                    lingquTask();
                }
                break;
            case R.id.go_txyaoqing:
                if(go_txyaoqing.getText().toString().equals("去完成")){
                    // The code task opens an entry dialog. A successful submit in handlerYqm marks
                    // this button done without a claim step.
                    showCodeDialogTwo();
                }else if(go_txyaoqing.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("红包码")||datas.getData().get(i).getRemark().contains("邀请码")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "9";
                    lingquTask();
                }
                break;
            case R.id.go_userInfo:
                if(go_userInfo.getText().toString().equals("去完成")){
                    // The profile task opens BindphoneActivity, the same screen the withdraw
                    // branch falls back to.
                    Intent intent2 = new Intent(this,BindphoneActivity.class);
                    startActivity(intent2);
                }else if(go_userInfo.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("完善")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "2";
                    lingquTask();
                }
                break;
            case R.id.go_xiaoshuo:
                if(go_xiaopshuo.getText().toString().equals("去完成")){
                    Intent i = new Intent(context, WebViewActivity.class);
                    i.putExtra("title", "小说");
                    // The novel page URL joins BASE_URLQUICKWEB, the storyList path and the user's
                    // UID as the userId parameter.
                    i.putExtra("url", AppConfig.BASE_URLQUICKWEB + "/h5/storyList?" + "userId=" + SafePreference.getStr(context, "UID"));
                    startActivity(i);
                }else if(go_xiaopshuo.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("小说")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "11";
                    lingquTask();
                }
                break;
            case R.id.go_yaoqing:
                if(go_yaoqing.getText().toString().equals("去完成")){
                    // The share task and the activation task both open YaoQingHaoYouActivity; only
                    // their claim keywords and isrenwu values differ.
                    Intent intent6 = new Intent(this, YaoQingHaoYouActivity.class);
                    startActivity(intent6);
                }else if(go_yaoqing.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("分享")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "6";
                    lingquTask();
                }
                break;
            case R.id.go_yaoqingjihuo:
                if(go_yaoqingjihuo.getText().toString().equals("去完成")){
                    Intent intent8 = new Intent(this, YaoQingHaoYouActivity.class);
                    startActivity(intent8);
                }else if(go_yaoqingjihuo.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("激活")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "8";
                    lingquTask();
                }
                break;
            case R.id.go_youxi:
                if(go_youxi.getText().toString().equals("去完成")){
                    // The game task opens GameActivity with no extras.
                    Intent i = new Intent(context, GameActivity.class);
                    startActivity(i);
                }else if(go_youxi.getText().toString().equals("待领取")){
                    for(int i=0;i<datas.getData().size();i++){
                        if(datas.getData().get(i).getRemark().contains("游戏")){
                            taskid = datas.getData().get(i).getId();
                        }
                    }
                    isrenwu = "10";
                    lingquTask();
                }
                break;
            default:
                break;
        }
    }



    /**
     * Asks the server for the task list, signed with the stored UID plus the fixed appid and
     * appkey, and sends the reply to handler.
     */
    public void getDailyData(){
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // If no UID is stored, no request is sent and a toast asks the user to refresh.
        if (SafePreference.getStr(context, "UID") != null) {
            params.put("userId", SafePreference.getStr(context, "UID"));
            params.put("appid", "YOUR_APPID");
            params.put("appkey", "YOUR_APPKEY");
            // The LinkedHashMap keeps insertion order, so the text handed to formatQueryParaMap
            // always follows the order userId, appid, appkey.
            String sign = Md5Util.formatQueryParaMap(params,false);
            String remove = "&";
            String removeTwo = "=";
            // Removes every "&" and "=" before hashing; for example "a=1&b=2" would become "a12b2"
            // and then be MD5-hashed. The sign is added after hashing, so it is not part of its
            // own input.
            sign = sign.replace(remove, "").replace(removeTwo, "").trim();
            sign = Md5Util.getMD5Str(sign);
            params.put("sign", sign);
            HttpUtil httpUtil = new HttpUtil();
            // The fifth and sixth arguments are fixed values passed through to
            // HttpUtil.postAccessServer.
            httpUtil.postAccessServer(context, WebUrlUtil.urlString6("", "app/task/getNewBieTaskList", params),
                    handler, DailyTaskBean.class,
                    5, 1);
        } else {
            MyToastUtil.toastMsg(context, "网络异常，请刷新");
        }
    }

    /**
     * Claims the reward for taskid with a request signed the same way as getDailyData, but over
     * appid, appkey and taskId and without userId.
     */
    public void lingquTask(){
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appid", "YOUR_APPID");
        params.put("appkey", "YOUR_APPKEY");
        // taskid defaults to 0 if it was never set; onClick always sets it when a matching item
        // exists.
        params.put("taskId",""+taskid);
        String sign = Md5Util.formatQueryParaMap(params,false);
        String remove = "&";
        String removeTwo = "=";
        sign = sign.replace(remove, "").replace(removeTwo, "").trim();
        sign = Md5Util.getMD5Str(sign);
        params.put("sign", sign);
        HttpUtil httpUtil = new HttpUtil();
        // Takes a copy of isrenwu now, because another claim could change the field before this
        // reply comes back.
        final String renwu = isrenwu;
        httpUtil.postAccessServer(context, WebUrlUtil.urlString6("", "app/task/getNewBieTaskMoney", params),
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Puts the copied value back into isrenwu before handing the message to
                        // handlerlingqu, so the button greyed out is the one for this claim.
                        isrenwu = renwu;
                        handlerlingqu.handleMessage(msg);
                    }
                }, LingjiangBean.class,
                5, 1);
    }

    /**
     * Builds and shows the red-packet code dialog; submitting a non-empty code calls postYaoqingma
     * and closes the dialog.
     */
    private void showCodeDialogTwo(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_newusertwo, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView view1 = (ImageView) view.findViewById(R.id.im_next);
        ImageView close = (ImageView) view.findViewById(R.id.im_exit);
        final EditText yqm = (EditText) view.findViewById(R.id.et_yqm);
        ImageView lingqu = (ImageView) view.findViewById(R.id.im_lingqu);
        TextView tv_qunnumber = (TextView) view.findViewById(R.id.tv_qunnumber);
        LinearLayout ll_qunnumber  = (LinearLayout) view.findViewById(R.id.ll_qunnumber);

        // Shows the group number stored under "qq"; tapping the row passes the stored "qqkey" to
        // joinQQGroup.
        tv_qunnumber.setText("QQ群："+SafePreference.getStr(context, "qq"));
        ll_qunnumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                joinQQGroup(SafePreference.getStr(context, "qqkey"));
            }
        });
        lingqu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // toString never returns null here, so the empty-string test is the check that
                // matters; an empty entry only shows a toast and keeps the dialog open.
                if (yqm.getText().toString() != null && !yqm.getText().toString().equals("")) {
                    postYaoqingma(yqm.getText().toString());
                    // The dialog closes as soon as the request is sent, before any reply; the
                    // result is reported later by handlerYqm.
                    wordDialog.dismiss();
                } else {
                    MyToastUtil.toastMsg(context, "请输入红包码");
                }
            }
        });
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                wordDialog.dismiss();

            }
        });

        // Any exception while showing or sizing the dialog is swallowed, so the tap does nothing
        // visible.
        try {
            wordDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
            params.gravity = Gravity.CENTER;
            // The width is 90% of the screen width; on a 1080-pixel-wide display that is
            // (int)(1080 * 0.9) = 972 pixels.
            params.width = (int) (d.getWidth() * 0.9);
            wordDialog.getWindow().setAttributes(params);
            // Back does not close the dialog, but a touch outside it does, and so does the close
            // icon.
            wordDialog.setCancelable(false);
            wordDialog.setCanceledOnTouchOutside(true);
            // The content view is set after show and after the size change; it is what puts the
            // inflated layout in the window.
            wordDialog.getWindow().setContentView(view);
        } catch (Exception e){

        }
    }

    /**
     * Sends the entered code as showId together with the user's UID to addmentorship.do, using
     * urlString4, and sends the reply to handlerYqm.
     */
    private void postYaoqingma(String code) {

        // Checks the code again before sending; the dialog click already blocks empty input.
        if(code!=null&&!code.equals("")){
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("showId",code);
            params.put("userId", SafePreference.getStr(context, "UID"));
            HttpUtil httpUtil = new HttpUtil();
            httpUtil.postAccessServer(context, WebUrlUtil.urlString4("", "addmentorship.do", params),
                    handlerYqm, CodeDataJson.class,
                    7, 1);
        }else{
            MyToastUtil.toastMsg(context, "请输入邀请码");
        }

    }
    /**
     * Handles the code-submit reply. Here 1006 is treated as success, unlike in handler, where
     * 1006 is only logged.
     */
    final Handler handlerYqm = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                // Code 0 is ignored with no message.
                case 0:
                    break;
                // Code 1 only shows msgstr in a short Toast; the button is not changed.
                case 1:
                    Toast.makeText(context, msgstr, Toast.LENGTH_SHORT)
                            .show();
                    break;
                // Marks the code button done and disabled at once, with no claim step, then shows
                // the success dialog.
                case 1006:
                    CodeDataJson serializable = (CodeDataJson) msg.getData().getSerializable("entity");

                    go_txyaoqing.setText("已完成");
                    go_txyaoqing.setBackgroundResource(R.drawable.shape_gray);
                    go_txyaoqing.setEnabled(false);
                    showDialogYqm();

                    break;
                // Every other code shows its message in a short Toast.
                default:
                    Toast.makeText(context, msgstr, Toast.LENGTH_SHORT)
                            .show();
                    break;

            }
        }
    };

    /**
     * Shows a success dialog at 90% of the screen width; it closes on its exit icon, on a touch
     * outside it, or by itself after two seconds.
     */
    private void showDialogYqm() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_homeyaoqingsuccess, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImageView btn_exit = (ImageView) view.findViewById(R.id.im_exit);

        btn_exit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                wordDialog.dismiss();

            }
        });

        try {
            wordDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

            WindowManager.LayoutParams params = wordDialog.getWindow()
                    .getAttributes(); // 获取对话框当前的参数值
            params.gravity = Gravity.CENTER;
            params.width = (int) (d.getWidth() * 0.9);
            wordDialog.getWindow().setAttributes(params);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true);
            // The Timer closes the dialog and then cancels itself, so its thread does not outlive
            // this one task.
            final Timer t = new Timer();
            t.schedule(new TimerTask() {
                @Override
                public void run() {
                    wordDialog.dismiss();
                    t.cancel();
                }
            }, 2000);// 设定指定的时间time,此处为2000毫秒

        } catch (Exception e) {

        }
    }


    /**
     * Opens an external app through a custom-scheme URI that carries the group key; if no app can
     * handle it, a toast asks the user to install it.
     */
    public void joinQQGroup(String key) {
        Intent intent = new Intent();
        // The key is appended unencoded to the end of an already-encoded query string.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"+key));
        try {
            // Adds FLAG_ACTIVITY_NEW_TASK so the outside app opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {

            // startActivity throws when no activity can handle the URI; that case is reported with
            // this toast instead of crashing.
            MyToastUtil.toastMsg(context, "您还没有安装QQ，请先安装软件");
        }
    }
    /**
     * Kept as a field so the ren reply callback can close the dialog once the server accepts the
     * details.
     */
    Dialog renDialog;
    /**
     * Builds and shows the real-name dialog with name and ID-card fields; the confirm button
     * checks both and calls ren.
     */
    private void showRenDialog() {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ren, null);
        renDialog = new Dialog(context, R.style.dialog);
        renDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_titletwo);
        // Hides the dialog layout's second title line.
        tv_title.setVisibility(View.GONE);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        final EditText ed_name = (EditText) view.findViewById(R.id.ed_name);
        final EditText ed_idcard = (EditText) view.findViewById(R.id.ed_idcard);

        tv_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               String name =  ed_name.getText().toString();
                String ident = ed_idcard.getText().toString();
                // Only empty input is rejected, and the name is checked first, so with both fields
                // blank only the name toast appears.
                if("".equals(name)){
                    MyToastUtil.toastMsg(context, "姓名不能为空");
                }else if("".equals(ident)){
                    MyToastUtil.toastMsg(context, "身份证不能为空");
                }else{
                    // The dialog stays open here and is closed only by ren's callback on a 200
                    // code, so after a failure the user can correct the input.
                    ren(name ,ident);
                }
            }
        });
        try {
            renDialog.show();
            WindowManager m = ((Activity) context).getWindowManager();
            Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高

            WindowManager.LayoutParams params = renDialog.getWindow()
                    .getAttributes(); // 获取对话框当前的参数值
            params.gravity = Gravity.CENTER;
            params.width = (int) (d.getWidth() * 0.9);
            renDialog.getWindow().setAttributes(params);
            renDialog.setCancelable(false);
            renDialog.getWindow().setContentView(view);
            renDialog.setCanceledOnTouchOutside(true);
        } catch (Exception e) {

        }
    }

    /**
     * Posts the UID, ID number and name to the authentication endpoint without a sign, and handles
     * the reply in an inline Handler.
     */
    public  void  ren(String name ,String ident){
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(context, "UID"));
        params.put("ident",ident );
        params.put("name",name);
        HttpUtil httpUtil = new HttpUtil();
        // String.class is passed, so the callback parses the raw "data" string as JSON itself.
        httpUtil.postAccessServer(context, WebUrlUtil.urlString6("", "app/earnBalance/authentication", params),
                new Handler() {
                    @Override
                    public void handleMessage(final Message msg) {
                        System.out.println(">>>result >>" + msg.getData().getString("data"));
                        try {
                            // Prepending an empty string makes a missing "data" become the text
                            // "null", which JSONObject cannot parse, so the catch below runs.
                            JSONObject object = new JSONObject("" + msg.getData().getString("data"));
                            MyToastUtil.toastMsg(context, object.optString("message"));
                            // optInt returns 0 when "code" is missing, so only an explicit 200
                            // counts as success; the message toast appears in every case.
                            if(object.optInt("code")== 200){
                                renDialog.dismiss();
                                // Success moves the button to "待领取" rather than "已完成", so the next
                                // tap claims the reward with isrenwu "13".
                                go_smrz.setText("待领取");
                                go_smrz.setBackgroundResource(R.drawable.shape_yellobtn);
                                // Stores "1" under REALNAME in SafePreference, where other screens
                                // can read the verified state.
                                SafePreference.save(context, "REALNAME", "1");
                            }
                        } catch (Exception e) {
                            MyToastUtil.toastMsg(context, "网络异常，请刷新");

                        }
                    }
                }, String.class, 5,
                1);
    }

}
