package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galrilio.baselibrary.widget.GenderSwitch;

public abstract class GenderSelectBinding extends ViewDataBinding {
    public final GenderSwitch genderSwitch;
    public final TextView tvGirl;
    public final TextView tvMiddle;
    public final TextView tvOptions;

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
        this.genderSwitch = genderSwitch;
        this.tvGirl = tvGirl;
        this.tvMiddle = tvMiddle;
        this.tvOptions = tvOptions;
    }

}
