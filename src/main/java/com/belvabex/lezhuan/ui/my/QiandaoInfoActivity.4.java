package com.belvabex.lezhuan.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.LingGaoTaskBean;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.ui.tasks.GaoETaskDetailActivity;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.MarqueeTextView;
import com.belvabex.lezhuan.view.RoundImageView;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * 类  名: QiandaoInfoActivity
 * 功  能: 签到页面
 */
public class QiandaoInfoActivity extends BaseActivity {
    private Context context;
    private ZzHorizontalProgressBar pb;
    private RoundImageView iv_app_icon;
    private TextView tv_name;
    private TextView ope_desc;
    private TextView tv_money;
    private TextView tv_tip;
    private TextView tv_yuan;
    private TextView tv_fenshu;
    private MarqueeTextView marqueetext;
    private List<MultipleItem> soucesTwo = new ArrayList<>();
    private List<MultipleItem> soucesThree = new ArrayList<>();
    private Button bt_miao;
    private LinearLayout llyouxi;
    private RelativeLayout ra_miaoshen;
    private Button bt_gaoe;
    /**
     * Stays 0 until a claim succeeds and a card is filled from one of the lists.
     */
    private int task_iding=0;
    private String woketypeing ="1";
    private  int selectshiwan =1;

    /**
     * 接收做任务的Handler
     */
    Handler handler_gaoe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A what of 1 carries a JSON body under "data" to parse. Any other what only toasts
            // the text under "msg".
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    LingGaoTaskBean entit = gson.fromJson(msg.getData().getString("data"), LingGaoTaskBean.class);
                    // Code 200 means the task was claimed. Code 600 and any other code only toast
                    // the server message, leaving the card, task_iding and woketypeing unchanged.
                    if (entit.getCode() == 200) {
                        //获取成功后进入到详情
                        int logId = entit.getData().getLogId();
                        // The log id is kept under "ING_LOGID" as well as passed in the intent, so
                        // it stays readable after this screen is left.
                        SafePreference.save(context, "ING_LOGID", logId);
                        MyToastUtil.toastMsg(context, "领取成功");
                        Intent intent = new Intent(context, GaoETaskDetailActivity.class);
                        // task_iding is read before the card below replaces it, so the detail
                        // screen gets the task just claimed, not the next one shown.
                        intent.putExtra("taskId", task_iding);
                        intent.putExtra("logId", entit.getData().getLogId());
                        intent.putExtra("ing", 1);
                        // REORDER_TO_FRONT brings an existing detail screen forward instead of
                        // stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        // After a claim, a new random task fills the card. It comes from soucesTwo
                        // when that list has items, else from soucesThree. If both are empty, the
                        // old card and task_iding stay as they were.
                        if (soucesTwo!=null && soucesTwo.size()!=0) {
                            selectshiwan =1;
                            // Math.random() is in [0,1), so x is in 0..size-1. For example, size 5
                            // gives x from 0 to 4.
                            int x = (int) (Math.random() * (soucesTwo.size()));
                            Glide.with(context)
                                    .load(soucesTwo.get(x).getBean().getIcon())
                                    .asBitmap()
                                    .centerCrop()
                                    .placeholder(R.mipmap.logo_foround)
                                    .into(iv_app_icon);
                            tv_name.setText(soucesTwo.get(x).getBean().getName());
                            ope_desc.setText(soucesTwo.get(x).getBean().getRemark());
                            // A non-empty reward text replaces the numeric price, and the yuan
                            // label is hidden because the text stands on its own.
                            if (soucesTwo.get(x).getBean().getRewordText() != null && !soucesTwo.get(x).getBean().getRewordText().equals("")) {
                                tv_money.setText(soucesTwo.get(x).getBean().getRewordText());
                                tv_yuan.setVisibility(View.GONE);

                            } else {
                                tv_money.setText(soucesTwo.get(x).getBean().getExpendPice() + "");
                                tv_yuan.setVisibility(View.VISIBLE);
                            }
                            // This text is overwritten below when the count is empty. Otherwise
                            // the text view is hidden behind the progress bar.
                            tv_fenshu.setText("剩余" + soucesTwo.get(x).getBean().getSurWork() + "份");
                            // A missing, "0" or empty remaining count shows "补充中" instead of the
                            // bar. Any other value must parse as an int, or parseInt throws.
                            if (soucesTwo.get(x).getBean().getSurWork() == null || soucesTwo.get(x).getBean().getSurWork().equals("0") || soucesTwo.get(x).getBean().getSurWork().equals("")) {
                                pb.setVisibility(View.GONE);
                                tv_fenshu.setVisibility(View.VISIBLE);
                                tv_fenshu.setText("补充中");
                            } else {
                                pb.setProgress(Integer.parseInt(soucesTwo.get(x).getBean().getSurWork()));
                                pb.setPadding(0);
                                pb.setBgColor(Color.LTGRAY);//设置未完成进度的颜色
                                // Only the literal text "null" falls back to a max of 100.
                                // Otherwise getWorkLoad() must be non-null and numeric. For
                                // example, surWork "30" with workLoad "null" fills 30 of 100.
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
                            // task_iding and woketypeing now describe the task on the card, and
                            // the next claim reads them.
                            task_iding = soucesTwo.get(x).getBean().getTask_id();
                            woketypeing = soucesTwo.get(x).getBean().getWorkType();
                            // Work types 1 and 4 highlight bt_miao, and type 2 highlights bt_gaoe.
                            // Type 3 only switches layouts and leaves tv_tip and the button styles
                            // as they were. Type 4 shows llyouxi in place of ra_miaoshen. Any
                            // other type changes neither layout.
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
                            // selectshiwan records which list filled the card: 1 for soucesTwo, 2
                            // for soucesThree.
                            selectshiwan =2;
                            // This branch repeats the soucesTwo branch line for line. Keep both in
                            // step when editing either one.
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

                            // Here woketypeing is set before task_iding, the reverse of the
                            // soucesTwo branch. Both are plain assignments, so the order has no
                            // effect.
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
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }


    };}
