/*
 * Lists the steps of a task guide, one GuideBeanX per row, each with a step number, its text and,
 * when it has pictures, a non-scrolling grid backed by a fresh TaskDetailLiuGridAdapter. Messages
 * the grid adapter sends are passed on to the handler given to the longer constructor, tagged with
 * the row they came from. The shorter constructor leaves handler null, downloadtype 0 and ing 0,
 * so numbering starts at 1 and grid messages go nowhere.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

import java.util.ArrayList;
import java.util.List;

public class TaskDetailLiuAdapter extends BaseAdapter {
    private List<TaskDetail.GuideBeanX> datas;
    private Context context;
    /**
     * Overwritten on each getView call with the row being bound.
     */
    private TaskDetail.GuideBeanX bean;
    private String  isSee;
    private TaskDetailLiuGridAdapter adapter;
    private Handler handler;
    private int downloadtype;
    private int ing;
    public TaskDetailLiuAdapter(Context context, List<TaskDetail.GuideBeanX> mDatas, String isSee) {
        this.context=context;
        this.datas = mDatas;
        this.isSee=isSee;
    }

    public TaskDetailLiuAdapter(Context context, List<TaskDetail.GuideBeanX> mDatas, String isSee,int dowType,int ing,Handler handler) {
        this.context=context;
        this.datas = mDatas;
        this.isSee=isSee;
        this.handler=handler;
        this.downloadtype=dowType;
        this.ing=ing;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public TaskDetail.GuideBeanX getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_detail_bu, viewGroup, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Keeps the grid inside the row from taking focus away from the list row.
        viewHolder.gridview.setFocusable(false);
        bean = datas.get(position);

        // Types 5 and 0 number rows from 1; any other type starts at 2, so row 0 shows "2".
        if(downloadtype==5){
            viewHolder.tvIndex.setText((position + 1)+"");
        }else if(downloadtype==0){
            viewHolder.tvIndex.setText((position + 1)+"");
        }else {
            viewHolder.tvIndex.setText((position + 2)+"");
        }
        viewHolder.tvDesc.setText(bean.getContent()+"");
        viewHolder.gridview.setTag("photo"+position);
        // The grid shows only when the picture list is non-null and non-empty and its first entry
        // is not an empty string; otherwise it is hidden.
        if(bean.getPic()!=null&&bean.getPic().size()!=0) {


            if (!bean.getPic().get(0).equals("")) {
                viewHolder.gridview.setVisibility(View.VISIBLE);
                // Copies the pictures into a new list, so the grid adapter does not share the
                // bean's list.
                List<String>  aa=new ArrayList<>();
                aa.addAll(bean.getPic());
                this.adapter = new TaskDetailLiuGridAdapter(context, aa,viewHolder.gridview,isSee,datas.get(position).getCommitFlag(),ing, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        System.out.println("==msg==="+msg.what);
                        // The grid's code moves to arg1 and the row position to what; for example,
                        // code 2 from row 1 arrives as what 1, arg1 2.
                        Message message=new Message();
                        message.arg1=msg.what;
                        message.what=position;
                        if (handler != null) {
                            handler.sendMessage(message);
                        }
                    }
                });
                viewHolder.gridview.setAdapter(adapter);
            } else {
                viewHolder.gridview.setVisibility(View.GONE);
            }
        }else{
            viewHolder.gridview.setVisibility(View.GONE);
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
