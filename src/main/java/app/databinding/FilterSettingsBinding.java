/*
 * Abstract holder for the views of a filter-settings layout: seven check boxes, several text
 * views, two image views, two RelativeLayout rows and two title texts. A subclass finds the views
 * and passes them to the constructor, which copies them into public final fields. Several fields
 * take a different name from their parameter, so the parameter position, not the field name,
 * decides which view ends up where.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FilterSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkFasting;

  @NonNull
  public final CheckBox checkMealAfter;

  @NonNull
  public final CheckBox checkMealBefore;

  @NonNull
  public final CheckBox checkOtherReading;

  @NonNull
  public final CheckBox checkSleepingOver;

  @NonNull
  public final CheckBox checkYellow;

  @NonNull
  public final CheckBox checkYellowLast;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final RelativeLayout rlEarliest;

  @NonNull
  public final RelativeLayout rlLatest;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  /**
   * Callers pass views strictly by position; for example the eighth view, dayTv, becomes labelText
   * and the ninth, earliestTime, becomes timeText.
   */
  public FilterSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkFasting, CheckBox checkMealAfter, CheckBox checkMealBefore,
      CheckBox checkOtherReading, CheckBox checkSleepingOver, CheckBox checkYellow,
      CheckBox checkYellowLast, TextView dayTv, TextView earliestTime, TextView tvContent,
      TextView tvDate, TextView tvDesc, TextView tvName, ImageView ivMore,
      ImageView ivQuestion, TextView latestTime, TextView tvPeriod, RelativeLayout rlEarliest,
      RelativeLayout rlLatest, TextView tvTip, TextView tvTitle, View view2, View view3,
      View view4, View view5, View view6, View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkFasting = checkFasting;
    this.checkMealAfter = checkMealAfter;
    this.checkMealBefore = checkMealBefore;
    this.checkOtherReading = checkOtherReading;
    this.checkSleepingOver = checkSleepingOver;
    this.checkYellow = checkYellow;
    this.checkYellowLast = checkYellowLast;
    // From here to titleText the fields are renamed: dayTv, earliestTime, tvContent, tvDate,
    // tvDesc and tvName fill labelText, timeText, summaryText, hintText, valueText and titleText
    // in that order.
    this.labelText = dayTv;
    this.timeText = earliestTime;
    this.summaryText = tvContent;
    this.hintText = tvDate;
    this.valueText = tvDesc;
    this.titleText = tvName;
    this.ivMore = ivMore;
    this.ivQuestion = ivQuestion;
    this.rlEarliest = rlEarliest;
    this.rlLatest = rlLatest;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }
}
