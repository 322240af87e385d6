/*
 * Holds the four TextViews of one chart cell as final fields, handed in once by a subclass
 * constructor; CellChartItemBinding fills them from its mapped views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CellChartBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView tagText;

  /**
   * Subclasses must pass the views in the order hourText, valueText, unitText, tagText.
   */
  public CellChartBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView hourText, TextView valueText, TextView unitText, TextView tagText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hourText = hourText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.tagText = tagText;
  }
}
