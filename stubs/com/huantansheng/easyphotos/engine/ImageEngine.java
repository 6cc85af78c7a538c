// Small replacement for EasyPhotos 2.x: the image engine interface the app hands to createAlbum.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public interface ImageEngine {
    void loadPhoto(Context context, String url, ImageView imageView);

    void loadGif(Context context, String url, ImageView imageView);

    void loadGifAsBitmap(Context context, String url, ImageView imageView);

    Bitmap getCacheBitmap(Context context, String url, int maxWidth, int maxHeight) throws Exception;
}
