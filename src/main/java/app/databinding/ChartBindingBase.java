/*
 * Abstract base for the chart screen binding. Its constructor receives the mapped views in a fixed
 * parameter order, passes the binding component, root and local field count to ViewDataBinding,
 * and keeps a subset of the views as public final fields. The three variable fields hold the
 * current visibility flag, click listener and chart type. The abstract setters are where a
 * subclass stores them and schedules a rebind.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.PieChart;
import com.obbevan.en.ui.add.CustomBgChart;

public abstract class ChartBindingBase extends ViewDataBinding {
  // views
  public final LinearLayout leftPanel;
  public final AppCompatRadioButton bloodGlucoseRb;
  public final CustomBgChart chart;
  public final RadioGroup chartRg;
  public final ImageView chartStyleButton;
  public final ImageView rightPanel;
  public final ImageView rightIcon;
  public final PieChart pieChart;
  public final TextView rightSegmentText;
  public final TextView leftSegmentText;
  public final TextView averageValueText;
  public final TextView middleSegmentText;
  public final TextView belowPercentText;
  public final TextView belowTimesText;
  public final TextView tvDays;
  public final TextView highPercentText;
  public final TextView highTimesText;
  public final TextView maxValueText;
  public final TextView minValueText;
  public final TextView standardErrorText;
  public final TextView withTimesText;
  public final TextView withinPercentText;
  // variables
  public Boolean mVisible;
  public OnClickListener mClickListener;
  public ObservableInt mChartType;

  /**
   * The arguments are positional and many share a type, so their order must match the casts in
   * ChartBinding's constructor. Swapping two TextView arguments would still compile but would bind
   * the wrong view.
   */
  public ChartBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout leftPanel, AppCompatRadioButton bloodGlucoseRb
    , AppCompatRadioButton bloodKetonesRb, CustomBgChart chart, RadioGroup chartRg
    , ImageView dataChartIcon, ImageView ivBlue, ImageView rightPanel
    , ImageView ivGreen, ImageView rightIcon, ImageView ivRed
    , TextView labelBelow, TextView labelHigh, TextView labelWithin
    , PieChart pieChart, TextView tvAbove, TextView rightSegmentText, TextView leftSegmentText
    , TextView 
    averageValueText, TextView middleSegmentText, TextView tvBelow, TextView 
    belowPercentText, TextView 
    belowTimesText, TextView sideLabel, TextView 
    highPercentText, TextView 
    highTimesText, TextView 
    maxValueText, TextView 
    minValueText, TextView 
    standardErrorText, TextView 
    withTimesText, TextView tvWithin, TextView 
    withinPercentText, AppCompatRadioButton uricAcidRb
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.bloodGlucoseRb = bloodGlucoseRb;
    this.chart = chart;
    this.chartRg = chartRg;
    // The dataChartIcon argument is exposed as chartStyleButton, and sideLabel below is exposed as
    // tvDays.
    this.chartStyleButton = dataChartIcon;
    this.rightPanel = rightPanel;
    this.rightIcon = rightIcon;
    this.pieChart = pieChart;
    this.rightSegmentText = rightSegmentText;
    this.leftSegmentText = leftSegmentText;
    this.averageValueText = averageValueText;
    this.middleSegmentText = middleSegmentText;
    this.belowPercentText = belowPercentText;
    this.belowTimesText = belowTimesText;
    this.tvDays = sideLabel;
    this.highPercentText = highPercentText;
    this.highTimesText = highTimesText;
    this.maxValueText = maxValueText;
    this.minValueText = minValueText;
    this.standardErrorText = standardErrorText;
    this.withTimesText = withTimesText;
    this.withinPercentText = withinPercentText;
  }
  public abstract void setVisible(Boolean Visible);
  public abstract void setClickListener(OnClickListener ClickListener);
  public abstract void setChartType(ObservableInt ChartType);
}
