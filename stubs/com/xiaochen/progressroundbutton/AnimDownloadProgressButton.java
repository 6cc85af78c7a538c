// Small working replacement for ProgressRoundButton's AnimDownloadProgressButton: a TextView drawn as a
// rounded button whose fill shows the download progress. The caption is the TextView text, so getText()
// returns what the button shows.
package com.xiaochen.progressroundbutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class AnimDownloadProgressButton extends TextView {
    public static final int NORMAL = 0;
    public static final int DOWNLOADING = 1;
    public static final int INSTALLING = 2;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mState = NORMAL;
    private float mProgress;

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mBgPaint.setColor(0xFFE0E0E0);
        mFillPaint.setColor(0xFF3385FF);
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public void setCurrentText(CharSequence text) {
        setText(text);
    }

    // Shows text + progress percent, e.g. ("下载中", 42) -> "下载中42%".
    public void setProgressText(String text, float progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        setText(text + (int) progress + "%");
    }

    // As in the library, the size is in raw pixels.
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        mRect.set(0, 0, getWidth(), h);
        if (mState == DOWNLOADING) {
            canvas.drawRoundRect(mRect, h / 2, h / 2, mBgPaint);
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * mProgress / 100f, h);
            canvas.drawRoundRect(mRect, h / 2, h / 2, mFillPaint);
            canvas.restore();
        } else {
            canvas.drawRoundRect(mRect, h / 2, h / 2, mFillPaint);
        }
        super.onDraw(canvas);
    }
}
