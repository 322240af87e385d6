/*
 * Abstract base for the record form binding that stores the form's row layouts, range inputs,
 * labels and custom keyboard as final public fields. Subclasses pass the views by position, so the
 * parameter list is the contract: a view's position decides which field receives it, and that
 * field's name can differ from the parameter's.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.widget.KeyboardCustomizeView;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final TextView tvWeightUnit;
    public final KeyboardCustomizeView keyboardView;
    public final RelativeLayout afterLayout;
    public final RelativeLayout beforeLayout;
    public final RelativeLayout dateLayout;
    public final RelativeLayout heightLayout;
    public final LinearLayout nSVScrollView;
    public final RelativeLayout typeLayout;
    public final RelativeLayout weightLayout;
    public final EditText tvAfterRangeMax;
    public final EditText tvAfterRangeMin;
    public final EditText tvBeforeRangeMax;
    public final EditText tvBeforeRangeMin;
    public final TextView tvHeight;
    public final TextView tvTime;
    public final TextView tvDiabetesTypeLabel;
    public final TextView beforeUnitText;
    public final TextView afterUnitText;
    public final EditText tvWeight;

    /**
     * ActivityRecordFormBinding fills these parameters from slots 11, 22, 17, 12, 5, 7, 1, 3, 9,
     * 15, 20, 19, 21, 14, 16, 8, 6, 4, 13, 18 and 10, in that order; reordering parameters here
     * requires reordering those casts.
     */
    public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView arrowView,
        KeyboardCustomizeView keyboard,
        RelativeLayout afterLayout,
        RelativeLayout beforeLayout,
        RelativeLayout dateLayout,
        RelativeLayout heightLayout,
        LinearLayout contentLayout,
        RelativeLayout typeLayout,
        RelativeLayout weightLayout,
        TextView beforeSeparatorText,
        TextView afterSeparatorText,
        EditText afterMaxInput,
        EditText afterMinInput,
        EditText beforeMaxInput,
        EditText beforeMinInput,
        TextView heightText,
        TextView timeText,
        TextView typeText,
        TextView beforeUnitText,
        TextView afterUnitText,
        EditText weightInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvWeightUnit = arrowView;
        this.keyboardView = keyboard;
        this.afterLayout = afterLayout;
        this.beforeLayout = beforeLayout;
        this.dateLayout = dateLayout;
        this.heightLayout = heightLayout;
        // nSVScrollView receives the linear layout that holds the included title bar; the subclass
        // clears its tag after construction.
        this.nSVScrollView = contentLayout;
        this.typeLayout = typeLayout;
        this.weightLayout = weightLayout;
        this.tvAfterRangeMax = afterMaxInput;
        this.tvAfterRangeMin = afterMinInput;
        this.tvBeforeRangeMax = beforeMaxInput;
        this.tvBeforeRangeMin = beforeMinInput;
        this.tvHeight = heightText;
        this.tvTime = timeText;
        this.tvDiabetesTypeLabel = typeText;
        this.beforeUnitText = beforeUnitText;
        this.afterUnitText = afterUnitText;
        this.tvWeight = weightInput;
    }
}
