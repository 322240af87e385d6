// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central): charts with a left and a right y-axis, a visible x-window that can be dragged, value-to-pixel mapping.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointD;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mScaleEnabled = true;
    protected boolean mDragXEnabled = true;
    protected boolean mDragYEnabled = true;
    private float mVisibleXRangeMinimum = 0f;
    private float mVisibleXRangeMaximum = Float.MAX_VALUE;
    private float mViewXMin = -Float.MAX_VALUE;
    private float mLastTouchX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    /**
     * Only the flag is stored: this stub has no pinch zoom, whereas the library's chart scales on
     * pinch while scaling is enabled.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragXEnabled = enabled;
        mDragYEnabled = enabled;
    }

    public void setDragXEnabled(boolean enabled) {
        mDragXEnabled = enabled;
    }

    public void setDragYEnabled(boolean enabled) {
        mDragYEnabled = enabled;
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRangeMinimum = minXRange;
        mVisibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Moves the left edge of the visible x-window to xValue. */
    public void moveViewToX(float xValue) {
        mViewXMin = xValue;
        invalidate();
    }

    public float getVisibleXRange() {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return Math.max(mVisibleXRangeMinimum, Math.min(range, mVisibleXRangeMaximum));
    }

    public float getLowestVisibleX() {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        float max = mXAxis.mAxisMinimum + Math.max(0f, range - getVisibleXRange());
        return Math.max(mXAxis.mAxisMinimum, Math.min(max, mViewXMin));
    }

    public MPPointD getPixelForValues(float x, float y, YAxis.AxisDependency axis) {
        YAxis yAxis = getAxis(axis);
        double px = mContentRect.left + (x - getLowestVisibleX()) / getVisibleXRange() * mContentRect.width();
        double py = mContentRect.bottom - (y - yAxis.mAxisMinimum) / (yAxis.mAxisMaximum - yAxis.mAxisMinimum) * mContentRect.height();
        return MPPointD.getInstance(px, py);
    }

    /**
     * Touch only pans the x-window and ignores the y-drag flag, whereas the library's touch
     * listener also pinch-zooms, drags along y, flings and highlights tapped values.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mDragXEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                mLastTouchX = event.getX();
                if (mContentRect.width() > 0) {
                    moveViewToX(getLowestVisibleX() - dx / mContentRect.width() * getVisibleXRange());
                }
                return true;
            default:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
    }

    @Override
    protected void drawData(Canvas canvas) {
        Paint paint = mPaint;
        paint.setTextSize(dp(mXAxis.getTextSize()));
        int save = canvas.save();
        canvas.clipRect(mContentRect.left, 0, mContentRect.right, getHeight());
        if (mXAxis.isEnabled()) {
            paint.setTextAlign(Paint.Align.CENTER);
            for (float v : mXAxis.getLabelValues()) {
                float px = (float) getPixelForValues(v, 0, YAxis.AxisDependency.LEFT).x;
                drawGridLine(canvas, mXAxis.isDrawGridLinesEnabled(), px, mContentRect.top, px, mContentRect.bottom);
                paint.setColor(mXAxis.getTextColor());
                float py = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? mContentRect.top - dp(3f) : mContentRect.bottom + paint.getTextSize();
                canvas.drawText(mXAxis.getFormattedLabel(v), px, py, paint);
            }
        }
        drawLines(canvas);
        canvas.restoreToCount(save);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(left == inside ? Paint.Align.LEFT : Paint.Align.RIGHT);
        float px = left ? mContentRect.left : mContentRect.right;
        for (float v : axis.getLabelValues()) {
            float py = (float) getPixelForValues(0, v, axis.getAxisDependency()).y;
            drawGridLine(canvas, axis.isDrawGridLinesEnabled(), mContentRect.left, py, mContentRect.right, py);
            mPaint.setColor(axis.getTextColor());
            canvas.drawText(axis.getFormattedLabel(v), px, py - dp(2f), mPaint);
        }
    }

    private void drawGridLine(Canvas canvas, boolean enabled, float x1, float y1, float x2, float y2) {
        if (enabled) {
            mPaint.setColor(Color.GRAY);
            mPaint.setStrokeWidth(1f);
            canvas.drawLine(x1, y1, x2, y2, mPaint);
        }
    }

    protected abstract void drawLines(Canvas canvas);
}
