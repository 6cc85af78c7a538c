package com.belvabex.lezhuan.ui.my;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.belvabex.lezhuan.MainFragmentActivity;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.DailyTaskBean;
import com.belvabex.lezhuan.bean.HomeListData;
import com.belvabex.lezhuan.bean.QiandaoBannerBean;
import com.belvabex.lezhuan.bean.QiandaoBean;
import com.belvabex.lezhuan.bean.QiandaoGetBean;
import com.belvabex.lezhuan.fragment.HomeFragment;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.IpGetUtil;
import com.belvabex.lezhuan.utils.Md5Util;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.PhoneUtil;
import com.belvabex.lezhuan.utils.SafePreference;
import java.util.LinkedHashMap;

public class QiandaoInfoActivity extends BaseActivity {

    private Context context;
    private TextView tv_qiandao;
    private ImageView reback;
    private ImageView im_video_one, im_video_two, im_video_three, im_video_four,im_video_five,im_video_six,im_video_seven;

    private int vidotime=0;
    private int rewardtime=0;

    private TTAdNative mTTAdNative;

    private boolean mHasShowDownloadActive = false;

    private Boolean flag = false;

    private TTRewardVideoAd mttRewardVideoAd;

    private void loadAdImage(TTNativeAd ad) {
        if (ad.getImageList() != null && !ad.getImageList().isEmpty()) {
            TTImage image = ad.getImageList().get(0);
            if (image != null && image.isValid()) {
                mRequestManager.load(image.getImageUrl()).into(mAdImageView);
            }
        }
        if (ad.getImageList() == null || ad.getImageList().isEmpty()) {
            return;
        }
        TTImage image = ad.getImageList().get(0);
        image.getWidth();
        String url = image.getImageUrl();
        mRequestManager.load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                if (mAdImageView != null) {
                    mAdImageView.setImageDrawable(glideDrawable);
                    showAd();
                }
            }
        });
    }

    private void showAd() {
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
                            if(rewardtime < 4){
                                showDialogGao();
                            }else{
                                getData();
                            }
                        }
                    }
                }

            }
        });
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
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("operating", "1");
        map.put("idfa", MobileInfoUtil.getIMEI(context));
        map.put("taskType", "front");
        map.put("version", HomeFragment.getAppVersionCode(context));
        map.put("ip", IpGetUtil.getIPAddress(context));
        map.put("type", "8");

        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", map), handlerDataTwo, HomeListData.class, 5, 1);

    }


    private void getallTask(int audit) {

        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("operating", "1");
        map.put("idfa", MobileInfoUtil.getIMEI(context));
        map.put("taskType", "front");
        map.put("version", HomeFragment.getAppVersionCode(context));
        map.put("ip", IpGetUtil.getIPAddress(context));

        if (audit == 1) {
            map.put("taskType", "demo");
        } else if (audit == 2) {
            map.put("taskType", "high");
        } else {
            map.put("taskType", "screen");
        }

        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/task/getTaskListForAnd", map), handlerDataThree, HomeListData.class, 5, 1);
    }

    private void getallyouxiTask() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("brand", PhoneUtil.getBrand());
        map.put("userId", SafePreference.getStr(context, "UID"));
        map.put("idfa", MobileInfoUtil.getIMEI(context));
        map.put("label", "");
        map.put("type", "8");
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/cottle/getCottleList", map), handlerDatayouxi, HomeListData.class, 5, 1);

    }

    private void getBanner() {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("type", "3");
        map.put("userId", SafePreference.getStr(context, "UID"));
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString5("", "app/advertisement/carousel", map), handlerBanner, DailyTaskBean.class, 5, 1);
    }

    public void getData() {//点击完成签到

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("appid", "YOUR_APP_ID");
        map.put("appkey", "YOUR_APP_KEY");
        map.put("userId", SafePreference.getStr(context, "UID"));
        String nonDis = Md5Util.formatQueryParaMap(map, false);

        String regularEx = "&";
        String regularExTwo = "=";

        String sign = nonDis.replace(regularEx, "").replace(regularExTwo, "").trim();
        sign = Md5Util.getMD5Str(sign);

        map.put("sign", sign);
        new HttpUtil().postAccessServer(context, WebUrlUtil.urlString6("", "app/task/signForAndroid", map), handler, QiandaoBean.class, 5, 1);

    }

    /*今日签到奖励*/
    private void showCodeDialog(final Double price) {


        View outerView = LayoutInflater.from(context).inflate(R.layout.dialog_qiandao, null);
        final Dialog wordDialog = new Dialog(context, R.style.dialog);
        // 设置窗口风格，无标题
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Button btn_gonew = (Button) outerView.findViewById(R.id.btn_gonew);
        ImageView im_exit = (ImageView) outerView.findViewById(R.id.im_exit);
        mAdImageView = outerView.findViewById(R.id.native_insert_ad_img);
        TextView tv_price = (TextView) outerView.findViewById(R.id.tv_price);
        TextView tv_lianxu = (TextView) outerView.findViewById(R.id.tv_lianxu);
        tv_price.setText(String.valueOf(price)+"元");

        btn_gonew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到首页推荐
                wordDialog.dismiss();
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

        loadExpressAd("YOUR_EXPRESS_AD_CODE_ID");

    }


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

    private Toast mToast;
    private BGABanner mBanner;
    private ImageView mAdImageView;
    private Dialog mAdDialog;
    private RequestManager mRequestManager;
    private QiandaoBannerBean bannerhome;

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
}
