package com.belvabex.lezhuan.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.AppConfig;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.bean.YouxiListBean;
import com.belvabex.lezhuan.dialog.TaskListCancelTaskDialog;
import com.belvabex.lezhuan.ui.login.WxLoginActivity;
import com.belvabex.lezhuan.ui.tasks.GaoETaskDetailActivity;
import com.belvabex.lezhuan.ui.tasks.QuickTaskDetailActivity;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import com.belvabex.lezhuan.view.MarqueeTextView;
import com.belvabex.lezhuan.view.RoundImageView;
import java.util.ArrayList;
import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

/**
 * Screen whose showDialogGao() shows a bottom dialog with one randomly drawn task or game from
 * three lists. The dialog has buttons to redraw, switch lists, claim the item, open withdrawal or
 * close.
 */
public class QiandaoInfoActivity extends BaseActivity {

    private Context context;

    private RoundImageView iv_app_icon;//迷你试玩

    private Button bt_miao;

    private TextView tv_name_new;
    private TextView ope_desc_new;
    private TextView tv_money_new;
    private TextView tv_fenshu_new;
    private ZzHorizontalProgressBar pb_new;
    private TextView tv_yuan_new;
    private RoundImageView iv_app_icon_new;
    /**
     * soucesTwo feeds bt_miao and is also drawn together with soucesFour. soucesThree feeds
     * bt_gaoe.
     */
    private List<MultipleItem> soucesTwo = new ArrayList<>();
    private List<MultipleItem> soucesThree = new ArrayList<>();
    /**
     * 游戏列表
     */
    private List<YouxiListBean.DataBean> soucesFour = new ArrayList<>();
    private RecyclerView recyclerViewyouxi;
    private TextView tv_name;//迷你试玩
    private TextView ope_desc;//迷你试玩
    private TextView tv_money;//迷你试玩
    private TextView tv_fenshu;//迷你试玩
    private ZzHorizontalProgressBar pb;//迷你试玩
    private TextView tv_tip;//迷你试玩
    private Button bt_gaoe;
    private TextView tv_yuan;
    private MarqueeTextView marqueetext;
    private LinearLayout llyouxi;
    private TaskListCancelTaskDialog cancelTaskDialog;
    private RelativeLayout ra_miaoshen;
    private String gametoken;
    /**
     * task_iding is the id of the drawn task. The claim button compares it with task_id.
     */
    private int task_iding = 0;
    /**
     * woketypeing is the work type of the drawn item, "1" to "4", and starts at "1".
     */
    private String woketypeing = "1";
    /**
     * selectshiwan is 1 when Next draws from soucesTwo plus soucesFour and 2 when it draws from
     * soucesThree.
     */
    private int selectshiwan = 1;
    /**
     * gameId and gametoken are set only when a game is drawn and feed the game URL.
     */
    private int gameId = 0;
    /**
     * task_id and log_id describe the task in progress. When task_id matches the drawn task,
     * claiming reopens it with log_id.
     */
    private int task_id = 0;
    private int log_id = 0;

    /**
     * Builds the check-in dialog: binds its views, picks a random task or game to show,
     * and wires the buttons that start, cancel or open the chosen item.
     */
    private void showDialogGao() {
        // The view is inflated without a parent, so the root layout's own size attributes do not
        // apply. The width is set on the window at the end of this method.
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
        // A RecyclerView lays out nothing until it has a layout manager. This one stacks items
        // vertically.
        recyclerViewyouxi.setLayoutManager(new LinearLayoutManager(context));

        // This is the state before any draw: task panel shown, game panel hidden.
        ra_miaoshen.setVisibility(View.VISIBLE);
        llyouxi.setVisibility(View.GONE);

        // Priority when the dialog opens: if soucesTwo has items, the pool is tasks plus games.
        // Otherwise games alone are used. soucesThree is drawn from only when both soucesTwo and
        // soucesFour are empty. With all three empty nothing is filled, and the task panel keeps
        // its layout defaults.
        if (soucesTwo!=null&&soucesTwo.size()!=0){
            selectshiwan = 1;

            // Tasks and games share one draw, so each item is equally likely and each list's share
            // follows its size. Example: 3 tasks and 2 games give x in 0..4. Values 0..2 pick
            // soucesTwo[x] and 3..4 pick soucesFour[x - 3]. Math.random() is below 1, so x never
            // reaches the sum.
            int x= (int) (Math.random()*(soucesTwo.size()+soucesFour.size()));
            if (x<soucesTwo.size()){
                if (soucesTwo!=null&&soucesTwo.size()!=0) {
                    ra_miaoshen.setVisibility(View.VISIBLE);
                    llyouxi.setVisibility(View.GONE);
                    task_iding = soucesTwo.get(x).getBean().getTask_id();
                    woketypeing = soucesTwo.get(x).getBean().getWorkType();

                    // Glide shows the placeholder until the icon loads. Every draw reuses the same
                    // image view.
                    Glide.with(context).load(soucesTwo.get(x).getBean().getIcon()).asBitmap().centerCrop().placeholder(R.mipmap.logo_foround).into(iv_app_icon);
                    tv_name.setText(soucesTwo.get(x).getBean().getName());
                    ope_desc.setText(soucesTwo.get(x).getBean().getRemark());
                    // A non-empty reward text replaces the price and hides tv_yuan. Otherwise the
                    // numeric expendPice is shown with tv_yuan visible.
                    if (soucesTwo.get(x).getBean().getRewordText() != null && !soucesTwo.get(x).getBean().getRewordText().equals("")) {
                        tv_money.setText(soucesTwo.get(x).getBean().getRewordText());
                        tv_yuan.setVisibility(View.GONE);
                    } else {
                        tv_money.setText("" + soucesTwo.get(x).getBean().getExpendPice());
                        tv_yuan.setVisibility(View.VISIBLE);
                    }

                    tv_fenshu.setText(soucesTwo.get(x).getBean().getName());
                    tv_fenshu.setText("剩余"+soucesTwo.get(x).getBean().getSurWork()+"份");

                    // A missing, empty or "0" remaining count shows 补充中 instead of the bar.
                    // Otherwise the count is drawn against WorkLoad, or against 100 when WorkLoad
                    // is the literal text "null". Example: SurWork "30" and WorkLoad "200" show a
                    // bar at 30 of 200. Both values must be decimal integer text for
                    // Integer.parseInt.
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
                    // The button highlight follows the work type. "1" and "4" mark bt_miao, "2"
                    // marks bt_gaoe, and "3" leaves both buttons as they were. The last condition
                    // holds only for "4", and in that case the tip is hidden.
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
                    // The game panel replaces the task panel. gameId and gametoken are set before
                    // getyouxidetail(), and the claim button later reads them to build the game
                    // URL.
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
        }else {
            if (soucesFour!=null&&soucesFour.size()!=0){
                ra_miaoshen.setVisibility(View.GONE);
                llyouxi.setVisibility(View.VISIBLE);
                woketypeing = "4";
                // x lies in 0..size-1 because Math.random() returns values below 1.
                int x= (int) (Math.random()*soucesFour.size());
                if (x<soucesFour.size()){
                    gameId = soucesFour.get(x).getId();
                    gametoken=soucesFour.get(x).getToken();
                    getyouxidetail();
                }
            }else {
                if (soucesThree!=null&&soucesThree.size()!=0) {
                    // selectshiwan = 2 keeps Next within soucesThree, as bt_gaoe does.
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
                    // This banner text is set only on this path.
                    marqueetext.setText("完成3个任务，即可“1元提现”秒到账     >");
                    tv_tip.setVisibility(View.VISIBLE);
                    woketypeing = soucesThree.get(x).getBean().getWorkType();
                    task_iding = soucesThree.get(x).getBean().getTask_id();

                    // Unlike the other pickers, this one switches the panels by work type. "4"
                    // shows the game panel and hides the task panel.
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
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectshiwan decides which pool Next draws from. 1 redraws from soucesTwo plus
                // soucesFour, as on opening. 2 redraws only from soucesThree. Any other value
                // makes the button do nothing.
                if (selectshiwan == 1) {
                    // With soucesTwo empty, x < 0 is false, so every draw goes to the game branch
                    // with x unchanged. With both lists empty, that branch finds nothing and the
                    // dialog stays as it was.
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
        // bt_miao draws from soucesTwo alone, not the combined pool. It still sets selectshiwan to
        // 1, so the following Next uses the combined pool again. With soucesTwo empty it falls
        // back to a random game.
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
        // bt_gaoe draws only from soucesThree and switches Next to that list. With soucesThree
        // empty the tap changes nothing.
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
        btn_lingqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // woketypeing decides what the claim button does. "1" and "2" start or resume a
                // task, "3" only shows a toast, and "4" opens the game page for gameId. The game
                // branches always set it to "4", so this follows whichever item was drawn last.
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
                        // A non-zero ING_LOGID means another task is still running, so the user
                        // answers the cancel dialog before a new one starts. The dialog's result
                        // code is passed on to handler_exitling_shiwan. With no running log, the
                        // new task is registered directly.
                        if (SafePreference.getInteger(context, "ING_LOGID") != 0) {
                            cancelTaskDialog = new TaskListCancelTaskDialog(context, SafePreference.getInteger(context, "ING_TASKID") + "", SafePreference.getInteger(context, "ING_LOGID") + "", new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    //关闭放弃任务弹框
                                    cancelTaskDialog.shutAutoDialog();
                                    handler_exitling_shiwan.sendEmptyMessage(msg.what);
                                }
                            });
                            // cancelTaskDialog is assigned before init() runs, so the callback can
                            // close the dialog through the field.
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

                        // This follows the same rule as the download branch: a running ING_LOGID
                        // goes through the cancel dialog first. That dialog's result goes to
                        // handler_exitling_gaoe.
                        if (SafePreference.getInteger(context, "ING_LOGID") != 0) {
                            cancelTaskDialog = new TaskListCancelTaskDialog(context, SafePreference.getInteger(context, "ING_TASKID") + "", SafePreference.getInteger(context, "ING_LOGID") + "", new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    //关闭放弃任务弹框
                                    cancelTaskDialog.shutAutoDialog();
                                    handler_exitling_gaoe.sendEmptyMessage(msg.what);
                                }
                            });
                            cancelTaskDialog.init();

                        } else {
                            postLogGaoe();
                        }

                    }
                } else if (woketypeing.equals("3")) {
                    // Type "3" has no action beyond this toast.
                    MyToastUtil.toastMsg(context, "预告");
                } else if (woketypeing.equals("4")) {
                    //游戏
                    Intent intent = new Intent(context, WebViewActivity.class);
                    intent.putExtra("title","游戏详情");
                    // idfa carries the value from MobileInfoUtil.getIMEI and gameType is fixed at
                    // 2. gameId and token belong to the last game drawn.
                    intent.putExtra("url", AppConfig.BASE_URLQUICKWEB+"/h5/gameInfo2?idfa=" + MobileInfoUtil.getIMEI(context) + "&gameId=" + gameId + "&gameType=2&token="+gametoken+"&userId=" + SafePreference.getStr(context, "UID"));
                    startActivity(intent);
                }
            }
        });
        // The dialog is dismissed before any screen opens. With a non-empty UID, the zfbBind flag
        // chooses between the withdrawal page and EditMyIntrActivity. With no UID the user is sent
        // to WxLoginActivity.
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
                        Intent i = new Intent(context, EditMyIntrActivity.class);//绑定手机号
                        startActivity(i);
                    }
                } else {
                    Intent intent=new Intent(context,WxLoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });
        // show() runs before the window is resized and before the content view is attached,
        // because the attributes are applied to the window while it is showing. Any exception in
        // these steps, including the cast of context to Activity, is caught here, and the steps
        // after it do not run.
        try {
            wordDialog.show();
            WindowManager m= ((Activity)context).getWindowManager();
            Display d = m.getDefaultDisplay(); //为获取屏幕宽、高
            WindowManager.LayoutParams p = wordDialog.getWindow().getAttributes(); //获取对话框当前的参数值
            p.gravity = Gravity.BOTTOM;
            // Width is 95% of the display width; for example, 1080 px gives 1026. Gravity pins the
            // dialog to the bottom edge.
            p.width = (int)(d.getWidth() * 0.95); //宽度设置为全屏的95%
            wordDialog.getWindow().setAttributes(p); //设置生效
            // On the platform Dialog, setCanceledOnTouchOutside(true) also turns cancelable back
            // on when it is off. With this order the back key closes the dialog as well. Calling
            // setCancelable(false) after it would stop back presses from closing the dialog.
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(true); // 点击对话框外部时关闭
        } catch (Exception e) {

        }
    }


}
