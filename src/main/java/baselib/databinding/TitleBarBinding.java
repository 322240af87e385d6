package baselib.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the base library's title bar (layout baselib_include_title_bar), included by the screens' layouts. */
public abstract class TitleBarBinding extends ViewDataBinding {

    protected TitleBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
