/*
 * Holds four radio buttons and four divider views, plus a bindable check-change listener. A
 * concrete subclass passes in views it has already located, and each is kept in a final field. The
 * subclass must implement setCheckedListener so that it stores the new listener in checkedListener
 * and applies it to the buttons.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckedGroupBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RadioButton radioThird;

  @NonNull
  public final RadioButton radioFourth;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final View fourthDivider;

  @Bindable
  public CompoundButton.OnCheckedChangeListener checkedListener;

  public CheckedGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout groupLayout, FrameLayout frameLayout, RadioButton radioFirst,
      RadioButton radioSecond, RadioButton radioThird, RadioButton radioFourth,
      LinearLayout bottomLayout, View firstDivider, View secondDivider, View thirdDivider,
      View fourthDivider) {
    // super has to run first. It receives the binding component, the root view and the count of
    // observed local fields that the base class tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioFourth = radioFourth;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
  }

  public abstract void setCheckedListener(
      @Nullable CompoundButton.OnCheckedChangeListener checkedListener);
}
