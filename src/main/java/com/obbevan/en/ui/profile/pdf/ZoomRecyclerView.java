/*
 * Zooms and pans the whole list as one picture. dispatchDraw draws the children through a
 * translate-then-scale transform, and dispatchTouchEvent maps touches back through the inverse, so
 * taps and list scrolling still reach the right child. Pinch zoom and the double-tap animation go
 * through zoomTo, which keeps the point under the finger fixed; both zoomTo and panning pass
 * through clampTranslation. All of this is active only after setEnableScale(true); otherwise
 * events go to the list as they are.
 */
package com.obbevan.en.ui.profile.pdf;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose whole content can be zoomed by pinch or double tap and panned while zoomed
 * (the wide CSV table preview).
 */
public class ZoomRecyclerView extends RecyclerView {
    /**
     * These limits bound every zoomTo call; a double tap goes to MAX_SCALE or back to 1.
     */
    private static final float MIN_SCALE = 0.5f;
    private static final float MAX_SCALE = 2.0f;
    private static final long ANIM_DURATION = 300;

    private boolean enableScale;
    private float scale = 1.0f;
    private float transX;
    private float transY;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private ValueAnimator animator;

    public ZoomRecyclerView(Context context) {
        this(context, null);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale below 2, including a zoomed-out 0.5, animates to 2; at 2 it animates
                // back to 1, centred on the tap.
                animateZoom(scale < MAX_SCALE ? MAX_SCALE : 1.0f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                transX -= distanceX;
                // A horizontal drag always pans. A vertical drag pans only when the list cannot
                // scroll further that way; otherwise the forwarded event scrolls the list itself.
                if (!canScrollVertically(distanceY > 0 ? 1 : -1)) {
                    transY -= distanceY;
                }
                clampTranslation();
                invalidate();
                return true;
            }
        });
    }

    public void setEnableScale(boolean enableScale) {
        this.enableScale = enableScale;
        if (!enableScale && scale != 1.0f) {
            animateZoom(1.0f, 0, 0);
        }
    }

    private void zoomTo(float target, float focusX, float focusY) {
        float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, target));
        // Keeps the content point under the focus still. For scale 1, transX 0, focus 100 and
        // target 2, transX becomes 100 - 100*2 = -100, so content x 100 is still drawn at 100.
        transX = focusX - (focusX - transX) * newScale / scale;
        transY = focusY - (focusY - transY) * newScale / scale;
        scale = newScale;
        clampTranslation();
        invalidate();
    }

    private void animateZoom(float target, final float focusX, final float focusY) {
        if (animator != null) {
            // Cancels any running animation first, so two animations never drive zoomTo at once.
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(scale, target);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                zoomTo((Float) animation.getAnimatedValue(), focusX, focusY);
            }
        });
        animator.start();
    }

    private void clampTranslation() {
        // Below scale 1 the content is centred horizontally and pinned to the top: a width of 1000
        // at scale 0.5 gives transX 250. At scale 1 or more the offset is held between
        // width*(1-scale) and 0, so no gap shows at either edge.
        if (scale < 1.0f) {
            transX = getWidth() * (1.0f - scale) / 2;
            transY = 0;
        } else {
            transX = Math.max(getWidth() * (1.0f - scale), Math.min(0, transX));
            transY = Math.max(getHeight() * (1.0f - scale), Math.min(0, transY));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!enableScale) {
            return super.dispatchTouchEvent(ev);
        }
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);
        // During a pinch the list gets no events, so it does not scroll while zooming.
        if (scaleDetector.isInProgress()) {
            return true;
        }
        // Applies the inverse of the draw transform, so x becomes (x - transX) / scale: a touch at
        // 100 with transX -100 and scale 2 maps to content 100.
        Matrix toContent = new Matrix();
        toContent.setTranslate(-transX, -transY);
        toContent.postScale(1.0f / scale, 1.0f / scale);
        MotionEvent contentEvent = MotionEvent.obtain(ev);
        contentEvent.transform(toContent);
        super.dispatchTouchEvent(contentEvent);
        contentEvent.recycle();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(transX, transY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
