/*
 * Feeds a ListView with task records, one TaskListBean.DataBean per row: getView inflates or
 * recycles a row, fills name and reward, picks a state label and which review views to show from
 * the bean's integer state, and loads the app icon and store picture through Glide. For pending
 * tasks (state 2) and for rejected tasks with a resubmit time (state 4), it computes the remaining
 * seconds into the shared field timee, and time2 or time3 then formats that into tvTime. The
 * holder field also keeps the last bound row, which time3 and the handler act on. resetData only
 * swaps the list, so the caller triggers the redraw.
 */
package com.belvabex.lezhuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.TaskListBean;
import com.belvabex.lezhuan.view.RoundImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;

public class RenWuJiLuAdapter extends BaseAdapter {
    private Context mContext;
    private List<TaskListBean.DataBean> listdata;
    /**
     * Remaining seconds for the row being bound; getView overwrites it just before time2 or time3
     * reads it, so it only holds meaning for that one call.
     */
    private long timee = 0;
    /**
     * Set by every getView call to that row's holder, so outside getView it refers to whichever
     * row was bound most recently.
     */
    ViewHolder holder = null;

    public RenWuJiLuAdapter(List<TaskListBean.DataBean> list, Context context,Activity activity) {
        mContext = context;
        listdata = list;
        this.activity = activity;
    }

    /**
     * Replaces the list reference only; the adapter is not notified, so the ListView keeps showing
     * old rows until notifyDataSetChanged is called.
     */
    public void resetData(List<TaskListBean.DataBean> list) {
        listdata = list;
    }
    private Activity activity;
    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its ViewHolder as a tag, so the view lookups run only
        // once per inflated layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_for_renwujilu, parent, false);
            holder = new ViewHolder();
            findViewById(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TaskListBean.DataBean bean = listdata.get(position);
        holder.tvName.setText(bean.getAppname());
        holder.opeDesc.setText(bean.getReward()+"");

        // Every listed case sets the visibility of ll_shenhetime, tx_bohui and tv_bohuitwo,
        // because a recycled row keeps whatever visibility the previous row left.
        switch (bean.getState()) {
            case 1:
                holder.tvState.setText("进行中");
                holder.ll_shenhetime.setVisibility(View.GONE);
                holder.tx_bohui.setVisibility(View.GONE);
                holder.tv_bohuitwo.setVisibility(View.INVISIBLE);
                break;
            case 2:
                holder.tvState.setText("待审核");
                holder.ll_shenhetime.setVisibility(View.VISIBLE);
                holder.tvTime.setVisibility(View.VISIBLE);
                holder.tx_bohui.setVisibility(View.GONE);
                holder.tv_bohuitwo.setVisibility(View.INVISIBLE);
                try {
                    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // Formatting now and parsing it back with the same pattern drops the
                    // milliseconds, so unixTimestamp is a whole second.
                    String time =  sd.format(new Date());
                    System.out.println( "输出当前时间:"+ time);

                    SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    Date date= sDateFormat.parse(time);

                    long unixTimestamp =date.getTime();
                    String finshtime=dateToStamp(bean.getFinishtime());
                    // aa is the time since the finish moment in milliseconds plus 10,000; bb is
                    // the audit period in days converted to milliseconds.
                    long aa = unixTimestamp - (Long.parseLong(finshtime)-10000);
                    long bb=bean.getAuditTime()*24*60*60*1000;
                    // Example: an audit time of 1 day, finished 2 hours ago, gives aa = 7,210,000
                    // and bb = 86,400,000, so timee = 79,190 seconds, which time2 shows as
                    // 0天21小时59分钟50秒.
                    timee = (bb - aa)/1000 ;
                    time2(holder.tvTime);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                holder.tvState.setText("已发奖");
                holder.ll_shenhetime.setVisibility(View.GONE);
                holder.tx_bohui.setVisibility(View.GONE);
                holder.tv_bohuitwo.setVisibility(View.INVISIBLE);
                break;
            case 4:
                holder.tvState.setText("已驳回");
                holder.tx_bohui.setVisibility(View.GONE);
                holder.ll_shenhetime.setVisibility(View.VISIBLE);
                holder.tv_bohuitwo.setVisibility(View.VISIBLE);

                    // A resubmit time of "0" shows the nocan image and hides the countdown; any
                    // other value shows canfix and counts the audit period down from the resubmit
                    // time instead of the finish time.
                    if(bean.getResubmitTime().equals("0")){
                        Glide.with(mContext)
                                .load("")
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.drawable.nocan)
                                .into(holder.im_status);
                        holder.tvTime.setVisibility(View.INVISIBLE);
                    }else{
                        holder.tvTime.setVisibility(View.VISIBLE);
                        Glide.with(mContext)
                                .load("")
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.drawable.canfix)
                                .into(holder.im_status);
                        try {
                            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String time =  sd.format(new Date());
                            System.out.println( "输出当前时间:"+ time);

                            SimpleDateFormat sDateFormat    =   new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            Date date= sDateFormat.parse(time);

                            long unixTimestamp =date.getTime();
                            String finshtime=dateToStamp(bean.getResubmitTime());
                            long aa = unixTimestamp - (Long.parseLong(finshtime)-10000);
                            long bb=bean.getAuditTime()*24*60*60*1000;
                            timee = (bb - aa)/1000 ;
                            time3(holder.tvTime);


                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                break;
            case 5:
                holder.tvState.setText("已过期");
                holder.ll_shenhetime.setVisibility(View.GONE);
                holder.tx_bohui.setVisibility(View.GONE);
                holder.tv_bohuitwo.setVisibility(View.INVISIBLE);
                break;
            case 6:
                holder.tvState.setText("已结束");
                holder.ll_shenhetime.setVisibility(View.GONE);
                holder.tx_bohui.setVisibility(View.GONE);
                holder.tv_bohuitwo.setVisibility(View.INVISIBLE);
                break;
            case 7:
                holder.tvState.setText("已放弃");
                holder.ll_shenhetime.setVisibility(View.GONE);
                holder.tx_bohui.setVisibility(View.GONE);
                holder.tv_bohuitwo.setVisibility(View.INVISIBLE);
                break;
            case 8:
                holder.tvState.setText("留存任务");
                holder.ll_shenhetime.setVisibility(View.GONE);
                holder.tx_bohui.setVisibility(View.GONE);
                holder.tv_bohuitwo.setVisibility(View.INVISIBLE);
                break;
        }

        Glide.with(mContext)
                .load(bean.getIcon())
                .asBitmap()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .into(holder.ivAppIcon);
        // With a null store picture, iv_sc is cleared to the white background.
        if(bean.getStorePic()!=null){
            Glide.with(mContext)
                    .load(bean.getStorePic())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.mipmap.white_bg)
                    .into(holder.iv_sc);
        }else{
            // Clearing first cancels any request still pending for this recycled view, so an
            // earlier row's store picture cannot arrive later and replace the white background.
            Glide.clear(holder.iv_sc);
            holder.iv_sc.setImageResource(R.mipmap.white_bg);
        }
        return convertView;
    }

    /**
     * 将时间转换为时间戳
     */
    public static String dateToStamp(String s) throws ParseException {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and returns epoch
        // milliseconds as a decimal string; any other format throws ParseException, which getView
        // catches and only prints, leaving tvTime unchanged.
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }

    /**
     * 将时间戳转换为时间
     */
    public static String stampToDate(String s){
        String res;
        // The pattern yields the day of the month and the clock time of the stamp, not a duration;
        // new Long(s) throws NumberFormatException if s is not a whole number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "dd HH:mm:ss");

        long lt = new Long(s);
        Date date = new Date(lt);
        res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * On message 1, refreshes the countdown text of the most recently bound row through time2
     * while the activity is still running, and cancels timerTwo once it is finishing; other
     * message codes are ignored.
     */
    final Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if(!activity.isFinishing()){
                        time2(holder.tvTime);
                    }else{
                        timerTwo.cancel();
                    }
                    break;
            }
        };
        };
    Timer timerTwo = new Timer();





    private void time2(TextView textView){
        // Only a positive remainder is broken down into days, hours, minutes and seconds; zero or
        // a negative value shows a fixed wait message instead.
        if (timee > 0) {
            long tian=timee/60/60/24;
            long hh;
            // With tian at 0, timee is below 86,400, so the hour count is below 24 and the %60
            // leaves it unchanged.
            if(tian==0){
                hh=timee/60/60%60;
            }else{
                hh=timee/60/60%24;
            }

            long mm = timee / 60%60;
            long ss = timee  % 60;
            System.out.println("还剩"+hh+"小时"+mm+"分钟"+ss+"秒");
            textView.setText(tian+"天"+hh+"小时"+mm+"分钟"+ss+"秒内完成审核");
        }else{
            textView.setText("请耐心等待审核");
        }
    }

    /**
     * Same breakdown as time2 with a modify-time prefix; when the remainder is used up it also
     * swaps im_status to nocan and hides tvTime on the holder field, which during getView is the
     * row being bound.
     */
    private void time3(TextView textView){
        if (timee > 0) {
            long tian=timee/60/60/24;
            long hh;
            if(tian==0){
                hh=timee/60/60%60;
            }else{
                hh=timee/60/60%24;
            }
            long mm = timee / 60%60;
            long ss = timee  % 60;
            System.out.println("还剩"+hh+"小时"+mm+"分钟"+ss+"秒");
            textView.setText("可修改时间剩余:"+tian+"天"+hh+"小时"+mm+"分钟"+ss+"秒");
        }else{
            textView.setText("可修改时间剩余:0");
            Glide.with(mContext)
                    .load("")
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.nocan)
                    .into(holder.im_status);
            holder.tvTime.setVisibility(View.INVISIBLE);
        }
    }



    /**
     * Looks up every view the holder needs once; the casts assume item_for_renwujilu declares
     * these ids with these view types.
     */
    private void findViewById(ViewHolder holder, View convertView) {
        holder.ivAppIcon = (RoundImageView) convertView.findViewById(R.id.iv_app_icon);
        holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
        holder.opeDesc = (TextView) convertView.findViewById(R.id.ope_desc);
        holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
        holder.iv_sc = (RoundImageView) convertView.findViewById(R.id.iv_sc);
        holder.ll_shenhetime = (LinearLayout) convertView.findViewById(R.id.ll_shenhetime);
        holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
        holder.tx_bohui = (TextView) convertView.findViewById(R.id.tx_bohui);
        holder.tv_bohuitwo = (TextView) convertView.findViewById(R.id.tv_bohuitwo);
        holder.im_status= (ImageView) convertView.findViewById(R.id.im_status);
    }

    public class ViewHolder {
        RoundImageView ivAppIcon;
        RoundImageView iv_sc;
        TextView tvName;
        TextView opeDesc;
        TextView tvState;
        TextView tvTime;
        LinearLayout ll_shenhetime;
        TextView tx_bohui;
        TextView tv_bohuitwo;
        ImageView im_status;
    }


}
