/*
 * Holds the views of a phone sign-in screen as final fields for a data-binding subclass to fill.
 * The constructor passes the binding component, root and observable-field count to ViewDataBinding
 * and then stores the given views, so each field is set once and never reassigned.
 */
package app.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BasePhoneLoginBinding extends ViewDataBinding {
    public final Button firstButton;

    public final EditText firstEditText;

    public final EditText secondEditText;

    public final LinearLayout phoneLayout;

    public final TextView codeText;

    public final AppCompatTextView regionText;



   /**
    * Arguments are matched by position, not by name: codeText takes the last TextView and
    * regionText takes the AppCompatTextView, so a subclass must order its casts to match.
    */
   public BasePhoneLoginBinding(Object bindingComponent, View root, int localFieldCount,
                             Button firstButton,
                             EditText editText,
                             EditText editText2,
                             LinearLayout phoneLayout,
                             TextView textView2,
                             AppCompatTextView textView3,
                             TextView tvRegion2) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.firstEditText = editText;
        this.secondEditText = editText2;
        this.phoneLayout = phoneLayout;
        this.codeText = tvRegion2;
        this.regionText = textView3;
    }
}
