/*
 * Abstract binding that keeps a button and a text view from one layout; EmailCodeBinding supplies
 * both from its mapped bindings array.
 */
package app.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {

  // views
  public final Button button;
  public final TextView textView;

  public ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.textView = textView;
  }

}
