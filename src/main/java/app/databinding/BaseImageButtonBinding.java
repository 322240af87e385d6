/*
 * Abstract base binding for a layout with left and right image icons, holding both views and a
 * click listener field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseImageButtonBinding extends ViewDataBinding {

    /**
     * Starts null; nothing in this class assigns it.
     */
    public View.OnClickListener clickListener;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    public BaseImageButtonBinding(Object bindingComponent, View root, int localFieldCount, ImageView leftIcon, ImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
