/*
 * Holds references to an edit text, a custom keyboard view, the root relative layout and two
 * labels. A subclass constructor passes them in already located, and they are kept in final fields
 * so callers can reach them directly without lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.widget.KeyboardCustomizeView;

public abstract class KeyboardInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText valueEdit;

  @NonNull
  public final KeyboardCustomizeView keyboard;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  public KeyboardInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText valueEdit, KeyboardCustomizeView keyboard, RelativeLayout rootLayout,
      TextView titleText, TextView hintText) {
    // The fields are final, so they must be assigned here, after super has set up the base
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.valueEdit = valueEdit;
    this.keyboard = keyboard;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.hintText = hintText;
  }
}
