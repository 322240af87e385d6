/*
 * Holds the views of an edit form: two text inputs, a custom keyboard view, a time row layout, a
 * recycler list and three labels. The constructor takes them already located, in the order
 * InsulinEditBindingImpl pulls them from its mapped view array, and keeps each one in a final
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevan.en.widget.KeyboardCustomizeView;

public abstract class InsulinEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText doseEdit;

  @NonNull
  public final EditText medNameEdit;

  @NonNull
  public final KeyboardCustomizeView keyboard;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView insulinText;

  @NonNull
  public final TextView normalText;

  @NonNull
  public final TextView timeText;

  public InsulinEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText doseEdit, EditText medNameEdit, KeyboardCustomizeView keyboard,
      RelativeLayout timeLayout, RecyclerView recyclerView, TextView insulinText, TextView normalText,
      TextView timeText) {
    // super must run before the fields are assigned. Because the fields are final, this
    // constructor is the only place they can be set.
    super(_bindingComponent, _root, _localFieldCount);
    this.doseEdit = doseEdit;
    this.medNameEdit = medNameEdit;
    this.keyboard = keyboard;
    this.timeLayout = timeLayout;
    this.recyclerView = recyclerView;
    this.insulinText = insulinText;
    this.normalText = normalText;
    this.timeText = timeText;
  }
}
