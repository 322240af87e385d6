/*
 * Abstract base for the duration-editing layout binding. It holds final references to the two
 * inputs, the custom keyboard, the time row, the list and three labels, plus an observable count
 * that a subclass supplies through setCount. The subclass constructor passes in views it has
 * already located in the inflated layout. The subclass's setCount then decides how the count
 * drives the labels.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obbevan.en.widget.KeyboardCustomizeView;

public abstract class BaseEditDurationBinding extends ViewDataBinding {

    /**
     * Left non-final because setCount in the subclass reassigns it after construction.
     */
    public ObservableInt count;
    public final EditText durationInput;
    public final EditText nameInput;
    public final KeyboardCustomizeView keyboard;
    public final RelativeLayout timeRow;
    public final RecyclerView list;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView timeText;

    public BaseEditDurationBinding(Object bindingComponent, View root, int localFieldCount, EditText durationInput, EditText nameInput, KeyboardCustomizeView keyboard,
                                   RelativeLayout timeRow, RecyclerView list, TextView labelOne, TextView labelTwo, TextView labelThree, TextView timeText) {
        super(bindingComponent, root, localFieldCount);
        this.durationInput = durationInput;
        this.nameInput = nameInput;
        this.keyboard = keyboard;
        this.timeRow = timeRow;
        this.list = list;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.timeText = timeText;
    }

    public abstract void setCount(ObservableInt count);
}
