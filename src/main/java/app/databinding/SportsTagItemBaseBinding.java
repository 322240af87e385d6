/*
 * Abstract base for a sports tag item binding that keeps the icon view as a final field and
 * exposes the tag entity and click listener as plain fields, both null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.SportsTagEntity;

public abstract class SportsTagItemBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    public SportsTagEntity sportsTag;
    public View.OnClickListener clickListener;
    public SportsTagItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }
}
