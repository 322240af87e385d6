/*
 * Holds direct references to the views of one inflated chart option layout, so a generated
 * subclass can bind them. These are four radio options, add and reduce image buttons, a list and
 * four dividers. The subclass hands the views over in constructor parameter order and implements
 * setCheckedListener for the radio options.
 */
package app.databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ChartOptionsBinding extends ViewDataBinding {
    /**
     * Listener meant for the radio options; this class declares it but never assigns it.
     */
    public CompoundButton.OnCheckedChangeListener checkedListener;

    public final View dividerOne;
    public final View dividerTwo;
    public final View divider3;
    public final View divider4;
    public final ImageView llOptionAdd;
    public final ImageView llOptionReduce;
    public final RadioButton optionOne;
    public final RadioButton optionThree;
    public final RadioButton optionTwo;
    public final RadioButton optionFour;
    public final RecyclerView rv;

    /**
     * Radio arguments map by position, not by name: rbEarly becomes optionOne, rbLate optionThree,
     * rbOneDay optionTwo and rbSevenDay optionFour, so callers must pass them in parameter order.
     */
    public ChartOptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llOptionOne
        , ImageView llOptionAdd
        , ImageView llOptionReduce
        , RadioButton rbEarly
        , RadioButton rbLate
        , RadioButton rbOneDay
        , RadioButton rbSevenDay
        , LinearLayout rgOption
        , RecyclerView rv
        , View dividerOne
        , View dividerTwo
        , View divider3
        , View divider4
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llOptionAdd = llOptionAdd;
        this.llOptionReduce = llOptionReduce;
        this.optionOne = rbEarly;
        this.optionThree = rbLate;
        this.optionTwo = rbOneDay;
        this.optionFour = rbSevenDay;
        this.rv = rv;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.divider3 = divider3;
        this.divider4 = divider4;
    }

    public abstract void setCheckedListener(CompoundButton.OnCheckedChangeListener checkedListener);

}
