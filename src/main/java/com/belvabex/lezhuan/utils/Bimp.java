package com.belvabex.lezhuan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

// Bitmap helpers.
public class Bimp {

    // Decodes the picture file at path; null when it cannot be read.
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
