/*
 * Abstract base that stores a title text, a content layout, a custom keyboard view and five edit
 * texts (max, min, note, unit and value) as final public fields for a subclass to fill by
 * position.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.widget.KeyboardCustomizeView;

public abstract class TitleBarBaseBinding extends ViewDataBinding {
    public final KeyboardCustomizeView keyboard;
    public final EditText maxInput;
    public final EditText minInput;
    public final EditText noteInput;
    public final EditText unitInput;
    public final EditText valueInput;
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    /**
     * A subclass must pass views in exactly this order; the keyboard arrives sixth, and each field
     * is set from the parameter it matches regardless of the order the fields are declared in.
     */
    public TitleBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText maxInput,
        EditText minInput,
        EditText noteInput,
        EditText unitInput,
        EditText valueInput,
        KeyboardCustomizeView keyboard,
        RelativeLayout contentLayout,
        TextView noteText,
        TextView unitText,
        TextView valueText,
        TextView labelText,
        TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.maxInput = maxInput;
        this.minInput = minInput;
        this.noteInput = noteInput;
        this.unitInput = unitInput;
        this.valueInput = valueInput;
        this.keyboard = keyboard;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }
}
