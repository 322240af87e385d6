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
  public ObservableBoolean mAgreementChecked;
  public ObservableBoolean mPasswordVisible;

  // views
  public final Button btGetCode;
  public final EditText etEmail;
  public final EditText etPassWord;
  public final EditText etVerifyCode;
  public final EditText etConfirmPassword;
  public final ImageView ivEyeIcon;
  public final ImageView ivAgreeCheck;
  public final LinearLayout llAgree;
  public final AppCompatTextView tvAgreementTip;
  public final AppCompatTextView tvAgreementLink;

  public RegisterFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btGetCode, EditText etEmail, EditText etPassWord, EditText etVerifyCode, EditText etConfirmPassword,
      ImageView ivEyeIcon, ImageView ivAgreeCheck, LinearLayout llAgree,
      AppCompatTextView tvAgreementTip, AppCompatTextView tvAgreementLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btGetCode = btGetCode;
    this.etEmail = etEmail;
    this.etPassWord = etPassWord;
    this.etVerifyCode = etVerifyCode;
    this.etConfirmPassword = etConfirmPassword;
    this.ivEyeIcon = ivEyeIcon;
    this.ivAgreeCheck = ivAgreeCheck;
    this.llAgree = llAgree;
    this.tvAgreementTip = tvAgreementTip;
    this.tvAgreementLink = tvAgreementLink;
  }

  public abstract void setAgreementChecked(ObservableBoolean AgreementChecked);

  public abstract void setPasswordVisible(ObservableBoolean PasswordVisible);

}
