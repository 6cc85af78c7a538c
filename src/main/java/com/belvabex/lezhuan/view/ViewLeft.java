/*
 * Shows the fixed task-type labels on a white background and reports each tap to a single
 * listener. The label at the tapped position is passed as both arguments of getValue, so the value
 * and the shown text are the same string. When no listener is set, taps do nothing.
 */
package com.belvabex.lezhuan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

// Task-type choices of the task list filter: the task labels; the chosen text is sent as the list's taskLabel
// ("全部" for every label).
public class ViewLeft extends ListView {
    /**
     * The tapped position indexes this array directly, so the order here is the order shown on
     * screen.
     */
    private static final String[] ITEMS = {"全部", "游戏", "阅读", "购物", "理财", "视频", "社交", "好评"};
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void getValue(String distance, String showText);
    }

    public ViewLeft(Context context) {
        this(context, null);
    }

    public ViewLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, ITEMS));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue(ITEMS[position], ITEMS[position]);
                }
            }
        });
    }

    /**
     * A later call replaces the earlier listener, and passing null stops the reports.
     */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
}
