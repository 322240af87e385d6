package app.chart;

import android.content.Context;
import android.graphics.Color;

import b.g.b.a.d.j;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.obbevan.en.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Line chart configuration, styling and series rendering helpers.
 */
public class ChartHelper {

    public static float defaultMax = 15;
    public static float timeAxisMax = 15;
    public static String labelText;

    /**
     * Configures a line chart with an hour based x-axis.
     *
     * @param lineChart           the chart view to configure
     * @param type                0 = hour labels (H), otherwise AM/PM hour labels
     */
    public static void setupLineChart(Context context, LineChart lineChart, int type) {
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);

        lineChart.getLegend().g(false);

        lineChart.getDescription().g(false);

        lineChart.setDragEnabled(true);//是否可以拖拽
        lineChart.setDragYEnabled(false);//是否可以拖拽上下
        lineChart.setDragXEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.E(0);
        xAxis.D(24 * 1.0f + 1);
        xAxis.F(false);
        xAxis.g(true);

        if (type == 0) {  //使用小时的作为训话时间单位
            xAxis.setValueFormatter(new HourLabelFormatter());
        } else {
            xAxis.setValueFormatter(new HourAxisFormatter());
        }
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.F(false);
        axisLeft.E(0);
        axisLeft.D(defaultMax);
        axisLeft.setLabelCount(9, true);
        axisLeft.setValueFormatter(new b.g.b.a.e.e_2() {
            @Override
            public String f(float value) {
                return new BigDecimal(value).setScale(1, BigDecimal.ROUND_DOWN).toString();
            }
        });
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getAxisRight().g(false);
    }

    /**
     * Configures a date-based chart (responsive to daysBack parameter).
     */
    public static void setupTimeChart(Context context, LineChart lineChart, int daysNumber, int daysBack) {
        lineChart.setTouchEnabled(true);
        lineChart.setScaleEnabled(false);

        lineChart.getLegend().g(false);

        lineChart.getDescription().g(false);

        lineChart.setDragEnabled(true);
        lineChart.setDragYEnabled(false);
        lineChart.setDragXEnabled(true);

        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // x-axis range and number of days used for the labels
        int labelDays;
        if (daysBack >= 0) {
            if (daysBack == 1) {
                xAxis.D((float) 2);
            } else {
                xAxis.D((float) (daysNumber + 1));
            }
            labelDays = daysNumber;
        } else {
            if (daysNumber < 5) {
                labelDays = daysNumber + 1;
                xAxis.D((float) labelDays);
            } else {
                xAxis.D((float) (daysNumber + 1));
                labelDays = daysNumber;
            }
        }

        if (daysNumber < 7) {
            if (daysNumber == 1) {
                xAxis.setLabelCount(2, true);
            } else {
                xAxis.setLabelCount(labelDays + 1, true);
            }
        } else {
            xAxis.setLabelCount(7, false);
        }

        xAxis.E(1);
        xAxis.F(false);
        xAxis.g(true);

        if (daysBack >= 0) {
            xAxis.setValueFormatter(new DateAxisFormatter(daysBack, false, labelDays));
        } else {
            if (daysNumber < 5) {
                xAxis.setValueFormatter(new DateAxisFormatter(labelDays, true, labelDays));
            } else {
                xAxis.setValueFormatter(new DateAxisFormatter(labelDays, false, labelDays));
            }
        }

        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.F(false);
        axisLeft.E(0);
        axisLeft.D(timeAxisMax);
        axisLeft.setLabelCount(9, true);
        axisLeft.setValueFormatter(new b.g.b.a.e.e_2() {
            @Override
            public String f(float value) {
                return new BigDecimal(value).setScale(1, BigDecimal.ROUND_DOWN).toString();
            }
        });
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART);
        lineChart.getAxisRight().g(false);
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
        setupLineChart(context, lineChart, type);
        LineDataSet set1 = new LineDataSet(queryed_arrs, labelText);
        if (isDeployed) {
            set1.V0(0xffEC8162);
        } else {
            set1.V0(0);
        }
        set1.w0(false);           //是否画点
        set1.h1(3f);//设置线宽
        set1.i1(false);           //设置是否显示成圆形
        set1.X0(false);//设置是否显示数值
        set1.e1(colors);//设置每个点的颜色

        ArrayList<b.g.b.a.g.b.f_2> dataSets = new ArrayList<>();
        dataSets.add(set1);
        j data = new j(dataSets);

        lineChart.setData(data);
        com.obbevan.en.R(13f);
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

        ArrayList<b.g.b.a.g.b.f_2> dataSets = new ArrayList<>();
        if (!isPieMode) {
            // render all three series together
            if (range.size() > 0) {
                LineDataSet set2 = new LineDataSet(range, labelText);
                set2.V0(0);
                set2.w0(false);
                set2.h1(3f);//设置线宽
                set2.i1(true);
                set2.f1(colors_range.get(0).intValue());//设置折线颜色,
                set2.X0(false);
                set2.g1(2.4f);
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < range.size(); i++) {
                    colors.add(Color.rgb(255, 255, 255));
                }
                set2.e1(colors);

                dataSets.add(set2);
            }

            if (tolerance.size() > 0) {
                LineDataSet set3 = new LineDataSet(tolerance, labelText);
                set3.V0(0);
                set3.w0(false);           //是否画点
                set3.h1(3f);//设置线宽
                set3.i1(true);
                set3.f1(colors_tole.get(0).intValue());//设置折线颜色,
                set3.X0(false);
                set3.g1(2.4f);
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < tolerance.size(); i++) {
                    colors.add(Color.rgb(255, 255, 255));
                }
                set3.e1(colors);
                dataSets.add(set3);
            }

            if (warning.size() > 0) {
                LineDataSet set4 = new LineDataSet(warning, labelText);
                set4.V0(0);
                set4.w0(false);           //是否画点
                set4.h1(3f);//设置线宽
                set4.i1(true);
                set4.f1(colors_warn.get(0).intValue());//设置折线颜色,
                set4.X0(false);
                set4.g1(2.4f);
                List<Integer> colors = new ArrayList<>();
                for (int i = 0; i < warning.size(); i++) {
                    colors.add(Color.rgb(255, 255, 255));
                }
                set4.e1(colors);
                dataSets.add(set4);
            }

        } else {
            if (range.size() > 0) {
                LineDataSet set5 = new LineDataSet(range, labelText);
                set5.V0(0xffEC8162);
                set5.w0(false);           //是否画点
                set5.h1(3f);//设置线宽
                set5.i1(false);           //设置是否显示成圆形
                for (Entry entry : range) {
                    if (entry.c() < rangeLower) {
                        set5.f1(R.color.color_pie_blue);
                    } else if (entry.c() <= rangeHigh) {
                        set5.f1(R.color.color_themegreen);
                    } else if (entry.c() > rangeHigh) {
                        set5.f1(R.color.color_chart_red);
                    }
                }

                set5.X0(false);
                set5.g1(2.4f);
                set5.e1(colors_range);
                dataSets.add(set5);
            }
        }

        j data = new j(dataSets);
        lineChart.setData(data);
        com.obbevan.en.R(6f);
        lineChart.setVisibleXRange(7f, 7f);

        lineChart.invalidate();
    }
}
