// Stand-in for the TooMee (萌+) SDK: the image loader interface the host app supplies.
package com.toomee.mengplus.common.widget;

import android.widget.ImageView;

public interface TooMeeImageLoader {
    void loadImage(String filePath, ImageView imageView);

    void loadImage(int resId, ImageView imageView, int defStyle);
}
