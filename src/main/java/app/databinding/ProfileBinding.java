/*
 * Abstract base for the profile screen binding. It holds the head image, the language, email,
 * phone and unit LinearLayouts, the profile and unit RelativeLayouts and five text views that
 * ProfileBindingImpl passes in. It also holds mClickListener, which the subclass's
 * setClickListener stores and its executeBindings applies.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout languageLl;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final LinearLayout llUnit;

  @NonNull
  public final RelativeLayout rlProfile;

  @NonNull
  public final RelativeLayout rlUnit;

  @NonNull
  public final TextView tvDevice;

  @NonNull
  public final TextView tvDiabetesProfile;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvUnit;

  public View.OnClickListener mClickListener;

  /**
   * Arguments come in parameter order, and ProfileBindingImpl casts its slots to match, so
   * changing this list means changing that cast list in the same positions.
   */
  public ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivHead, LinearLayout languageLl, TextView languageTv,
      LinearLayout llEmail, LinearLayout llPhone, LinearLayout llUnit, RelativeLayout rlProfile,
      RelativeLayout rlUnit, TextView tvDevice, TextView tvDiabetesProfile, TextView tvDoctor,
      TextView tvMail, TextView tvNickName, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHead = ivHead;
    this.languageLl = languageLl;
    this.llEmail = llEmail;
    this.llPhone = llPhone;
    this.llUnit = llUnit;
    this.rlProfile = rlProfile;
    this.rlUnit = rlUnit;
    this.tvDevice = tvDevice;
    this.tvDiabetesProfile = tvDiabetesProfile;
    this.tvDoctor = tvDoctor;
    this.tvMail = tvMail;
    this.tvNickName = tvNickName;
    this.tvUnit = tvUnit;
  }

  /**
   * ProfileBindingImpl stores the listener in mClickListener and marks it dirty so the next pass
   * attaches it.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
