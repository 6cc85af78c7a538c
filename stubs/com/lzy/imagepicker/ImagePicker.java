// Small replacement for lzy ImagePicker: only the singleton the app creates (and never uses).
package com.lzy.imagepicker;

public class ImagePicker {
    private static ImagePicker instance;

    private ImagePicker() {
    }

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }
}
