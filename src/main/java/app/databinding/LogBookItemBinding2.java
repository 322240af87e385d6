/*
 * Abstract base for a log-book row binding. It keeps the row's icon and four text views passed in
 * by a subclass, plus the mGroup and mVisible values that the subclass setters store and its
 * executeBindings reads.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.LogBookEntity;

public abstract class LogBookItemBinding2 extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView nameRightText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView unitText;

  public LogBookEntity.GroupsBean mGroup;

  public Boolean mVisible;

  /**
   * iv, tvName and tvNameRight are stored as icon, nameText and nameRightText; tvTime and tvUnit
   * map to tvTime and unitText.
   */
  public LogBookItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iv, TextView tvName, TextView tvNameRight, TextView tvTime, TextView tvUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = iv;
    this.nameText = tvName;
    this.nameRightText = tvNameRight;
    this.tvTime = tvTime;
    this.unitText = tvUnit;
  }

  /**
   * LogBookItemBindingImpl stores the value in mVisible, marks its dirty bit and schedules a
   * rebind.
   */
  public abstract void setVisible(@Nullable Boolean visible);
}
