/*
 * Abstract base for the code-verification binding. It passes the binding component, root and local
 * field count to ViewDataBinding and keeps the confirm button, both input fields and the get-code
 * text as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class CodeVerifyBindingBase extends ViewDataBinding {
  // views
  public final Button confirmButton;
  public final EditText codeInput;
  public final EditText emailInput;
  public final AppCompatTextView getCodeText;

  public CodeVerifyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
    , Button confirmButton, EditText codeInput, EditText emailInput, AppCompatTextView getCodeText
    ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.getCodeText = getCodeText;
  }
}
