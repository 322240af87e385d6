/*
 * Base binding for a layout with one text input and a list, exposing both views as fields that a
 * generated subclass passes in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ContentBinding extends ViewDataBinding {
    public final EditText inputField;
    public final RecyclerView rv;

    public ContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText et
        , RecyclerView rv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = et;
        this.rv = rv;
    }

}
