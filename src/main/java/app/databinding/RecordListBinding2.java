/*
 * Abstract holder for a record-list layout. A subclass passes the content and header layouts and
 * five text views to the constructor, which stores them in public final fields. It declares
 * setEmptyVisible, together with the mEmptyVisible field, for a subclass to fill.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecordListBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvYear;

  public Boolean mEmptyVisible;

  /**
   * Views are matched by position: tvName becomes dateText, tvPermanent becomes emptyText and
   * tvTitle becomes titleText, while content, head, tvTip and tvYear keep their names.
   */
  public RecordListBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, RelativeLayout head, RelativeLayout relativeLayout2,
      RecyclerView rvRecord, TextView tvName, TextView tvPermanent, TextView tvTip, TextView tvTitle,
      TextView tvYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.head = head;
    this.dateText = tvName;
    this.emptyText = tvPermanent;
    this.tvTip = tvTip;
    this.titleText = tvTitle;
    this.tvYear = tvYear;
  }

  public abstract void setEmptyVisible(@Nullable Boolean emptyVisible);
}
