/*
 * Holds the dialog's text input and its submit button, assigned once in the constructor; no
 * variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class InputDialogBinding extends ViewDataBinding {

    public InputDialogBinding(Object obj, View view, int localFieldCount, Button button, EditText editText) {
        super(obj, view, localFieldCount);
        this.submitButton = button;
        this.inputText = editText;
    }

    public final EditText inputText;

    public final Button submitButton;

}
