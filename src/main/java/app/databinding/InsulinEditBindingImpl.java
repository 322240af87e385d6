/*
 * Connects the edit-form layout to InsulinEditBinding by mapping the inflated tree into an
 * eleven-slot array and handing the slots to the base constructor. The layout declares no
 * variables, so the only binding work is keeping the included title bar binding in step.
 * invalidateAll, hasPendingBindings and executeBindings each handle the single own flag and then
 * forward to that child.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbevan.en.R;

public class InsulinEditBindingImpl extends InsulinEditBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count of 11 matches the count passed to mapBindings. The include entry says the
        // view in slot 1 contains the title bar layout, whose binding lands in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, 
            new String[] {"baselib_include_title_bar"},
            new int[] {2},
            new int[] {R.layout.baselib_include_title_bar});
        // Maps each id to the slot it fills. Slots 3 to 10 are filled by finding these ids in the
        // tree.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_insulin, 3);
        sViewsWithIds.put(R.id.tv_normal, 4);
        sViewsWithIds.put(R.id.et_med_name, 5);
        sViewsWithIds.put(R.id.et_dose, 6);
        sViewsWithIds.put(R.id.rl_time, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.rv, 9);
        sViewsWithIds.put(R.id.key_board, 10);
    }
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final baselib.databinding.TitleBarBinding mboundView2;

    public InsulinEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public InsulinEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, doseEdit
        // comes from slot 6 (et_dose) and medNameEdit from slot 5 (et_med_name).
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (com.obbevan.en.widget.KeyboardCustomizeView) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (baselib.databinding.TitleBarBinding) bindings[2];
        // Registers the title bar binding as a child, so its lifecycle and rebinds are driven from
        // this binding.
        setContainedBinding(this.mboundView2);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidating the child as well makes the next pass refresh the title bar too.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, even when this binding's own flags
        // are clear.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id and stores nothing.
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
        // No views of this layout take values, so a pass only clears the flag and runs the child
        // binding.
        executeBindingsOn(mboundView2);
    }
}
