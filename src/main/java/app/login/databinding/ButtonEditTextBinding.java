/*
 * Abstract binding that holds a send button and an edit text from one layout, and passes the
 * binding component, root view and local field count on to ViewDataBinding.
 */
package app.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonEditTextBinding extends ViewDataBinding {

  // views
  public final Button sendButton;
  public final EditText editText;

  public ButtonEditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = button;
    this.editText = editText;
  }

}
