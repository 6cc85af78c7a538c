package com.belvabex.lezhuan.ui.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.androidquery.util.AQUtility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.adapter.YouxiAdaptertwo;
import com.belvabex.lezhuan.base.BaseActivity;
import com.belvabex.lezhuan.base.TTAdManagerHolder;
import com.belvabex.lezhuan.bean.YouxinbeanTaojin;
import com.belvabex.lezhuan.ui.chuanshanjia.GameActivity;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.Myproessgress;
import com.belvabex.lezhuan.utils.TToast;
import com.belvabex.lezhuan.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class QiandaoInfoActivity extends BaseActivity{
    private TextView tv_one,tv_two,tv_qiandao;
    private ImageView reback;
    private Context context;
    private BGABanner mBanner;
    private ImageView im_video_one, im_video_two, im_video_three, im_video_four, im_video_five, im_video_six, im_video_seven;
    private TextView tv_video_one, tv_video_two, tv_video_three, tv_video_four, tv_video_five, tv_video_six, tv_video_seven;
    private Button bt_gaoe, bt_miao;
    private RoundImageView iv_app_icon_new;
    private TextView ope_desc_new, tv_fenshu_new, tv_money_new, tv_name_new, tv_tip, tv_yuan_new;
    private RecyclerView recyclerViewyouxi;
    private TTNativeExpressAd mTTAd;
    private TTAdNative mTTAdNative;
    private TTAdNative mTTAdNative2;

    private int audit = 1;
    private Boolean flag = false;
    private long startTime = 0;
    private Boolean selest = false;

    /**
     * Created without a Looper, so messages are handled on the thread that builds the activity,
     * the main thread, and may update views directly. A what of 1 carries JSON under "data"; any
     * other what shows the "msg" text as a toast.
     */
    Handler handleryouxidetail = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // Dismissed before the switch so the progress indicator closes on success and on error
            // alike.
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
                        // A null or empty reward shows 0 and reveals tv_yuan_new. A nonempty
                        // reward leaves tv_yuan_new as the layout set it.
                        if (entity.getData().getReward() != null && !entity.getData().getReward().equals("")) {
                            tv_money_new.setText(entity.getData().getReward());
                        } else {
                            tv_money_new.setText("0");
                            tv_yuan_new.setVisibility(View.VISIBLE);
                        }
                        tv_fenshu_new.setText("剩余" + entity.getData().getEndTime() + "天");
                        tv_tip.setVisibility(View.VISIBLE);
                        tv_tip.setText("下载软件，试玩几分钟就能领奖");
                        // Marks bt_miao as the selected button and bt_gaoe as unselected.
                        bt_miao.setBackground(getResources().getDrawable(R.drawable.share_selecr));
                        bt_gaoe.setBackground(getResources().getDrawable(R.drawable.share_noselecr));
                        bt_miao.setTextColor(getResources().getColor(R.color.white));
                        bt_gaoe.setTextColor(getResources().getColor(R.color.gray_text));
                        if (entity.getData().getList() != null) {
                            // show the first of the first three groups that has more than one entry
                            if (((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(0)).getList() != null
                                    && ((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(0)).getList().size() > 1) {
                                YouxiAdaptertwo youxiAdaptertwo = new YouxiAdaptertwo(context, entity.getData().getList(), 0);
                                recyclerViewyouxi.setAdapter(youxiAdaptertwo);
                                youxiAdaptertwo.notifyDataSetChanged();
                                // This break leaves the whole switch, not just the if, which is
                                // what stops the later checks from replacing the adapter set here.
                                break;
                            }
                            if (((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(1)).getList() != null
                                    && ((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(1)).getList().size() > 1) {
                                YouxiAdaptertwo youxiAdaptertwo = new YouxiAdaptertwo(context, entity.getData().getList(), 1);
                                recyclerViewyouxi.setAdapter(youxiAdaptertwo);
                                youxiAdaptertwo.notifyDataSetChanged();
                                break;
                            }
                            if (((YouxinbeanTaojin.DataBean.ListBeanX) entity.getData().getList().get(2)).getList() != null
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

    Handler handlerNo = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            msg.getData().getString("msg");
            switch (msg.what) {
                // Every message opens GameActivity. Code 1006 and all other codes take the same
                // path.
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
        initView();
        initData();
        mRequestManager = Glide.with(this);
        // Defaults to false when the extra is absent, which skips getQdData and takes the branch
        // below.
        flag = getIntent().getBooleanExtra("flag",false);

        getallTask(audit);

        getallyouxiTask();

        setListener();
        if(flag){
            getQdData();
        }else{
            // Only six icons get the yiwancheng drawable; im_video_seven keeps its layout image.
            im_video_one.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_two.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_three.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_four.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_five.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
            im_video_six.setImageDrawable(getResources().getDrawable(R.drawable.yiwancheng));
        }

        initBanner();

        getBanner();

        mRootView = findViewById(R.id.td_root);

        String ssdk = TTAdManagerHolder.get().getSDKVersion();
        System.out.println(">>> ssdk >>>"+ssdk);
    }
    @Override
    protected void initView(){
        // context and mContext both point at this activity. They must be set here, before the
        // handlers, ad callbacks and showAd use them.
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
        mTTAdNative = ttAdManager.createAdNative(getApplicationContext());

        String qiandaoId = "YOUR_AD_CODE_ID";
        loadAd(qiandaoId,1);

        // Built from the activity, while mTTAdNative uses the application context.
        // loadInteractionAd and loadExpressAd use this one, so they must be called only after
        // initView has run.
        mTTAdNative2 = TTAdManagerHolder.get().createAdNative(this);
        TTAdManagerHolder.get().requestPermissionIfNecessary(this);
    }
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
                // Only the first ad in the list is shown.
                if (ads.get(0) == null) {
                    return;
                }
                showAd(ads.get(0));
            }
        });
    }

    private void loadExpressAd(String codeId) {
        // Size in dp requested for the template view, with one ad per request.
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
                // A null or empty result returns early and leaves mTTAd unchanged.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                bindAdListener(mTTAd);
                // Taken just before render() so onRenderSuccess can log the render time in
                // milliseconds.
                startTime = System.currentTimeMillis();
                mTTAd.render();
            }
        });
    }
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
                    if (!mHasShowDownloadActive) {
                        // This flag is a field shared by every ad, and nothing here sets it back
                        // to false, so the downloading toast appears once per activity instance,
                        // not once per download.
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
        // mTTAd is null when no express ad ever loaded. Otherwise destroy is called on the last
        // one stored.
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

    private Dialog mAdDialog;
    private Context mContext;
    private ImageView mAdImageView;
    ImageView mCloseImageView;
    private TextView mDislikeView;
    private RequestManager mRequestManager;
    private ViewGroup mRootView;
    private boolean mHasShowDownloadActive = false;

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
        // This replaces the page root found in onCreate. From here on mRootView is the dialog
        // root, which bindViewInteraction registers with the SDK.
        mRootView = mAdDialog.findViewById(R.id.native_insert_ad_root);
        mAdImageView = mAdDialog.findViewById(R.id.native_insert_ad_img);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int maxWidth = 0;
        if (dm != null) {
            maxWidth = dm.widthPixels;
        }
        // Image bounds follow the screen width. On a 1080 px wide screen the image may grow to
        // 1080 px and never shrinks below 360 x 360 px. With no metrics both bounds stay 0.
        int minWidth = maxWidth / 3;
        mAdImageView.setMaxWidth(maxWidth);
        mAdImageView.setMinimumWidth(minWidth);
        mAdImageView.setMinimumHeight(minWidth);

        mCloseImageView = mAdDialog.findViewById(R.id.native_insert_close_icon_img);
        mDislikeView = mAdDialog.findViewById(R.id.native_insert_dislike_text);
        ImageView iv = mAdDialog.findViewById(R.id.native_insert_ad_logo);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            // PNG is lossless, so the quality value 100 is ignored. Any exception here, such as a
            // null logo, is swallowed so the close, dislike and click bindings below still run.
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
        // These bindings use mCloseImageView, mDislikeView and mAdImageView, so they must stay
        // after the lookups above.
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

    private void bindDislikeAction(TTNativeAd ad) {
        TTAdDislike ttAdDislike = ad.getDislikeDialog(this);
        // With no dislike dialog from the SDK, tapping the dislike text does nothing. Picking a
        // reason closes the ad dialog; cancelling leaves it open.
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

    private void bindViewInteraction(TTNativeAd ad) {
        List<View> clickViewList = new ArrayList<>();
        // The ad image is registered as both a click view and the creative view. mRootView must
        // already be the dialog root set in showAd.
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

}
