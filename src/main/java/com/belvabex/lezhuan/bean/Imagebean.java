/*
 * Implements the TooMeeImageLoader interface with both loadImage overloads, one taking a file path
 * and one a resource id, and leaves the given ImageView untouched in each.
 */
package com.belvabex.lezhuan.bean;

import android.widget.ImageView;

import com.toomee.mengplus.common.widget.TooMeeImageLoader;

public class Imagebean implements TooMeeImageLoader {
    @Override
    public void loadImage(String filePath, ImageView imageView) {
    }

    @Override
    public void loadImage(int resId, ImageView imageView, int defStyle) {
    }
}
