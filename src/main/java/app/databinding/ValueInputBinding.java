/*
 * Holds thirteen views of a form: two buttons, an edit text with a custom keyboard view, three
 * layouts, two recycler lists and four labels. It also holds two bindable Boolean flags, mRequired
 * and mEditable. The constructor stores views a subclass has already located. The subclass
 * implements setRequired and setEditable, and ValueInputBindingImpl uses the two flags to decide
 * which of these views are visible.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevan.en.widget.KeyboardCustomizeView;

public abstract class ValueInputBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final EditText valueEdit;

  @NonNull
  public final KeyboardCustomizeView keyboard;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final RelativeLayout timeLayout;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView itemNameText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView unitText;

  /**
   * Boxed, so it can be null. ValueInputBindingImpl unboxes it with safeUnbox, which treats null
   * as false.
   */
  @Bindable
  public Boolean mRequired;

  @Bindable
  public Boolean mEditable;

  public ValueInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button saveButton, EditText valueEdit, KeyboardCustomizeView keyboard,
      LinearLayout contentLayout, RelativeLayout itemLayout, RelativeLayout timeLayout,
      RecyclerView primaryList, RecyclerView secondaryList, TextView itemNameText, TextView tagText,
      TextView timeText, TextView unitText) {
    // The final fields can only be set here, after super has prepared the base binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.saveButton = saveButton;
    this.valueEdit = valueEdit;
    this.keyboard = keyboard;
    this.contentLayout = contentLayout;
    this.itemLayout = itemLayout;
    this.timeLayout = timeLayout;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.itemNameText = itemNameText;
    this.tagText = tagText;
    this.timeText = timeText;
    this.unitText = unitText;
  }

  /**
   * An implementation must store the flag and schedule a rebind. In ValueInputBindingImpl the
   * buttons and lists show only when this flag and editable are both true.
   */
  public abstract void setRequired(@Nullable Boolean required);

  /**
   * In ValueInputBindingImpl this flag alone controls itemLayout, and it also gates whether
   * required is read at all.
   */
  public abstract void setEditable(@Nullable Boolean editable);
}
