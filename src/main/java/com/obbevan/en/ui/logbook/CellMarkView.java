/*
 * Fills a triangle over the view's upper-right half, cut along the diagonal from the top-left to
 * the bottom-right corner. onSizeChanged caches the size that draw uses to rebuild the shared path
 * on each frame.
 */
package com.obbevan.en.ui.logbook;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.obbevan.en.R;

public class CellMarkView extends View {

    public int viewWidth;
    public int viewHeight;

    public Paint paint;

    /**
     * Reused on every draw, so reset must clear the previous triangle first.
     */
    public Path path;

    public CellMarkView(Context context) {
        super(context);
        initPaint();
    }

    public CellMarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CellMarkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        path = new Path();
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_cell_mark));
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // triangle from the top-left corner to the bottom-right corner, closed along the right edge
        path.reset();
        // After reset the current point is the origin, so a 40x40 view gets the vertices (0,0),
        // (40,40) and (40,0).
        path.lineTo(viewWidth, viewHeight);
        path.lineTo(viewWidth, 0f);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Until this runs both fields are 0 and the path collapses to a single point.
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }
}
