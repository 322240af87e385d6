package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.obbevan.en.widget.KeyboardCustomizeView;

public abstract class FormBaseBinding extends ViewDataBinding {
    public final TextView arrowView;
    public final KeyboardCustomizeView keyboard;
    public final RelativeLayout afterLayout;
    public final RelativeLayout beforeLayout;
    public final RelativeLayout dateLayout;
    public final RelativeLayout heightLayout;
    public final LinearLayout contentLayout;
    public final RelativeLayout typeLayout;
    public final RelativeLayout weightLayout;
    public final EditText afterMaxInput;
    public final EditText afterMinInput;
    public final EditText beforeMaxInput;
    public final EditText beforeMinInput;
    public final TextView heightText;
    public final TextView timeText;
    public final TextView typeText;
    public final TextView beforeUnitText;
    public final TextView afterUnitText;
    public final EditText weightInput;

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
        this.arrowView = arrowView;
        this.keyboard = keyboard;
        this.afterLayout = afterLayout;
        this.beforeLayout = beforeLayout;
        this.dateLayout = dateLayout;
        this.heightLayout = heightLayout;
        this.contentLayout = contentLayout;
        this.typeLayout = typeLayout;
        this.weightLayout = weightLayout;
        this.afterMaxInput = afterMaxInput;
        this.afterMinInput = afterMinInput;
        this.beforeMaxInput = beforeMaxInput;
        this.beforeMinInput = beforeMinInput;
        this.heightText = heightText;
        this.timeText = timeText;
        this.typeText = typeText;
        this.beforeUnitText = beforeUnitText;
        this.afterUnitText = afterUnitText;
        this.weightInput = weightInput;
    }
}
