/*
 * Holds the confirm button, the phone and email checkboxes and a title text of the contact
 * selection layout, each assigned once in the constructor; no variables are bound.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class SelectContactBinding extends ViewDataBinding {

    /**
     * Four of the five views are stored in fields; the second text view is only accepted as an
     * argument.
     */
    public SelectContactBinding(Object obj, View view, int localFieldCount, Button button, CheckBox checkBox, CheckBox phoneBox, AppCompatTextView appCompatTextView, AppCompatTextView secondTextView) {
        super(obj, view, localFieldCount);
        this.confirmButton = button;
        this.emailCheckBox = checkBox;
        this.phoneCheckBox = phoneBox;
        this.titleText = appCompatTextView;
    }

    public final Button confirmButton;

    public final CheckBox emailCheckBox;

    public final CheckBox phoneCheckBox;

    public final AppCompatTextView titleText;

}
