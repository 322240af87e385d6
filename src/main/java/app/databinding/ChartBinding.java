/*
 * Binds the chart screen: it observes an ObservableInt chart type and holds a visibility flag and
 * a click listener. The setters and the observable callback set bits in mDirtyFlags and ask for a
 * rebind. executeBindings takes and clears those bits, then recomputes only what changed: the
 * visibility of the two panels, the listener on rightIcon and tvDays, and the color and background
 * of the three segment texts. The segment that matches chart type 0, 1 or 2 gets white text on a
 * green background, and the others get theme-green text on white. The chart type is registered as
 * local field 0, so a later set() on it triggers a pass without another setter call.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obbevan.en.R;

public class ChartBinding extends ChartBindingBase {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  
  /**
   * Slots 8 to 33 are views found by id. Slots 1 to 7 hold the seven views this binding writes to,
   * found through their binding tags, and slot 0 is the root.
   */
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.chart_rg, 8);
    sViewsWithIds.put(R.id.blood_glucose_rb, 9);
    sViewsWithIds.put(R.id.blood_ketones_rb, 10);
    sViewsWithIds.put(R.id.uric_acid_rb, 11);
    sViewsWithIds.put(R.id.data_chart_iv, 12);
    sViewsWithIds.put(R.id.tv_above, 13);
    sViewsWithIds.put(R.id.iv_red, 14);
    sViewsWithIds.put(R.id.tv_within, 15);
    sViewsWithIds.put(R.id.iv_green, 16);
    sViewsWithIds.put(R.id.tv_below, 17);
    sViewsWithIds.put(R.id.iv_blue, 18);
    sViewsWithIds.put(R.id.chart, 19);
    sViewsWithIds.put(R.id.pie_chart, 20);
    sViewsWithIds.put(R.id.tv_below_percent, 21);
    sViewsWithIds.put(R.id.label_below, 22);
    sViewsWithIds.put(R.id.tv_below_times, 23);
    sViewsWithIds.put(R.id.tv_within_percent, 24);
    sViewsWithIds.put(R.id.label_within, 25);
    sViewsWithIds.put(R.id.tv_with_times, 26);
    sViewsWithIds.put(R.id.tv_high_percent, 27);
    sViewsWithIds.put(R.id.label_high, 28);
    sViewsWithIds.put(R.id.tv_high_times, 29);
    sViewsWithIds.put(R.id.tv_min_value, 30);
    sViewsWithIds.put(R.id.tv_max_value, 31);
    sViewsWithIds.put(R.id.tv_average_value, 32);
    sViewsWithIds.put(R.id.tv_standard_error, 33);
  }
  // views
  public final LinearLayout root;

  public ChartBinding(DataBindingComponent bindingComponent, View root) {
        // 34 slots in all: the root, the seven tagged views and the 26 id views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
  }
  public ChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the observed chart type.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[10]
            , (com.obbevan.en.ui.add.CustomBgChart) bindings[19]
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[25]
            , (com.github.mikephil.charting.charts.PieChart) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[11]
            );
        // These are the seven tagged views. Their tags, and the root's, are cleared once
        // mapBindings has placed them.
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.rightIcon.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.rightSegmentText.setTag(null);
        this.leftSegmentText.setTag(null);
        this.middleSegmentText.setTag(null);
        this.tvDays.setTag(null);
        setRootTag(root);
        invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is part of every mask tested in executeBindings, so a full pass rewrites visibility,
        // listeners and segment styling together.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Ids 7, 5 and 2 match the ids these setters pass to notifyPropertyChanged. Any other id is
    // rejected with false.
    if (7 == variableId) {
      setVisible((Boolean) variable);
    }
    else if (5 == variableId) {
      setClickListener((OnClickListener) variable);
    }
    else if (2 == variableId) {
      setChartType((ObservableInt) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the chart type registered in setChartType. A true result lets
    // ViewDataBinding schedule a rebind, which is why the handler below only sets a bit.
    switch (localFieldId) {
        case 0 :
            return onChartTypeChanged((ObservableInt) object, fieldId);
    }
    return false;
  }
  public final boolean onChartTypeChanged(ObservableInt ChartType, int fieldId) {
    // Field id 0 is the id an observable reports for a change to its whole value, which is how
    // ObservableInt.set notifies. It maps to the chartType bit.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setClickListener(OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }
  @Override
  public void setChartType(ObservableInt ChartType) {
    // updateRegistration stops listening to any ObservableInt held in slot 0 before it listens to
    // the new one, so only the current instance drives rebinds.
    updateRegistration(0, ChartType);
    this.mChartType = ChartType;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setVisible(Boolean Visible) {
    this.mVisible = Visible;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags under the lock keeps any change made during the pass for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Boolean visible = mVisible;
    OnClickListener clickListener = mClickListener;
    ObservableInt chartType = mChartType;
    int visibleViewGoneViewVisible = 0;
    boolean visibleBooleanTrueVisibleViewVisibleView = false;
    Drawable leftSegmentTextAndroidBackgroundBgWhiteAndroidDrawableBgGreenLeftRadiusSolidGreen = null;
    Drawable middleSegmentTextAndroidBackgroundBgWhiteMiddleSegmentTextAndroidBackgroundBgGreen = null;
    Drawable rightSegmentTextAndroidBackgroundBgWhiteRightSegmentTextAndroidBackgroundBgGreenRightRadiusGreenSolid = null;
    int leftSegmentTextColor = 0;
    int middleSegmentTextColor = 0;
    int rightSegmentTextColor = 0;

    // 0xa is the visible bit or invalidate-all. safeUnbox turns a null visible into false, so both
    // panels stay GONE until true is set.
    if ((dirtyFlags & 0xaL) != 0) {

        visibleBooleanTrueVisibleViewVisibleView = androidx.databinding.ViewDataBinding.safeUnbox(visible);
        if((dirtyFlags & 0xaL) != 0) {
            if(visibleBooleanTrueVisibleViewVisibleView) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }
        // read visible ? View.VISIBLE : View.GONE
        visibleViewGoneViewVisible = ((visibleBooleanTrueVisibleViewVisibleView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }

    // 0x9 is the chartType bit or invalidate-all. A null chartType reads as 0, which highlights
    // the left segment.
    if ((dirtyFlags & 0x9L) != 0) {
        int chartTypeGet = 0;
        if (chartType != null) {
            // read chartType.get()
            chartTypeGet = chartType.get();
        }
        // the three segments are highlighted for chart types 0, 1 and 2
        boolean chartTypeIsFirst = chartTypeGet == 0;
        boolean chartTypeIsSecond = chartTypeGet == 1;
        boolean chartTypeIsThird = chartTypeGet == 2;
        if((dirtyFlags & 0x9L) != 0) {
            if(chartTypeIsFirst) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(chartTypeIsSecond) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x9L) != 0) {
            if(chartTypeIsThird) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x10000L;
            }
        }
        // Example: chartTypeGet 1 gives white text on bg_green for the middle segment, and
        // theme-green text on bg_white for the left and right ones. A value outside 0 to 2 leaves
        // all three in the white style.
        leftSegmentTextColor = chartTypeIsFirst ? getColorFromResource(leftSegmentText, R.color.white)
                : getColorFromResource(leftSegmentText, R.color.color_themegreen);
        // Each drawable is resolved against the context of the view that will show it. The end
        // segments use rounded green variants, the middle one plain bg_green.
        Context leftSegmentTextAndroidContextContext = leftSegmentText.getContext();
        leftSegmentTextAndroidBackgroundBgWhiteAndroidDrawableBgGreenLeftRadiusSolidGreen = chartTypeIsFirst
                ? AppCompatResources.getDrawable(leftSegmentTextAndroidContextContext, R.drawable.bg_green_left_radius_solid_green)
                : AppCompatResources.getDrawable(leftSegmentTextAndroidContextContext, R.drawable.bg_white);
        middleSegmentTextColor = chartTypeIsSecond ? getColorFromResource(middleSegmentText, R.color.white)
                : getColorFromResource(middleSegmentText, R.color.color_themegreen);
        Context middleSegmentTextAndroidContextContext = middleSegmentText.getContext();
        middleSegmentTextAndroidBackgroundBgWhiteMiddleSegmentTextAndroidBackgroundBgGreen = chartTypeIsSecond
                ? AppCompatResources.getDrawable(middleSegmentTextAndroidContextContext, R.drawable.bg_green)
                : AppCompatResources.getDrawable(middleSegmentTextAndroidContextContext, R.drawable.bg_white);
        rightSegmentTextAndroidBackgroundBgWhiteRightSegmentTextAndroidBackgroundBgGreenRightRadiusGreenSolid = AppCompatResources.getDrawable(rightSegmentText.getContext(),
                chartTypeIsThird ? R.drawable.bg_green_right_radius_green_solid : R.drawable.bg_white);
        rightSegmentTextColor = chartTypeIsThird ? getColorFromResource(rightSegmentText, R.color.white)
                : getColorFromResource(rightSegmentText, R.color.color_themegreen);
    }
    // Views are touched only after every value has been computed, and each group only when its own
    // bit or invalidate-all is set.
    if ((dirtyFlags & 0xaL) != 0) {
        this.leftPanel.setVisibility(visibleViewGoneViewVisible);
        this.rightPanel.setVisibility(visibleViewGoneViewVisible);
    }
    // 0xc is the clickListener bit or invalidate-all. rightIcon and tvDays get the same listener,
    // so it receives clicks from both views.
    if ((dirtyFlags & 0xcL) != 0) {
        this.rightIcon.setOnClickListener(clickListener);
        this.tvDays.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x9L) != 0) {
        // The colors and backgrounds computed above are applied together, so the three segments
        // never show a mix of old and new chart types.
        this.rightSegmentText.setTextColor(rightSegmentTextColor);
        ViewBindingAdapter.setBackground(this.rightSegmentText, rightSegmentTextAndroidBackgroundBgWhiteRightSegmentTextAndroidBackgroundBgGreenRightRadiusGreenSolid);
        this.leftSegmentText.setTextColor(leftSegmentTextColor);
        ViewBindingAdapter.setBackground(this.leftSegmentText, leftSegmentTextAndroidBackgroundBgWhiteAndroidDrawableBgGreenLeftRadiusSolidGreen);
        this.middleSegmentText.setTextColor(middleSegmentTextColor);
        ViewBindingAdapter.setBackground(this.middleSegmentText, middleSegmentTextAndroidBackgroundBgWhiteMiddleSegmentTextAndroidBackgroundBgGreen);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): chartType
        flag 1 (0x2L): visible
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
