/*
 * Builds the cells of a daily sign-in grid, one per string in mList, each labelled with its day
 * number. The string picks how the cell looks: 5 and 15 show their own images, 1 shows the open
 * image, and 100 with poss 0 shows the opentwo image and the second caption. Anything else shows
 * the plain image with the first caption, and at day 7 and day 15 that cell shows a gift icon and
 * a reward text instead.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvabex.lezhuan.R;

import java.util.List;

public class QiandaoNewAdapter extends BaseAdapter {
    List<String> mList;
    Context mContext;

    public QiandaoNewAdapter(List<String> list, Context mContext, int poss) {
        this.mList = list;
        this.mContext = mContext;
        this.poss = poss;
    }

    /**
     * Only compared with 0 in getView; the constructor always overwrites this default.
     */
    private int poss = 100;

    /**
     * Stores the new value only; cells change when the grid next asks for views, for example after
     * notifyDataSetChanged.
     */
    public void resetData(int poss) {
        this.poss = poss;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new cell is inflated on every call and the passed-in view is ignored, so the defaults
        // set below start each cell from the same state.
        view = inflater.inflate(R.layout.item_gridviewqiandao, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.im_qd);
        ImageView imageViewfive = (ImageView) view.findViewById(R.id.im_qdfive);
        ImageView imageViewshifive = (ImageView) view.findViewById(R.id.im_qdshifive);
        ImageView im_qdlipin = (ImageView) view.findViewById(R.id.im_qdlipin);
        TextView tv_tou = (TextView) view.findViewById(R.id.tv_tou);
        TextView tv_toutwo = (TextView) view.findViewById(R.id.tv_toutwo);
        imageView.setVisibility(View.VISIBLE);
        imageViewfive.setVisibility(View.GONE);
        imageViewshifive.setVisibility(View.GONE);
        im_qdlipin.setVisibility(View.GONE);
        tv_tou.setVisibility(View.INVISIBLE);
        tv_toutwo.setVisibility(View.GONE);

        if (mList.get(position).equals("5")) {
            imageView.setVisibility(View.GONE);
            imageViewfive.setVisibility(View.VISIBLE);
            imageViewshifive.setVisibility(View.GONE);
            im_qdlipin.setVisibility(View.GONE);
        } else if (mList.get(position).equals("15")) {
            imageView.setVisibility(View.GONE);
            imageViewfive.setVisibility(View.GONE);
            imageViewshifive.setVisibility(View.VISIBLE);
            im_qdlipin.setVisibility(View.GONE);
        } else if (mList.get(position).equals("1")) {
            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.open));
            imageView.setVisibility(View.VISIBLE);
            imageViewfive.setVisibility(View.GONE);
            imageViewshifive.setVisibility(View.GONE);
        } else if (mList.get(position).equals("100") && poss == 0) {
            imageView.setVisibility(View.VISIBLE);
            imageViewfive.setVisibility(View.GONE);
            imageViewshifive.setVisibility(View.GONE);
            im_qdlipin.setVisibility(View.GONE);
            tv_tou.setVisibility(View.GONE);
            tv_toutwo.setVisibility(View.VISIBLE);

            imageView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.opentwo));
        } else {
            tv_tou.setVisibility(View.VISIBLE);
            tv_toutwo.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageViewfive.setVisibility(View.GONE);
            imageViewshifive.setVisibility(View.GONE);
            im_qdlipin.setVisibility(View.GONE);
            // Positions count from 0, so position 6 is day 7 and position 14 is day 15. These gift
            // cells appear only when the value there is not 5, 15 or 1, and is not the case of 100
            // with poss 0.
            if (position == 6) {
                tv_tou.setText("奖励￥5");
                im_qdlipin.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            } else if (position == 14) {
                tv_tou.setText("奖励￥15");
                im_qdlipin.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
            }

        }
        textView.setText("第" + (position + 1) + "天");


        return view;
    }

}
