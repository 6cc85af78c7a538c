// Small working replacement for ZzHorizontalProgressBar: a rounded horizontal bar, progress out of max,
// drawn inside a background bar with a given inset.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mMax = 100;
    private int mProgress;
    private int mPadding;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(0xFFE0E0E0);
        mProgressPaint.setColor(0xFFFF6A3D);
    }

    public void setMax(int max) {
        mMax = max;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    // Inset of the progress bar inside the background bar (not View padding).
    public void setPadding(int padding) {
        mPadding = padding;
        invalidate();
    }

    public void setBgColor(int color) {
        mBgPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        mRect.set(0, 0, w, h);
        canvas.drawRoundRect(mRect, h / 2, h / 2, mBgPaint);
        if (mMax <= 0 || mProgress <= 0) {
            return;
        }
        float ratio = Math.min(1f, (float) mProgress / mMax);
        float inner = h - 2 * mPadding;
        mRect.set(mPadding, mPadding, mPadding + (w - 2 * mPadding) * ratio, h - mPadding);
        canvas.drawRoundRect(mRect, inner / 2, inner / 2, mProgressPaint);
    }
}
