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
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.bean.NewCodeJson;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.ApiUtils;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.MarqueeTextView;
import com.belvabex.lezhuan.view.RoundImageView;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class QiandaoInfoActivity extends BaseActivity {
    private int selectshiwan=1;
    private List<MultipleItem> soucesTwo = new ArrayList<>();
    private List<MultipleItem> soucesThree = new ArrayList<>();
    private int task_iding=0;
    private RoundImageView iv_app_icon;
    private  TextView tv_name,tv_money,ope_desc,tv_fenshu,tv_yuan,tv_tip;
    private RelativeLayout ra_miaoshen;
    private LinearLayout llyouxi;
    private MarqueeTextView marqueetext;
    private ZzHorizontalProgressBar pb;
    private Button bt_miao;
    private Button bt_gaoe;
    private String woketypeing="1";
    private Context context;
    /**
     * Receives request results for this screen. what 1 carries the server JSON under "data"; any
     * other what carries a text under "msg" that is shown as a toast.
     */
    Handler handler_shiwan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // Runs before the switch so the progress dialog closes on every result, success or
            // failure.
            Myproessgress.dismiss();
            switch (msg.what) {
                case 1:
                    Gson gson=new Gson();
                    NewCodeJson entit=gson.fromJson(msg.getData().getString("data"), NewCodeJson.class);
                    if (entit.getCode()==200){
                        // A logId of 0 skips the claim steps but still refreshes the task card
                        // below.
                        if (entit.getData().getLogId()!=0){
                            // Resets the per-task values kept in preferences before the new log id
                            // is stored under both "logId" and "ING_LOGID".
                            SafePreference.save(context,"mSavePath","");
                            SafePreference.save(context,"Exampleimg",false);
                            ApiUtils.TARGET_PACKGAGE_TIME=0;
                            SafePreference.save(context,"quickTime","");
                            SafePreference.save(context,"logId",entit.getData().getLogId());
                            SafePreference.save(context,"ING_LOGID",entit.getData().getLogId());
                            MyToastUtil.toastMsg(context,"领取成功");
                            Intent intent = new Intent(context, QuickTaskDetailActivity.class);
                            // task_iding still holds the task shown before this response, because
                            // it is only reassigned further down when the card is refreshed.
                            // Moving the refresh above this block would send the newly picked
                            // task's id instead.
                            intent.putExtra("taskId",task_iding);
                            intent.putExtra("logId", entit.getData().getLogId());
                            intent.putExtra("ing", 1);
                            // If a QuickTaskDetailActivity is already in the back stack, it is
                            // brought forward instead of a second one being created.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                        // Show a randomly picked task, preferring soucesTwo over soucesThree
                        if (soucesTwo!=null&&soucesTwo.size()!=0){
                            // Records which list the shown task came from: 1 for soucesTwo, 2 for
                            // soucesThree.
                            selectshiwan=1;
                            // Math.random() is in [0, 1), so x is in [0, size - 1]. For example,
                            // with size 3, x is 0, 1 or 2.
                            int x= (int) (Math.random() *  soucesTwo.size());
                            Glide.with(context).load(soucesTwo.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                            tv_name.setText(soucesTwo.get(x).getBean().getName());
                            ope_desc.setText(soucesTwo.get(x).getBean().getRemark());
                            // A non-empty reward text replaces the numeric price and hides the
                            // yuan label. A null or empty one falls back to the price with the
                            // label shown.
                            if (soucesTwo.get(x).getBean().getRewordText()==null||soucesTwo.get(x).getBean().getRewordText().equals("")){
                                tv_money.setText(""+soucesTwo.get(x).getBean().getExpendPice());
                                tv_yuan.setVisibility(View.VISIBLE);
                            }else {
                                tv_money.setText(soucesTwo.get(x).getBean().getRewordText());
                                tv_yuan.setVisibility(View.GONE);
                            }
                            tv_fenshu.setText("剩余"+soucesTwo.get(x).getBean().getSurWork()+"份");
                            // A null, empty or "0" remaining count hides the bar and shows the
                            // restocking label. Any other value goes to Integer.parseInt below, so
                            // it must be a decimal integer.
                            if (soucesTwo.get(x).getBean().getSurWork()==null||soucesTwo.get(x).getBean().getSurWork().equals("0")||soucesTwo.get(x).getBean().getSurWork().equals("")){
                                pb.setVisibility(View.GONE);
                                tv_fenshu.setVisibility(View.VISIBLE);
                                tv_fenshu.setText("补充中");
                            }else {
                                // Progress is the remaining count against the workload. For
                                // example, surWork "30" and workLoad "100" give a bar at 30 of
                                // 100. A workLoad equal to the literal text "null" uses 100 as the
                                // maximum.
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
                            // task_iding and woketypeing keep the displayed task, so later actions
                            // refer to it.
                            task_iding=soucesTwo.get(x).getBean().getTask_id();
                            woketypeing=soucesTwo.get(x).getBean().getWorkType();
                            // Types "1" and "4" highlight bt_miao, and "2" highlights bt_gaoe. "3"
                            // leaves the tip text and buttons as they were. Only "4" shows llyouxi
                            // in place of ra_miaoshen. Any other type leaves the layout unchanged.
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
                            // Here the work type is stored before the task id, the reverse of the
                            // soucesTwo branch. Both are set before the type checks, so the order
                            // between them has no effect.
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

                // Every result other than what 1 shows msgstr as a toast.
                default:
                    MyToastUtil.toastMsg(context, msgstr);
                    break;
            }
        }
    };

}
