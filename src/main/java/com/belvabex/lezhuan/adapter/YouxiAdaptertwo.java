/*
 * Shows, in a RecyclerView, the inner list of one group picked from a list of groups. Each row
 * gets that entry's task content and task gold. The group is fixed by the index passed to the
 * constructor and does not change afterwards.
 */
package com.belvabex.lezhuan.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.belvabex.lezhuan.R;
import com.belvabex.lezhuan.bean.YouxinbeanTaojin;

import java.util.List;

public class YouxiAdaptertwo extends RecyclerView.Adapter<YouxiAdaptertwo.NormalTextViewHolder> {

    private final Context mContext;
    private final LayoutInflater mLayoutInflater;
    private List<YouxinbeanTaojin.DataBean.ListBeanX> mTitles;
    /**
     * Index into mTitles of the group whose inner list is shown. It must be a valid index whenever
     * mTitles is non-null.
     */
    private int selectposition = 0;

    public YouxiAdaptertwo(Context context, List<YouxinbeanTaojin.DataBean.ListBeanX> titles, int pos) {
        mTitles = titles;
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        selectposition = pos;
    }

    @Override
    public NormalTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalTextViewHolder(mLayoutInflater.inflate(R.layout.item_youxitwo, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalTextViewHolder holder, int position) {
        // The row position indexes the selected group's inner list, not mTitles itself.
        holder.tv_dengjione.setText(mTitles.get(selectposition).getList().get(position).getTaskContent());
        holder.tv_moneyone.setText(mTitles.get(selectposition).getList().get(position).getTaskGold());
    }

    @Override
    public int getItemCount() {
        // A null mTitles gives zero rows. Otherwise the count is the size of the selected group's
        // inner list, so 5 entries give 5 rows.
        return mTitles == null ? 0 : mTitles.get(selectposition).getList().size();
    }

    public static class NormalTextViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_dengjione)
        TextView tv_dengjione;
        @Bind(R.id.tv_moneyone)
        TextView tv_moneyone;

        NormalTextViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
