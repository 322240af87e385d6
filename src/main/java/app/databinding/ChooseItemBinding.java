/*
 * Binds a choice entity to a single check box inside a row layout. setChoose stores the entity and
 * marks it dirty, and the next executeBindings pass copies the entity's unit text and checked flag
 * onto the box. In mDirtyFlags, bit 0x1 means the choice changed and bit 0x4 means everything must
 * be rebound. The flags are only touched under the instance lock, so a setter on one thread and a
 * binding pass on another do not lose bits.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChooseItemBinding extends ChooseBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts at -1 so every bit reads dirty until the constructor's invalidateAll narrows it to
     * 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ChooseItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a two-slot array. Slot 0 is the root
        // LinearLayout and slot 1 is the check box; no ids or includes are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    public ChooseItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // These tags were only needed to locate the views while mapping, so clearing them leaves
        // the tag free for other code.
        this.mboundView0.setTag(null);
        this.checkBox.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Guarantees a first pass even if setChoose is never called. A never-set choice binds as
        // unchecked with null text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 8 is the same id that setChoose announces through notifyPropertyChanged. Any id not
        // handled here returns false so the caller knows the variable was not taken.
        if (8 == variableId) {
            setChoose((com.obbevan.en.data.entity.ChooseEntity) variable);
        }
        else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChoose(@Nullable com.obbevan.en.data.entity.ChooseEntity Choose) {
        this.mChoose = Choose;
        synchronized(this) {
            // Bit 0x1 records that the choice changed. requestRebind then schedules
            // executeBindings rather than running it immediately.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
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
            // Copying and clearing under the lock means a setter that runs during this pass sets a
            // fresh bit and causes another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obbevan.en.data.entity.ChooseEntity choose = mChoose;
        java.lang.String chooseUnit = null;
        boolean chooseCheck = false;

        // Mask 0x5 covers a new choice (0x1) or a full invalidate (0x4). A null entity leaves unit
        // null and check false, so the box is unchecked and its text is cleared.
        if ((dirtyFlags & 0x5L) != 0) {


            if (choose != null) {
                // read choose.unit
                chooseUnit = choose.getUnit();
                // read choose.check
                chooseCheck = choose.isCheck();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, chooseCheck);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, chooseUnit);
        }
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    }
}
