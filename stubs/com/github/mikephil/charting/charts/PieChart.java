// Stand-in for MPAndroidChart 3.1.0 (not on Maven Central): a pie chart: draws one slice per entry of its data set, with an optional hole and percent values.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieChart extends Chart<PieData> {
    private boolean mDrawSlicesUnderHole = false;
    private boolean mDrawCenterText = true;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private boolean mUsePercentValues = false;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawSlicesUnderHole(boolean enable) {
        mDrawSlicesUnderHole = enable;
    }

    /**
     * Only the flag is stored; this stub never draws center text, unlike the library's pie chart.
     */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return mUsePercentValues;
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float radius = Math.min(mContentRect.width(), mContentRect.height()) / 2f;
        float cx = mContentRect.centerX();
        float cy = mContentRect.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < set.getEntryCount() && sum > 0; i++) {
            float value = set.getEntryForIndex(i).getY();
            float sweep = value / sum * 360f;
            float space = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + space / 2f, sweep - space, true, mPaint);
            if (set.isDrawValuesEnabled() && value > 0) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = radius * (0.5f + mHoleRadiusPercent / 200f);
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(dp(set.getValueTextSize()));
                // With percent values on, the text gets one decimal and a percent sign here,
                // whereas the library only turns the value into a percent and leaves the sign to a
                // value formatter such as PercentFormatter.
                String text = mUsePercentValues ? String.format("%.1f %%", value / sum * 100f) : String.valueOf(value);
                canvas.drawText(text, cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), mPaint);
            }
            angle += sweep;
        }
        if (mTransparentCircleRadiusPercent > mHoleRadiusPercent) {
            mPaint.setColor(Color.argb(105, 255, 255, 255));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mPaint);
        }
        if (mHoleRadiusPercent > 0 && !mDrawSlicesUnderHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mPaint);
        }
    }
}
