/*
 * Shows a ranked list of reward tasks in a RecyclerView and lets the user claim a reward from a
 * row. onBindViewHolder fills each row from its RankBean, maps the status string to a label and a
 * button background, and gives ranks one to three medal images. Tapping the reward text of a
 * toReceive row records its position in selectposition, marks the bean received and sends the
 * claim through postdata. The server reply arrives in handlerData, which on success opens
 * showCodeDialog with the reward of the recorded row and otherwise shows a toast with the message.
 */
package com.belvabex.lezhuan.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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

public class PaiHangAdaper extends RecyclerView.Adapter<PaiHangAdaper.NormalTextViewHolder> {

    @Bind(R.id.cv_item)
    CardView cvItem;
    private List<YouxiDetailBean.DataBean.RankBean> mTitles;
    private final LayoutInflater mLayoutInflater;
    private final Context mContext;
    /**
     * Index of the row whose reward was last tapped. showCodeDialog reads the reward at this index
     * when the reply arrives, so it reflects the latest tap made before then.
     */
    private int selectposition = 0;

    public PaiHangAdaper(Context context, List<YouxiDetailBean.DataBean.RankBean> titles) {
        this.mTitles = titles;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.item_friend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final NormalTextViewHolder holder, final int position) {

        holder.mTextViewname.setText(mTitles.get(position).getAsk());
        holder.mTextViewsum.setText("奖励" + mTitles.get(position).getReward() + "元");
        // Only toReceive gets the red background. A status other than these four leaves
        // mTextViewprice and the background as a reused holder last had them.
        if (mTitles.get(position).getStatus().equals("toDo")) {
            holder.mTextViewprice.setText("待完成");
            holder.mTextViewsum.setBackgroundResource(R.drawable.shape_gray);
        } else if (mTitles.get(position).getStatus().equals("toReceive")) {
            holder.mTextViewprice.setText("待领取");
            holder.mTextViewsum.setBackgroundResource(R.drawable.shape_redbtn);
        } else if (mTitles.get(position).getStatus().equals("received")) {
            holder.mTextViewprice.setText("已领取");
            holder.mTextViewsum.setBackgroundResource(R.drawable.shape_gray);
        } else if (mTitles.get(position).getStatus().equals("mismatch")) {
            holder.mTextViewprice.setText("限新用户");
            holder.mTextViewsum.setBackgroundResource(R.drawable.shape_gray);
        }
        // The listener reads the bean's status at tap time, so once it is set to received below,
        // later taps on that row do nothing. The label and background change at once, before any
        // server reply.
        holder.mTextViewsum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTitles.get(position).getStatus().equals("toReceive")) {
                    selectposition = position;
                    postdata(mTitles.get(position).getId());
                    mTitles.get(position).setStatus("received");
                    holder.mTextViewprice.setText("已领取");
                    holder.mTextViewsum.setBackgroundResource(R.drawable.shape_gray);

                }

            }
        });

        // Positions 0, 1 and 2 show the jin, yin and tong images; from position 3 on, the number
        // text shows instead, e.g. position 3 shows 4. Each branch sets the visibility of both
        // views because holders are reused across positions.
        switch (position) {
            case 0:
                holder.im_jin.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.jin));
                holder.im_jin.setVisibility(View.VISIBLE);
                holder.mTextViewnumber.setVisibility(View.GONE);
                break;
            case 1:
                holder.im_jin.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.yin));
                holder.im_jin.setVisibility(View.VISIBLE);
                holder.mTextViewnumber.setVisibility(View.GONE);
                break;

            case 2:
                holder.im_jin.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.tong));
                holder.im_jin.setVisibility(View.VISIBLE);
                holder.mTextViewnumber.setVisibility(View.GONE);
                break;

            default:
                holder.mTextViewnumber.setText("" + (position + 1));
                holder.mTextViewnumber.setVisibility(View.VISIBLE);
                holder.im_jin.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mTitles == null ? 0 : mTitles.size();
    }

    /**
     * 模板布局
     */
    public static class NormalTextViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_number)
        TextView mTextViewnumber;
        @Bind(R.id.item_name)
        TextView mTextViewname;
        @Bind(R.id.item_sum)
        TextView mTextViewsum;
        @Bind(R.id.item_price)
        TextView mTextViewprice;
        @Bind(R.id.im_jin)
        ImageView im_jin;

        /**
         * The ButterKnife binder for this holder fills its fields; a tap on the row itself only
         * logs its position.
         */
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
     * Builds the claim request with parameters kept in insertion order: the user id read from the
     * UID preference, the bean id, the device IMEI under the key idfa, and the device IP. The URL
     * is built for app/cottle/getCottleReward, and the reply is posted to handlerData.
     */
    private void postdata(int id) {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("userId", SafePreference.getStr(mContext, "UID"));
        params.put("id", id);
        params.put("idfa", MobileInfoUtil.getIMEI(mContext));
        params.put("ip", IpGetUtil.getIPAddress(mContext));
        HttpUtil<HomeListData> userHttp = new HttpUtil<>();
        userHttp.postAccessServer(mContext, WebUrlUtil.urlString5("", "app/cottle/getCottleReward", params), handlerData, HomeListData.class, 5, 1);
    }

    /**
     * Handles the reply to postdata. For what 1 the data string is parsed as AllBean, and the
     * dialog opens only when isData is true; a false result shows nothing. Any other what value
     * shows a toast with the msg string from the message bundle.
     */
    Handler handlerData = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String msgstr = msg.getData().getString("msg");
            switch (msg.what) {
                case 1:
                    Gson gson = new Gson();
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

    /**
     * Opens a centered dialog that shows the reward of the row at selectposition and closes with
     * the exit icon. Its width is 90% of the default display width, e.g. a 1080 px display gives
     * 972 px. mContext is cast to Activity, so the adapter needs an Activity context. Any
     * exception in the show-and-size block is caught and ignored. The back key closes the dialog,
     * but touches outside it do not.
     */
    private void showCodeDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_llingjiangtwo, null);
        final Dialog wordDialog = new Dialog(mContext, R.style.dialog);
        wordDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        ImageView im_exit = (ImageView) view.findViewById(R.id.im_exit);
        tv_price.setText(mTitles.get(selectposition).getReward() + "元");
        im_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                wordDialog.dismiss();
            }
        });
        try {
            wordDialog.show();
            WindowManager windowManager = ((Activity) mContext).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = (int) (display.getWidth() * 0.9);
            wordDialog.getWindow().setAttributes(params);
            wordDialog.setCancelable(true);
            wordDialog.getWindow().setContentView(view);
            wordDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {

        }
    }
}
