/*
 * Abstract base for the device data screen binding; it keeps the blood glucose radio button, the
 * radio group and the recycler view as final public fields for callers to use.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeviceDataBaseBinding extends ViewDataBinding {
    public final AppCompatRadioButton bloodGlucoseRb;
    public final RecyclerView rv;
    public final RadioGroup deviceAllDataRg;
    /**
     * Subclasses cast their mapped slots against this parameter order, so the position of each
     * argument fixes which view it is.
     */
    public DeviceDataBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatRadioButton bloodGlucoseRb,
        AppCompatRadioButton bloodKetonesRb,
        RadioGroup deviceAllDataRg,
        RecyclerView rv,
        AppCompatRadioButton uricAcidRb
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bloodGlucoseRb = bloodGlucoseRb;
        this.rv = rv;
        this.deviceAllDataRg = deviceAllDataRg;
    }
}
