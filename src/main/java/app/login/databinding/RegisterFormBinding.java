/*
 * Abstract binding for the registration form. It holds two ObservableBoolean variables, for
 * agreement checked and password visible, together with the form's code button, inputs, icons and
 * agreement texts. Subclasses supply the two setters.
 */
package app.login.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class RegisterFormBinding extends ViewDataBinding {

  // variables
  public ObservableBoolean agreementChecked;
  public ObservableBoolean passwordVisible;

  // views
  public final Button btGetCode;
  public final EditText etEmail;
  public final EditText emailInput;
  public final EditText codeInput;
  public final EditText passwordInput;
  public final ImageView eyeIcon;
  public final ImageView clearIcon;
  public final LinearLayout llAgree;
  public final AppCompatTextView tipText;
  public final AppCompatTextView linkText;

  /**
   * Fields take their views by argument position, not by name: etPassWord goes to emailInput,
   * etVerifyCode to codeInput, etConfirmPassword to passwordInput and ivAgreeCheck to clearIcon,
   * so callers must pass views in this order.
   */
  public RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btGetCode, EditText etEmail, EditText etPassWord, EditText etVerifyCode, EditText etConfirmPassword,
      ImageView ivEyeIcon, ImageView ivAgreeCheck, LinearLayout llAgree,
      AppCompatTextView tvAgreementTip, AppCompatTextView tvAgreementLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btGetCode = btGetCode;
    this.etEmail = etEmail;
    this.emailInput = etPassWord;
    this.codeInput = etVerifyCode;
    this.passwordInput = etConfirmPassword;
    this.eyeIcon = ivEyeIcon;
    this.clearIcon = ivAgreeCheck;
    this.llAgree = llAgree;
    this.tipText = tvAgreementTip;
    this.linkText = tvAgreementLink;
  }

  public abstract void setAgreementChecked(ObservableBoolean AgreementChecked);

  public abstract void setPasswordVisible(ObservableBoolean PasswordVisible);

}
