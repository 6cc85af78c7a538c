/*
 * Binds each URL of the caller's list to one inflated row, loads its picture with Glide and
 * forwards taps to the caller's Handler. The list is kept by reference and read on every call, so
 * the rows show whatever it holds at the next refresh.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;

import java.util.List;

/**
 * Read-only list of pictures already submitted. Tapping a row sends what = position.
 */
public class ShowPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;
    private Handler handler;

    public ShowPhotoAdapter(Context context, List<String> urls, Handler handler) {
        this.context = context;
        this.urls = urls;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        // Read live from the caller's list; after changing it, the caller must call
        // notifyDataSetChanged before the list asks again.
        return urls.size();
    }

    @Override
    public String getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no row is passed back for reuse; otherwise the old row is filled
            // again.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_show_photo, parent, false);
        }
        ImageView photo = (ImageView) convertView.findViewById(R.id.iv_photo);
        // Glide ties the request to this ImageView, so a reused row's earlier load is replaced
        // rather than landing late; white_bg shows until the picture arrives.
        Glide.with(context).load(urls.get(position)).placeholder(R.mipmap.white_bg).into(photo);
        // Set again on every bind, so a reused row sends the position it shows now, not the one it
        // was first inflated for; handler must be non-null.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(position);
            }
        });
        return convertView;
    }
}
