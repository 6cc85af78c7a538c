package com.belvabex.lezhuan.ui.my;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.QiandaoBannerBean;
import com.belvabex.lezhuan.bean.QiandaoBean;
import com.belvabex.lezhuan.bean.QiandaoGetBean;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import java.util.ArrayList;

/**
 * Sign-in screen: a banner plus progress for two video tasks and five other tasks; the sign-in
 * button is offered only when all seven are done. Each Handler below handles one request's result
 * by its message code.
 */
public class QiandaoInfoActivity extends BaseActivity {
    private BGABanner mBanner;


    private Context context;
    private TextView tv_qiandao;
    /**
     * These keep their defaults until the progress reply in handlerTwo arrives with code 200. Any
     * other code leaves them unchanged.
     */
    private int sigmAmount = 1;
    private int vidotime = 0;
    private int rewardtime = 0;
    private QiandaoBannerBean bannerhome;
    private ImageView im_video_one, im_video_two, im_video_three, im_video_four, im_video_five, im_video_six, im_video_seven;
    private TextView tv_one, tv_two, tv_video_one, tv_video_two, tv_video_three, tv_video_four, tv_video_five, tv_video_six, tv_video_seven;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the activity. That is
     * what lets handleMessage touch views directly.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // This is read before the switch, but only the error codes use it.
            String msgstr = msg.getData().getString("msg");

            switch (msg.what) {
                case 1:

                    System.out.println("====" + msg.getData().getSerializable("entity"));
                    Gson gson = new Gson();
                    QiandaoBean datas = gson.fromJson(msg.getData().getString("data"), QiandaoBean.class);
                    // The list is reloaded with getQdData on both branches, so the task icons and
                    // button always match the server after a sign-in attempt.
                    if (datas.getCode() == 200) {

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
                    // This path takes the result as a Serializable "entity", not as a JSON "data"
                    // string like case 1.
                    QiandaoBean data = (QiandaoBean) msg.getData().getSerializable("entity");
                    System.out.println("==datas==" + data);
                    if (data.getCode() == 200) {
                        tv_qiandao.setText("签到已经完成");
                        tv_qiandao.setBackgroundResource(R.drawable.shape_gray);
                        // The button is disabled before the dialog is shown, so a second tap
                        // cannot send another sign-in.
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
    /**
     * On success this chains straight to postLogShiwan. Any other code shows the message and
     * closes the progress dialog.
     */
    Handler handler_exitling_shiwan = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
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
    /**
     * This is the same pattern as handler_exitling_shiwan, but it chains to postLogGaoe.
     */
    Handler handler_exitling_gaoe = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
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

                    // With a null or empty list, setData is skipped, so the banner keeps whatever
                    // it showed before.
                    if (bannerhome != null && bannerhome.getData() != null && bannerhome.getData().size() != 0) {
                        for (int i = 0; i < bannerhome.getData().size(); i++) {
                            bannerList.add(bannerhome.getData().get(i).getPicture());
                            // One empty tip per picture keeps the tip list the same length as the
                            // picture list that setData pairs it with.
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
     * This handles the daily progress reply. It fills the counters, marks finished slots with the
     * yiwancheng icon, and sets the sign-in button state.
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
                    // A code other than 200 leaves every view and counter as it was.
                    if (datas.getCode() == 200) {


                        sigmAmount = datas.getData().getSignAmount();
                        vidotime = datas.getData().getVideoTime();
                        rewardtime = datas.getData().getTaskTime();

                        // The denominators are the fixed targets: 2 videos and 5 other tasks.
                        tv_one.setText("视频观看任务(" + vidotime + "/2)");
                        tv_two.setText("当天完成游戏，秒审，截图类任务即可解锁（" + rewardtime + "/5)");
                        // Video slots are one and two. A count of 1 marks slot one, and 2 marks
                        // both. Any other value changes no icon.
                        if (datas.getData().getVideoTime() == 1) {
                            im_video_one.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_one.setText("已完成");
                        } else if (datas.getData().getVideoTime() == 2) {
                            im_video_one.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_one.setText("已完成");
                            im_video_two.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
                            tv_video_two.setText("已完成");
                        }
                        // Task slots are three to seven. A count of n marks the first n of them,
                        // so 3 marks three, four and five. Values outside 1 to 5 change no icon.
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

                        // A signStatus of 1 means today's sign-in is already done, so the button
                        // shows the finished text and gray background whatever the counts are.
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
                            // The button is offered only when both targets are met: 2 videos + 5
                            // tasks = 7. For example, 2 + 4 = 6 keeps the "keep doing tasks" text.
                            // Both texts use the red background.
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
     * Only the error codes reach the user here. A success is just logged.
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
}
