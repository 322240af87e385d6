/*
 * Base for a binding that owns one check box and a bindable choice entity. ChooseItemBinding fills
 * mChoose through setChoose and copies the entity's unit text and checked flag onto the box.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.ChooseEntity;

public abstract class ChooseBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @Bindable
  public ChooseEntity mChoose;

  public ChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }
}
