/*
 * Configures MPAndroidChart line charts and fills them with data. The two setup methods set touch,
 * drag, axes and formatters, and each show method calls one of them first, then builds one or more
 * LineDataSets and attaches them. setupLineChart uses a fixed 0 to 25 hour axis; setupTimeChart
 * sizes a date axis from daysNumber and daysBack and chooses the DateAxisFormatter arguments. The
 * mutable static fields are shared state read at call time (the two y-axis maxima and the dataset
 * label), so callers must set them before a show call for them to apply.
 */
package app.chart;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.obbevan.en.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Line chart configuration, styling and series rendering helpers.
 */
public class ChartHelper {

    /**
     * Y-axis maximum read by setupLineChart on each call; with the forced 9 labels the step is
     * defaultMax / 8, which is 1.875 for 15.
     */
    public static float defaultMax = 15;
    /**
     * Y-axis maximum read only by setupTimeChart, set independently of defaultMax.
     */
    public static float timeAxisMax = 15;
    /**
     * Label given to every LineDataSet; it starts null, and the legend that would show it is
     * disabled in both setup methods.
     */
    public static String labelText;

    /**
     * Configures a line chart with an hour based x-axis.
     *
     * @param lineChart           the chart view to configure
     * @param type                0 = hour labels (H), otherwise AM/PM hour labels
     */
    public static void setupLineChart(Context context, LineChart lineChart, int type) {
        lineChart.setTouchEnabled(true);
        // Zoom is off while touch stays on, so the only gesture left is the horizontal drag
        // enabled below.
        lineChart.setScaleEnabled(false);

        lineChart.getLegend().setEnabled(false);

        lineChart.getDescription().setEnabled(false);

        lineChart.setDragEnabled(true);//是否可以拖拽
        lineChart.setDragYEnabled(false);//是否可以拖拽上下
        lineChart.setDragXEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisMinimum(0);
        // The axis spans 0 to 25 with one unit per hour, a full day plus one slot; showLineData
        // then shows at most 12 units of it at a time.
        xAxis.setAxisMaximum(24 * 1.0f + 1);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);

        if (type == 0) {  //使用小时的作为训话时间单位
            // HourLabelFormatter adds the current clock time to x, so x = 0 is labeled with the
            // present hour and later values wrap past midnight.
            xAxis.setValueFormatter(new HourLabelFormatter());
        } else {
            xAxis.setValueFormatter(new HourAxisFormatter());
        }
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinimum(0);
        // Read at setup time, so a later change to defaultMax only applies after another setup
        // call.
        axisLeft.setAxisMaximum(defaultMax);
        // Forcing 9 labels spaces them exactly max / 8 apart, giving 0, 1.875, 3.75 and so on up
        // to 15 with the default max.
        axisLeft.setLabelCount(9, true);
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Truncates to one decimal instead of rounding, so 1.875 shows as 1.8 and 13.125
                // as 13.1.
                return new BigDecimal(value).setScale(1, BigDecimal.ROUND_DOWN).toString();
            }
        });
        // Labels sit inside the plot area and the right axis is hidden, so only the left scale is
        // drawn.
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Configures a date-based chart (responsive to daysBack parameter).
     */
    public static void setupTimeChart(Context context, LineChart lineChart, int daysNumber, int daysBack) {
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);

        lineChart.getLegend().setEnabled(false);

        lineChart.getDescription().setEnabled(false);

        lineChart.setDragEnabled(true);
        lineChart.setDragYEnabled(false);
        lineChart.setDragXEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // x-axis range and number of days used for the labels
        int labelDays;
        // A zero or positive daysBack keeps labelDays equal to daysNumber; daysBack == 1 caps the
        // axis at 2, leaving a single day position from x = 1.
        if (daysBack >= 0) {
            if (daysBack == 1) {
                xAxis.setAxisMaximum((float) 2);
            } else {
                xAxis.setAxisMaximum((float) (daysNumber + 1));
            }
            labelDays = daysNumber;
        } else {
            // With a negative daysBack, fewer than five days gets one extra slot: daysNumber 3
            // gives labelDays 4 and an axis of 1 to 4. At five or more days the axis is daysNumber
            // + 1, as in the other branch.
            if (daysNumber < 5) {
                labelDays = daysNumber + 1;
                xAxis.setAxisMaximum((float) labelDays);
            } else {
                xAxis.setAxisMaximum((float) (daysNumber + 1));
                labelDays = daysNumber;
            }
        }

        // Below seven days the label count is forced, so labels fall on evenly spaced values:
        // daysNumber 3 with daysBack 2 gives an axis of 1 to 4 and 4 forced labels at 1, 2, 3 and
        // 4. From seven days on, up to 7 labels are chosen by the library without forcing.
        if (daysNumber < 7) {
            if (daysNumber == 1) {
                // With one day the axis ends at 2 in every branch, so the two forced labels land
                // on x = 1 and x = 2.
                xAxis.setLabelCount(2, true);
            } else {
                xAxis.setLabelCount(labelDays + 1, true);
            }
        } else {
            xAxis.setLabelCount(7, false);
        }

        // The axis always starts at 1, a position DateAxisFormatter leaves unlabeled in its
        // non-recent mode.
        xAxis.setAxisMinimum(1);
        xAxis.setDrawGridLines(false);
        xAxis.setEnabled(true);

        // DateAxisFormatter counts back daysBack + 1 days from now and then adds x days, so with
        // daysBack 2 the label at x = 3 is today; its third argument blanks labels beyond
        // labelDays + 1.
        if (daysBack >= 0) {
            xAxis.setValueFormatter(new DateAxisFormatter(daysBack, false, labelDays));
        } else {
            if (daysNumber < 5) {
                // Short spans with a negative daysBack use recent mode, which labels only x of 2
                // or more and uses labelDays as the day offset.
                xAxis.setValueFormatter(new DateAxisFormatter(labelDays, true, labelDays));
            } else {
                xAxis.setValueFormatter(new DateAxisFormatter(labelDays, false, labelDays));
            }
        }

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setDrawGridLines(false);
        axisLeft.setAxisMinimum(0);
        // The y scale uses timeAxisMax; the label count, formatting and placement match
        // setupLineChart.
        axisLeft.setAxisMaximum(timeAxisMax);
        axisLeft.setLabelCount(9, true);
        axisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return new BigDecimal(value).setScale(1, BigDecimal.ROUND_DOWN).toString();
            }
        });
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getAxisRight().setEnabled(false);
    }

    /**
     * Renders a single-series line chart with color-coded data points.
     *
     * @param lineChart   the chart view
     * @param xLabels     x-axis labels
     * @param queryed_arrs            list of data values
     * @param colors      colors for each data point
     * @param type        0 = hour labels, otherwise AM/PM hour labels
     * @param isDeployed  selects the line color
     */
    public static void showLineData(Context context, LineChart lineChart, ArrayList<String> xLabels,
                                    ArrayList<Entry> queryed_arrs, List<Integer> colors,
                                    int type, boolean isDeployed) {
        // Axes are reconfigured first, so each call picks up the current defaultMax and formatter
        // type before data is attached.
        setupLineChart(context, lineChart, type);
        LineDataSet set1 = new LineDataSet(queryed_arrs, labelText);
        // Deployed draws an opaque line; otherwise color 0 is fully transparent and only the
        // colored points stay visible.
        if (isDeployed) {
            set1.setColor(0xffEC8162);
        } else {
            set1.setColor(0);
        }
        set1.setDrawIcons(false);           //是否画点
        set1.setCircleRadius(3f);//设置线宽
        set1.setDrawCircleHole(false);           //设置是否显示成圆形
        set1.setDrawValues(false);//设置是否显示数值
        set1.setCircleColors(colors);//设置每个点的颜色

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(dataSets);

        lineChart.setData(data);
        // Aims the view at x = 13 and caps the visible width at 12 units, so on the 0 to 25 axis
        // the last twelve hours are the target window and earlier hours are reached by dragging.
        lineChart.moveViewToX(13f);
        lineChart.setVisibleXRangeMaximum(12f);
        lineChart.invalidate();
    }

    /**
     * Renders a multi-series chart (range, moderate, warning) or, in pie mode,
     * only the range series.
     *
     * @param lineChart    the chart view
     * @param xLabels      x-axis labels
     * @param range        normal range series
     * @param tolerance    moderate range series
     * @param warning      warning series
     * @param colors_range colors for range series
     * @param colors_tole  colors for tolerance series
     * @param colors_warn  colors for warning series
     * @param rangeHigh    upper threshold
     * @param rangeLower   lower threshold
     * @param isPieMode    if true, render only the range series with threshold colors
     * @param daysNumber   number of days to display
     * @param daysBack     offset for date display
     */
    public static void showSplitData(Context context, LineChart lineChart, ArrayList<String> xLabels,
                                     ArrayList<Entry> range, ArrayList<Entry> tolerance,
                                     ArrayList<Entry> warning,
                                     List<Integer> colors_range, List<Integer> colors_tole,
                                     List<Integer> colors_warn, float rangeHigh, float rangeLower,
                                     boolean isPieMode, int daysNumber, int daysBack) {
        setupTimeChart(context, lineChart, daysNumber, daysBack);

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        if (!isPieMode) {
            // render all three series together
            if (range.size() > 0) {
                LineDataSet set2 = new LineDataSet(range, labelText);
                // With a transparent line the points appear as white rings of radius 3, with a 2.4
                // hole that carries the series color.
                set2.setColor(0);
                set2.setDrawIcons(false);
                set2.setCircleRadius(3f);//设置线宽
                set2.setDrawCircleHole(true);
                set2.setCircleHoleColor(colors_range.get(0).intValue());//设置折线颜色,
                set2.setDrawValues(false);
                set2.setCircleHoleRadius(2.4f);
                // One white outer color per entry, so every point gets the same white rim whatever
                // colors_range holds.
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < range.size(); i++) {
                    colors.add(Color.rgb(255, 255, 255));
                }
                set2.setCircleColors(colors);

                dataSets.add(set2);
            }

            if (tolerance.size() > 0) {
                // Styled like the range series, with the hole color taken from colors_tole.
                LineDataSet set3 = new LineDataSet(tolerance, labelText);
                set3.setColor(0);
                set3.setDrawIcons(false);           //是否画点
                set3.setCircleRadius(3f);//设置线宽
                set3.setDrawCircleHole(true);
                set3.setCircleHoleColor(colors_tole.get(0).intValue());//设置折线颜色,
                set3.setDrawValues(false);
                set3.setCircleHoleRadius(2.4f);
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < tolerance.size(); i++) {
                    colors.add(Color.rgb(255, 255, 255));
                }
                set3.setCircleColors(colors);
                dataSets.add(set3);
            }

            if (warning.size() > 0) {
                // Styled the same way again, with the hole color taken from colors_warn.
                LineDataSet set4 = new LineDataSet(warning, labelText);
                set4.setColor(0);
                set4.setDrawIcons(false);           //是否画点
                set4.setCircleRadius(3f);//设置线宽
                set4.setDrawCircleHole(true);
                set4.setCircleHoleColor(colors_warn.get(0).intValue());//设置折线颜色,
                set4.setDrawValues(false);
                set4.setCircleHoleRadius(2.4f);
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < warning.size(); i++) {
                    colors.add(Color.rgb(255, 255, 255));
                }
                set4.setCircleColors(colors);
                dataSets.add(set4);
            }

        } else {
            if (range.size() > 0) {
                // Pie mode draws only the range series, as an opaque line whose point colors come
                // from colors_range.
                LineDataSet set5 = new LineDataSet(range, labelText);
                set5.setColor(0xffEC8162);
                set5.setDrawIcons(false);           //是否画点
                set5.setCircleRadius(3f);//设置线宽
                set5.setDrawCircleHole(false);           //设置是否显示成圆形
                for (Entry entry : range) {
                    if (entry.getY() < rangeLower) {
                        set5.setCircleHoleColor(context.getResources().getColor(R.color.color_pie_blue));
                    } else if (entry.getY() <= rangeHigh) {
                        set5.setCircleHoleColor(context.getResources().getColor(R.color.color_themegreen));
                    } else if (entry.getY() > rangeHigh) {
                        set5.setCircleHoleColor(context.getResources().getColor(R.color.color_chart_red));
                    }
                }

                set5.setDrawValues(false);
                set5.setCircleHoleRadius(2.4f);
                set5.setCircleColors(colors_range);
                dataSets.add(set5);
            }
        }

        // dataSets is empty when every series is empty, and the chart then gets a LineData with no
        // sets.
        LineData data = new LineData(dataSets);
        lineChart.setData(data);
        // Aims at x = 6 and fixes the visible width at exactly 7 units, so a 30-day axis of 1 to
        // 31 shows one week at a time and the rest is reached by dragging.
        lineChart.moveViewToX(6f);
        lineChart.setVisibleXRange(7f, 7f);

        lineChart.invalidate();
    }
}
