/*
 * Binds a dialog layout made of a range seek bar, min and max labels, a unit label, a separator
 * view and cancel and confirm texts, with no variables. Every child view is found by id and passed
 * to the base binding; this class itself keeps only the root container. Its rebinding cycle only
 * sets and clears a single flag, since no view is written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;

public class RangeSeekDialogBinding extends RangeSeekBarBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Seven ids fill slots 1 to 7, and the root takes slot 0, so every child view is found by
        // id rather than by binding tag.
        sViewsWithIds.put(R.id.rsb, 1);
        sViewsWithIds.put(R.id.tv_min, 2);
        sViewsWithIds.put(R.id.v_1, 3);
        sViewsWithIds.put(R.id.tv_max, 4);
        sViewsWithIds.put(R.id.tv_unit, 5);
        sViewsWithIds.put(R.id.tv_cancel, 6);
        sViewsWithIds.put(R.id.tv_confirm, 7);
    }

    public final android.widget.LinearLayout rangeContainer;

    public long dirtyFlags = -1L;

    public RangeSeekDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public RangeSeekDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are handed to the base in its parameter order, not in slot order; for example,
        // cancel comes from slot 6 and the separator v_1 from slot 3.
        super(bindingComponent, root, 0
                , (com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
        );
        this.rangeContainer = (android.widget.LinearLayout) bindings[0];
        // The root is the only view found by binding tag, so it is the only one whose tag is
        // cleared.
        this.rangeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is used, because executeBindings has nothing to write.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Accepts any id and stores nothing.
        return variableSet;
    }



    @Override
    public void executeBindings() {
        // Only clears the flag, so that hasPendingBindings returns false afterwards; no view is
        // touched here.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
