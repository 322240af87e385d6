/*
 * Abstract holder for the views of a reminder-settings layout: seven check boxes, text views for
 * labels, times and titles, the save button text, four LinearLayout sections and two
 * RelativeLayout rows. A subclass finds the views and passes them to the constructor in a fixed
 * order. The constructor copies them into public final fields, several under names different from
 * their parameters.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReminderSettingsBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkAll;

  @NonNull
  public final CheckBox checkNotify;

  @NonNull
  public final CheckBox checkRepeat;

  @NonNull
  public final CheckBox checkMorning;

  @NonNull
  public final CheckBox checkSound;

  @NonNull
  public final CheckBox checkVibrate;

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
  public final TextView startTime;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llNight;

  @NonNull
  public final LinearLayout llRepeat;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final RelativeLayout rlEarliest;

  @NonNull
  public final RelativeLayout rlLatest;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CheckBox checkNight;

  /**
   * Position decides the view: the third and fourth check boxes, checkRepeatM and checkRepeatSu,
   * become checkRepeat and checkMorning, and the 25th view parameter, checkSwitch, becomes
   * checkNight.
   */
  public ReminderSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkAll, CheckBox checkNotify, CheckBox checkRepeatM, CheckBox checkRepeatSu,
      CheckBox checkSound, CheckBox checkVibrate, TextView dayTv, TextView earliestTime,
      TextView tvContent, TextView tvDate, TextView tvDesc, TextView tvName,
      ImageView ivMore, ImageView ivQuestion, TextView startTime, TextView saveButton,
      LinearLayout llDay, LinearLayout llNight, LinearLayout llRepeat, LinearLayout llSetting,
      RelativeLayout rlEarliest, RelativeLayout rlLatest, TextView tvTip, TextView tvTitle,
      CheckBox checkSwitch, View view2, View view3, View view4, View view5, View view6,
      View view7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkAll = checkAll;
    this.checkNotify = checkNotify;
    this.checkRepeat = checkRepeatM;
    this.checkMorning = checkRepeatSu;
    this.checkSound = checkSound;
    this.checkVibrate = checkVibrate;
    // As in FilterSettingsBinding, dayTv, earliestTime, tvContent, tvDate, tvDesc and tvName fill
    // labelText, timeText, summaryText, hintText, valueText and titleText.
    this.labelText = dayTv;
    this.timeText = earliestTime;
    this.summaryText = tvContent;
    this.hintText = tvDate;
    this.valueText = tvDesc;
    this.titleText = tvName;
    this.ivMore = ivMore;
    this.ivQuestion = ivQuestion;
    this.startTime = startTime;
    this.saveButton = saveButton;
    this.llDay = llDay;
    this.llNight = llNight;
    this.llRepeat = llRepeat;
    this.llSetting = llSetting;
    this.rlEarliest = rlEarliest;
    this.rlLatest = rlLatest;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    // checkNight is assigned last, from checkSwitch, which comes after tvTitle in the parameter
    // list.
    this.checkNight = checkSwitch;
  }
}
