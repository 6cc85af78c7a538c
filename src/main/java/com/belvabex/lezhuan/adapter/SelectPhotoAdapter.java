package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belvabex.lezhuan.R;

import java.util.List;

/**
 * Photo rows of a task: each row shows an example picture and, beside it, the slot for the
 * user's own picture. That slot is tagged "photo"+position, because the screens find it with
 * findViewWithTag and set the picked bitmap themselves. Tapping a row sends what = position.
 */
public class SelectPhotoAdapter extends BaseAdapter {
    private Context context;
    private List<String> examples;
    private List<String> picked;
    private Handler handler;

    public SelectPhotoAdapter(Context context, List<String> examples, List<String> picked, Handler handler) {
        this.context = context;
        this.examples = examples;
        this.picked = picked;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return examples.size();
    }

    @Override
    public String getItem(int position) {
        return examples.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_select_photo, parent, false);
            holder = new ViewHolder();
            holder.example = (ImageView) convertView.findViewById(R.id.iv_example);
            holder.photo = (ImageView) convertView.findViewById(R.id.iv_photo);
            holder.position = -1;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Glide.with(context).load(examples.get(position)).placeholder(R.mipmap.white_bg).into(holder.example);

        holder.photo.setTag("photo" + position);
        // A bitmap a screen set into the slot survives re-binds of the same row.
        final ImageView photo = holder.photo;
        String mine = position < picked.size() ? picked.get(position) : null;
        if (mine != null && !mine.equals("")) {
            // Loaded through a plain target: a Glide view target would replace the view's tag.
            Glide.with(context).load(mine).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (("photo" + position).equals(photo.getTag())) {
                        photo.setImageBitmap(resource);
                    }
                }
            });
        } else if (holder.position != position) {
            photo.setImageResource(android.R.drawable.ic_input_add);
        }
        holder.position = position;

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(position);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView example;
        ImageView photo;
        int position;
    }
}
