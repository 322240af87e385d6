/*
 * Abstract base for a medication item binding. It keeps the item's ImageView and declares the
 * mMedication, mVisible and mClickListener values, plus setVisible, for a subclass to bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.MainDataEntity;

public abstract class MedicationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iv;

  public MainDataEntity.MedBean mMedication;

  public Boolean mVisible;

  public View.OnClickListener mClickListener;

  public MedicationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, ImageView ivRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iv = iv;
  }

  public abstract void setVisible(@Nullable Boolean visible);
}
