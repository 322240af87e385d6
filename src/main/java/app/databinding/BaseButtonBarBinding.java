/*
 * Abstract binding base for a button bar layout; only the component, root and field count reach
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class BaseButtonBarBinding extends ViewDataBinding {

    public BaseButtonBarBinding(Object bindingComponent, View root, int localFieldCount, Button ble, Button btCommmon) {
        super(bindingComponent, root, localFieldCount);
    }
}
