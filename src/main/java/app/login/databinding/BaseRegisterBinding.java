/*
 * Holds the views of a registration form as final fields, plus a mutable ObservableBoolean that a
 * subclass sets through the abstract setPasswordVisible. The constructor forwards the binding
 * component, root and observable-field count to ViewDataBinding and then copies each view into its
 * field. The views therefore stay fixed for the binding's lifetime, while passwordVisible can be
 * replaced.
 */
package app.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class BaseRegisterBinding extends ViewDataBinding {
    public final Button firstButton;

    public final EditText firstEditText;

    public final EditText secondEditText;

    public final EditText etPassword;

    public final EditText etPhone;

    public final ImageView imageView;

    public final AppCompatTextView tvGetCode;

    public final TextView fourthTextView;

    public final CheckBox checkBox;

    public final AppCompatTextView tvAreaCode;

    public final TextView tvCountry;

    public final TextView secondTextView;

    public final LinearLayout linearLayout;

    public final LinearLayout secondLinearLayout;

    /**
     * Not final and not set by the constructor, so it stays null until a subclass assigns it.
     */
    public ObservableBoolean passwordVisible;

    /**
     * Views reach fields by position: the third and fourth EditText become etPassword and etPhone,
     * the first TextView becomes tvCountry, and the two AppCompatTextViews become tvGetCode and
     * tvAreaCode, in that order.
     */
    public BaseRegisterBinding(Object bindingComponent, View root, int localFieldCount,
                                  Button firstButton,
                                  EditText firstEditText,
                                  EditText secondEditText,
                                  EditText thirdEditText,
                                  EditText fourthEditText,
                                  ImageView imageView,
                                  LinearLayout linearLayout,
                                  LinearLayout secondLinearLayout,
                                  CheckBox checkBox,
                                  TextView firstTextView,
                                  TextView secondTextView,
                                  AppCompatTextView thirdTextView,
                                  TextView fourthTextView,
                                  AppCompatTextView fifthTextView) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.etPassword = thirdEditText;
        this.etPhone = fourthEditText;
        this.imageView = imageView;
        this.tvGetCode = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.linearLayout = linearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.checkBox = checkBox;
        this.tvCountry = firstTextView;
        this.secondTextView = secondTextView;
        this.tvAreaCode = fifthTextView;
    }


   /**
    * Abstract so that each concrete binding decides how the observable is stored, tracked and
    * rebound.
    */
   abstract public void setPasswordVisible(ObservableBoolean PasswordVisible);

}
