/*
 * Lists reward tiers in a RecyclerView and lets the user claim one. onBindViewHolder labels each
 * row from its status. When the row is toReceive, a tap on the reward text sends a claim through
 * postdata and marks the row received at once. The server reply reaches handlerData on the thread
 * that built the adapter. When what is 1 and the parsed AllBean reports true, showCodeDialog shows
 * the reward of the row held in selectposition. The tap, the reply and the dialog share only
 * selectposition and the statuses stored in mTitles.
 */
package com.belvabex.lezhuan.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.AllBean;
import com.belvabex.lezhuan.bean.HomeListData;
import com.belvabex.lezhuan.bean.YouxiDetailBean;
import com.belvabex.lezhuan.network.HttpUtil;
import com.belvabex.lezhuan.network.WebUrlUtil;
import com.belvabex.lezhuan.utils.IpGetUtil;
import com.belvabex.lezhuan.utils.MobileInfoUtil;
import com.belvabex.lezhuan.utils.MyToastUtil;
import com.belvabex.lezhuan.utils.SafePreference;

import java.util.LinkedHashMap;
import java.util.List;

public class CHongjiAdapter extends RecyclerView.Adapter<CHongjiAdapter.NormalTextViewHolder> {

    private final LayoutInflater mLayoutInflater;

    @Bind(R.id.cv_item)
    CardView cvItem;
    private final Context mContext;
    /**
     * Backing list. A null list shows as zero rows, and click handlers change item status in
     * place.
     */
    private List<YouxiDetailBean.DataBean.LevelBean> mTitles;
    /**
     * Index of the last row tapped for a claim. showCodeDialog reads it, so the dialog shows the
     * reward of the most recent tap.
     */
    private int selectposition=0;
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            // Only what == 1 is parsed; any other value shows the server's msg string as a toast.
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
                    // The reply JSON is stored under the key data. If isData is false, nothing is
                    // shown.
                    AllBean entity = gson.fromJson(msg.getData().getString("data"), AllBean.class);
                    if (entity.isData()) {
                        showCodeDialog();
                    }
                    break;
                default:
                    MyToastUtil.toastMsg(mContext, msgstr);
                    break;
            }
        }
    };

    public CHongjiAdapter(Context context, List<YouxiDetailBean.DataBean.LevelBean> titles) {
        this.mTitles = titles;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.item_chongji, parent, false));
    }

    @Override
    public void onBindViewHolder(final NormalTextViewHolder holder, final int position) {

        holder.mTextViewname.setText(mTitles.get(position).getAsk());

        // For a reward of 5 the text reads 奖励5元.
        holder.mTextViewsum.setText("奖励"+mTitles.get(position).getReward()+"元");


        // Only toReceive gets the red background; the other three known statuses get gray. An
        // unknown status changes neither the label nor the background, so a recycled holder keeps
        // the previous row's look.
        if(mTitles.get(position).getStatus().equals("toDo")) {
            holder.mTextViewprice.setText("待完成");
            holder.mTextViewsum.setBackgroundResource(R.drawable.shape_gray);
        }else if(mTitles.get(position).getStatus().equals("toReceive")) {
            holder.mTextViewprice.setText("待领取");
            holder.mTextViewsum.setBackgroundResource(R.drawable.shape_redbtn);
        }else if (mTitles.get(position).getStatus().equals("received")) {
            holder.mTextViewprice.setText("已领取");
            holder.mTextViewsum.setBackgroundResource(R.drawable.shape_gray);
        }else if (mTitles.get(position).getStatus().equals("mismatch")) {
            holder.mTextViewprice.setText("限新用户");
            holder.mTextViewsum.setBackgroundResource(R.drawable.shape_gray);
        }

        // The listener is replaced on every bind, and position is fixed at bind time.
        holder.mTextViewsum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Later taps are ignored once the status is set to received below, so a row posts
                // at most one claim.
                if(mTitles.get(position).getStatus().equals("toReceive")) {
                    selectposition=position;
                    postdata(mTitles.get(position).getId());
                    // The row is marked received before any reply comes back, whether or not the
                    // claim succeeds.
                    mTitles.get(position).setStatus("received");
                    holder.mTextViewprice.setText("已领取");
                    holder.mTextViewsum.setBackgroundResource(R.drawable.shape_gray);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return mTitles == null ? 0 : mTitles.size();
    }

    /**
     * Holds the three row TextViews, which ButterKnife.bind fills. A click on the whole row only
     * logs its position.
     */
    public static class NormalTextViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_sum)
        TextView mTextViewsum;
        @Bind(R.id.item_price)
        TextView mTextViewprice;
        @Bind(R.id.item_name)
        TextView mTextViewname;

        NormalTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.d("NormalTextViewHolder", "onClick--> position = " + getPosition());
                }
            });
        }
    }

    /**
     * Collects the claim fields in insertion order and passes the URL and handlerData to HttpUtil,
     * which answers by sending a Message to that handler.
     */
    private void postdata(int id) {

        LinkedHashMap<String, Object> params = new LinkedHashMap();
        // userId is read from the UID preference. idfa takes the value of MobileInfoUtil.getIMEI,
        // and ip takes the device's current address.
        params.put("userId", SafePreference.getStr(mContext, "UID"));
        params.put("id", id);
        params.put("idfa", MobileInfoUtil.getIMEI(mContext));
        params.put("ip", IpGetUtil.getIPAddress(mContext));
        HttpUtil httpUtil = new HttpUtil();
        httpUtil.postAccessServer(mContext, WebUrlUtil.urlString5("", "app/cottle/getCottleReward", params), handlerData, HomeListData.class, 5, 1);
    }

    private void showCodeDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_llingjiangtwo, null);
        final Dialog wordDialog = new Dialog(mContext, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        ImageView im_exit = (ImageView) view.findViewById(R.id.im_exit);
        // The dialog text uses the reward of selectposition, not of the row whose reply arrived.
        tv_price.setText(mTitles.get(selectposition).getReward()+"元");
        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wordDialog.dismiss();
            }
        });

        try {
            wordDialog.show();
            // The cast needs mContext to be an Activity. Any exception from here on is caught
            // after show, so the remaining setup is skipped.
            WindowManager m = ((Activity) mContext).getWindowManager();
            Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
            android.view.WindowManager.LayoutParams p = wordDialog.getWindow().getAttributes();  //获取对话框当前的参数值
            p.gravity = Gravity.CENTER;
            // On a display 1080 pixels wide this gives (int)(1080 * 0.9) = 972 pixels.
            p.width = (int) (d.getWidth() * 0.9);    //宽度设置为屏幕宽度的0.9
            wordDialog.getWindow().setAttributes(p);     //设置生效
            wordDialog.setCancelable(true);

            wordDialog.getWindow().setContentView(view);

            // Touching outside does not close the dialog, but back still cancels it because it is
            // cancelable.
            wordDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }

    }

}
