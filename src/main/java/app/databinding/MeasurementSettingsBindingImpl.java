/*
 * Connects a settings layout to GenderSelectBinding by mapping its inflated tree into a nine-slot
 * array and passing chosen slots to the base constructor. The root includes the title bar, whose
 * binding sits in slot 1, and the other views are found by id. The layout has no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only manage one own flag and forward to
 * the title bar binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbevan.en.R;

public class MeasurementSettingsBindingImpl extends GenderSelectBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Index 0 is the root view itself, so the title bar is included directly under the root
        // and its binding takes slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {R.layout.baselib_include_title_bar});
        // Slots 2 to 8 are filled by locating these ids in the inflated tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_measurement, 2);
        sViewsWithIds.put(R.id.tv_measurement, 3);
        sViewsWithIds.put(R.id.rl_blood, 4);
        sViewsWithIds.put(R.id.tv_blood, 5);
        sViewsWithIds.put(R.id.rl_uric_acid_units, 6);
        sViewsWithIds.put(R.id.tv_uric_acid_units, 7);
        sViewsWithIds.put(R.id.switch_time, 8);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final baselib.databinding.TitleBarBinding mboundView1;

    public MeasurementSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public MeasurementSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, slot 4
        // (rl_blood) is passed first and slot 8 (switch_time) fourth.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.galrilio.baselibrary.widget.GenderSwitch) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView1 = (baselib.databinding.TitleBarBinding) bindings[1];
        // Makes the title bar a child binding whose rebinds are driven by this one.
        setContainedBinding(this.mboundView1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses, and it only records that a pass is due.
                mDirtyFlags = 0x1L;
        }
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending title bar rebind is reported as pending work for this binding.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Nothing of this layout is bound to data, so a pass just clears the flag and rebinds the
        // title bar.
        executeBindingsOn(mboundView1);
    }
}
