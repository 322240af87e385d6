/*
 * Holds a button, two edit texts, an icon image and a text view of a sign-in form as final fields
 * for a data-binding subclass. It also carries a mutable ObservableBoolean that the subclass sets
 * through the abstract setPasswordVisible.
 */
package app.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSignInBinding extends ViewDataBinding {
    public final Button firstButton;

    public final EditText firstEditText;

    public final EditText secondEditText;

    public final ImageView imageView;

    public final TextView textView;

    public ObservableBoolean passwordVisible;

   /**
    * The parameter named eyeIcon becomes imageView; every view is stored once, and the observable
    * is left null.
    */
   public BaseSignInBinding(Object bindingComponent, View root, int localFieldCount,
                               Button button,
                               EditText editText2,
                               EditText editText3,
                               ImageView eyeIcon,
                               TextView textView4) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = button;
        this.firstEditText = editText2;
        this.secondEditText = editText3;
        this.imageView = eyeIcon;
        this.textView = textView4;
    }

   abstract public void setPasswordVisible(ObservableBoolean PasswordVisible);

}
