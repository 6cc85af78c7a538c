/*
 * Builds one equal-width toggle and one popup per supplied view, keeping the two lists parallel by
 * index, and tracks the single open tab. A click closes any open popup through onPressBack, then
 * opens the clicked tab below the row unless that tab was the one just closed.
 */
package com.belvabex.lezhuan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

// A row of toggle buttons, one per tab; a checked button shows its tab's view in a popup below the row.
public class ExpandTabView extends LinearLayout {
    private final ArrayList<ToggleButton> buttons = new ArrayList<>();
    private final ArrayList<PopupWindow> popups = new ArrayList<>();
    /**
     * -1 means no popup is open; otherwise it indexes both buttons and popups.
     */
    private int openIndex = -1;

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    // One tab per title; views.get(i) is what tab i opens.
    public void setValue(ArrayList<String> titles, ArrayList<View> views) {
        // Must run before the lists are cleared, because onPressBack indexes them with the old
        // openIndex.
        onPressBack();
        removeAllViews();
        buttons.clear();
        popups.clear();
        for (int i = 0; i < views.size(); i++) {
            final int index = i;
            ToggleButton button = new ToggleButton(getContext());
            // The view count decides the tab count: missing titles become empty labels and extra
            // titles are ignored.
            String title = i < titles.size() ? titles.get(i) : "";
            button.setTextOn(title);
            button.setTextOff(title);
            // setTextOn and setTextOff keep the label the same in both states; setText shows it at
            // once.
            button.setText(title);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(index);
                }
            });
            // Zero width with weight 1 splits the row evenly between the buttons.
            addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            buttons.add(button);

            PopupWindow popup = new PopupWindow(views.get(i),
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            popups.add(popup);
        }
    }

    public void setTitle(String title, int position) {
        if (position >= 0 && position < buttons.size()) {
            ToggleButton button = buttons.get(position);
            button.setTextOn(title);
            button.setTextOff(title);
            button.setText(title);
        }
    }

    public String getTitle(int position) {
        if (position >= 0 && position < buttons.size()) {
            return buttons.get(position).getText().toString();
        }
        return "";
    }

    // Closes the open popup; returns whether one was open.
    public boolean onPressBack() {
        if (openIndex < 0) {
            return false;
        }
        popups.get(openIndex).dismiss();
        buttons.get(openIndex).setChecked(false);
        openIndex = -1;
        return true;
    }

    private void toggle(int index) {
        // Read before onPressBack resets openIndex. If tab 2 is open, clicking 2 only closes it,
        // and clicking 1 closes 2 and opens 1.
        boolean wasOpen = openIndex == index;
        onPressBack();
        if (!wasOpen) {
            popups.get(index).showAsDropDown(this);
            buttons.get(index).setChecked(true);
            openIndex = index;
        }
    }
}
