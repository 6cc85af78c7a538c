/*
 * Draws a progress ring, or a filled pie, centred in the view. onDraw strokes the background
 * circle, writes the percentage in the middle when text is enabled and the style is STROKE, then
 * draws the progress arc clockwise from the top. Each setter stores its value and asks for a
 * redraw. setMax and setProgress use postInvalidate, so they may be called off the main thread.
 */
package com.belvabex.lezhuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

// Ring progress: a background circle with an arc for progress/max and, optionally, the percentage.
public class RoundProgressBar extends View {
    public static final int STROKE = 0;
    public static final int FILL = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int roundColor = Color.LTGRAY;
    private int roundProgressColor = Color.GREEN;
    private int textColor = Color.GREEN;
    private float textSize;
    private float roundWidth;
    private int max = 100;
    private int progress;
    private boolean textIsDisplayable = true;
    private int style = STROKE;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The default ring is 5 dp wide and the text is 15 sp, so the text size follows the user's
        // font scale.
        roundWidth = 5 * density;
        textSize = 15 * context.getResources().getDisplayMetrics().scaledDensity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking off half the stroke keeps the ring's outer edge inside the smaller
        // half-dimension. For example, a 200x100 view with a 10 px ring gets min(100, 50) - 5 =
        // 45.
        float radius = Math.min(cx, cy) - roundWidth / 2;

        paint.setColor(roundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        canvas.drawCircle(cx, cy, radius, paint);

        // Progress is capped at max and multiplied as a long before the division, so large values
        // cannot overflow. A max of zero or less gives 0. For example, progress 30 with max 120
        // gives 3000 / 120 = 25.
        int percent = max > 0 ? (int) (Math.min(progress, max) * 100L / max) : 0;
        if (textIsDisplayable && style == STROKE) {
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            String text = percent + "%";
            // The text is centred horizontally by its measured width. Adding half the text size to
            // the baseline only roughly centres it vertically.
            canvas.drawText(text, cx - paint.measureText(text) / 2, cy + textSize / 2, paint);
        }

        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(roundProgressColor);
        paint.setStrokeWidth(roundWidth);
        // The sweep comes from the whole-number percent, so the arc moves in 3.6 degree steps. For
        // example, 25 percent sweeps 90 degrees.
        float sweep = 360f * percent / 100;
        if (style == FILL) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // In FILL style, zero progress draws nothing, while STROKE style calls drawArc even
            // with a zero sweep.
            if (progress != 0) {
                // A start angle of -90 is twelve o'clock, and useCenter true joins the arc ends to
                // the centre to form a pie slice.
                canvas.drawArc(oval, -90, sweep, true, paint);
            }
        } else {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(oval, -90, sweep, false, paint);
        }
    }

    // STROKE (0) draws a ring, FILL (1) a filled pie.
    public void setStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setTextIsDisplayable(boolean textIsDisplayable) {
        this.textIsDisplayable = textIsDisplayable;
        invalidate();
    }

    // Ring width in pixels.
    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public void setCircleProgressColor(int color) {
        this.roundProgressColor = color;
        invalidate();
    }

    // Colour of the background circle.
    public void setCircleColor(int color) {
        this.roundColor = color;
        invalidate();
    }

    public synchronized void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    // Values above max draw as full.
    public synchronized void setProgress(int progress) {
        // Negative values are stored as 0.
        this.progress = Math.max(progress, 0);
        postInvalidate();
    }
}
