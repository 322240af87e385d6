/*
 * Base binding for a dated list row that keeps the row's list, its date label and the current
 * DateGlucoseEntity, whose date a generated subclass copies into the label.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevan.en.data.entity.DateGlucoseEntity;

public abstract class DateGlucoseItemBinding extends ViewDataBinding {
    public DateGlucoseEntity mItem;

    public final RecyclerView rv;
    public final TextView tvDate;

    public DateGlucoseItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rv
        , TextView tvDate
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.tvDate = tvDate;
    }

}
