/*
 * Declares the views that doctor bindings share, an avatar image plus name and email text views,
 * and the bindable doctor entity that subclasses render into them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.data.entity.DoctorEntity;

public abstract class DoctorBinding extends ViewDataBinding {

    @Nullable
    public final android.widget.ImageView avatar;
    @Nullable
    public final android.widget.TextView nameText;
    @Nullable
    public final android.widget.TextView emailText;

    @Bindable
    public DoctorEntity mDoctor;

    /**
     * Keeps the three views passed in by the subclass; the base class is given the root view and
     * the count of observed local fields.
     */
    public DoctorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            android.widget.ImageView avatar, android.widget.TextView emailText, android.widget.TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.nameText = nameText;
        this.emailText = emailText;
    }
}
