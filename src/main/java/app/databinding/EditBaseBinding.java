/*
 * Base binding that exposes three input fields and their three row layouts as final fields. It
 * fills them once from the constructor arguments and hands the binding component, root view and
 * local field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class EditBaseBinding extends ViewDataBinding {
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final EditText thirdInput;
    @NonNull
    public final RelativeLayout firstRow;
    @NonNull
    public final RelativeLayout secondRow;
    @NonNull
    public final RelativeLayout thirdRow;

    /**
     * Arguments are stored as given, with no casting or null checks, so a subclass must pass each
     * input and each row in this order; swapping two of them would compile and bind the wrong
     * view.
     */
    public EditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText firstInput, EditText secondInput, EditText thirdInput, RelativeLayout firstRow, RelativeLayout secondRow, RelativeLayout thirdRow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
    }

}
