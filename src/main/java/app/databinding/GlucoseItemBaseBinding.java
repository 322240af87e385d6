/*
 * Holds the four text views of a reading row, plus the entity field that the subclass's setEntity
 * writes and its executeBindings reads.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.vivachek.ble.sdk.outer.entity.BaseGlucoseEntity;

public abstract class GlucoseItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final TextView valueText;

    /**
     * Public and not guarded by a lock; assigning it directly sets no dirty bit, so the views
     * update only when the value goes through setEntity.
     */
    public BaseGlucoseEntity entity;

    public GlucoseItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView labelText, TextView timeText, TextView unitText, TextView valueText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.timeText = timeText;
        this.unitText = unitText;
        this.valueText = valueText;
    }

}
