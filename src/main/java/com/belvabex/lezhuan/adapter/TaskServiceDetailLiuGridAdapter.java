/*
 * Fills a grid with one cell per entry of the caller's list: each cell is inflated from
 * item_grid_photo and its picture is loaded by Glide. The list is kept by reference and read on
 * every call.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;

import java.util.List;

/**
 * Pictures of one task step in the floating task window: display only.
 * isSee is kept as given; nothing in the app says what it changes here.
 */
public class TaskServiceDetailLiuGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> pics;
    private String isSee;

    public TaskServiceDetailLiuGridAdapter(Context context, List<String> pics, String isSee) {
        this.context = context;
        this.pics = pics;
        this.isSee = isSee;
    }

    @Override
    public int getCount() {
        // Read live, so an empty list gives an empty grid.
        return pics.size();
    }

    @Override
    public String getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A cell passed back by the grid is reused; the ImageView is looked up again on each
            // bind because no holder is kept.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, parent, false);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        // Every entry goes to Glide as it stands, with no case for the "110" add-slot text that
        // TaskDetailLiuGridAdapter draws as a plus icon; white_bg shows while a picture loads.
        Glide.with(context).load(pics.get(position)).placeholder(R.mipmap.white_bg).into(pic);
        return convertView;
    }
}
