/*
 * Clips an ImageView's drawing to a rectangle with 8 dp rounded corners. The constructor turns the
 * radius into pixels once, onSizeChanged rebuilds the clip path for the new bounds, and onDraw
 * wraps the superclass drawing in that clip.
 */
package com.belvabex.lezhuan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

// ImageView drawn with rounded corners.
public class RoundImageView extends ImageView {
    private static final float RADIUS_DP = 8f;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // For example, on a screen with density 2 the radius is 16 px.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
        // Without reset, each resize would add another rounded rectangle to the same path.
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so it does not carry over to what the
        // canvas draws after this view.
        canvas.restoreToCount(save);
    }
}
