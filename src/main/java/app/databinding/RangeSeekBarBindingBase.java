/*
 * Abstract base for a range seek bar binding. Its constructor passes only the binding component,
 * root view and local field count to ViewDataBinding, and it declares no view fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

public abstract class RangeSeekBarBindingBase extends ViewDataBinding {

  public RangeSeekBarBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , CrystalRangeSeekbar rangeSeekbar3, TextView tvBigLabel, TextView tvSmallLabel
    , TextView tvMinValue, TextView tvMaxValue, TextView tvCurrentMinValue
    , TextView tvCurrentMaxValue
    ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
