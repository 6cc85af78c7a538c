/*
 * Supplies the EasyPhotos picker with image loading through one shared instance, created lazily
 * under the class lock. Each method starts a fresh Glide request from the given context and
 * differs only in how the result is decoded and where it goes.
 */
package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

// EasyPhotos image engine backed by Glide 3.7.
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).crossFade().into(imageView);
    }

    @Override
    public void loadGif(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).asGif().into(imageView);
    }

    @Override
    public void loadGifAsBitmap(Context context, String url, ImageView imageView) {
        // asBitmap forces a still decode, so an animated GIF shows only its first frame here.
        Glide.with(context).load(url).asBitmap().into(imageView);
    }

    // Blocks; call off the main thread.
    @Override
    public Bitmap getCacheBitmap(Context context, String url, int maxWidth, int maxHeight) throws Exception {
        // into(width, height) returns a future target, and get() waits on it, so load failures
        // surface as the thrown exception.
        return Glide.with(context).load(url).asBitmap().into(maxWidth, maxHeight).get();
    }
}
