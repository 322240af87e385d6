/*
 * Base for a three-view dialog binding that passes the binding component, root view and local
 * field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lsp.RulerView;

public abstract class RulerDialogBaseBinding extends ViewDataBinding {

    public RulerDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RulerView ruler, TextView cancelText, TextView confirmText) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
