/*
 * Saves a bitmap as a full-quality JPEG in a fixed folder under external storage, named by the
 * current time in milliseconds. It then registers the file with the gallery twice, through a
 * MediaStore insert and a scanner broadcast.
 */
package com.belvabex.lezhuan.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

// Saves a picture to the phone's gallery.
public class SaveImageUtils {

    // Writes the JPEG under external storage, adds it to MediaStore and asks the media scanner to pick it up.
    public static void saveImageToGallerys(Context context, Bitmap bmp) {
        File appDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                // The stream is closed even when compress or flush throws; any IOException from
                // opening, writing or closing returns before the gallery steps.
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        try {
            // insertImage adds the file to MediaStore with the file name as its title; a missing
            // file is only logged, and the scan broadcast is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
