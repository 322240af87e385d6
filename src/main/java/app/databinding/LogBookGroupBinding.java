/*
 * Exposes a title label and a value label, plus two bindable values: a log book group entry and a
 * selected flag. A subclass must implement setSelected to store the flag and update whatever views
 * depend on it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.LogBookEntity;

public abstract class LogBookGroupBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView valueText;

    @Bindable
    public LogBookEntity.GroupsBean group;
    /**
     * Boxed Boolean, so besides true and false it can also be null when never set.
     */
    @Bindable
    public Boolean selected;

    public LogBookGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  android.widget.ImageView icon, android.widget.TextView titleText, android.widget.TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setSelected(@Nullable Boolean selected);
}
