/*
 * Extends the line chart to paint extra layers under the normal chart content. These are coloured
 * horizontal bands, one per ThresholdRange in bgList, and up to two dashed horizontal lines at the
 * limitStart and limitStop values. onDraw paints these overlays first and then calls the parent's
 * drawing, so the series and axes land on top. Values are turned into pixels through the left
 * axis, so bands and lines follow the current zoom and scroll. The setters only store values; the
 * new values show on the next redraw.
 */
package com.obbevan.en.ui.add;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import app.base.common.util.DensityUtil;
import app.base.common.util.ScreenUtil;
import com.github.mikephil.charting.utils.MPPointD;
import app.chart.ThresholdRange;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;

public class CustomBgChart extends LineChart {

    /**
     * A value of exactly 0 means "no line": drawCustomOverlays skips a limit that equals 0, so a
     * limit really meant to sit at 0 is never drawn.
     */
    public float limitStart = 0;
    public float limitStop = 0;
    public Paint limitStartPaint = new Paint();
    public Paint limitStopPaint = new Paint();
    public Paint bgPaint = new Paint();
    /**
     * These paths are reused on every draw and reset before each use, which avoids allocating a
     * new Path each frame.
     */
    public Path limitStartPath;
    public Path limitStopPath;
    /**
     * Must stay non-null, because drawCustomOverlays calls isEmpty on it without a check;
     * setBgList(null) would make the next draw throw a NullPointerException.
     */
    public ArrayList<ThresholdRange> bgList;
    /**
     * All three constructors run the same setup after super, because getContext, which initPaints
     * needs for density and colour lookups, is only usable once the view is constructed.
     */
    public CustomBgChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        limitStartPath = new Path();
        limitStopPath = new Path();
        bgList = new ArrayList<>();
        initPaints();
    }

    public CustomBgChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        limitStartPath = new Path();
        limitStopPath = new Path();
        bgList = new ArrayList<>();
        initPaints();
    }

    public CustomBgChart(Context context) {
        super(context);
        limitStartPath = new Path();
        limitStopPath = new Path();
        bgList = new ArrayList<>();
        initPaints();
    }


    // Draws the colored background bands and the dashed limit lines behind the chart
    public final void drawCustomOverlays(Canvas canvas) {
        // An empty list skips the bands and writes an info log line, which happens on every draw
        // while the list stays empty.
        if (!bgList.isEmpty()){
            for (ThresholdRange tr : bgList){
                // The top-left corner comes from the leftmost x and the band's upper value, and
                // the bottom edge from its lower value. For example, with lower 4 and upper 7, the
                // rectangle spans the pixel rows for y=7 down to y=4.
                MPPointD p1 = getPixelForValues(getXChartMin(),tr.getUpper(),YAxis.AxisDependency.LEFT);
                MPPointD p2 = getPixelForValues(getXChartMax(),tr.getLower(),YAxis.AxisDependency.LEFT);
                // getLevel is used directly as the colour int for this band.
                bgPaint.setColor(tr.getLevel());
                // The right edge is the full screen width rather than the chart's last x pixel, so
                // each band runs past the plotted data to the screen edge.
                canvas.drawRect(new RectF((float) p1.x, (float) p1.y,ScreenUtil.getScreenWidth(getContext()),(float) p2.y),bgPaint);
            }
        }else {
            Log.i("BGBGBGBGBGGBGB    ","No BgColor to Draw");
        }
        // Both limit lines work the same way: convert the value at the first and last x to pixels,
        // then draw a dashed line between them.
        if (this.limitStart != 0){
            MPPointD p1 = getPixelForValues(getXChartMin(),this.limitStart,YAxis.AxisDependency.LEFT);
            MPPointD p2 = getPixelForValues(getXChartMax(),this.limitStart,YAxis.AxisDependency.LEFT);
            limitStartPath.reset();
            limitStartPath.moveTo((float) p1.x,(float) p1.y);
            // The end point is pushed a full screen width beyond the last x pixel so the dashed
            // line reaches past the visible area however the chart is scrolled.
            limitStartPath.lineTo((float) p2.x + ScreenUtil.getScreenWidth(getContext()),(float) p2.y);

            canvas.drawPath(limitStartPath,limitStartPaint);
        }

        if (this.limitStop != 0){
            MPPointD p1 = getPixelForValues(getXChartMin(),this.limitStop,YAxis.AxisDependency.LEFT);
            MPPointD p2 = getPixelForValues(getXChartMax(),this.limitStop,YAxis.AxisDependency.LEFT);
            limitStopPath.reset();
            limitStopPath.moveTo((float)p1.x,(float)p1.y);
            limitStopPath.lineTo((float)p2.x + ScreenUtil.getScreenWidth(getContext()),(float)p2.y);

            canvas.drawPath(limitStopPath,limitStopPaint);

        }

    }

    /**
     * Both limit paints draw 1 dp strokes dashed as 8 px on, 8 px off. They differ only in colour:
     * the start line uses a parsed ARGB literal and the stop line a colour resource.
     */
    public final void initPaints() {
        limitStartPaint.setStyle(Paint.Style.STROKE);
        limitStartPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1.0f));
        limitStartPaint.setPathEffect(new DashPathEffect(new float[]{8,8},0));
        limitStartPaint.setColor(Color.parseColor("#E979D6E9"));
        limitStopPaint.setStyle(Paint.Style.STROKE);
        limitStopPaint.setPathEffect(new DashPathEffect(new float[]{8,8},0));
        limitStopPaint.setStrokeWidth(DensityUtil.dp2px(getContext(), 1.0f));
        limitStopPaint.setColor(ContextCompat.getColor(getContext(), com.obbevan.en.R.color.color_chart_red));

    }
    @Override
    public void onDraw(Canvas canvas) {
        // The overlays are drawn before super.onDraw on purpose, so the chart's own content is
        // painted over the bands and lines rather than hidden by them.
        drawCustomOverlays(canvas);
        super.onDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public float getLimitStart() {
        return limitStart;
    }

    /**
     * Only stores the value; no invalidate is called, so the line moves when the view next
     * redraws.
     */
    public void setLimitStart(float limitStart) {
        this.limitStart = limitStart;
    }

    public float getLimitStop() {
        return limitStop;
    }

    public void setLimitStop(float limitStop) {
        this.limitStop = limitStop;
    }

    /**
     * Stores the caller's list itself, so later changes to that list appear on the next draw.
     */
    public void setBgList(ArrayList<ThresholdRange> list) {
        this.bgList = list;
    }

    public ArrayList<ThresholdRange> getBgList() {
        return bgList;
    }
}
