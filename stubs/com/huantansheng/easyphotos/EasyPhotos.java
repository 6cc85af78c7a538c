// Small working replacement for EasyPhotos 2.x: createAlbum(...).start(code) picks one image via PickerActivity.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {
    public static final String RESULT_PATHS = "keyOfEasyPhotosResultPaths";
    public static final String RESULT_SELECTED_ORIGINAL = "keyOfEasyPhotosResultSelectedOriginal";

    // The system picker shows its own thumbnails, so the camera flag and the engine are not used.
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final Activity activity;

        AlbumBuilder(Activity activity) {
            this.activity = activity;
        }

        public AlbumBuilder setPuzzleMenu(boolean shouldShow) {
            return this;
        }

        public void start(int requestCode) {
            activity.startActivityForResult(new Intent(activity, PickerActivity.class), requestCode);
        }
    }
}
