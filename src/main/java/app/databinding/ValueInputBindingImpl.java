/*
 * Drives the visibility of a form's controls from two Boolean flags. setEditable and setRequired
 * store a flag and set dirty bit 0x1 or 0x2, and invalidateAll sets 0x4. executeBindings turns the
 * flags into two visibilities: itemLayout is visible when editable is true, and the cancel and
 * save buttons and both lists are visible only when editable and required are both true. The
 * included title bar binding is invalidated, checked and executed alongside this one.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obbevan.en.R;

public class ValueInputBindingImpl extends ValueInputBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots in all. The view in slot 1 includes the title bar layout, whose binding
        // goes to slot 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(1, 
            new String[] {"baselib_include_title_bar"},
            new int[] {7},
            new int[] {R.layout.baselib_include_title_bar});
        // Slots 8 to 15 come from these ids. Slots 2 to 6 are not listed; they are the views whose
        // visibility is bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll, 8);
        sViewsWithIds.put(R.id.tv_item_name, 9);
        sViewsWithIds.put(R.id.et_value, 10);
        sViewsWithIds.put(R.id.tv_unit, 11);
        sViewsWithIds.put(R.id.rl_time, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.tv_tag, 14);
        sViewsWithIds.put(R.id.key_board, 15);
    }
    /**
     * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    @NonNull
    public final baselib.databinding.TitleBarBinding mboundView7;

    public ValueInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    public ValueInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, cancelButton
        // is slot 6, saveButton slot 4, and secondaryList slot 3.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (com.obbevan.en.widget.KeyboardCustomizeView) bindings[15]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            );
        // Tags are cleared on the root, on slot 1 and on every view whose visibility is bound, so
        // each tag is free once mapping is done.
        this.cancelButton.setTag(null);
        this.saveButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (baselib.databinding.TitleBarBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.itemLayout.setTag(null);
        this.primaryList.setTag(null);
        this.secondaryList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x7 and 0x5 masks, so a full invalidate re-applies both
                // visibilities.
                mDirtyFlags = 0x4L;
        }
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 7 and 1 are the same ids that setEditable and setRequired announce. Any other id
        // returns false.
        if (7 == variableId) {
            setEditable((Boolean) variable);
        }
        else if (1 == variableId) {
            setRequired((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditable(@Nullable Boolean Editable) {
        this.mEditable = Editable;
        synchronized(this) {
            // Bit 0x1 means editable changed. It falls in both masks, so every bound view is
            // updated.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setRequired(@Nullable Boolean Required) {
        this.mRequired = Required;
        synchronized(this) {
            // Bit 0x2 means required changed. It falls only in the 0x7 mask, so the buttons and
            // lists are recomputed and itemLayout is left alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps a flag set during this pass from being
            // lost; it triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean editable = mEditable;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditable = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxEditable1 = false;
        java.lang.Boolean required = mRequired;
        int roleExtendViewIsNormalViewGONEViewVISIBLE = 0;
        int roleExtendViewIsNormalViewGONEViewVISIBLERoleExtendViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxRequired = false;

        // Bits above 0x4 are set only on the local copy, to carry branch decisions within this
        // pass, and never reach mDirtyFlags.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read androidx.databinding.ViewDataBinding.safeUnbox(editable)
                    androidxDatabindingViewDataBindingSafeUnboxEditable = androidx.databinding.ViewDataBinding.safeUnbox(editable);
                // safeUnbox turns a null Boolean into false, so an unset editable flag counts as
                // false and hides itemLayout.
                androidxDatabindingViewDataBindingSafeUnboxEditable1 = androidx.databinding.ViewDataBinding.safeUnbox(editable);
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxEditable1) {
                            // Bit 0x100 is what later allows required to be read.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEditable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read androidx.databinding.ViewDataBinding.safeUnbox(editable) ? View.VISIBLE : View.GONE
                roleExtendViewIsNormalViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxEditable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }


        // required is only read when editable is set, so a non-editable form keeps it false
        if ((dirtyFlags & 0x100L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(required)
                androidxDatabindingViewDataBindingSafeUnboxRequired = androidx.databinding.ViewDataBinding.safeUnbox(required);
        }

        // For example, editable true with required null leaves the buttons and lists GONE while
        // itemLayout is VISIBLE. Editable and required both true shows everything. Editable false
        // hides everything, whatever required holds.
        if ((dirtyFlags & 0x7L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(required) ? View.VISIBLE : View.GONE
                    roleExtendViewIsNormalViewGONEViewVISIBLERoleExtendViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxRequired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // These four controls depend on both flags, so any change to either flag re-applies their
        // visibility.
        if ((dirtyFlags & 0x7L) != 0) {

            this.cancelButton.setVisibility(roleExtendViewIsNormalViewGONEViewVISIBLERoleExtendViewVISIBLEViewGONE);
            this.saveButton.setVisibility(roleExtendViewIsNormalViewGONEViewVISIBLERoleExtendViewVISIBLEViewGONE);
            this.primaryList.setVisibility(roleExtendViewIsNormalViewGONEViewVISIBLERoleExtendViewVISIBLEViewGONE);
            this.secondaryList.setVisibility(roleExtendViewIsNormalViewGONEViewVISIBLERoleExtendViewVISIBLEViewGONE);
        }
        // itemLayout depends only on editable, so a change to required alone (0x2) skips this
        // step.
        if ((dirtyFlags & 0x5L) != 0) {

            this.itemLayout.setVisibility(roleExtendViewIsNormalViewGONEViewVISIBLE);
        }
        // The title bar child is rebound on every pass, after this binding's own views.
        executeBindingsOn(mboundView7);
    }
}
