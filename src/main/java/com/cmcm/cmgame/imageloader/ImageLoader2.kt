package com.cmcm.cmgame.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

object ImageLoader2 {

    /**
     * Loads the image at url into imageView with Glide; a null or empty url leaves it blank.
     */
    @JvmStatic
    fun load(context: Context, url: String?, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
