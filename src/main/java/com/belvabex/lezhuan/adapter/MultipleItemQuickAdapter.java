/*
 * Fills task-list rows for six item view types, using three layouts and one task bean per item for
 * name, reward, description, images and a progress bar. The constructor maps each type number to a
 * layout. The base adapter then calls convert for each row it binds, and convert branches on the
 * holder's view type. Types 1, 2 and 5 can show a section header when the item is flagged as head.
 * Type 5 also wires a "more" link to TaskListActivity, and afterwards lets the task's status
 * replace the progress area.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.MultipleItem;
import com.belvabex.lezhuan.bean.TaskListForItem;
import com.belvabex.lezhuan.ui.tasks.TaskListActivity;
import com.belvabex.lezhuan.view.RoundImageView;

import java.util.List;

import me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar;

public class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<MultipleItem, BaseViewHolder> {
    /**
     * Context passed in by the caller. It is used here to start TaskListActivity and to look up
     * text colors, while image loading goes through the base adapter's mContext.
     */
    private Context context;

    /**
     * The list goes to the base adapter, which picks each row's layout by matching the item's type
     * against the numbers registered here. Types 0, 1 and 3 share the task layout, 2 and 4 share
     * the preview layout, and 5 uses the front-page layout.
     */
    public MultipleItemQuickAdapter(List data, Context context) {
        super(data);
        //第一种任务类型
        addItemType(1, R.layout.item_for_gaoerenwu);
        //第二种任务类型
        addItemType(2, R.layout.item_for_gaoerenwu_yugao);
        //类似第一种
        addItemType(3, R.layout.item_for_gaoerenwu);
        // Type 0 also uses the first task layout, so its rows carry the same view ids as types 1
        // and 3.
        addItemType(0, R.layout.item_for_gaoerenwu);
        //类似第二种
        addItemType(4, R.layout.item_for_gaoerenwu_yugao);
        //首页列表
        addItemType(5, R.layout.item_for_front);
        this.context = context;
    }

    /**
     * Every view is looked up once before the switch so the cases can share the same references.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultipleItem item) {

        TaskListForItem.Content task = item.getBean();
        TextView textView = helper.getView(R.id.headtv);
        LinearLayout ll_headtv = helper.getView(R.id.ll_headtv);
        TextView textViewmore = helper.getView(R.id.headtv_more);
        TextView view = helper.getView(R.id.tv_liucun);
        TextView tv_buchong = helper.getView(R.id.tv_buchong);
        RoundImageView iv_sc = helper.getView(R.id.iv_sc);//小图
        RoundImageView iv_status = helper.getView(R.id.iv_status);
        RoundImageView iv_miao = helper.getView(R.id.iv_miao);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_yuan = helper.getView(R.id.tv_yuan);
        ZzHorizontalProgressBar pb = helper.getView(R.id.pb);
        // Each case binds only the views its layout needs, chosen by the type registered for this
        // row.
        switch (helper.getItemViewType()) {
            case 0:
                textView.setVisibility(View.GONE);
                helper.setText(R.id.tv_name, task.getName());

                // A remaining count of null, "0" or empty means nothing is left, so the bar is
                // hidden and 补充中 is shown instead. Otherwise the bar runs from surWork up to a max
                // of workLoad, so "30" and "100" give 30 of 100. Both strings must parse as
                // integers.
                if (task.getSurWork() == null || task.getSurWork().equals("0") || task.getSurWork().equals("")) {
                    pb.setVisibility(View.GONE);
                    tv_buchong.setVisibility(View.VISIBLE);
                    tv_buchong.setText("补充中");
                } else {
                    pb.setProgress(Integer.parseInt(task.getSurWork()));
                    pb.setPadding(0);
                    pb.setBgColor(Color.LTGRAY);
                    pb.setMax(Integer.parseInt(task.getWorkLoad()));
                    pb.setVisibility(View.VISIBLE);
                    tv_buchong.setVisibility(View.GONE);
                }

                // With no reward text the amount shows as "+" plus expendPice, so "1.5" becomes
                // "+1.5". Otherwise the reward text is shown as is and the tv_yuan unit label is
                // hidden.
                if ((task.getRewordText() == null || task.getRewordText().equals(""))) {
                    helper.setText(R.id.tv_money, "+" + task.getExpendPice());
                } else {
                    helper.setText(R.id.tv_money, task.getRewordText());
                    helper.getView(R.id.tv_yuan).setVisibility(View.GONE);
                }

                RoundImageView icon_viewTwo = helper.getView(R.id.iv_app_icon);
                // The literal string "null" counts as missing here, just like null or empty, and
                // all three fall back to 暂无描述.
                if (task.getRemark() == null || task.getRemark().equals("null") || task.getRemark().equals("")) {
                    helper.setText(R.id.tv_fenshu, "暂无描述");
                } else {
                    helper.setText(R.id.tv_fenshu, task.getRemark());
                }
                // The app icon uses ic_launcher as its placeholder and the store picture uses
                // white_bg, both center-cropped as bitmaps.
                Glide.with(mContext).load(task.getIcon()).asBitmap().centerCrop().
                        placeholder(R.mipmap.ic_launcher).
                        into(icon_viewTwo);

                Glide.with(mContext).load(task.getStorePic()).asBitmap().centerCrop().
                        placeholder(R.mipmap.white_bg).
                        into(iv_sc);
                break;
            case 1:
                // The header text appears only on items flagged as head; other rows hide it so a
                // recycled row does not keep an old header.
                if (item.isIshead()) {
                    textView.setVisibility(View.VISIBLE);
                    helper.setText(R.id.headtv, item.getHeadstr());
                } else {
                    textView.setVisibility(View.GONE);
                }

                String taskname = task.getName();
                helper.setText(R.id.tv_name, taskname);

                if (task.getSurWork() == null || task.getSurWork().equals("0") || task.getSurWork().equals("")) {
                    pb.setVisibility(View.GONE);
                    tv_buchong.setVisibility(View.VISIBLE);
                    tv_buchong.setText("补充中");

                } else {
                    pb.setProgress(Integer.parseInt(task.getSurWork()));
                    pb.setPadding(0);
                    pb.setBgColor(Color.LTGRAY);

                    // A workLoad equal to the string "null" gives the bar a max of 100, so surWork
                    // "40" draws as 40 of 100. Any other value must parse as an integer.
                    if (!task.getWorkLoad().equals("null")) {
                        pb.setMax(Integer.parseInt(task.getWorkLoad()));
                    } else {
                        pb.setMax(100);
                    }
                    pb.setVisibility(View.VISIBLE);
                    tv_buchong.setVisibility(View.GONE);

                }

                if ((task.getRewordText() == null || task.getRewordText().equals(""))) {
                    helper.setText(R.id.tv_money, "+" + task.getExpendPice());
                } else {
                    helper.setText(R.id.tv_money, task.getRewordText());
                    helper.getView(R.id.tv_yuan).setVisibility(View.GONE);
                }

                RoundImageView icon_view = helper.getView(R.id.iv_app_icon);
                if (task.getRemark() == null || task.getRemark().equals("null") || task.getRemark().equals("")) {
                    helper.setText(R.id.tv_fenshu, "暂无描述");
                } else {
                    helper.setText(R.id.tv_fenshu, task.getRemark());
                }
                Glide.with(mContext).load(task.getIcon()).asBitmap().centerCrop().
                        placeholder(R.mipmap.white_bg).
                        into(icon_view);

                Glide.with(mContext).load(task.getStorePic()).asBitmap().centerCrop().
                        placeholder(R.mipmap.white_bg).
                        into(iv_sc);
                break;
            //预告列表
            case 2:
                // The preview row shows the header if flagged, then the name and "+" price, and
                // puts the task id into time_tv.
                if (item.isIshead()) {
                    textView.setVisibility(View.VISIBLE);
                    helper.setText(R.id.headtv, item.getHeadstr());
                } else {
                    textView.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_name, task.getName());
                helper.setText(R.id.tv_money, "+" + task.getExpendPice());
                helper.setText(R.id.time_tv, task.getId());
                break;
            case 3:
                // Here tv_fenshu shows the remaining count, not the remark, so surWork "12" shows
                // as 剩余12份.
                textView.setVisibility(View.GONE);
                String tasknick = task.getName();
                helper.setText(R.id.tv_name, tasknick);
                TextView view1 = helper.getView(R.id.tv_liucun);

                // Unlike cases 0, 1 and 5, a non-empty reward text also gets a "+" prefix here.
                if ((task.getRewordText() == null || task.getRewordText().equals(""))) {
                    helper.setText(R.id.tv_money, "+" + task.getExpendPice());
                } else {
                    helper.setText(R.id.tv_money, "+" + task.getRewordText());
                    helper.getView(R.id.tv_yuan).setVisibility(View.GONE);
                }

                RoundImageView icon_vieww = helper.getView(R.id.iv_app_icon);
                helper.setText(R.id.tv_fenshu, "剩余" + task.getSurWork() + "份");
                Glide.with(mContext).load(task.getIcon()).asBitmap().centerCrop().
                        placeholder(R.mipmap.ic_launcher).
                        into(icon_vieww);

                Glide.with(mContext).load(task.getStorePic()).asBitmap().centerCrop().
                        placeholder(R.mipmap.white_bg).
                        into(iv_sc);
                break;
            case 4:
                // Same as the preview case but with the header always hidden.
                textView.setVisibility(View.GONE);
                helper.setText(R.id.tv_name, task.getName());
                helper.setText(R.id.tv_money, "+" + task.getExpendPice());
                helper.setText(R.id.time_tv, task.getId());
                break;
            case 5:
                // For this layout the whole ll_headtv container is toggled, not only the header
                // text.
                if (item.isIshead()) {
                    textView.setVisibility(View.VISIBLE);
                    ll_headtv.setVisibility(View.VISIBLE);
                    helper.setText(R.id.headtv, item.getHeadstr());
                } else {
                    ll_headtv.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_name, task.getName());
                // A new listener is set on each bind, and a tap opens TaskListActivity with the
                // context given to the constructor.
                textViewmore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(context, TaskListActivity.class);
                        context.startActivity(i);
                    }
                });

                // Besides switching between the bar and 补充中, this greys the name, unit and amount
                // when nothing is left. It restores bk_text for the name and app_red for the unit
                // and amount otherwise, so recycled rows do not keep the grey.
                if (task.getSurWork() == null || task.getSurWork().equals("0") || task.getSurWork().equals("")) {
                    pb.setVisibility(View.GONE);
                    tv_buchong.setVisibility(View.VISIBLE);
                    tv_buchong.setText("补充中");
                    tv_name.setTextColor(context.getResources().getColor(R.color.gray_text));
                    tv_yuan.setTextColor(context.getResources().getColor(R.color.gray_text));
                    tv_money.setTextColor(context.getResources().getColor(R.color.gray_text));
                } else {
                    pb.setProgress(Integer.parseInt(task.getSurWork()));
                    pb.setPadding(0);
                    pb.setBgColor(Color.LTGRAY);

                    if (!task.getWorkLoad().equals("null")) {
                        pb.setMax(Integer.parseInt(task.getWorkLoad()));
                    } else {
                        pb.setMax(100);
                    }
                    pb.setVisibility(View.VISIBLE);
                    tv_buchong.setVisibility(View.GONE);
                    tv_name.setTextColor(context.getResources().getColor(R.color.bk_text));
                    tv_yuan.setTextColor(context.getResources().getColor(R.color.app_red));
                    tv_money.setTextColor(context.getResources().getColor(R.color.app_red));
                }
                // Only workType "1" shows the iv_miao badge; getWorkType must not be null.
                if (task.getWorkType().equals("1")) {
                    iv_miao.setVisibility(View.VISIBLE);
                } else {
                    iv_miao.setVisibility(View.GONE);
                }
                // With no reward text the "+" price and tv_yuan are shown. With reward text both
                // tv_yuan and the im_jindou icon are hidden.
                if ((task.getRewordText() == null || task.getRewordText().equals(""))) {
                    int i = (int) (Double.valueOf(Double.parseDouble(task.getExpendPice())) * 1000);
                    helper.setText(R.id.tv_money, "+" + task.getExpendPice());
                    helper.getView(R.id.tv_yuan).setVisibility(View.VISIBLE);
                } else {
                    helper.setText(R.id.tv_money, task.getRewordText());
                    helper.getView(R.id.tv_yuan).setVisibility(View.GONE);
                    helper.getView(R.id.im_jindou).setVisibility(View.GONE);
                }

                RoundImageView icon_view_front = helper.getView(R.id.iv_app_icon);
                if (task.getRemark() == null || task.getRemark().equals("null") || task.getRemark().equals("")) {
                    helper.setText(R.id.tv_fenshu, "暂无描述");
                } else {
                    helper.setText(R.id.tv_fenshu, task.getRemark());
                }
                //加载图标
                Glide.with(mContext).load(task.getIcon()).asBitmap().centerCrop().
                        placeholder(R.mipmap.white_bg).
                        into(icon_view_front);

                Glide.with(mContext).load(task.getStorePic()).asBitmap().centerCrop().
                        placeholder(R.mipmap.white_bg).
                        into(iv_sc);
                // Rows under the 推荐任务 header never show a status badge, and the status block below
                // does not run for them. getHeadstr must not be null for type 5 items, as equals
                // is called on it.
                if (item.getHeadstr().equals("推荐任务")) {
                    iv_status.setVisibility(View.GONE);
                } else {
                    // This block runs after the remaining-work block, so the status overrides it.
                    // "fake" forces a full 1-of-1 bar. "complete" hides the bar, shows 已做完 and
                    // greys the text. Any other status, or none, only hides the badge.
                    if (task.getTaskStatus() != null) {
                        // Loading an empty string means the placeholder drawable is what ends up
                        // in iv_status. 进行中 replaces the label text, but that label is visible
                        // only if the remaining-work block above showed it.
                        if (task.getTaskStatus().equals("doing")) {
                            Glide.with(mContext).load("").asBitmap().centerCrop().
                                    placeholder(R.drawable.jinxingzhong).into(iv_status);
                            iv_status.setVisibility(View.VISIBLE);
                            tv_buchong.setText("进行中");
                        } else if (task.getTaskStatus().equals("fake")) {
                            // This uses the same empty-load trick, with the daishangjia drawable
                            // as the badge.
                            Glide.with(mContext).load("").asBitmap().centerCrop().
                                    placeholder(R.drawable.daishangjia).into(iv_status);
                            iv_status.setVisibility(View.VISIBLE);
                            pb.setProgress(1);
                            pb.setMax(1);
                            pb.setVisibility(View.VISIBLE);
                            tv_buchong.setVisibility(View.GONE);
                        } else if (task.getTaskStatus().equals("complete")) {
                            iv_status.setVisibility(View.GONE);
                            pb.setVisibility(View.GONE);
                            tv_buchong.setVisibility(View.VISIBLE);
                            tv_buchong.setText("已做完");
                            tv_name.setTextColor(context.getResources().getColor(R.color.gray_text));
                            tv_yuan.setTextColor(context.getResources().getColor(R.color.gray_text));
                            tv_money.setTextColor(context.getResources().getColor(R.color.gray_text));
                        } else if (task.getTaskStatus().equals("un")) {
                            iv_status.setVisibility(View.GONE);
                        } else {
                            iv_status.setVisibility(View.GONE);
                        }

                    } else {
                        iv_status.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }

}
