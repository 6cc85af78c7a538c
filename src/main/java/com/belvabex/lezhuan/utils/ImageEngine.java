package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * getCacheBitmap takes size limits and may throw, so callers must handle failure.
 */
public interface ImageEngine {
    /**
     * Load picture
     */
    void loadPhoto(Context context, String url, ImageView imageView);

    /**
     * Loading GIF
     */
    void loadGif(Context context, String url, ImageView imageView);

    /**
     * Loading GIF through its first frame
     */
    void loadGifAsBitmap(Context context, String url, ImageView imageView);

    /**
     * Read image cache according to url
     */

    Bitmap getCacheBitmap(Context context, String url, int maxWidth, int maxHeight) throws Exception;
}
