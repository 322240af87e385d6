/*
 * Interpolates a zoom factor from one value to another over a set time, easing out with a
 * DecelerateInterpolator. It reads the clock only when computeZoom is polled.
 */
package common.ui.widget.zoom.anim;

import android.os.SystemClock;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Scroller-like animation of a zoom value: start it, then call computeZoom() every frame and read currentZoom().
 */
public class ZoomAnimator {
    private final Interpolator interpolator = new DecelerateInterpolator();
    private float startZoom = 1.0f;
    private float endZoom = 1.0f;
    private float currentZoom = 1.0f;
    private long startTime;
    private int duration;
    /**
     * True until startZoom is called. While finished, computeZoom returns false and currentZoom
     * keeps its last value.
     */
    private boolean finished = true;

    public void startZoom(float from, float to, int durationMs) {
        startZoom = from;
        endZoom = to;
        currentZoom = from;
        duration = durationMs;
        startTime = SystemClock.uptimeMillis();
        finished = false;
    }

    public boolean computeZoom() {
        if (finished) {
            return false;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        // The last frame snaps exactly to endZoom. A duration of 0 or less finishes on the first
        // poll.
        if (elapsed >= duration) {
            currentZoom = endZoom;
            finished = true;
        } else {
            // Example: zooming from 1.0 to 3.0 over 200 ms. At 100 ms the input is 0.5, which
            // decelerates to 0.75, giving 1.0 + 2.0 * 0.75 = 2.5.
            currentZoom = startZoom + (endZoom - startZoom) * interpolator.getInterpolation(elapsed / (float) duration);
        }
        // Also true on the frame that reaches endZoom, so the caller applies that final value
        // before polling stops.
        return true;
    }

    public float currentZoom() {
        return currentZoom;
    }
}
