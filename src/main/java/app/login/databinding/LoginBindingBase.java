/*
 * Abstract login-screen binding that receives the container, logo and switch-register views but
 * keeps only the switch-register text as a field, passing the rest on to ViewDataBinding.
 */
package app.login.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBindingBase extends ViewDataBinding {

  // views
  public final AppCompatTextView switchRegisterText;

  public LoginBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContainer, ImageView ivLoginLogo, AppCompatTextView tvSwitchRegister) {
    super(_bindingComponent, _root, _localFieldCount);
    this.switchRegisterText = tvSwitchRegister;
  }

}
