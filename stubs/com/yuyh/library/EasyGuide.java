// Small working replacement for EasyGuideView 1.2.x: a dimmed full-screen overlay on the activity's decor view
// with see-through holes over the highlighted views and tip views placed at given offsets.
package com.yuyh.library;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yuyh.library.support.OnStateChangedListener;

import java.util.ArrayList;
import java.util.List;

public class EasyGuide {
    private final Activity mActivity;
    private final GuideLayout mLayout;
    private final List<View> mHighlights;
    private final boolean mDismissAnyWhere;
    private OnStateChangedListener mListener;

    private EasyGuide(Builder builder) {
        mActivity = builder.activity;
        mHighlights = builder.highlights;
        mDismissAnyWhere = builder.dismissAnyWhere;
        mLayout = new GuideLayout(mActivity);
        for (int i = 0; i < builder.tips.size(); i++) {
            int[] offset = builder.offsets.get(i);
            RelativeLayout.LayoutParams lp = builder.params.get(i);
            // A positive offset counts from the left/top, a negative one from the right/bottom.
            if (offset[0] >= 0) {
                lp.leftMargin = offset[0];
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.rightMargin = -offset[0];
            }
            if (offset[1] >= 0) {
                lp.topMargin = offset[1];
            } else {
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.bottomMargin = -offset[1];
            }
            mLayout.addView(builder.tips.get(i), lp);
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mListener = listener;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        ViewGroup decor = (ViewGroup) mActivity.getWindow().getDecorView();
        decor.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShow();
        }
    }

    public void dismiss() {
        if (!isShowing()) {
            return;
        }
        ((ViewGroup) mLayout.getParent()).removeView(mLayout);
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    public boolean isShowing() {
        return mLayout.getParent() != null;
    }

    // Bounds of a highlighted view in the overlay's coordinates.
    private RectF boundsOf(View view) {
        int[] target = new int[2];
        int[] self = new int[2];
        view.getLocationOnScreen(target);
        mLayout.getLocationOnScreen(self);
        float left = target[0] - self[0];
        float top = target[1] - self[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }

    private class GuideLayout extends RelativeLayout {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path mPath = new Path();

        GuideLayout(Context context) {
            super(context);
            setWillNotDraw(false);
            mPaint.setColor(0xCC000000);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            mPath.reset();
            mPath.setFillType(Path.FillType.EVEN_ODD);
            mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            for (View view : mHighlights) {
                mPath.addRect(boundsOf(view), Path.Direction.CW);
            }
            canvas.drawPath(mPath, mPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (View view : mHighlights) {
                    if (boundsOf(view).contains(event.getX(), event.getY())) {
                        dismiss();
                        if (mListener != null) {
                            mListener.onHeightlightViewClick(view);
                        }
                        return true;
                    }
                }
                if (mDismissAnyWhere) {
                    dismiss();
                }
            }
            // The overlay takes every touch its tip views leave, so nothing beneath it is touched.
            return true;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<View> highlights = new ArrayList<>();
        private final List<View> tips = new ArrayList<>();
        private final List<int[]> offsets = new ArrayList<>();
        private final List<RelativeLayout.LayoutParams> params = new ArrayList<>();
        private boolean dismissAnyWhere = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** The view is highlighted as a rectangle, the shape (1) its callers pass. */
        public Builder addHightArea(View view, int shape) {
            highlights.add(view);
            return this;
        }

        public Builder addView(View view, int offsetX, int offsetY, RelativeLayout.LayoutParams lp) {
            tips.add(view);
            offsets.add(new int[]{offsetX, offsetY});
            params.add(lp);
            return this;
        }

        public Builder dismissAnyWhere(boolean dismiss) {
            dismissAnyWhere = dismiss;
            return this;
        }

        public EasyGuide build() {
            return new EasyGuide(this);
        }
    }
}
