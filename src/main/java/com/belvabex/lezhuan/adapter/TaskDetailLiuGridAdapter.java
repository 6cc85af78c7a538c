package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.view.NoScrollGridView;

import java.util.List;

/**
 * Pictures of one task step, in the step's grid. When the step takes a picture from the user
 * (commitFlag), the last cell is the user's slot: "110" until a picture is uploaded, then its URL.
 * On a running task (ing == 1) tapping that slot sends what = its index.
 * isSee is kept as given; nothing in the app says what it changes here.
 */
public class TaskDetailLiuGridAdapter extends BaseAdapter {
    public static final String ADD_PHOTO = "110";

    private Context context;
    private List<String> pics;
    private String isSee;
    private Boolean commitFlag;
    private int ing;
    private Handler handler;

    public TaskDetailLiuGridAdapter(Context context, List<String> pics, NoScrollGridView grid, String isSee,
                                    Boolean commitFlag, int ing, Handler handler) {
        this.context = context;
        this.pics = pics;
        this.isSee = isSee;
        this.commitFlag = commitFlag;
        this.ing = ing;
        this.handler = handler;
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isUserSlot(position) && TaskDetailLiuGridAdapter.this.ing == 1
                        && TaskDetailLiuGridAdapter.this.handler != null) {
                    TaskDetailLiuGridAdapter.this.handler.sendEmptyMessage(position);
                }
            }
        });
    }

    private boolean isUserSlot(int position) {
        return commitFlag != null && commitFlag && position == pics.size() - 1;
    }

    @Override
    public int getCount() {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_photo, parent, false);
        }
        ImageView pic = (ImageView) convertView.findViewById(R.id.iv_pic);
        if (ADD_PHOTO.equals(pics.get(position))) {
            Glide.clear(pic);
            pic.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(context).load(pics.get(position)).placeholder(R.mipmap.white_bg).into(pic);
        }
        return convertView;
    }
}
