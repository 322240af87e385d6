/*
 * Base binding for a gender selection layout that exposes the GenderSwitch and three text labels,
 * which a generated subclass fills in through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galrilio.baselibrary.widget.GenderSwitch;

public abstract class GenderSelectBinding extends ViewDataBinding {
    public final GenderSwitch genderSwitch;
    public final TextView labelLeft;
    public final TextView labelCenter;
    public final TextView labelRight;

    public GenderSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout boyLayout
        , LinearLayout girlLayout
        , LinearLayout middleLayout
        , GenderSwitch genderSwitch
        , TextView tvGirl
        , TextView tvMiddle
        , TextView tvOptions
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Labels are assigned by position: tvGirl becomes labelLeft, tvMiddle labelCenter and
        // tvOptions labelRight.
        this.genderSwitch = genderSwitch;
        this.labelLeft = tvGirl;
        this.labelCenter = tvMiddle;
        this.labelRight = tvOptions;
    }

}
