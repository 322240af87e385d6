/*
 * Exposes three text views of a login screen as final fields for a data-binding subclass, with the
 * superclass given the binding component, root and field count.
 */
package app.login.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseThreeTextBinding extends ViewDataBinding {

    public final TextView firstTextView;

    public final AppCompatTextView secondTextView;

    public final AppCompatTextView thirdTextView;

    /**
     * Only the three text views are kept as fields; LoginBinding fills them from slots 4, 6 and 5
     * of its bindings array.
     */
    public BaseThreeTextBinding(Object bindingComponent, View root, int localFieldCount,
                                   FrameLayout topContainer, ImageView imageView, ImageView imageView2, TextView textView,
                                   AppCompatTextView textView2, AppCompatTextView textView3) {
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
    }
}
