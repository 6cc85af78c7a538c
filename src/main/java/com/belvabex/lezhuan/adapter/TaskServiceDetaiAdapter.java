/*
 * Fills a list with one row per guide step of a task. Each row shows a step number, the step's
 * text and, when the step has pictures, a nested grid of them. Rows are recycled through a
 * ViewHolder stored as the row view's tag. The numbering depends on the downloadtype string and
 * the woketype passed to the constructor.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.TaskDetail;
import com.belvabex.lezhuan.view.NoScrollGridView;

import java.util.List;

public class TaskServiceDetaiAdapter extends BaseAdapter {
    private List<TaskDetail.GuideBeanX> datas;
    private Context context;
    private String isSee;
    private String downloadtype;
    /**
     * The constructor always overwrites this initializer, and numbering only checks whether the
     * value is 1 or anything else.
     */
    private int woketype = 1;
    private TaskServiceDetailLiuGridAdapter adapter;
    /**
     * Holds whichever item getView bound last, since each call overwrites it.
     */
    private TaskDetail.GuideBeanX bean;

    public TaskServiceDetaiAdapter(Context context, List<TaskDetail.GuideBeanX> list, String isSee, String
            downloadtype, int woketype) {
        this.context = context;
        this.datas = list;
        this.isSee = isSee;
        this.downloadtype = downloadtype;
        this.woketype = woketype;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public TaskDetail.GuideBeanX getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_detail_bu, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Keeps the nested grid from taking focus away from the list row.
        viewHolder.gridview.setFocusable(false);
        bean = datas.get(position);

        // For downloadtype "5" or "0" the step number is position + 1. For any other type it is
        // position + 1 when woketype is 1 and position + 2 otherwise, so with woketype 2 the first
        // row reads 2. downloadtype must not be null, because equals is called on it.
        if (downloadtype.equals("5")) {
            viewHolder.tvIndex.setText((position + 1) + "");
        } else if (downloadtype.equals("0")) {
            viewHolder.tvIndex.setText((position + 1) + "");
        } else if (downloadtype.equals("4")) {
            if (woketype == 1) {
                viewHolder.tvIndex.setText((position + 1) + "");
            } else {
                viewHolder.tvIndex.setText((position + 2) + "");
            }
        } else {
            if (woketype == 1) {
                viewHolder.tvIndex.setText((position + 1) + "");
            } else {
                viewHolder.tvIndex.setText((position + 2) + "");
            }
        }
        viewHolder.tvDesc.setText(bean.getContent() + "");
        // The grid is hidden when the picture list is null, empty or starts with an empty string.
        // Otherwise a fresh TaskServiceDetailLiuGridAdapter is built for this row's pictures on
        // every bind.
        if (bean.getPic() == null || bean.getPic().size() == 0) {
            viewHolder.gridview.setVisibility(View.GONE);
        } else {
            if (!bean.getPic().get(0).equals("")) {
                viewHolder.gridview.setVisibility(View.VISIBLE);
                adapter = new TaskServiceDetailLiuGridAdapter(context, bean.getPic(), isSee);
                viewHolder.gridview.setAdapter(adapter);
            } else {
                viewHolder.gridview.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_index)
        TextView tvIndex;
        @Bind(R.id.tv_desc)
        TextView tvDesc;
        @Bind(R.id.gridview)
        NoScrollGridView gridview;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
