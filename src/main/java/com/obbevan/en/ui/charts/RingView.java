/*
 * Draws a gray circle outline centered in the view and inset so it fits the smaller side.
 * onSizeChanged caches the size that draw reads, and every constructor builds the paint through
 * initPaint.
 */
package com.obbevan.en.ui.charts;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obbevan.en.R;

public class RingView extends View {

    public Paint paint;

    public int viewWidth;
    public int viewHeight;


    public RingView(Context context) {
        super(context);
        initPaint();
    }

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public RingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(getContext(), 10));
        paint.setColor(ContextCompat.getColor(getContext(), R.color.gray_half));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Integer halves: a 201 px wide view gives cx 100.
        float cx = viewWidth / 2;
        float cy = viewHeight / 2;
        // For 200x120 px at density 2: min(100, 60) - 20 = 40 px radius.
        float radius = Math.min(viewWidth / 2, viewHeight / 2) - dpToPx(getContext(), 10); // min to fit circle inside rectangle for non square measures
        canvas.drawCircle(cx, cy, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }


    /**
     * Adds 0.5 before truncating, so positive results round to nearest: 10 dp at density 2.625
     * gives 26.75, then 26.
     */
    public static int dpToPx(Context context, float d) {
        return (int) (d * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    
}
