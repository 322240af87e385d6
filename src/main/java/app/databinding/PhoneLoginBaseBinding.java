/*
 * Base binding that exposes a login form's confirm button, phone and code inputs, phone row, code
 * text and region text as final fields. It sets them once from the constructor and passes the
 * remaining arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PhoneLoginBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final EditText codeInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final AppCompatTextView codeText;
    @NonNull
    public final TextView regionText;

    /**
     * The subclass passes views by position, and the two EditText parameters share a type, so
     * swapping them would silently exchange phoneInput and codeInput.
     */
    public PhoneLoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button confirmButton, EditText codeInput, EditText phoneInput, LinearLayout phoneLayout, AppCompatTextView codeText, TextView regionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.codeText = codeText;
        this.regionText = regionText;
    }

}
