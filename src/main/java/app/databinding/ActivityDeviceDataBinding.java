/*
 * Binds a linear-layout screen that holds an included title bar, a radio group of three radio
 * buttons and a recycler view, with no data variables of its own. The constructor maps the
 * inflated tree into a seven-slot array: the root at 0, the title bar at 1 and the id-listed views
 * at 2 to 6. It hands five of those views to the base class and then marks everything dirty.
 * Rebinding only clears the dirty word and forwards to the title bar, so any real binding work
 * lives in the included binding.
 */
package app.databinding;

import android.view.View;

public class ActivityDeviceDataBinding extends DeviceDataBaseBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count 7 must equal the count passed to mapBindings; the include sits inside the
        // root (index 0) and its binding is stored in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"baselib_include_title_bar"},
            new int[] {1},
            new int[] {com.obbevan.en.R.layout.baselib_include_title_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obbevan.en.R.id.device_all_data_rg, 2);
        sViewsWithIds.put(com.obbevan.en.R.id.blood_glucose_rb, 3);
        sViewsWithIds.put(com.obbevan.en.R.id.blood_ketones_rb, 4);
        sViewsWithIds.put(com.obbevan.en.R.id.uric_acid_rb, 5);
        sViewsWithIds.put(com.obbevan.en.R.id.rv, 6);
    }
    // views
    public final android.widget.LinearLayout rootLayout;
    public final baselib.databinding.TitleBarBinding titleBar;

    public ActivityDeviceDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ActivityDeviceDataBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, so slots 3, 4, 2, 6 and 5
        // appear out of numeric order; reordering them would hand a view to the wrong parameter or
        // fail the cast.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[4]
            , (android.widget.RadioGroup) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatRadioButton) bindings[5]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleBar = (baselib.databinding.TitleBarBinding) bindings[1];
        setContainedBinding(this.titleBar);
        setRootTag(root);
        // At this point the field initializer has set every dirty bit; invalidateAll narrows that
        // to bit 0 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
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
        executeBindingsOn(titleBar);
    }
    // dirty flag: bit 0 (0x1L) rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
