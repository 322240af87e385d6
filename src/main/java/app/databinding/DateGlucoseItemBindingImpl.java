/*
 * Binds a DateGlucoseEntity to a list row by copying its date into the date label. setItem stores
 * the item, sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x4.
 * executeBindings takes and clears the flags under the lock, then updates the label when either
 * bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.obbevan.en.R;
import com.obbevan.en.data.entity.DateGlucoseEntity;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class DateGlucoseItemBindingImpl extends DateGlucoseItemBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv, 2);
    }
    public final LinearLayout root;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    public long dirtyFlags = -1L;

    public DateGlucoseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    public DateGlucoseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setItem((DateGlucoseEntity) variable);
        } else if (5 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(android.view.View.OnClickListener clickListener) {
    }

    public void setItem(DateGlucoseEntity item) {
        this.mItem = item;
        synchronized(this) {
            // Bit 0x1 marks the item as changed; the OR keeps any other pending bits.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter called during the pass sets a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DateGlucoseEntity item = this.mItem;
        java.lang.String itemDate = null;


        // Mask 0x5 covers the item bit 0x1 and the full-refresh bit 0x4. For example, flags 0x4
        // after construction give 0x4 & 0x5 = 0x4, so the label is written even before any item is
        // set. With a null item, itemDate stays null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // read item.date
                    itemDate = item.getDate();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.tvDate, itemDate);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
