/*
 * Shows the fixed sort-order labels on a white background and reports each tap to a single
 * listener as a key plus its label. TEXTS and KEYS are parallel arrays, so a tap at position i
 * sends entry i of each. For example, position 1 sends popularityOrder with 人气最高.
 */
package com.belvabex.lezhuan.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

// Sort-order choices of the task list filter.
public class ViewRight extends ListView {
    private static final String[] TEXTS = {"默认排序", "人气最高", "赚钱最多"};
    /**
     * This array must keep the same length and order as TEXTS. Otherwise a tap sends a key that
     * does not match its label, or throws an index exception.
     */
    private static final String[] KEYS = {"defaultOrder", "popularityOrder", "moneyOrder"};
    private OnSelectListener mOnSelectListener;

    public interface OnSelectListener {
        void getValue(String distance, String showText);
    }

    public ViewRight(Context context) {
        this(context, null);
    }

    public ViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, TEXTS));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnSelectListener != null) {
                    mOnSelectListener.getValue(KEYS[position], TEXTS[position]);
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }
}
