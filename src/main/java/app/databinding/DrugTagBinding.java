/*
 * Declares a binding that exposes one image view together with two bindable public values, a tag
 * entity and a click listener. Both values can be assigned directly and observed through data
 * binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.DrugTagEntity;

public abstract class DrugTagBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView icon;

    @Bindable
    public DrugTagEntity drugTag;

    @Bindable
    public View.OnClickListener clickListener;

    public DrugTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             android.widget.ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }
}
