/*
 * Binds a small layout with a RelativeLayout root and one tagged view that gets a click listener.
 * The constructor maps the views into slots, clears their binding tags and calls invalidateAll,
 * which marks a full rebind. setClickHandler, or setVariable with id 5, stores the listener, sets
 * dirty bit 0 and requests a rebind. executeBindings later takes and clears the flags under the
 * lock and, if bit 0 or 1 was set, attaches the listener to rightIcon. mDirtyFlags is the state
 * shared between callers and the rebind pass, so every read and write of it is synchronized.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingComponent;
import com.obbevan.en.R;

public class DeleteItemBinding extends BaseImageButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is looked up by the iv_delete id; slots 0 and 1 are filled from the tags the
        // layout puts on its views.
        sViewsWithIds.put(R.id.iv_delete, 2);
    }

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 2.
     */
    public long mDirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public DeleteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public DeleteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[1]);
        this.rightIcon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id is ignored and reported as not set.
        if (5 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(View.OnClickListener clickHandler) {
        this.clickListener = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of property id 5, the id setVariable accepts, are notified before the rebind
        // is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the flags in one locked step means a setClickHandler during the
            // pass raises a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // bit 0: click handler changed, bit 1: full rebind requested
        if ((dirtyFlags & 3L) != 0L) {
            // Example: right after construction the flags are 2, and 2 & 3 = 2, so the current
            // listener is attached, null if none was set; after setClickHandler the flags are 1
            // and the new listener replaces it.
            this.rightIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 replaces whatever was set; it alone is enough for the next pass to reattach
            // the listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
