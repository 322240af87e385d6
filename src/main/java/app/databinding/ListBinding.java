/*
 * Concrete binding that maps view ids to slots in an eight-entry bindings array, passes those
 * views to the base class, and puts one click listener on both images. The dirtyFlags field tracks
 * pending work. Bit 0x1 marks a listener change and bit 0x2 marks a full invalidation.
 * setClickListener and invalidateAll set these bits and request a rebind. executeBindings then
 * reads and clears the flags under the lock and reapplies the listener if either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obbevan.en.R;

public class ListBinding extends ListBaseBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Indices 0 to 2 are not listed here, but the constructor still reads them from bindings as
     * the root layout and the two images.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.v_anchor, 3);
        sViewsWithIds.put(R.id.rv, 4);
        sViewsWithIds.put(R.id.v_anchor1, 5);
        sViewsWithIds.put(R.id.iv_no_data, 6);
        sViewsWithIds.put(R.id.iv_no_network, 7);
    }

    public final android.widget.LinearLayout rootLayout;

    /**
     * Starts with every bit set, so a binding counts as pending even before invalidateAll sets it
     * to 2.
     */
    public long dirtyFlags = -1L;

    public ListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, which covers indices 0 through 7 as read by the
        // other constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observed fields, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.LinearLayout) bindings[7]
                , (com.galrilio.baselibrary.widget.FRecyclerView) bindings[4]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[5]
        );
        // Clears the tags on the mapped views once the binding holds direct references to them.
        this.filterImage.setTag(null);
        this.changeImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    // variable id 5 is the click listener
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable was not handled here.
        if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // The lock keeps this update from racing with executeBindings, which swaps the flags out.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under one lock means a setter call during execution marks
        // the flags again for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // The mask 0x3 covers both bits. After invalidateAll the flags are 2, and 2 & 3 = 2, so
        // the listener is applied. A null listener is passed through as well, which clears click
        // handling on both images.
        if ((dirtyFlags & 0x3L) != 0) {

            this.filterImage.setOnClickListener(clickListener);
            this.changeImage.setOnClickListener(clickListener);
        }
    }
}
