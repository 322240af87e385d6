/*
 * Holds the views of a sign-up form as final fields for a data-binding subclass, together with a
 * mutable ObservableBoolean. SignUpBinding sets that value through setPasswordVisible and reads it
 * when it rebinds. The constructor passes the binding component, root and observable-field count
 * up to ViewDataBinding and then fixes each view in its field.
 */
package app.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSignUpBinding extends ViewDataBinding {
    public final Button firstButton;

    public final EditText firstEditText;

    public final EditText secondEditText;

    public final EditText thirdEditText;

    public final ImageView imageView;

    public final LinearLayout linearLayout;

    public final CheckBox checkBox;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    /**
     * Null until setPasswordVisible runs; SignUpBinding treats null as false when it picks the
     * icon drawable.
     */
    public ObservableBoolean passwordVisible;


    /**
     * Arguments are matched by position: the email, name and password fields become the first,
     * second and third EditText fields, and the country, gender and policy texts become the first,
     * second and third TextView fields.
     */
    public BaseSignUpBinding(Object bindingComponent, View root, int localFieldCount,
                                Button signUpButton,
                                EditText emailEditText,
                                EditText nameEditText,
                                EditText passwordEditText,
                                ImageView imageView,
                                LinearLayout linearLayout,
                                CheckBox checkBox,
                                TextView countryText,
                                TextView genderText,
                                TextView policyTextView) {

        super(bindingComponent, root, localFieldCount);
        this.firstButton = signUpButton;
        this.firstEditText = emailEditText;
        this.secondEditText = nameEditText;
        this.thirdEditText = passwordEditText;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.checkBox = checkBox;
        this.firstTextView = countryText;
        this.secondTextView = genderText;
        this.thirdTextView = policyTextView;
    }

    abstract public void setPasswordVisible(ObservableBoolean PasswordVisible);

}
