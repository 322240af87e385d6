/*
 * Binds a table-row layout whose constraint-layout root holds text cells for names, date, time,
 * result and units, along with separator views, a barrier and an inner constraint layout. Every
 * child has an id, so mapBindings places the children in slots 1 to 16 by id with the root at 0,
 * and all sixteen go to the base class. There are no variables or expressions, so binding only
 * maintains and clears a single dirty bit.
 */
package app.databinding;

import android.view.View;

public class RecordItemBinding extends StatsTableBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes, so sIncludes is null; the id table lists sixteen ids, and the
        // slot count of 17 adds the root.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obbevan.en.R.id.view1, 1);
        sViewsWithIds.put(com.obbevan.en.R.id.ll, 2);
        sViewsWithIds.put(com.obbevan.en.R.id.v_1, 3);
        sViewsWithIds.put(com.obbevan.en.R.id.name1, 4);
        sViewsWithIds.put(com.obbevan.en.R.id.name, 5);
        sViewsWithIds.put(com.obbevan.en.R.id.barrier1, 6);
        sViewsWithIds.put(com.obbevan.en.R.id.v_2, 7);
        sViewsWithIds.put(com.obbevan.en.R.id.date, 8);
        sViewsWithIds.put(com.obbevan.en.R.id.v_3, 9);
        sViewsWithIds.put(com.obbevan.en.R.id.time, 10);
        sViewsWithIds.put(com.obbevan.en.R.id.v_4, 11);
        sViewsWithIds.put(com.obbevan.en.R.id.result, 12);
        sViewsWithIds.put(com.obbevan.en.R.id.v_5, 13);
        sViewsWithIds.put(com.obbevan.en.R.id.units, 14);
        sViewsWithIds.put(com.obbevan.en.R.id.v_6, 15);
        sViewsWithIds.put(com.obbevan.en.R.id.view2, 16);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public RecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    public RecordItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order: the barrier (slot 6) comes
        // first and the two outer views (slots 1 and 16) come last, so slot numbers do not rise
        // down the list.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[16]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the root's tag is cleared, because every child is reached through sViewsWithIds.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Nothing is bound, so the pass only resets the flag that hasPendingBindings reads.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 (0x1L) rebind everything
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
