/*
 * Holds two buttons as final fields in the order the constructor receives them;
 * TitleBarSignInBinding fills them with its send and sign-in buttons.
 */
package app.login.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTwoButtonBinding extends ViewDataBinding {
    public final Button firstButton;
    public final Button secondButton;

   public BaseTwoButtonBinding(Object bindingComponent, View root, int localFieldCount, Button firstButton, Button secondButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
