/*
 * Abstract base for a food item binding. It keeps the food icon view and three variable fields for
 * a subclass to fill: a visibility flag, a click listener and a FoodBean. setVisible is left
 * abstract for that subclass.
 */
package app.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.MainDataEntity;

public abstract class FoodItemBindingBase extends ViewDataBinding {
  // views
  public final ImageView foodIcon;
  // variables
  public Boolean visible;
  public OnClickListener clickListener;
  public MainDataEntity.FoodBean food;

  public FoodItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView foodIcon, ImageView ivSelected
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foodIcon = foodIcon;
  }
  public abstract void setVisible(Boolean Visible);
}
