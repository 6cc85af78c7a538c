/*
 * Forces a TextView into an endless one-line marquee: the constructor sets single line, marquee
 * ellipsis, unlimited repeats and the selected state, and isFocused always reports true so
 * scrolling does not stop when another view takes focus.
 */
package com.belvabex.lezhuan.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

// Single-line TextView whose text keeps scrolling (marquee), with or without focus.
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 means the text scrolls forever.
        setMarqueeRepeatLimit(-1);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSelected(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
